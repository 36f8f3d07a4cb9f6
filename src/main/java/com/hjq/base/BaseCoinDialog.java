package com.hjq.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.hjq.ui.widget.loadingdialog.MProgressDialog;

/**
 * A coin dialog builds its view when it is first shown (onCreate), not in its constructor, so a
 * subclass's own fields are set by then: getLayout, then initView and initData.
 */
public abstract class BaseCoinDialog extends Dialog {

    public BaseCoinDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout(LayoutInflater.from(getContext())));
        initView();
        initData();
    }

    protected abstract View getLayout(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Closes the dialog and any progress it showed.
     */
    public void hideProgress() {
        MProgressDialog.dismissProgress();
        dismiss();
    }
}
