// Stand-in for the app framework's tab bar item: title, icon and their colours by selection.
package com.tuya.smart.api.tab.bar;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ITabItemUi {
    void setTitle(int resId);

    void setIconDrawable(Drawable drawable);

    void setIconRes(int normalResId, int selectedResId);

    void setTitleColor(int normalColor, int selectedColor);

    View getContentView();
}
