/*
 * Small static helpers for the ad module. They provide a null-or-empty string test, used to filter
 * report parameters, screen size lookups and dp-to-pixel conversion. There is also a once-per-day
 * check whose state is kept through SPUtils.
 */
package com.ixdazo.app.ads.adsmodule;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * 判断字符串是否为空
     *
     * @param str str
     * @return boolean
     */
    public static boolean stringIsEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Reads the default display size through WindowManager. It returns -1 when the service is
     * unavailable, so callers must treat a negative result as unknown. The height method works the
     * same way.
     */
    public static int getAppScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) return -1;
        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static int getAppScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) return -1;
        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Returns true on the first call of each calendar day and stores that day under "AdsDays";
     * later calls on the same day return false. The default "0" means nothing is stored yet, so
     * the very first call returns true. Days are compared as "yyyy-MM-dd" strings in the device's
     * default time zone, so a zone or clock change can produce another true on the same day.
     */
    public static boolean isNewDay() {
        String adsDays = SPUtils.getInstance().getString("AdsDays", "0");
        if (adsDays.equals("0")) {
            SPUtils.getInstance().put("AdsDays", timeFormat(System.currentTimeMillis()));
            return true;
        } else {
            if (!adsDays.equals(timeFormat(System.currentTimeMillis()))) {
                SPUtils.getInstance().put("AdsDays", timeFormat(System.currentTimeMillis()));
                return true;
            } else {
                return false;
            }
        }
    }

    public static String timeFormat(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return format.format(new Date(timeMillis));
    }


}
