/*
 * Hands out tab bar items from one eager singleton. Each item is a single centered TextView that
 * carries both the title and, as its top compound drawable, the icon. Icons and title colors are
 * built as state lists keyed on state_selected, so selecting the view switches both without
 * further calls. The normal and selected colors come from app resources through AppContextHolder.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.smart.api.tab.bar.ITabItemUi;

/**
 * Items of the main tab bar: an icon over a title, both following the item's selection.
 */
public final class TabUiManager {
    private static final TabUiManager INSTANCE = new TabUiManager();

    public static TabUiManager getInstance() {
        return INSTANCE;
    }

    public ITabItemUi createTabItemUi(Context context) {
        return new TabItemUi(context);
    }

    /**
     * No custom tab icons are configured.
     */
    public Drawable getTabIconDrawable(Context context, String tab) {
        return null;
    }

    public int getNormalColor() {
        return ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.list_sub_color);
    }

    public int getSelectedColor() {
        return ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.tuya_red);
    }

    /**
     * Keeps no state besides the TextView, which is also the view returned as content.
     */
    private static final class TabItemUi implements ITabItemUi {
        private final TextView view;

        TabItemUi(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
        }

        @Override
        public void setTitle(int resId) {
            view.setText(resId);
        }

        @Override
        public void setIconDrawable(Drawable drawable) {
            // Passing null removes the icon; the other three sides are always cleared.
            view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        @Override
        public void setIconRes(int normalResId, int selectedResId) {
            StateListDrawable icon = new StateListDrawable();
            // A StateListDrawable uses the first matching entry and the empty state set matches
            // every state, so the selected entry must be added first or the normal icon would
            // always show.
            icon.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(view.getContext(), selectedResId));
            icon.addState(new int[0], ContextCompat.getDrawable(view.getContext(), normalResId));
            setIconDrawable(icon);
        }

        @Override
        public void setTitleColor(int normalColor, int selectedColor) {
            // Same first-match rule: colors pair with states by index, selectedColor for
            // state_selected and normalColor for the empty fallback.
            view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor}));
        }

        @Override
        public View getContentView() {
            return view;
        }
    }
}
