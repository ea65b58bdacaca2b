/*
 * setCurrentCount stores the goal and count and asks for a redraw. onDraw then fits a square arc
 * box into the view and strokes a full background arc. Over it goes a second arc whose sweep is
 * the count's share of the goal, capped at the full arc. The count and goal are centred as text.
 * All geometry is recomputed from the current size and screen density on every draw.
 */
package com.everglow.paobu.huanlepao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步数圆弧：灰色底弧表示计划步数，彩色弧表示当前步数所占的比例，中间写当前步数和计划。
 */
public class StepArcView extends View {
    /** 圆弧的起始角度和扫过的总角度 */
    private static final float START_ANGLE = 135;
    /**
     * Canvas angles run clockwise from three o'clock. A 270-degree sweep from 135 ends at 45,
     * leaving the gap at the bottom.
     */
    private static final float SWEEP_ANGLE = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw does not allocate a rectangle.
     */
    private final RectF oval = new RectF();
    private int totalStepNum;
    private int currentCounts;

    public StepArcView(Context context) {
        this(context, null);
    }

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置计划步数和当前步数
     *
     * @param totalStepNum  计划步数
     * @param currentCounts 当前步数
     */
    public void setCurrentCount(int totalStepNum, int currentCounts) {
        this.totalStepNum = totalStepNum;
        this.currentCounts = currentCounts;
        // Gives accessibility services the values as text such as "3500/7000".
        setContentDescription(currentCounts + "/" + totalStepNum);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 12 * density;
        // The stroke straddles the oval's edge, so subtracting its width keeps it inside the view.
        // At density 2 in a 300x400 view: stroke 24, size 276, left 12, top 62.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // A goal of 0 or less draws no progress. For example, 3500 of 7000 gives 0.5 and a
        // 135-degree sweep, while 9000 of 7000 is capped at 1.
        float ratio = totalStepNum <= 0 ? 0 : Math.min(1f, currentCounts / (float) totalStepNum);
        arcPaint.setColor(Color.parseColor("#43A047"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * ratio, false, arcPaint);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(36 * density);
        // The text baseline sits at the vertical centre, so the number stands just above the
        // middle and the goal line sits 28 dp lower.
        canvas.drawText(String.valueOf(currentCounts), getWidth() / 2f, getHeight() / 2f, textPaint);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.GRAY);
        canvas.drawText("目标 " + totalStepNum, getWidth() / 2f, getHeight() / 2f + 28 * density, textPaint);
    }
}
