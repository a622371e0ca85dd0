// Stand-in for the MVP base's message payload: a value, or an error code and text.
package com.tuya.smart.android.mvp.bean;

public class Result {
    public String errorCode;
    public String error;
    public Object obj;

    public Result(Object obj) {
        this.obj = obj;
    }

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public String getErrorCode() { return errorCode; }
    public String getError() { return error; }
    public Object getObj() { return obj; }
}
