package com.hjq.util;

import android.widget.ImageView;

import com.hjq.bean.ChannelBean;
import com.hjq.http.R;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.WithdrawModel;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /**
     * The calling code of the user's country, without "+"; entries of R.array.CountryCodes are
     * "ISO,code,name". 971 when the country is not listed.
     */
    public static String getPhoneCode() {
        for (String entry : com.blankj.utilcode.util.Utils.getApp().getResources().getStringArray(R.array.CountryCodes)) {
            String[] parts = entry.split(",");
            // The ISO part of each entry is matched without regard to case.
            if (parts[0].equalsIgnoreCase(MainFun.getInstance().getCountryCode())) {
                return parts[1];
            }
        }
        return "971";
    }

    public static boolean isGiftCard(int cardType) {
        return cardType == 1;
    }

    public static void setChannelIcon(ImageView view, String channelName) {
        ChannelBean channel = WithdrawModel.INSTANCE.getChannel(channelName);
        // Without an icon, the view is left as it is; a failed load shows channel_bg.
        if (channel != null && !channel.getIcon().isEmpty()) {
            Picasso.get().load(channel.getIcon()).placeholder(R.mipmap.channel_bg).error(R.mipmap.channel_bg).into(view);
        }
    }

    public interface OnChannelIconListener {
        void onChannelIcon(String iconPath, String channelName);
    }

    /**
     * Hands the channel's icon, as a local file, with the channel's name to the listener once it
     * is downloaded.
     */
    public static void showDialogChannelByStr(String channelName, OnChannelIconListener listener) {
        WithdrawModel.INSTANCE.downChannelIcon(channelName, (url, filePath) -> listener.onChannelIcon(filePath, channelName));
    }

    /**
     * A random amount up to the cash of the first withdraw commodity, in the currency's digits.
     */
    public static BigDecimal getRandomMoney() {
        Commoditys commodity = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        // Without a commodity, the amount is 0 at the currency's scale.
        double max = commodity == null ? 0 : commodity.getCash();
        // Math.random is below 1, so the raw amount stays under max, but HALF_UP can round it up
        // to max; e.g. max 1.00 with 2 digits, 0.996 gives 1.00.
        return BigDecimal.valueOf(Math.random() * max)
                .setScale(MainFun.getInstance().getNumberOfDigits(), RoundingMode.HALF_UP);
    }
}
