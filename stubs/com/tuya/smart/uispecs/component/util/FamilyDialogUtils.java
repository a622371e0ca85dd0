// Stand-in for the UI kit's dialogs: a confirm/cancel dialog and a single-choice list, on AlertDialog.
package com.tuya.smart.uispecs.component.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class FamilyDialogUtils {
    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public interface SingleChooseListener {
        void onChoose(int index);

        void onCancelClick();
    }

    private FamilyDialogUtils() {
    }

    public static AlertDialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                         String cancel, ConfirmAndCancelListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, (d, which) -> listener.onConfirmClick())
                .setNegativeButton(cancel, (d, which) -> listener.onCancelClick())
                .create();
        dialog.show();
        return dialog;
    }

    /** A list of items to choose one from. */
    public static AlertDialog a(Context context, String[] items, SingleChooseListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> listener.onChoose(which))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancelClick())
                .create();
        dialog.show();
        return dialog;
    }
}
