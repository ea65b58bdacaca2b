// Stand-in for 3dTagCloudAndroid (not served by any registry): only the members this app calls.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Lays its tags out on a sphere (Fibonacci points) projected to 2D: tags nearer the viewer are bigger,
 * more opaque and drawn on top. Tapping a tag reports it to the OnTagClickListener.
 */
public class TagCloudView extends ViewGroup {
    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    private static final double GOLDEN_ANGLE = Math.PI * (3 - Math.sqrt(5));
    private TagsAdapter adapter;
    private OnTagClickListener listener;
    private float[] depth = new float[0];
    private Integer[] drawOrder = new Integer[0];

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(TagsAdapter tagsAdapter) {
        adapter = tagsAdapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(getContext(), i, this);
            tag.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(this, v, position);
            });
            addView(tag);
        }
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        listener = tagClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(childSpec, childSpec);
        int fallback = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(fallback, widthMeasureSpec), resolveSize(fallback, heightMeasureSpec));
    }

    /**
     * The tags stay where this method places them. The library's cloud spins the sphere when the
     * user drags it and can scroll on its own, but this stub handles no touch and runs no
     * animation.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        int cx = (r - l) / 2, cy = (b - t) / 2;
        int maxHalf = 0;
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            maxHalf = Math.max(maxHalf, Math.max(c.getMeasuredWidth(), c.getMeasuredHeight()) / 2);
        }
        float radius = Math.max(0, Math.min(cx, cy) - maxHalf);
        depth = new float[n];
        drawOrder = new Integer[n];
        for (int i = 0; i < n; i++) {
            double y = n == 1 ? 0 : 1 - 2.0 * i / (n - 1);
            double ring = Math.sqrt(1 - y * y);
            double theta = GOLDEN_ANGLE * i;
            double x = Math.cos(theta) * ring, z = Math.sin(theta) * ring;
            View c = getChildAt(i);
            int px = cx + (int) (x * radius), py = cy + (int) (y * radius);
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            c.layout(px - w / 2, py - h / 2, px - w / 2 + w, py - h / 2 + h);
            float near = (float) (z + 1) / 2; // 0 back .. 1 front
            float popularity = adapter == null ? 0 : Math.min(10, Math.max(0, adapter.getPopularity(i))) / 100f;
            float scale = 0.5f + 0.5f * near + popularity;
            c.setScaleX(scale);
            c.setScaleY(scale);
            c.setAlpha(0.3f + 0.7f * near);
            if (adapter != null) {
                int grey = (int) (200 * (1 - near));
                adapter.onThemeColorChanged(c, Color.rgb(grey, grey, grey));
            }
            depth[i] = near;
            drawOrder[i] = i;
        }
        Arrays.sort(drawOrder, (first, second) -> Float.compare(depth[first], depth[second]));
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return childCount == drawOrder.length ? drawOrder[drawingPosition] : drawingPosition;
    }
}
