package com.dravitro.library.tools.viewpage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Gallery look for a ViewPager: the current page at full size, its neighbours smaller and dimmer. */
public class MyGallyPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - distance));
    }
}
