package com.dravitro.library.utils;

import com.blankj.utilcode.util.TimeUtils;

/** Small checks and date texts. */
public class CommonUtils {

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /** Milliseconds to "yyyy-MM-dd HH:mm". */
    public static String longtoDate(long millis) {
        return TimeUtils.millis2String(millis, "yyyy-MM-dd HH:mm");
    }

    /** A time stamp in milliseconds, as text, to "yyyy-MM-dd HH:mm". */
    public static String stampToDate(String millis) {
        return longtoDate(Long.parseLong(millis));
    }
}
