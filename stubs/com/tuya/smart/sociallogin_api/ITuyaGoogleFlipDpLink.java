// Stand-in for the social login SDK's answer to a Google Home deep-link request: a(bean) or a() on failure.
package com.tuya.smart.sociallogin_api;

import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;

public interface ITuyaGoogleFlipDpLink {
    void a(GoogleDpLinkBean bean);

    void a();
}
