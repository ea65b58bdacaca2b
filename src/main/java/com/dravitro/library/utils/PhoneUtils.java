/*
 * Starts a call at once with ACTION_CALL on a tel: URI. It starts from the application context, so
 * NEW_TASK is required.
 */
package com.dravitro.library.utils;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

/** Dials a number (needs the CALL_PHONE permission). */
public class PhoneUtils {

    public static void call(String phoneNumber) {
        Utils.getApp().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
