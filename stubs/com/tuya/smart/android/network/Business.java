// Stand-in for the cloud API client: each request is answered on the main thread by CloudStandIn from
// the stand-in state, its JSON mapped onto the type the caller asks for. Unknown api names fail.
package com.tuya.smart.android.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

public class Business {
    private static final Gson GSON = new Gson();
    private boolean destroyed;

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bean, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bean, String apiName);
    }

    public interface Converter<T> {
        T convert(JsonElement json);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> beanClass, ResultListener<T> listener) {
        request(params, json -> GSON.fromJson(json, beanClass), listener);
    }

    public void asyncRequestBoolean(ApiParams params, ResultListener<Boolean> listener) {
        asyncRequest(params, Boolean.class, listener);
    }

    public <T> void asyncArrayList(ApiParams params, Class<T> beanClass, ResultListener<ArrayList<T>> listener) {
        request(params, json -> {
            ArrayList<T> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(GSON.fromJson(element, beanClass));
            }
            return list;
        }, listener);
    }

    private <T> void request(ApiParams params, Converter<T> converter, ResultListener<T> listener) {
        String api = params.getApiName();
        JsonElement answer;
        BusinessResponse response;
        try {
            answer = CloudStandIn.answer(params);
            response = new BusinessResponse(true, null, null, api);
        } catch (CloudStandIn.ApiError e) {
            answer = null;
            response = new BusinessResponse(false, e.code, e.getMessage(), api);
        }
        final JsonElement json = answer;
        final BusinessResponse result = response;
        com.tuya.smart.home.sdk.StubState.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (result.isSuccess()) {
                listener.onSuccess(result, converter.convert(json), api);
            } else {
                listener.onFailure(result, null, api);
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
    }
}
