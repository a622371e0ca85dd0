// Stand-in for the framework's login event service: a(ctx, extras) is told that the user signed out.
package com.tuya.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

public abstract class AbsLoginEventService {
    public abstract void a(Context context, Bundle extras);
}
