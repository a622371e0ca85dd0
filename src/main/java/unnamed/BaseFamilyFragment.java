/*
 * Creates a HomePresenter with the fragment and ends it in onDestroy, inflates the layout the
 * subclass names, and helps the subclass add a left title and right icons to its toolbar. The
 * loading dialog is shown at most once at a time. The page counts as in the foreground only while
 * the fragment is resumed and the home tab hasn't been left.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.group.view.api.IHomeListView;

/**
 * The base of the home page fragments: its layout, its HomePresenter, toolbar items, the loading
 * dialog and whether the page is shown (the home tab entered or left).
 */
public abstract class BaseFamilyFragment extends BaseFragment implements IHomeListView {
    protected HomePresenter presenter;
    protected Toolbar toolbar;
    /**
     * Starts true, so a page that never gets tab calls counts as visible whenever it is resumed.
     */
    private boolean pageVisible = true;
    /**
     * Tracks whether this fragment opened the loading dialog, so that repeated calls pair up.
     */
    private boolean loading;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, not onCreateView, so one presenter lasts as long as the fragment,
        // across recreated views.
        presenter = new HomePresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * toolbar is never assigned here; the subclass must set it before calling this or
     * addRightIcon.
     */
    protected TextView addLeftTitle(View.OnClickListener listener) {
        TextView title = new TextView(getContext());
        title.setId(R.id.toolbar_left_title);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ts_16));
        title.setOnClickListener(listener);
        // Text size is given in pixels from a dimension, so it isn't scaled a second time.
        toolbar.addView(title, new Toolbar.LayoutParams(Gravity.START | Gravity.CENTER_VERTICAL));
        return title;
    }

    protected ImageView addRightIcon(int resId, View.OnClickListener listener) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        icon.setOnClickListener(listener);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        icon.setPadding(padding, padding, padding, padding);
        toolbar.addView(icon, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        return icon;
    }

    protected boolean shouldShowTitle() {
        return true;
    }

    protected boolean isAddDeviceHidden() {
        return false;
    }

    @Override
    public void loadStart() {
        // A second loadStart while loading shows nothing more, and a loadFinish without a
        // loadStart hides nothing.
        if (!loading) {
            loading = true;
            ProgressUtil.showLoading(getActivity());
        }
    }

    @Override
    public void loadFinish() {
        if (loading) {
            loading = false;
            ProgressUtil.hideLoading();
        }
    }

    @Override
    public boolean isForeground() {
        // For example, a resumed fragment after onTabLeave is not in the foreground, and neither
        // is a paused one after onTabEnter.
        return isResumed() && pageVisible;
    }

    public void onPageVisible() {
        pageVisible = true;
    }

    public void onPageInvisible() {
        pageVisible = false;
    }

    /**
     * The home tab was entered.
     */
    public void onTabEnter() {
        onPageVisible();
    }

    /**
     * The home tab was left.
     */
    public void onTabLeave() {
        onPageInvisible();
    }
}
