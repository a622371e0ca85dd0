// Stand-in for the framework's sign-in service: a() whether the user must sign in first, a(ctx) opens
// the sign-in page, b(ctx) opens it to change the signed-in account.
package com.tuya.smart.api.loginapi;

import android.content.Context;

public abstract class LoginUserService {
    public abstract boolean a();

    public abstract void a(Context context);

    public abstract void b(Context context);
}
