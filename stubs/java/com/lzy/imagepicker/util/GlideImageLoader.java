// Stand-in for ImagePicker's GlideImageLoader (not served by any registry): only the members this app calls.
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/** Picker image loader backed by Glide 3. */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (width > 0 && height > 0) Glide.with(activity).load(path).override(width, height).centerCrop().into(imageView);
        else Glide.with(activity).load(path).centerCrop().into(imageView);
    }
}
