/*
 * Reads the money unit from MainFun and formats the current time with a given pattern.
 */
package com.hjq.util;

import com.hjq.http.mainfun.MainFun;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransferUtil {

    /**
     * The user's money unit, the one MainFun holds.
     */
    public static String getMonetaryUnit() {
        return MainFun.getInstance().getMoneyUnit();
    }

    public static String getNowTime(String pattern) {
        // The English locale keeps month and day names the same on every device.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
