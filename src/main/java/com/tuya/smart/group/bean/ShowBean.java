/*
 * Pairs a home bean id string with a shown flag that starts false; plain getters and setters.
 */
package com.tuya.smart.group.bean;

public class ShowBean {

    private String homeBeanId;
    private boolean shown;

    public String getHomeBeanId() {
        return homeBeanId;
    }

    public void setHomeBeanId(String homeBeanId) {
        this.homeBeanId = homeBeanId;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
