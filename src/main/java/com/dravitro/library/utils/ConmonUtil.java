/*
 * Reports whether the device currently has a connected network.
 */
package com.dravitro.library.utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/** Network state. */
public class ConmonUtil {

    public static boolean isConnected(Context context) {
        // The answer comes from NetworkUtils and is based on the active network's state.
        return NetworkUtils.isConnected();
    }
}
