/*
 * Draws a looping wheel: seven rows centred on the selection, with two lines framing the middle
 * row and larger, darker text for the row inside them. A drag adds to offset, and turn() moves
 * selected by whole rows while keeping the leftover offset smaller than one row. On release the
 * wheel snaps to the nearest row. The list wraps around, so the row after the last item is the
 * first item.
 */
package com.dravitro.library.tools.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: shows a few items of a list around the selected one, which sits in the middle between two lines;
 * dragging up or down turns the wheel and the item that stops in the middle becomes the selection.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height is 2.2 times the 16sp text size; at a scale of 1 that is 35.2 pixels, so five
     * visible rows ask for 176.
     */
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private int selected;
    /**
     * Drag distance not yet turned into whole rows, in pixels; positive means the wheel has moved
     * down.
     */
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = textSize * 2.2f;
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#AAAAAA"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize * 1.1f);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setItems(List<String> items) {
        // A null list is treated as empty, and a new list resets the selection to its first item.
        this.items = items == null ? new ArrayList<>() : items;
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** The position of the selected item in the list given to {@link #setItems(List)}. */
    public int getSelectedItem() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        // The requested height is five rows, and resolveSize lets an exact or smaller limit from
        // the parent win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // The framing lines are drawn even when there are no items.
        int size = items.size();
        if (size == 0) {
            return;
        }
        // Rows run from -3 to 3, one more than the visible two on each side, so items sliding in
        // during a drag are already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            // The double modulo wraps negative positions: with selected 0 and five items, row -1
            // shows index ((-1 % 5) + 5) % 5 = 4.
            int index = ((selected + i) % size + size) % size;
            float y = centerY + i * itemHeight + offset;
            // Only a row whose centre lies within half a row of the middle uses the larger, darker
            // paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : textPaint;
            // Subtracting half of ascent plus descent centres the glyphs vertically on y, instead
            // of sitting them on it as a baseline.
            canvas.drawText(items.get(index), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                turn(false);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last movement is added before snapping, so a quick lift still counts fully.
                offset += event.getY() - lastY;
                turn(true);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the selection by whole items that the drag has passed; when the finger lifts, snaps to the nearest. */
    private void turn(boolean snap) {
        int size = items.size();
        if (size == 0) {
            offset = 0;
            return;
        }
        // With rows of 35.2 pixels, a drag offset of 80 gives 2 steps, selection 5 becomes 3, and
        // 9.6 pixels remain. On release, 9.6 rounds to 0 steps, while 20 would round to 1.
        int steps = snap ? Math.round(offset / itemHeight) : (int) (offset / itemHeight);
        // A positive drag moves the selection back in the list, and the modulo wraps it around
        // either end.
        selected = ((selected - steps) % size + size) % size;
        // Truncation toward zero keeps the remainder between minus one and plus one row; snapping
        // clears it entirely.
        offset = snap ? 0 : offset - steps * itemHeight;
    }
}
