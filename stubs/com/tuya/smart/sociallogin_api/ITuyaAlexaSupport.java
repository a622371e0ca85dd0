// Stand-in for the social login SDK's answer whether Alexa app-to-app account linking is possible.
package com.tuya.smart.sociallogin_api;

public interface ITuyaAlexaSupport {
    void a(boolean isSupport);
}
