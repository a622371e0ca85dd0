// Stand-in for the framework's family (home) service: a(show) shows the home function manager,
// b() is the current home id, c() its name, d() the user's homes.
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public abstract class AbsFamilyService {
    public abstract void a(boolean show);

    public abstract long b();

    public abstract String c();

    public abstract List<HomeBean> d();
}
