/*
 * Maps OTA event codes to constants. to scans values() linearly and returns null for codes with no
 * constant, such as 1.
 */
package unnamed;

public enum OtaEventType {
    HAS_REMIND_UPGRADE(0), //提醒升级
    HAS_FORCE_UPGRADE(2), //强制升级
    HAS_CHECK_UPGRADE(3), //检查升级
    OTA_START(10),        // 固件升级开始
    OTA_PROGRESS(11),     // 固件升级进度更新
    OTA_SUCCESS(12),      // 固件升级成功
    OTA_FAILED(13),       // 固件升级失败
    OTA_TIMEOUT(14);      // 固件升级超时

    private int type;

    OtaEventType(int type) {
        this.type = type;
    }

    public static OtaEventType to(int type){
        for (OtaEventType et : OtaEventType.values()){
            if (et.type == type)
                return et;
        }
        return null;
    }

    public int getType() {
        return type;
    }

    /**
     * The code belongs to the single shared constant, so setting it changes what every later to
     * lookup matches.
     */
    public void setType(int type) {
        this.type = type;
    }
}
