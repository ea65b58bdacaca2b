package com.dravitro.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravitro.alworld.R;
import com.previewlibrary.loader.IZoomMediaLoader;

/** The preview screen's image loader: Glide, with the app's placeholder while loading and on failure. */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.cpic).error(R.drawable.cpic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(imageView);
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }
}
