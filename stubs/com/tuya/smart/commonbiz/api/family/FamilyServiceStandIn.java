// Stand-in for the framework's family service, on the SDK stand-in's homes.
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.StubState;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyServiceStandIn extends AbsFamilyService {
    @Override
    public void a(boolean show) {
    }

    @Override
    public long b() {
        return StubState.get().currentHomeId;
    }

    @Override
    public String c() {
        HomeBean home = StubState.get().home(b());
        return home == null ? "" : home.getName();
    }

    @Override
    public List<HomeBean> d() {
        return new ArrayList<>(StubState.get().homes);
    }
}
