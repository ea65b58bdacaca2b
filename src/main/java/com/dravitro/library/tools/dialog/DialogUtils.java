package com.dravitro.library.tools.dialog;

import com.dravitro.alworld.R;

/** The style of the app's bottom dialogs. */
public class DialogUtils {

    public static int getStyle() {
        return R.style.BottomDialog;
    }
}
