/*
 * Robolectric tests of the cloud business classes and the OTA model, run against the data in
 * StubState. record() turns each listener answer into one string in the shared answers list, so a
 * single equality check covers a whole run. upgrade() drives one OtaNormalModel through an upgrade
 * on the fake clock and returns the statuses its callback saw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.group.bean.WarnBean;
import com.tuya.smart.home.sdk.StubState;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudAndOtaTest {
    private final List<String> answers = new ArrayList<>();

    /**
     * Formats by bean type: a progress bean as "progress N", an RSSI bean as "rssi true/false", a
     * WarnBean list as "warnings devId#id ...", any other bean by String.valueOf, and any failure
     * as "failed" plus its error code.
     */
    private <T> Business.ResultListener<T> record() {
        return new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T bean, String apiName) {
                answers.add("failed " + response.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse response, T bean, String apiName) {
                if (bean instanceof OTAProgressBean) {
                    answers.add("progress " + ((OTAProgressBean) bean).getProgress());
                } else if (bean instanceof RssiSupportBean) {
                    answers.add("rssi " + ((RssiSupportBean) bean).isSupport());
                } else if (bean instanceof List) {
                    StringBuilder ids = new StringBuilder("warnings");
                    for (Object warn : (List<?>) bean) {
                        ids.append(' ').append(((WarnBean) warn).getDevId()).append('#').append(((WarnBean) warn).getId());
                    }
                    answers.add(ids.toString());
                } else {
                    answers.add(String.valueOf(bean));
                }
            }
        };
    }

    /**
     * Replies arrive through the main looper, so nothing is recorded until it is idled.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cloudApisAnswerFromTheStandInState() {
        ProductWarnApi warnApi = new ProductWarnApi();
        // Trace: this gives "warnings d1#71"; marking warning 71 read gives "true"; the same query
        // then gives bare "warnings", and home 4242 fails with HOME_NOT_EXIST.
        warnApi.getWarnInfo(1001, record());
        idle();
        // Idled apart from the first query so the mark is applied before the home is queried
        // again.
        warnApi.markWarnRead(1001, "d1", 71, "u1001", record());
        idle();
        warnApi.getWarnInfo(1001, record());
        warnApi.getWarnInfo(4242, record());
        new OtaBusiness().requestUpgradeProgress("d1", 0, record());
        new OtaBusiness().requestRssiSupport("d1", record());
        // Group 501 exists and answers "true"; 999 fails with GROUP_NOT_EXIST.
        new GroupCreateBusiness().initGroup(501L, record());
        new GroupCreateBusiness().initGroup(999L, record());
        idle();
        // With no user left in StubState, a call that needs a session fails with
        // USER_SESSION_LOSS, the last entry.
        StubState.get().user = null;
        new OtaBusiness().requestRssiSupport("d1", record());
        idle();
        assertEquals(List.of("warnings d1#71", "true", "warnings", "failed HOME_NOT_EXIST", "progress 0", "rssi true",
                "true", "failed GROUP_NOT_EXIST", "failed USER_SESSION_LOSS"), answers);
        assertTrue(StubState.get().group(501).inited);
    }

    private List<String> upgrade(String devId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> statuses = new ArrayList<>();
        // The callback logs the status, then the Result's error text or the data itself when
        // either is present.
        OtaNormalModel model = new OtaNormalModel(activity, new SafeHandler(msg -> false), devId,
                (status, type, id, data) -> statuses.add(status + (data instanceof Result ? " " + ((Result) data).getError()
                        : data == null ? "" : " " + data)));
        model.onReady();
        model.startUpgrade();
        // Four seconds on the fake clock is enough for every run below to reach its last status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        model.onDestroy();
        return statuses;
    }

    @Test
    public void upgradesReportProgressAndTheirEnd() {
        // Each device steps through 0, "1 50" and "1 100", but the final status differs: 3 for d1,
        // 2 for d2, 11 for d4.
        assertEquals(List.of("0", "1 50", "1 100", "3"), upgrade("d1"));
        assertEquals(List.of("0", "1 50", "1 100", "2"), upgrade("d2"));
        assertEquals(List.of("0", "1 50", "1 100", "11"), upgrade("d4"));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // d3 fails at once with status 10; its message is the dual-mode one while the device has
        // bluetooth.
        assertEquals(List.of("10 " + activity.getString(R.string.dualmode_equipment_network_error)), upgrade("d3"));
        StubState.get().device("d3").bluetooth = false;
        // With bluetooth off, the same failure carries the plain network error text.
        assertEquals(List.of("10 " + activity.getString(R.string.equipment_network_error)), upgrade("d3"));
    }

    @Test
    public void updateInfoReachesTheParserOnlyForCachedDevices() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<String> parsed = new ArrayList<>();
        IUpdateInfoParse parser = new IUpdateInfoParse() {
            @Override
            public void onReceivedInfo(List<UpgradeInfoBean> infos) {
                parsed.add(infos.get(0).getVersion());
            }

            @Override
            public void onError(String code, String error) {
                parsed.add(code);
            }
        };
        new OtaNormalModel(activity, "d1").requestUpdateInfo(parser);
        new OtaNormalModel(activity, "missing").requestUpdateInfo(parser);
        idle();
        assertEquals(List.of("1.1.0"), parsed);
    }
}
