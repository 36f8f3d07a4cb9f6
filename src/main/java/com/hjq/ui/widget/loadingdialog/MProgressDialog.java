/*
 * Holds a single static Dialog. showProgress dismisses whatever is open, then builds and shows a
 * new one, so at most one progress dialog is open at a time. dismissProgress works with or without
 * a dialog and always drops the reference.
 */
package com.hjq.ui.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.R;
import com.hjq.ui.widget.loadingdialog.config.MDialogConfig;

/**
 * The one progress dialog of the app: a spinner and an optional message.
 */
public class MProgressDialog {
    private static Dialog dialog;

    public static void showProgress(Context context) {
        // The default config leaves the dialog not cancelable.
        showProgress(context, "", new MDialogConfig.Builder().build());
    }

    public static void showProgress(Context context, String message, MDialogConfig config) {
        dismissProgress();
        dialog = new Dialog(context, R.style.MNCustomDialog);
        dialog.setContentView(R.layout.mn_progress_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(config.cancelable);
        TextView text = dialog.findViewById(R.id.tv_show);
        text.setText(message);
        // An empty message hides the text line.
        text.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
