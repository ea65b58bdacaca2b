// Stand-in for ImagePicker (not served by any registry): small view helpers shared by the two picker screens.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;

final class PickerViews {
    private PickerViews() {
    }

    static LinearLayout bar(Context c) {
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF303135);
        return bar;
    }

    static TextView barButton(Context c, String text) {
        TextView view = new TextView(c);
        int pad = (int) (14 * c.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        return view;
    }

    /** Loads through ImagePicker's loader when one is set, else with Glide. */
    static void load(Activity activity, String path, ImageView view) {
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(activity, path, view, 0, 0);
        } else {
            Glide.with(activity).load(path).into(view);
        }
    }
}
