package com.dravitro.library.utils;

import android.text.TextUtils;

/** Null and empty checks for server texts. */
public class Validate {

    public static boolean isNull(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    public static boolean noNull(String value) {
        return !isNull(value);
    }

    /** The value, or the given default (the same object) when the value is null or empty. */
    public static String isNullTodefault(String value, String def) {
        return isNull(value) ? def : value;
    }
}
