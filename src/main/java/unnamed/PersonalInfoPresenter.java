/*
 * Drives the personal-info screen: menu display, nickname change, phone binding, temperature unit,
 * time zone, and avatar capture, crop and upload. PersonalInfoModel is given the base handler and
 * reports back to handleMessage. Most success paths end by sending MSG_UPDATE_DATA, which reloads
 * the menu into the view. Avatar work is a chain of activity results: the camera photo goes to the
 * crop screen, and the crop result is saved to a per-user file and uploaded. When the permission
 * check fails, the crop Intent waits in pendingIntent until resumePendingCrop runs, so the host
 * Activity must forward onActivityResult to handleActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mistbase.bean.MistConfigBean;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.personal.base.activity.ChooseTimeZoneActivity;
import com.tuya.smart.personal.base.model.IPersonalInfoView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PersonalInfoPresenter extends BasePresenter {
    private final Activity activity;
    private PersonalInfoModel model;
    private IPersonalInfoView view;
    /**
     * Read once in the constructor. styleName decides in handleMenuClick whether phone binding
     * uses the templated style1 route or the plain URI.
     */
    private MistConfigBean styleConfig;
    private String styleName;

    public PersonalInfoPresenter(Activity activity, IPersonalInfoView view) {
        this.activity = activity;
        this.view = view;
        model = new PersonalInfoModel(this.activity, this.mHandler);

        // The config is loaded only on first use, so a config that was initialized earlier is
        // reused and this file name is not read.
        MistConfigManager mistConfigHelper = MistConfigManager.getInstance();
        if (!mistConfigHelper.isInitialized()) {
            mistConfigHelper.init(activity, "mist_style1_config.json");
        }
        styleConfig = mistConfigHelper.getConfig();
        styleName = styleConfig.getStyleName();
    }

    public void loadMenu() {
        view.showMenu(model.getMenuList());
    }

    public void changeNickName(String nickName) {
        // The indicator is hidden in handleMessage: on code 2 through saveNickName, or on codes 1
        // and 10000 with an error toast.
        ProgressUtil.showLoading(activity);
        model.updateNickName(nickName);
    }

    private void saveNickName(String nickName) {
        // Writes the new name into the cached user, saves it through the SDK and notifies
        // listeners. It then posts MSG_UPDATE_DATA so the menu is reloaded.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        user.setNickName(nickName);
        TuyaHomeSdk.getUserInstance().saveUser(user);
        PersonalInfoNotifier.notifyUpdate();
        ProgressUtil.hideLoading();

        mHandler.sendEmptyMessage(MSG_UPDATE_DATA);
    }

    public void handleMenuClick(MenuBean menu) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // getTag() must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (menu.getTag()) {
            case "bind_phone":
                // This uri is used only on the plain path below. The styled path always routes to
                // bind_cellphonestyle1, whether or not a mobile is bound.
                String uri = TextUtils.isEmpty(user.getMobile()) ? "bind_cellphone" : "bind_cellphone_change";
                // Any style other than empty or style0 opens the templated page. It is passed the
                // template name from styleConfig, a phone_bind mode map and page flags.
                if (!TextUtils.isEmpty(styleName) && !"style0".equals(styleName)) {
                    Map data = new HashMap();
                    data.put("mode", "phone_bind");

                    Bundle bundle = new Bundle();
                    bundle.putString("_title_", activity.getString(R.string.mobile_binding));
                    bundle.putString("_template_id_", styleConfig.getPhoneBind().getName());
                    bundle.putString("_template_json_", "");
                    bundle.putSerializable("_template_data_", (Serializable) data);
                    bundle.putBoolean("_scroll_", false);
                    bundle.putBoolean("_needlogin_", true);
                    bundle.putString("style", styleConfig.getStyleName());

                    UrlBuilder routerBuilder = new UrlBuilder(activity, "bind_cellphonestyle1");

                    routerBuilder.putExtras(bundle);
                    UrlRouter.execute(routerBuilder);
                } else {
                    UrlRouter.execute(activity, uri);
                }
                break;
            case "nick_name":
                view.showNickNameDialog(model.getNickName());
                break;
            case "temperature_unit":
                // Order matters: onChoose maps index 0 to Celsius and any other index to
                // Fahrenheit, and onSuccess stores items[index] as the local unit.
                String[] items = {"\u2103", "\u2109"};
                String chosenUnit = TempUnitUtils.getTempUnit();
                int index = 0;
                for (; index < items.length; index++) {
                    if (TextUtils.equals(items[index], chosenUnit)) {
                        break;
                    }
                }
                FamilyDialogUtils.a(activity, items, new FamilyDialogUtils.SingleChooseListener() {

                    @Override
                    public void onChoose(int index) {
                        TempUnitEnum tempUnitEnum = index == 0 ? TempUnitEnum.Celsius : TempUnitEnum.Fahrenheit;
                        // The local unit changes only after the server call succeeds. On error the
                        // stored unit stays, and the message is shown and logged.
                        TuyaHomeSdk.getUserInstance().setTempUnit(tempUnitEnum, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                view.showToast(error);
                                LogUtil.error("PersonalInfoPresenter", "errorMsg is: " + error);
                            }

                            @Override
                            public void onSuccess() {
                                // The new symbol is saved locally, then broadcast on the event bus
                                // and to the DashboardAction route, and finally the menu is
                                // reloaded.
                                TempUnitUtils.setTempUnit(items[index]);
                                TuyaSdk.getEventBus().post(new TempUnitChangeEvent());

                                Bundle bundle = new Bundle();
                                bundle.putString("action", "temperature_update");
                                bundle.putString("unit", items[index]);
                                UrlRouter.execute(UrlRouter.makeBuilder(activity, "DashboardAction", bundle));

                                mHandler.sendEmptyMessage(MSG_UPDATE_DATA);
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                break;
            case "timezone":
                // Request code 4 comes back to handleActivityResult, which asks the model to
                // refresh the time zone.
                activity.startActivityForResult(new Intent(activity, ChooseTimeZoneActivity.class), 4);
                break;
            default:
                // Other tags open their data target as a scheme URI, but only when the item is
                // clickable and the target is not null.
                if (menu.getData().isClick()) {
                    if (menu.getData().getTarget() == null) {
                        return;
                    }
                    UrlRouter.execute(activity, SchemeUtils.getUri(menu.getData().getTarget()));
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pendingIntent after the model teardown discards any crop result still waiting
        // on the permission step.
        model.onDestroy();
        // 清空数据
        pendingIntent = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 1 and 10000 show the error and hide loading, while 5 only shows it. Code 6
        // re-posts MSG_UPDATE_DATA instead of reloading directly. Codes 7 and MSG_UPDATE_DATA (20)
        // reload the menu.
        switch (msg.what) {
            case 1:
                ToastUtil.showToast(activity, ((Result) msg.obj).error);
                ProgressUtil.hideLoading();
                break;
            case 2:
                saveNickName((String) ((Result) msg.obj).getObj());
                break;
            case 5:
                ToastUtil.showToast(activity, ((Result) msg.obj).error);
                break;
            case 6:
                mHandler.sendEmptyMessage(MSG_UPDATE_DATA);
                break;
            case 7:
                loadMenu();
                break;
            case MSG_UPDATE_DATA:
                loadMenu();
                break;
            case 10000:
                ToastUtil.showToast(activity, ((Result) msg.obj).error);
                ProgressUtil.hideLoading();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    // ===========takephoto==========
    public void chooseFromAlbum() {
        // Opens the crop screen with no source image, and only when the permission helper's check
        // returns true.
        if (CheckPermissionUtils.a(activity, "android.permission.READ_EXTERNAL_STORAGE", 6, activity.getString(R.string.ty_set_photoalbum))) {
            startCrop(null);
        }
    }

    /**
     * Returns null when there is no external cache dir, and EXTRA_OUTPUT then carries null. From
     * API 24 (N), file URIs may not be shared with other apps, so a FileProvider content URI is
     * built. Its authority, the package name plus .provider, must match a provider declared by the
     * app. Older versions get a plain file URI.
     */
    private static Uri getFileUri(Context context, File file) {
        if (context.getExternalCacheDir() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // param 2 must like this style "com.xxxx.provider"
                return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            } else {
                return Uri.fromFile(file);
            }
        }

        return null;
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo path is the image dir plus the user's uid. An old file there is deleted first,
        // so the crop step cannot pick up a previous photo if the camera writes nothing.
        File imageFile = new File(getPhotoPath());
        if (imageFile.exists()) {
            FileUtils.deleteFile(imageFile);
        }
        // The directory must exist before the camera app is given the output URI.
        ensureImageDir();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, imageFile));

        // The result returns to handleActivityResult as PHOTO_FROM_CAMERA, which crops the file at
        // getPhotoPath().
        activity.startActivityForResult(intent, PHOTO_FROM_CAMERA);
    }

    private void startCrop(File srcData) {
        // The crop screen is selected by setClass, not by this action string. handleCropResult
        // later reads the bitmap from the result's data extra. outputX and outputY are both set to
        // 50.
        Intent intent = new Intent("com.tuyasmart.action.CROP");
        if (null != srcData)
            intent.setData(Uri.fromFile(srcData));
        intent.putExtra("return-data", true);
        intent.putExtra("outputX", 50);
        intent.putExtra("outputY", 50);
        intent.setClass(activity, CropActivity.class);
        activity.startActivityForResult(intent, PHOTO_FROM_ALBUM);
    }

    private String getImageDir() {
        // Always ends in a separator, so the path helpers can append a file name directly.
        return StorageUtils.getRootDir() + StorageConstants.IMAGE_DIR + File.separator;
    }

    private String getPhotoPath() {
        return getImageDir() + TuyaHomeSdk.getUserInstance().getUser().getUid();
    }

    private String getCropPath() {
        // The crop file sits in the same dir with temp before the uid, so it never overwrites the
        // camera photo. For uid u1 the photo is <dir>u1 and the crop file is <dir>tempu1.
        return getImageDir() + "temp" + TuyaHomeSdk.getUserInstance().getUser().getUid();
    }

    private void ensureImageDir() {
        File dir = new File(getImageDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    protected static final int PHOTO_FROM_CAMERA = 1;
    protected static final int PHOTO_FROM_ALBUM = 2;
    /**
     * 20 is the code this presenter posts to itself, so it must stay distinct from the model codes
     * handled in handleMessage.
     */
    protected static final int MSG_UPDATE_DATA = 20;

    /**
     * 用于在用户未通过权限时，先存储裁剪结果的 Intent，通过权限以后，再处理
     */
    private Intent pendingIntent;

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        CheckPermissionUtils checkPermission = new CheckPermissionUtils(activity);

        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            // PHOTO_FROM_CAMERA (1) crops the saved photo. PHOTO_FROM_ALBUM (2) and 3 handle the
            // crop result. Code 4 refreshes the time zone. Any other code with an OK result shows
            // the network-error toast.
            switch (requestCode) {
                case PHOTO_FROM_CAMERA:
                    startCrop(new File(getPhotoPath()));
                    break;
                case PHOTO_FROM_ALBUM:
                    // When this check fails, the crop Intent is stored in pendingIntent for
                    // resumePendingCrop instead of being handled now.
                    if (checkPermission.a("android.permission.READ_EXTERNAL_STORAGE", 3)) {
                        handleCropResult(data);
                        break;
                    }
                    pendingIntent = data;
                    break;
                case 3:
                    if (!checkPermission.a("android.permission.READ_EXTERNAL_STORAGE")) {
                        handleCropResult(data);
                    }
                    break;
                case 4:
                    model.refreshTimeZone();
                    break;
                default:
                    ToastUtil.showToast(activity, R.string.ty_network_error);
                    break;
            }
        }
    }

    // 请求权限成功以后，再走处理路线。
    public void resumePendingCrop() {
        // pendingIntent is cleared after handling, so a second call does nothing.
        if (pendingIntent != null) {
            handleCropResult(pendingIntent);
            pendingIntent = null;
        }

    }

    public void handleCropResult(Intent data) {
        Bitmap bitmap = null;
        try {
            // A null Intent, missing extras or a wrong type all throw here and are caught, leaving
            // bitmap null so the failure toast below is shown.
            bitmap = (Bitmap) data.getExtras().get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            // The bitmap is scaled with 200 before saving, and the file saved at getCropPath() is
            // the one uploaded. A failed save stops before any upload.
            Bitmap sizedBitmap = BitmapUtils.scaleBitmap(bitmap, 200);
            if (!FileUtils.saveBitmap(sizedBitmap, getCropPath())) {
                ToastUtil.showFailureToast(activity, R.string.image_load_failure);
                return;
            }

            ProgressUtil.showLoading(activity);
            // Loading stays up until the upload callback runs. Both callbacks move to the UI
            // thread with runOnUiThread before touching views and hiding the indicator.
            TuyaHomeSdk.getUserInstance().uploadUserAvatar(new File(getCropPath()), new IBooleanCallback() {
                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success, listeners are notified and the head picture is read
                            // again from the cached user.
                            PersonalInfoNotifier.notifyUpdate();
                            refreshHeadPic();
                            ProgressUtil.hideLoading();
                        }
                    });
                }

                @Override
                public void onError(String errorCode, String error) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showFailureToast(activity, R.string.image_load_failure);
                            ProgressUtil.hideLoading();
                        }
                    });
                }
            });

        } else {
            ToastUtil.showFailureToast(activity, R.string.image_load_failure);
        }
    }

    private void refreshHeadPic() {
        String cdnUrl;
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // Nothing is shown when there is no user or the user has no head picture URL.
        if (user != null) {
            cdnUrl = user.getHeadPic();
            if (!TextUtils.isEmpty(cdnUrl)) {
                view.showHeadPic(cdnUrl);
            }
        }
    }

    public void takePhoto() {
        launchCamera();
    }

    public void openCropper() {
        startCrop(null);
    }
}
