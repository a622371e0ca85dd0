// Stand-in for the framework's home list service: a(context, activity) opens the list of homes.
package com.tuya.smart.familylist.api;

import android.app.Activity;
import android.content.Context;

import unnamed.BaseMicroService;

public abstract class AbsFamilyListService extends BaseMicroService {
    public abstract void a(Context context, Activity activity);
}
