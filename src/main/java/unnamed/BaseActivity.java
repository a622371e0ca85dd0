/*
 * Looks up the layout's toolbar_top_view once, then keeps its title in step with the activity's
 * title and adds the back arrow and save button to it. The loading and show/hide helpers hand off
 * to ProgressUtil and ViewUtils. initToolbar has to run after setContentView and before the other
 * toolbar methods.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

/**
 * The base of every activity of the app: the toolbar (toolbar_top_view) with title, back arrow and
 * a red save button, and the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar mToolBar;

    /**
     * A layout without toolbar_top_view leaves mToolBar null; the title and back arrow then do
     * nothing, while setToolBarColor and setDisplayRightRedSave need it to be there.
     */
    public void initToolbar() {
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);
        }
        if (mToolBar != null) {
            // Copies the title as it is now; later setTitle calls reach the toolbar through
            // onTitleChanged.
            mToolBar.setTitle(getTitle());
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    public void setDisplayHomeAsUpEnabled() {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            // The arrow calls onBackPressed, not finish, so an override such as
            // DeviceManagementActivity's sees it too.
            mToolBar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    public void setToolBarColor(int color) {
        mToolBar.setBackgroundColor(color);
    }

    /**
     * A red "Save" at the right end of the toolbar.
     */
    public TextView setDisplayRightRedSave(View.OnClickListener listener) {
        TextView save = new TextView(this);
        save.setId(R.id.action_done);
        save.setText(R.string.save);
        save.setTextColor(ContextCompat.getColor(this, R.color.tuya_red));
        save.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_20), 0);
        save.setOnClickListener(listener);
        // End gravity puts it at the right end in a left-to-right layout; the caller gets the view
        // back to enable or dim it.
        mToolBar.addView(save, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        return save;
    }

    public void showLoading() {
        ProgressUtil.showLoading(this);
    }

    public void hideLoading() {
        ProgressUtil.hideLoading();
    }

    public void setViewVisible(View view) {
        ViewUtils.show(view);
    }

    public void setViewGone(View view) {
        ViewUtils.hide(view);
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }
}
