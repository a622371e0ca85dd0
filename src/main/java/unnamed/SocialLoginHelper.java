package unnamed;

import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;

/**
 * The social logins the app has; null when there is none of that kind.
 */
public final class SocialLoginHelper {
    private SocialLoginHelper() {
    }

    public static ITuyaAmazonLogin getAmazonLogin() {
        return (ITuyaAmazonLogin) MicroServiceManager.getInstance().findService(ITuyaAmazonLogin.class.getName());
    }
}
