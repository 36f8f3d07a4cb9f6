/*
 * Cancel only closes the dialog. Confirm closes it and then runs onLeave.
 */
package com.hjq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.hjq.http.R;

/**
 * Asks before leaving a form that holds typed input; confirming runs onLeave.
 */
public class InformBackDialog extends Dialog {

    public InformBackDialog(Context context, Runnable onLeave) {
        super(context);
        setContentView(R.layout.dialog_inform_back);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            // The dialog is dismissed before onLeave runs, so onLeave always runs with the dialog
            // already gone.
            dismiss();
            onLeave.run();
        });
    }
}
