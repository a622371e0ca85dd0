// Stand-in for the SDK's handle of one device.
package com.tuya.smart.sdk.api;

public interface ITuyaDevice {
}
