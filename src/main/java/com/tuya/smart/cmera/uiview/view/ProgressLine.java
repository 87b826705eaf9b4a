/*
 * Draws a fixed 100 dp horizontal bar centred in the view: a black track with a white fill whose
 * length is curSum / sum of the track, capped at the full length. setTarget animates curSum
 * through its property setter, and each animation step invalidates the view to redraw it.
 */
package com.tuya.smart.cmera.uiview.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tuya.smart.cmera.uiview.utils.DensityUtil;

public class ProgressLine extends View {

    private static int LINE_LENGTH = DensityUtil.dip2px(100);
    private static int LINE_WIDTH = DensityUtil.dip2px(4);

    private int height;
    private int width;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These defaults give a 10 percent fill until setSum, setCurSum or setTarget changes them.
     */
    private float curSum = 1f;
    private float sum = 10f;

    public ProgressLine(Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(LINE_WIDTH);
    }

    public ProgressLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(LINE_WIDTH);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw; both stay 0 before the first layout, which centres the bar on the
        // view's top-left corner.
        height = getHeight();
        width = getWidth();
    }

    public void setTarget(float target) {
        // ObjectAnimator finds setCurSum through the property name "curSum", so renaming that
        // setter breaks the animation.
        ObjectAnimator.ofFloat(this, "curSum", curSum, target).start();
    }

    public void setSum(int sum) {
        this.sum = sum;
        invalidate();
    }

    public float getSum() {
        return sum;
    }

    public void setCurSum(float curSum) {
        this.curSum = curSum;
        invalidate();
    }

    public float getCurSum() {
        return curSum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.BLACK);
        canvas.drawLine(width / 2 - LINE_LENGTH / 2, height / 2, width / 2 + LINE_LENGTH / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        // Example: curSum 3 and sum 10 fill 30 percent, which is 30 dp of the 100 dp track. If
        // curSum exceeds sum, the fill stops at the full track.
        if (LINE_LENGTH * (curSum / sum) <= LINE_LENGTH) {
            canvas.drawLine(width / 2 - LINE_LENGTH / 2, height / 2, width / 2 - LINE_LENGTH / 2 + LINE_LENGTH * (curSum / sum), height / 2, paint);
        } else {
            canvas.drawLine(width / 2 - LINE_LENGTH / 2, height / 2, width / 2 + LINE_LENGTH / 2, height / 2, paint);
        }
    }


}
