/*
 * Draws a ring in two passes: a full grey circle as the track, then an arc whose sweep grows with
 * the progress set through setProgress. Both strokes are 6dp wide, and the drawing oval is pulled
 * in by half a stroke so the ring stays inside the padding.
 */
package com.dravitro.alworld.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** A ring that fills clockwise from the top with the progress (0-100; more stays a full ring). */
public class CircularProgressView extends View {

    /**
     * Both Paints and the RectF are made once and reused by every onDraw, so drawing allocates
     * nothing.
     */
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    /**
     * Delegates with null attributes, so both constructors set the paints up the same way.
     */
    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 6dp to pixels for the screen density, e.g. 18 px at a density of 3.0.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#E6E6E6"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // A round cap gives the progress arc rounded ends; the track keeps the default flat cap.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#b0429f"));
    }

    /**
     * Stores the value unchecked and calls invalidate so onDraw runs again with it; clamping
     * happens only while drawing.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width, because a stroke is centred on the oval's edge; without the
        // inset, half of it would be clipped at the view's bounds.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // Track first, so the progress arc is painted over it.
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress is clamped to 0-100, so
        // 45 gives 360*45/100f = 162 degrees, 150 gives a full 360 and -5 gives 0.
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(progress, 100)) / 100f, false, progressPaint);
    }
}
