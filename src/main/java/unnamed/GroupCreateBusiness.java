/*
 * Wraps one asynchronous backend call that initialises a group by id. The call needs a session and
 * location, and reports a Boolean result to the listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

public class GroupCreateBusiness extends Business {

    public void initGroup(Long groupId, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.group.init.create", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setLocationRequire(true);
        apiParams.putPostData("groupId", groupId);
        asyncRequestBoolean(apiParams, listener);
    }

}
