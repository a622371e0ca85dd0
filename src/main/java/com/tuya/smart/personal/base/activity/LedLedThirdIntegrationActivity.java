/*
 * Shows a list of third-party integration cards under a header row, and swaps in an empty view
 * when there are none. onCreate sets the layout, toolbar and title, finds the views, builds the
 * adapter, and only then creates the presenter. The presenter loads the data and answers through
 * showIntegrations or showEmpty. A tap on a card goes to the presenter's openIntegration. A tap on
 * the card's button opens a URL, chosen by the bean's attribute key, through the presenter's
 * openUrl.
 */
package com.tuya.smart.personal.base.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.personal.base.adapter.LedThirdIntegrationAdapter;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;
import com.tuya.smart.personal.base.view.ILedThirdIntegrationView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.R;
import unnamed.RecyclerViewUtils;
import unnamed.ThirdIntegrationPresenter;

/**
 * echo控制设备引导页
 *
 */
public class LedLedThirdIntegrationActivity extends BaseActivity implements ILedThirdIntegrationView {

    private LedThirdIntegrationAdapter adapter;

    private ThirdIntegrationPresenter presenter;

    private RecyclerView recyclerView;
    private View emptyView;
    private View headerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.led_personal_activity_echo_guide);
        initToolbar();
        initBackButton();
        initTitle();
        // initViews has to run before initRecyclerView, which uses recyclerView. The presenter
        // comes last because its callbacks write into the adapter.
        initViews();
        initRecyclerView();
        initPresenter();

    }


    private void initRecyclerView() {
        adapter = new LedThirdIntegrationAdapter(this, new ArrayList<ThirdIntegrationBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated against recyclerView so the parent's layout params apply, but not attached
        // (false). The adapter itself places this view at position 0.
        headerView = LayoutInflater.from(this).inflate(R.layout.personal_integration_header_textview_layout, recyclerView,false);
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        RecyclerViewUtils.setup(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a one-pixel gap below every row, the header included.
                outRect.set(0, 0, 0, 1);
            }
        });

        adapter.setItemClickListener(new LedThirdIntegrationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ThirdIntegrationBean bean) {
                presenter.openIntegration(bean);
            }

            @Override
            public void onItemButtonClick(ThirdIntegrationBean bean) {
                // TextUtils.equals accepts null, so a bean with a null or unknown key falls
                // through to the generic integration URL. Each of the two known keys gets its own
                // URL resource.
                if (TextUtils.equals(bean.getAttributeKey(), "GOOGLE_HOME_SUPPORT")) {
                    presenter.openUrl(getString(R.string.led_intergration_google_url));
                } else if (TextUtils.equals(bean.getAttributeKey(), "ECHO_SUPPORT")) {
                    presenter.openUrl(getString(R.string.led_intergration_alexa_url));
                } else {
                    presenter.openUrl(getString(R.string.led_intergration_url));
                }

            }
        });

    }

    private void initBackButton() {
        setDisplayHomeAsUpEnabled();
    }

    private void initTitle() {
        this.setTitle(getString(R.string.led_integration));
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_third_list);
        emptyView = findViewById(R.id.no_third_integration);
    }

    private void initPresenter() {
        presenter = new ThirdIntegrationPresenter(this, this);
        presenter.loadIntegrations();
    }

    @Override
    public String getPageName() {
        return "FeitEchoGuideActivity";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has torn down the activity.
        presenter.onDestroy();
    }

    @Override
    public void showIntegrations(List<ThirdIntegrationBean> items) {
        // The adapter's setItems only replaces the list contents, so this notifyDataSetChanged is
        // what redraws the rows.
        this.adapter.setItems(items);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Hiding the RecyclerView also hides the header row.
        this.recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
