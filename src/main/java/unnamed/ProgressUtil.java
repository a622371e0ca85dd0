package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * One loading dialog for the app, over the page that showed it.
 */
public final class ProgressUtil {
    private static Dialog dialog;
    private static Context owner;

    private ProgressUtil() {
    }

    public static void showLoading(Context context) {
        // a dialog left up by a finished page does not count for the next one
        if (dialog != null && dialog.isShowing() && owner == context) {
            return;
        }
        owner = context;
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}
