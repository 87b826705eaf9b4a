/*
 * Horizontal ProgressBar that draws a caption over itself: after the bar is drawn, onDraw builds
 * "text progress%" from the setText string and the current progress, measures it and draws it
 * centred, black at 14sp unless setPaintColor changes it.
 */
package com.tuya.smart.panel.firmware.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条, 中间写着 "文字 进度%"
 */
public class TextProgressBar extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * Starts empty, so before setText the caption reads " 0%" with a leading space.
     */
    private String mText = "";

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** 进度条上显示的文字 */
    public String getShownText() {
        // E.g. text "Downloading" at progress 40 gives "Downloading 40%".
        return mText + " " + getProgress() + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getShownText();
        mPaint.getTextBounds(text, 0, text.length(), mBounds);
        // The baseline y is (height + text height) / 2, which puts the measured text box
        // mid-height: a 40px bar with 20px text gets baseline 30.
        canvas.drawText(text, (getWidth() - mBounds.width()) / 2f, (getHeight() + mBounds.height()) / 2f, mPaint);
    }
}
