/*
 * Passes the context straight to the Dialog constructor.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of pages.
 */
public class ViewPagerDialog extends Dialog {
    public ViewPagerDialog(Context context) {
        super(context);
    }
}
