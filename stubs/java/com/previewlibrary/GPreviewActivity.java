// Stand-in for the ZoomPreviewPicture image preview library (not served by any registry): only the members this app calls.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;

import java.util.ArrayList;

/** Full-screen pager of the images, loaded through ZoomMediaLoader's loader, with a dot or "n/total" indicator; a tap closes it. */
public class GPreviewActivity extends Activity {
    private ArrayList<String> urls;
    private LinearLayout dots;
    private TextView number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(GPreviewBuilder.KEY_URLS);
        if (urls == null) urls = new ArrayList<>();
        int index = Math.max(0, Math.min(getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0), urls.size() - 1));
        boolean dotType = !GPreviewBuilder.IndicatorType.Number.name().equals(getIntent().getStringExtra(GPreviewBuilder.KEY_TYPE));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        if (dotType) {
            dots = new LinearLayout(this);
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < urls.size(); i++) {
                LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(size, size);
                dlp.leftMargin = dlp.rightMargin = size / 2;
                dots.addView(new View(this), dlp);
            }
            dots.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
            root.addView(dots, lp);
        } else {
            number = new TextView(this);
            number.setTextColor(Color.WHITE);
            root.addView(number, lp);
        }
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView that a tap closes, so this stub offers no pinch
                // zoom and no opening animation from the thumbnail's bounds, unlike the library,
                // whose pages can be zoomed and grow out of the tapped thumbnail.
                ImageView image = new ImageView(GPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
                if (loader != null) loader.displayImage(GPreviewActivity.this, urls.get(position), image);
                else Glide.with(GPreviewActivity.this).load(urls.get(position)).into(image);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(index, false);
        showIndicator(index);
    }

    private void showIndicator(int position) {
        if (number != null) number.setText((position + 1) + "/" + urls.size());
        if (dots == null) return;
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    protected void onDestroy() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) loader.clearMemory(this);
        super.onDestroy();
    }
}
