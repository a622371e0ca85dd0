// Stand-in for the cloud behind the app's API calls: answers each api name the app sends from the
// stand-in state (StubState), and fails unknown names and calls without a needed session.
package com.tuya.smart.android.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.group.bean.WarnBean;
import com.tuya.smart.home.sdk.StubState;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CloudStandIn {
    public static class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Api {
        JsonElement answer(ApiParams params, StubState state) throws ApiError;
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Api> APIS = new HashMap<>();

    static {
        APIS.put("tuya.m.device.group.init.create", (p, s) -> {
            GroupBean group = s.group(number(p, "groupId").longValue());
            if (group == null) {
                throw new ApiError("GROUP_NOT_EXIST", "group not found");
            }
            group.inited = true;
            return new JsonPrimitive(true);
        });
        APIS.put("tuya.m.device.upgrade.process.info", (p, s) -> {
            UpgradeInfoBean info = upgrade(s, (String) p.getPostData().get("devId"), number(p, "type").intValue());
            JsonObject json = new JsonObject();
            json.addProperty("devId", (String) p.getPostData().get("devId"));
            json.addProperty("type", info.type);
            json.addProperty("progress", info.progress);
            json.addProperty("upgradeStatus", info.upgradeStatus);
            return json;
        });
        APIS.put("tuya.m.device.upgrade.rssi.info.query", (p, s) -> {
            JsonObject json = new JsonObject();
            json.addProperty("support", device(s, (String) p.getPostData().get("devId")).rssiSupport);
            return json;
        });
        APIS.put("tuya.m.device.latest.product.warn.info", (p, s) -> GSON.toJsonTree(home(s, p.getGid()).warnings));
        APIS.put("tuya.m.device.latest.product.warn.read", (p, s) -> {
            String devId = (String) p.getPostData().get("devId");
            long latest = number(p, "latestProdWarnId").longValue();
            home(s, p.getGid()).warnings.removeIf(w -> devId.equals(w.getDevId()) && w.getId() <= latest);
            return new JsonPrimitive(true);
        });
        // products of the home's own devices that can form a group
        APIS.put("tuya.m.device.group.product.list", (p, s) -> {
            Set<String> productIds = new LinkedHashSet<>();
            for (DeviceBean device : home(s, p.getGid()).deviceList) {
                if (!device.isShare) {
                    productIds.add(device.productId);
                }
            }
            JsonArray list = new JsonArray();
            for (String productId : productIds) {
                ProductBean product = s.product(productId);
                if (product != null && product.canGroup) {
                    JsonObject json = new JsonObject();
                    json.addProperty("pid", product.productId);
                    json.addProperty("name", product.name);
                    json.addProperty("icon", product.icon);
                    list.add(json);
                }
            }
            return list;
        });
        APIS.put("tuya.m.integration.list", (p, s) -> GSON.toJsonTree(s.integrations));
    }

    private CloudStandIn() {
    }

    static JsonElement answer(ApiParams params) throws ApiError {
        StubState state = StubState.get();
        Api api = APIS.get(params.getApiName());
        if (api == null) {
            throw new ApiError("API_NOT_FOUND", "unknown api " + params.getApiName());
        }
        if (params.isSessionRequire() && state.user == null) {
            throw new ApiError("USER_SESSION_LOSS", "not signed in");
        }
        return api.answer(params, state);
    }

    private static Number number(ApiParams params, String key) throws ApiError {
        Object value = params.getPostData().get(key);
        if (!(value instanceof Number)) {
            throw new ApiError("PARAM_ILLEGAL", "missing " + key);
        }
        return (Number) value;
    }

    private static HomeBean home(StubState state, long gid) throws ApiError {
        HomeBean home = state.home(gid);
        if (home == null) {
            throw new ApiError("HOME_NOT_EXIST", "home " + gid + " not found");
        }
        return home;
    }

    private static DeviceBean device(StubState state, String devId) throws ApiError {
        DeviceBean device = devId == null ? null : state.device(devId);
        if (device == null) {
            throw new ApiError("DEVICE_NOT_EXIST", "device " + devId + " not found");
        }
        return device;
    }

    private static UpgradeInfoBean upgrade(StubState state, String devId, int type) throws ApiError {
        DeviceBean device = device(state, devId);
        if (device.upgrades != null) {
            for (UpgradeInfoBean info : device.upgrades) {
                if (info.type == type) {
                    return info;
                }
            }
        }
        throw new ApiError("UPGRADE_NOT_EXIST", "no firmware of type " + type);
    }
}
