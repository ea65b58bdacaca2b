package com.dravitro.library.utils;

import android.app.Activity;
import android.view.View;

/** Colour of the status bar's icons: white over a dark header, dark over a light one. */
public class StatusBarUtil {

    /** White icons and text (for a dark background). */
    public static void statusBarWhiteMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark icons and text (for a light background). */
    public static void statusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
