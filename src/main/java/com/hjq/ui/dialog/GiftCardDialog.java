/*
 * Fills a card from one order: the channel icon, the amount after a currency unit, and the
 * validity text. The Get button hands the card link to whatever app handles ACTION_VIEW intents.
 * The dialog stays open whether or not that works.
 */
package com.hjq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.util.TransferUtil;
import com.hjq.util.Utils;

/**
 * Shows a gift card the server issued: its channel, amount and validity; Get opens its link.
 */
public class GiftCardDialog extends Dialog {

    public GiftCardDialog(Context context, OrderBean order) {
        super(context);
        setContentView(R.layout.dialog_giftcard);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Utils.setChannelIcon(findViewById(R.id.giftCardChannelIcon), order.getChannel());
        // A non-empty currency code is followed by a space, so "EUR " comes before the amount. An
        // empty code falls back to the app's monetary unit.
        String unit = order.getCurrencyCode().isEmpty() ? TransferUtil.getMonetaryUnit() : order.getCurrencyCode() + " ";
        ((TextView) findViewById(R.id.giftCardMoneyNum)).setText(unit + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumber(), false));
        ((TextView) findViewById(R.id.giftCardExpiredDateOrCode)).setText(context.getString(R.string.giftCardDate, order.getCardValidity()));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialogGftGet).setOnClickListener(v -> {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(order.getCardLink())));
            } catch (Exception e) {
                ToastUtils.showLong(R.string.no_can_handle_link);
            }
        });
    }
}
