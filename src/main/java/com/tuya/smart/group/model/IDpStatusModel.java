package com.tuya.smart.group.model;

public interface IDpStatusModel {

    /**
     * Returns an int result of comparing the dps string against dpRule.
     */
    int compareDpStatus(String dps, String dpRule);

}
