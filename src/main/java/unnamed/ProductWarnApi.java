package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.group.bean.WarnBean;

import java.util.ArrayList;

/**
 * Wraps two asynchronous server calls about product warnings, each with gid set on the request and
 * the parsed answer handed to the listener. markWarnRead posts devId, latestProdWarnId and uid and
 * expects a Boolean. getWarnInfo sends only gid and expects a list.
 */
public class ProductWarnApi extends Business {

    /**
     * 告警消息已读
     *
     * @param gid
     * @param devId
     * @param latestProdWarnId
     * @param uid
     * @param resultListener
     */
    public void markWarnRead(long gid, String devId, long latestProdWarnId, String uid, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.latest.product.warn.read", "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("latestProdWarnId", latestProdWarnId);
        apiParams.putPostData("uid", uid);
        apiParams.setGid(gid);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * 已知设备新告警消息状态，获取最新一条告警消息
     *
     * @param gid
     * @param resultListener
     */
    public void getWarnInfo(long gid, ResultListener<ArrayList<WarnBean>> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.latest.product.warn.info", "1.0");
        apiParams.setGid(gid);
        // The response is parsed as an array of WarnBean, unlike markWarnRead, which expects a
        // single Boolean.
        asyncArrayList(apiParams, WarnBean.class, resultListener);
    }

}
