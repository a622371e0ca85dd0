/*
 * Carries one upper limit as a long, which reads 0 until set.
 */
package com.tuya.smart.group.bean;

public class ConfigLimitBean {

    private long allowMaxNum;// 限制domain下最多publish,

    public long getAllowMaxNum() {
        return allowMaxNum;
    }

    public void setAllowMaxNum(long allowMaxNum) {
        this.allowMaxNum = allowMaxNum;
    }
}
