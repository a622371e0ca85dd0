/*
 * Sets visibility and click listeners, skipping null views; the drawable helpers need a non-null
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setDrawableRight(TextView view, int resId) {
        // Zeros clear the other three sides, so any left, top or bottom drawable is removed too.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public static void clearDrawables(TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
