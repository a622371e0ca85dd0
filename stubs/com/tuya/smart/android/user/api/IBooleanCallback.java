// Stand-in for the user SDK's callback of an operation that succeeds or fails.
package com.tuya.smart.android.user.api;

public interface IBooleanCallback {
    void onSuccess();

    void onError(String code, String error);
}
