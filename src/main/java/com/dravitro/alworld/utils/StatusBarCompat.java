/*
 * Makes an activity's content draw under the status bar and gives the bar either a fully
 * transparent colour or a light dark tint; screens with a support action bar are left unchanged.
 */
package com.dravitro.alworld.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/** Lets a screen without an action bar draw under a transparent status bar. */
public class StatusBarCompat {

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            return; // 有标题栏的页面：内容留在标题栏下面
        }
        Window window = activity.getWindow();
        // The translucent flag must be off and the bar-background flag on for setStatusBarColor()
        // to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the reported insets steady while it does.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The tint is black at alpha 80 of 255.
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : Color.argb(80, 0, 0, 0));
    }
}
