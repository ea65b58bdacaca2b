// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content child. Pulling down when the content is at its top shows the header and, past the
 * header height, calls onRefresh; pulling up at the bottom (or scrolling to the bottom with auto load
 * more) shows the footer and calls onLoadMore. finishRefresh/finishLoadMore slide the content back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final float density;
    private final int touchSlop;
    private RefreshHeader header;
    private TextView footer;
    private int headerHeight;
    private final int footerHeight;
    private int[] primaryColors;
    private boolean loadMoreEnabled, loadMoreSet, autoLoadMore = true;
    private boolean refreshing, loading, userScrolled;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downX, downY, offset;
    private int dragDir; // 1 pulling down, -1 pulling up, 0 none
    private ValueAnimator animator;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureChrome();
    }

    private void ensureChrome() {
        if (header == null) header = new ClassicsHeader(getContext());
        View hv = header.getView();
        if (hv.getParent() == null) addView(hv, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        // The footer is a plain TextView whose text stays "Loading..." in every state, unlike the
        // library, whose footer is a RefreshFooter that is told of pulling, loading and finishing.
        if (footer == null) {
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setText("Loading...");
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        }
        if (primaryColors != null) applyColors();
        applyOffset(offset);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer && (header == null || child != header.getView())) return child;
        }
        return null;
    }

    private void applyOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) content.setTranslationY(value);
        if (header != null) {
            View hv = header.getView();
            hv.setTranslationY(value - headerHeight);
            hv.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setTranslationY(value + footerHeight);
            footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void startRefresh() {
        refreshing = true;
        ensureChrome();
        header.onRefreshing();
        animateTo(headerHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        userScrolled = false;
        ensureChrome();
        animateTo(-footerHeight);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    /** Decides from a move whether a pull starts; true when it does. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) return false;
        View c = content();
        float x = c == null ? 0 : ev.getX() - c.getLeft(), y = c == null ? 0 : ev.getY() - c.getTop() - c.getTranslationY();
        if (dy > 0 && !canScroll(c, -1, x, y)) dragDir = 1;
        else if (dy < 0 && loadMoreEnabled && !canScroll(c, 1, x, y)) dragDir = -1;
        if (dragDir != 0) downY = ev.getY();
        return dragDir != 0;
    }

    /** Whether v, or a descendant under (x, y) in v's coordinates, can still scroll in direction dir. */
    private static boolean canScroll(View v, int dir, float x, float y) {
        if (v == null) return false;
        if (v.canScrollVertically(dir)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX();
                float cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                        && canScroll(c, dir, cx, cy)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) userScrolled = true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loading) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragDir = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDir == 0) {
            return startDrag(ev);
        }
        return dragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loading) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDir = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDir == 0 && !startDrag(ev)) return true;
                float d = (ev.getY() - downY) * 0.5f;
                d = dragDir > 0 ? Math.max(0, Math.min(d, headerHeight * 2)) : Math.min(0, Math.max(d, -footerHeight * 2));
                applyOffset(d);
                if (dragDir > 0) header.onPulling(d / headerHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDir > 0 && offset >= headerHeight) startRefresh();
                else if (dragDir < 0 && -offset >= footerHeight) startLoadMore();
                else if (dragDir != 0) animateTo(0);
                dragDir = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void checkAutoLoadMore() {
        if (!autoLoadMore || !loadMoreEnabled || !userScrolled || refreshing || loading) return;
        View target = findScrollable(content());
        if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) startLoadMore();
    }

    private static View findScrollable(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findScrollable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureChrome();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    private void applyColors() {
        header.setPrimaryColors(primaryColors);
        if (primaryColors.length > 0) footer.setBackgroundColor(primaryColors[0]);
        if (primaryColors.length > 1) footer.setTextColor(primaryColors[1]);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null && header.getView().getParent() == this) removeView(header.getView());
        header = newHeader;
        ensureChrome();
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = (int) (dp * density);
        if (header != null && header.getView().getParent() == this) {
            header.getView().getLayoutParams().height = headerHeight;
            header.getView().requestLayout();
        }
        applyOffset(refreshing ? headerHeight : offset);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        loadMoreSet = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSet) loadMoreEnabled = true;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... colors) {
        primaryColors = colors;
        if (header != null && footer != null) applyColors();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            // Here the header's finished text shows only while the content slides back over 250
            // ms, unlike the library, where the header's onFinish returns a delay that the layout
            // waits out before springing back.
            header.onFinish();
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            // The footer slides back at once here, unlike the library, whose finishLoadMore waits
            // briefly and lets the footer show its finished state first.
            animateTo(0);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!loadMoreEnabled || refreshing || loading) return false;
        startLoadMore();
        return true;
    }
}
