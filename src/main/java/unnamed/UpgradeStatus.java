/*
 * Upgrade states keyed by an integer code. to scans values() and returns null for codes with no
 * constant, e.g. 3 or 4. setType changes the shared constant's code for every user.
 */
package unnamed;

public enum  UpgradeStatus {
    //无升级信息
    NO_UPGRADE(0),
    //有新版本
    NEW_UPDATE(1),
    //升级中
    UPGRADING(2),
    //nb设备同步的命令已发送
    HAS_SEND_COMMAND_FOR_NB_DEVICE(5);

    private int type;

    UpgradeStatus(int type) {
        this.type = type;
    }

    public static UpgradeStatus to(int type){
        for (UpgradeStatus state : UpgradeStatus.values()){
            if (state.type == type)
                return state;
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
