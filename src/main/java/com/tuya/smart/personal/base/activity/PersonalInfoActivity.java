/*
 * Sets up the toolbar and a presenter that does the work, then shows the head picture and asks the
 * presenter for the menu. A tap on the avatar offers camera or album; menu taps, the nickname
 * dialog's OK, activity results and granted storage permissions are all passed to the presenter,
 * which answers through IPersonalInfoView. The presenter is ended together with the activity.
 */
package com.tuya.smart.personal.base.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.adapter.AccountAdapter;
import com.tuya.smart.personal.base.model.IPersonalInfoView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.PersonalInfoPresenter;
import unnamed.R;
import unnamed.ToastUtil;

/**
 * The signed-in user's personal info: the head picture (from the camera or the album) and the menu of
 * nickname, phone binding, temperature unit, time zone and account verification.
 */
public class PersonalInfoActivity extends BaseActivity implements IPersonalInfoView {
    private PersonalInfoPresenter presenter;
    private AccountAdapter adapter;
    private SimpleDraweeView avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_info);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.personal_info);
        // Created before any listener below, since each of them calls it.
        presenter = new PersonalInfoPresenter(this, this);
        avatar = findViewById(R.id.iv_personal_avatar);
        // The dialog lists taking a photo first and the album second, so index 0 means camera and
        // any other index means album; cancelling does nothing.
        avatar.setOnClickListener(v -> FamilyDialogUtils.a(this,
                new String[]{getString(R.string.personal_take_photo), getString(R.string.personal_choose_album)},
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        if (index == 0) {
                            presenter.takePhoto();
                        } else {
                            presenter.chooseFromAlbum();
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }));
        RecyclerView list = findViewById(R.id.rv_personal_info);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter(this);
        // The adapter passes the clicked MenuBean itself, not a position.
        adapter.setMenuClickListener(presenter::handleMenuClick);
        list.setAdapter(adapter);
        // Reads the user straight from the SDK; an empty or null picture leaves the avatar with
        // what the layout gives it.
        String headPic = TuyaHomeSdk.getUserInstance().getUser().getHeadPic();
        if (!TextUtils.isEmpty(headPic)) {
            showHeadPic(headPic);
        }
        presenter.loadMenu();
    }

    @Override
    public void showMenu(List<MenuBean> menu) {
        adapter.setMenuItems(menu);
    }

    @Override
    public void showNickNameDialog(String nickName) {
        // The android.R.id.edit id lets the framework save and restore the typed text, for example
        // across a rotation.
        final EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setText(nickName);
        // OK passes the text as typed, with no trimming or empty check here; those rules are left
        // to changeNickName. Cancel just closes.
        new AlertDialog.Builder(this)
                .setTitle(R.string.personal_nickname)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> presenter.changeNickName(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showHeadPic(String headPicUrl) {
        ImageLoader.getInstance().load(headPicUrl, avatar);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, album and crop results all come back here and are handled entirely by the
        // presenter.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Storage granted: 6 opens the album as asked, 3 goes on with the kept crop result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial, or an empty result when the request
        // was cancelled, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 6) {
                presenter.openCropper();
            } else if (requestCode == 3) {
                presenter.resumePendingCrop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super, so the presenter is released while the activity is being torn down.
        presenter.onDestroy();
    }
}
