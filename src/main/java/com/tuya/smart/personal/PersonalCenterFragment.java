/*
 * Inflates the page, wires the header to the personal info, the settings entry to the settings and
 * the menu list to the presenter, then asks the presenter for the menu and refreshes the user
 * info. The presenter reaches the page through setPresenter and fills it through
 * updateViewWithAdapter, setNickName and updateHeadPic. The page keeps its own copy of the menu so
 * that a clicked item can be turned back into the position the presenter expects.
 */
package com.tuya.smart.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.adapter.AccountAdapter;
import com.tuya.smart.personal.ui.base.contract.PersonCenterControllerContract;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.ImageLoader;
import unnamed.PersonalCenterPresenter;
import unnamed.PersonalInfoRefreshEvent;
import unnamed.R;

/**
 * The personal center: the user's head picture and nickname (opening the personal info), the settings
 * and the menu.
 */
public class PersonalCenterFragment extends BaseFragment implements PersonCenterControllerContract.View {
    /**
     * Set through setPresenter; every listener and lifecycle call below goes through it, so it has
     * to be set before the view is created.
     */
    private PersonCenterControllerContract.Presenter presenter;
    /**
     * Mirrors the adapter's items in the same order; it is filled only by updateViewWithAdapter.
     */
    private final ArrayList<MenuBean> menus = new ArrayList<>();
    private AccountAdapter adapter;
    private TextView nickName;
    private SimpleDraweeView avatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.personal_fragment_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        nickName = view.findViewById(R.id.tv_personal_nickname);
        avatar = view.findViewById(R.id.iv_personal_avatar);
        RecyclerView list = view.findViewById(R.id.rv_personal_menu);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AccountAdapter(getContext());
        // indexOf uses MenuBean.equals, so with equal items the first position wins, and an item
        // not in menus gives -1.
        adapter.setMenuClickListener(menu -> presenter.onMenuClick(menus.indexOf(menu)));
        list.setAdapter(adapter);
        PersonalCenterPresenter centerPresenter = new PersonalCenterPresenter(requireActivity(), this);
        view.findViewById(R.id.ll_personal_header).setOnClickListener(v -> presenter.openPersonalInfo());
        view.findViewById(R.id.tv_personal_setting).setOnClickListener(v -> presenter.openSettings());
        // Loading the menu comes after the adapter exists, because the resulting
        // updateViewWithAdapter writes into it.
        presenter.loadMenu();
        // Hands a new PersonalInfoRefreshEvent straight to the new presenter's onEvent.
        centerPresenter.onEvent(new PersonalInfoRefreshEvent());
    }

    @Override
    public void setPresenter(PersonCenterControllerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateViewWithAdapter(ArrayList<MenuBean> menus) {
        // Clear then addAll keeps the copy in step with the adapter when the menu is reloaded.
        this.menus.clear();
        this.menus.addAll(menus);
        adapter.setMenuItems(menus);
    }

    @Override
    public void setNickName(String name) {
        nickName.setText(name);
    }

    @Override
    public void updateHeadPic() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // With no signed-in user or an empty picture, it passes null instead of an empty string.
        ImageLoader.getInstance().load(user == null || TextUtils.isEmpty(user.getHeadPic()) ? null : user.getHeadPic(), avatar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is ended with the view, not with the fragment, since the fragment instance
        // can outlive its view.
        presenter.onDestroy();
    }
}
