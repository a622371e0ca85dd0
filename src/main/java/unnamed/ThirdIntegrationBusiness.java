/*
 * Calls cloud API "tuya.m.integration.list" version 1.0 asynchronously and hands the parsed
 * ThirdIntegrationBean list to the listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;

import java.util.ArrayList;

/**
 * The cloud's list of third-party integrations; it needs a signed-in user.
 */
public class ThirdIntegrationBusiness extends Business {

    public void getThirdIntegrationList(ResultListener<ArrayList<ThirdIntegrationBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.integration.list", "1.0");
        apiParams.setSessionRequire(true);
        // The reply is parsed as an array of ThirdIntegrationBean.
        asyncArrayList(apiParams, ThirdIntegrationBean.class, listener);
    }
}
