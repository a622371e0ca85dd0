// Stand-in for the cloud API's request: api name, version, post data and the flags the app sets.
package com.tuya.smart.android.base;

import java.util.HashMap;
import java.util.Map;

public class ApiParams {
    private final String apiName;
    private final String apiVersion;
    private final Map<String, Object> postData = new HashMap<>();
    private long gid;
    private boolean sessionRequire;
    private boolean locationRequire;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() { return apiName; }
    public String getApiVersion() { return apiVersion; }
    public Map<String, Object> getPostData() { return postData; }
    public long getGid() { return gid; }
    public boolean isSessionRequire() { return sessionRequire; }
    public boolean isLocationRequire() { return locationRequire; }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public void setLocationRequire(boolean locationRequire) {
        this.locationRequire = locationRequire;
    }
}
