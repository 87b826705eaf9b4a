/*
 * Maps a one-hour window onto the view's width with mCurrentTime at the center. onDraw turns each
 * piece's start and end into x positions, and drag events shift mCurrentTime by the dragged
 * distance converted at the same milliseconds-per-pixel scale. Listeners hear each move and the
 * time at release; the setters only store a value and redraw.
 */
package com.tuya.smart.cmera.uiview.timerrulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.smart.cmera.uiview.bean.TimePieceBean;

import java.util.List;

/**
 * The playback time ruler: an hour of the day across the view with the current time in the middle and the recorded
 * pieces marked; dragging it moves the time, and letting go hands the time on.
 */
public class OldTimebarView extends View {

    /**
     * One hour, 3,600,000 ms, spans the full width.
     */
    private static final long WINDOW_MILLIS = 60 * 60 * 1000L;

    private List<TimePieceBean> mPieces;
    private long mCurrentTime;
    private float mLastX;
    private OnBarMoveListener mOnBarMoveListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnBarMoveListener {
        void onBarMove(long currentTime);

        void onBarMoveFinish(long currentTime);
    }

    public OldTimebarView(Context context) {
        this(context, null);
    }

    public OldTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordDataExistTimeClipsList(List<TimePieceBean> pieces) {
        mPieces = pieces;
        invalidate();
    }

    public void setCurrentTimeInMillisecond(long currentTime) {
        mCurrentTime = currentTime;
        invalidate();
    }

    public void initData() {
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        mOnBarMoveListener = listener;
    }

    /**
     * At 1080 px wide one pixel is about 3,333 ms; before layout the width is 0, and so is the
     * result.
     */
    private float millisPerPx() {
        return getWidth() == 0 ? 0 : (float) WINDOW_MILLIS / getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the view receive the later move and up
                // events.
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves back in time: 30 px to the right at 1080 px wide subtracts
                // 100,000 ms. The cast truncates each step.
                mCurrentTime -= (long) ((event.getX() - mLastX) * millisPerPx());
                mLastX = event.getX();
                invalidate();
                if (mOnBarMoveListener != null) {
                    mOnBarMoveListener.onBarMove(mCurrentTime);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mOnBarMoveListener != null) {
                    mOnBarMoveListener.onBarMoveFinish(mCurrentTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float perPx = millisPerPx();
        if (perPx == 0) {
            return;
        }
        // The window's left edge is half an hour before the current time.
        long left = mCurrentTime - WINDOW_MILLIS / 2;
        mPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        if (mPieces != null) {
            for (TimePieceBean piece : mPieces) {
                float start = (piece.getStartTimeInMillisecond() - left) / perPx;
                // End times are multiplied by 1000 to reach the millisecond scale of the start.
                float end = (piece.getEndTime() * 1000L - left) / perPx;
                // Pieces that reach past either edge are clipped to the view.
                canvas.drawRect(Math.max(0, start), 0, Math.min(getWidth(), end), getHeight(), mPaint);
            }
        }
        mPaint.setColor(Color.WHITE);
        // A 2 px line marks the current time at the center.
        canvas.drawRect(getWidth() / 2f - 1, 0, getWidth() / 2f + 1, getHeight(), mPaint);
    }
}
