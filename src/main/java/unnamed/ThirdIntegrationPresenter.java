/*
 * Loads the third-party integration list and opens the entry the user picks. loadIntegrations
 * fetches the list through ThirdIntegrationBusiness. It marks each entry with the current home's
 * devices whose attribute bits match it, then hands the list to the view. openIntegration takes
 * one of three paths: the social-login helper for URLs containing echo, a deep-link service for
 * entries keyed GOOGLE_HOME_SUPPORT, or a plain web page. Its fallbacks end in openWebPage, which
 * passes the URL to the tuyaweb route.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.sdk.ble.core.sender.Coder;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;
import com.tuya.smart.personal.base.view.ILedThirdIntegrationView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuya.smart.sociallogin_api.ITuyaAlexaSupport;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.sociallogin_api.ITuyaGoogleFlipDpLink;
import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;
import com.tuya.smart.statapi.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThirdIntegrationPresenter extends BasePresenter {

    private Context context;

    private final ThirdIntegrationModel model;

    private final ILedThirdIntegrationView view;

    /**
     * The same list object is cleared and refilled on each non-empty fetch and handed to the view
     * each time.
     */
    private List<ThirdIntegrationBean> integrations;

    public ThirdIntegrationPresenter(Context context, ILedThirdIntegrationView view) {
        this.context = context;
        this.view = view;
        model = new ThirdIntegrationModel(context, mHandler);
        integrations = new ArrayList<>();
    }

    public void loadIntegrations() {
        new ThirdIntegrationBusiness().getThirdIntegrationList(new Business.ResultListener<ArrayList<ThirdIntegrationBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ThirdIntegrationBean> beans, String apiName) {
                // The view is emptied on failure, but integrations keeps its earlier contents.
                ToastUtil.showToast(context, bizResponse.getErrorMsg());
                view.showEmpty();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ThirdIntegrationBean> beans, String apiName) {
                // A null or empty response shows the empty state and leaves the previous list
                // untouched.
                if (beans == null || beans.size() <= 0) {
                    view.showEmpty();
                    return;
                }
                integrations.clear();
                // Devices come only from the current home and are read once per response.
                List<DeviceBean> deviceBeanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(HomeManager.getInstance().getCurrentHomeId());
                for (ThirdIntegrationBean item : beans) {
                    String names = "";
                    // Each integration names one bit of the device attribute mask. Example: sign 3
                    // gives mask = 8, so a device with attribute 10 (binary 1010) matches and one
                    // with attribute 5 (binary 0101) does not.
                    long mask = 1L << item.getAttributeSign();
                    int count = 0;
                    if (deviceBeanList != null) {
                        for (DeviceBean d : deviceBeanList) {
                            if (d != null) {
                                // Any set bit shared with mask counts. A Java long shift uses only
                                // the low six bits of the sign, so signs must stay within 0 to 63
                                // to name distinct bits.
                                if ((d.getAttribute() & mask) != 0) {
                                    // Names are joined with a trailing comma. Devices lamp and
                                    // plug give "lamp,plug,", which is trimmed to "lamp,plug"
                                    // below.
                                    names = names + d.getName() + ",";
                                    count++;
                                }
                            }
                        }
                    }
                    if (names != "") {
                        item.setIntegrationSupportDevs(names.substring(0, names.length() - 1));
                    }
                    // The count is set even when it is zero, while the device-name text is left
                    // unset when no device matches.
                    item.setIntegrationSupportNum(count);
                    integrations.add(item);
                }
                view.showIntegrations(integrations);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        // clientId is added with a bare ?, so url must not already carry a query string.
        UrlRouter.execute(context, url + "?clientId=" + AppConfig.clientId);
    }

    public void openIntegration(ThirdIntegrationBean integration) {
        // The echo match is a substring test anywhere in the URL, and it is checked before the
        // attribute key.
        if (!TextUtils.isEmpty(integration.getUrl()) && integration.getUrl().contains("echo")) {
            ITuyaAmazonLogin amazonLogin = SocialLoginHelper.getAmazonLogin();
            // Without the login helper, the integration opens as a web page using the built URL.
            if (amazonLogin != null) {
                ProgressUtil.showLoading(context);
                // The callback always hides loading first. On true it records a statistic and
                // hands the built URL and a localized title to the helper. On false it opens the
                // built URL as a web page.
                amazonLogin.a((Activity) context, new ITuyaAlexaSupport() {
                    @Override
                    public void a(boolean isSupport) {
                        ProgressUtil.hideLoading();
                        if (isSupport) {
                            StatService statService = (StatService) AppContextHolder.getServiceManager().findService(StatService.class.getName());
                            if (statService != null) statService.a("84dd2aead73558e6501eee6a32b6c5e1");
                            amazonLogin.a((Activity) context, buildIntegrationUrl(integration), Coder.getString(R.string.more_service_thirdparty_service));
                        } else {
                            openWebPage((Activity) context, buildIntegrationUrl(integration));
                        }
                    }
                });
            } else {
                openWebPage((Activity) context, buildIntegrationUrl(integration));
            }
        } else if (!TextUtils.isEmpty(integration.getUrl()) && "GOOGLE_HOME_SUPPORT".equals(integration.getAttributeKey())) {
            ProgressUtil.showLoading(context);
            GoogleFlipService googleFlipService = (GoogleFlipService) MicroServiceManager.getInstance().findService(GoogleFlipService.class.getName());
            // Loading is hidden in both callbacks. With deep links supported, a bound result
            // routes to bind_google with the link, the fallback URL and the skill name. An unbound
            // result routes to unbind_google without the skill. A null bean does nothing further.
            googleFlipService.a(new ITuyaGoogleFlipDpLink() {
                @Override
                public void a(GoogleDpLinkBean bean) {
                    ProgressUtil.hideLoading();
                    if (bean != null) {
                        if (bean.isSupportDeepLink()) {
                            if (bean.isBind()) {
                                Bundle b = new Bundle();
                                b.putString("dp_link", bean.getLinkUrl());
                                b.putString("other_link", integration.getUrl());
                                b.putString("skill", bean.getSkillName());
                                UrlRouter.execute(context, "tuyaSmart://bind_google", b);
                            } else {
                                Bundle b = new Bundle();
                                b.putString("dp_link", bean.getLinkUrl());
                                b.putString("other_link", integration.getUrl());
                                UrlRouter.execute(context, "tuyaSmart://unbind_google", b);
                            }
                        } else {
                            // The Google route opens the URL as is, without the parameters that
                            // buildIntegrationUrl adds.
                            openWebPage((Activity) context, integration.getUrl());
                        }
                    }
                }

                @Override
                public void a() {
                    ProgressUtil.hideLoading();
                    openWebPage((Activity) context, integration.getUrl());
                }
            });
        } else {
            openWebPage((Activity) context, buildIntegrationUrl(integration));
        }
    }


    private String buildIntegrationUrl(ThirdIntegrationBean bean) {
        // Uri.Builder appends to the existing query, so parameters already in the URL are kept.
        Uri.Builder builder = Uri.parse(bean.getUrl()).buildUpon();
        long homeId;
        AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        if (familyService != null) {
            // homeId is 0 when the family service is absent, and that 0 is still sent.
            homeId = familyService.b();
        } else {
            homeId = 0;
        }

        // Only entries flagged isIsNeedDeal get clientId, appId, homeId and the default locale
        // language. Others come back unchanged after the parse and rebuild. With no family service
        // and an English locale, homeId=0 and lang=en are appended.
        if (bean.isIsNeedDeal()) {
            builder.appendQueryParameter("clientId", AppConfig.clientId)
                    .appendQueryParameter("appId", String.valueOf(AppContextHolder.getAppContext().getResources().getInteger(R.integer.appId)))
                    .appendQueryParameter("homeId", String.valueOf(homeId))
                    .appendQueryParameter("lang", Locale.getDefault().getLanguage());

        }

        return builder.build().toString();
    }

    public void openWebPage(Activity activity, String path) {
        Bundle bundle = new Bundle();
        // The target URL goes to the tuyaweb route in the bundle under the key Uri.
        bundle.putString("Uri", path);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "tuyaweb", bundle));
    }
}
