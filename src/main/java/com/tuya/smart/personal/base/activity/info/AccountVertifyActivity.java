/*
 * Tells the user the account needs verifying, naming the current user's mobile number or email,
 * and routes to the change_password page when the login button is pressed. initViews reads the
 * username, countryCode and isPhoneType intent extras into fields. The click handler later packs
 * them into a serializable map for the next page.
 */
package com.tuya.smart.personal.base.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.R;
import unnamed.UrlBuilder;
import unnamed.UrlRouter;

public class AccountVertifyActivity extends BaseActivity {

    private TextView messageView;
    private String username;
    private String countryCode;
    private boolean phoneType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_vertify);
        initViews();
        initToolbar();
        initBackButton();
    }

    @Override
    public void initToolbar() {
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);

            if (mToolBar != null) {
                setToolBarColor(0xFF303030);
            }
        }
    }

    private void initBackButton() {
        setDisplayHomeAsUpEnabled();
    }

    private void initViews() {
        messageView = findViewById(R.id.tv_account_vertify);
        User user = TuyaHomeSdk.getUserInstance().getUser();
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        countryCode = intent.getStringExtra("countryCode");
        // The flag defaults to false, so an intent without the extra takes the email path.
        phoneType = intent.getBooleanExtra("isPhoneType", false);
        if (phoneType) {
            String text = getString(R.string.account_vertify_message_for_phone);
            // The literal "%s" is replaced, not formatted, so the string resource must contain
            // exactly that placeholder. With no logged-in user it becomes an empty string.
            text = text.replace("%s", user != null ? user.getMobile() : "");
            messageView.setText(text);
        } else {
            String text = getString(R.string.account_vertify_message_for_email);
            text = text.replace("%s", user != null ? user.getEmail() : "");
            messageView.setText(text);
        }


        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // The two branches build the same map and differ only in the isPhoneType value.
                // Mode 3 and the title are passed unchanged to the change_password page.
                if (phoneType) {
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("username", username);
                    data.put("countryCode", countryCode);
                    data.put("mode", 3);
                    data.put("isPhoneType", true);
                    data.put("title", getString(R.string.ty_input_validate_code));
                    Bundle bd = new Bundle();
                    // The HashMap is Serializable, so the cast holds, and the whole map travels in
                    // the bundle under the single key "obj".
                    bd.putSerializable("obj", (Serializable) data);
                    // Routes by the page name "change_password" with request code 0 and the bundle
                    // as extras.
                    UrlRouter.execute(new UrlBuilder(AccountVertifyActivity.this, "change_password")
                            .putExtras(bd)
                            .setRequestCode(0));
                } else {
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("username", username);
                    data.put("countryCode", countryCode);
                    data.put("mode", 3);
                    data.put("isPhoneType", false);
                    data.put("title", getString(R.string.ty_input_validate_code));
                    Bundle bd = new Bundle();
                    bd.putSerializable("obj", (Serializable) data);
                    UrlRouter.execute(new UrlBuilder(AccountVertifyActivity.this, "change_password")
                            .putExtras(bd)
                            .setRequestCode(0));
                }
            }
        });

    }

    @Override
    public String getPageName() {
        return "AccountVertifyActivity";
    }
}
