/*
 * Sets the app up at process start in a fixed order: the context holder first, then the Tuya SDKs,
 * then Fresco, then services and routes. Services go into the MicroServiceManager singleton, keyed
 * by a class's fully qualified name; later lookups such as SocialLoginHelper pass the same key to
 * findService. Routes go into UrlRouter's static map, keyed by target name, which is the part of a
 * route url before any '?'. Fresco runs on Java code only.
 */
package unnamed;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.core.NativeCodeSetup;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.loginapi.LoginUserServiceStandIn;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.DeviceServiceStandIn;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.FamilyServiceStandIn;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.commonbiz.api.login.LoginEventServiceStandIn;
import com.tuya.smart.deviceconfig.api.DeviceConfigService;
import com.tuya.smart.deviceconfig.discover.TuyaConfigServiceImpl;
import com.tuya.smart.group.GroupApp;
import com.tuya.smart.group.HomeProviderApp;
import com.tuya.smart.group.api.AbsHomepageService;
import com.tuya.smart.group.device.management.DeviceManageApp;
import com.tuya.smart.group.service.HomepageServiceImpl;
import com.tuya.smart.group.view.api.AbsHomePageViewService;
import com.tuya.smart.group.view.classic.ClassiceHomepageViewServiceImpl;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.PersonalApp;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sociallogin_api.AmazonLoginStandIn;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.statapi.StatService;

/**
 * The start of the app: context, SDK, event bus, image loading, services and routes.
 */
public class SmartHomeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes before everything else because helpers such as StorageUtils, TempUnitUtils and
        // TabUiManager read their context from AppContextHolder.
        AppContextHolder.init(this);
        // AppStartTest expects the event bus from TuyaSdk to be the same object as TuyaSmartSdk's.
        TuyaSdk.init(this);
        TuyaHomeSdk.init(this);
        initFresco();
        registerServices(MicroServiceManager.getInstance());
        registerRoutes();
    }

    /**
     * Fresco without its native code: Java memory, transcoder and decoder.
     */
    private void initFresco() {
        // Switched off globally before the config is built, so nothing in the pipeline tries to
        // load native libraries.
        NativeCodeSetup.setUseNativeCode(false);
        // The custom decoder reads the whole encoded stream with BitmapFactory and wraps the
        // bitmap with the requested quality and the image's rotation angle; SimpleBitmapReleaser
        // frees it when released.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(),
                        quality, image.getRotationAngle()))
                .experiment().setNativeCodeDisabled(true)
                .build();
        // The null leaves the Drawee side at its defaults.
        Fresco.initialize(this, config, null, false);
    }

    private void registerServices(MicroServiceManager services) {
        // Tests cast the AbsHomepageService lookup to HomepageServiceImpl, so a different class
        // here would break those casts.
        services.registerService(AbsHomepageService.class.getName(), new HomepageServiceImpl());
        services.registerService(DeviceConfigService.class.getName(), new TuyaConfigServiceImpl());
        services.registerService(AbsDeviceService.class.getName(), new DeviceServiceStandIn());
        services.registerService(AbsFamilyService.class.getName(), new FamilyServiceStandIn());
        services.registerService(AbsHomePageViewService.class.getName(), new ClassiceHomepageViewServiceImpl());
        services.registerService(LoginUserService.class.getName(), new LoginUserServiceStandIn());
        services.registerService(AbsLoginEventService.class.getName(), new LoginEventServiceStandIn());
        // SocialLoginHelper.getAmazonLogin casts whatever is stored under this key to
        // ITuyaAmazonLogin.
        services.registerService(ITuyaAmazonLogin.class.getName(), new AmazonLoginStandIn());
        // This entry and the next are keyed by their own class names, so lookups must use the
        // concrete class.
        services.registerService(GoogleFlipService.class.getName(), new GoogleFlipService());
        services.registerService(StatService.class.getName(), new StatService());
    }

    private void registerRoutes() {
        // AppStartTest drives this target with an "action" extra; only "onRoomRelationChanged"
        // posts an event.
        UrlRouter.register("GroupListAction", new GroupApp());
        UrlRouter.register("HomeProvider", new HomeProviderApp());
        // Opens DeviceManagementActivity for a result with request code 3, as DeviceManagementTest
        // checks.
        UrlRouter.register("group_management", new DeviceManageApp());
        // The two account targets get separate PersonalApp instances; registering a target again
        // replaces its earlier app.
        UrlRouter.register("third_integration", new PersonalApp());
        UrlRouter.register("account_vertify", new PersonalApp());
    }
}
