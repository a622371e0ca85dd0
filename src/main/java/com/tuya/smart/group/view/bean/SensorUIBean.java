package com.tuya.smart.group.view.bean;

/**
 * A sensor reading shown on a device card.
 */
public class SensorUIBean {
}
