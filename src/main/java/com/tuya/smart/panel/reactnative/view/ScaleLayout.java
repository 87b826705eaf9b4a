/*
 * Turns touch gestures into pan, zoom, tap and double-tap actions for a list of MatrixView
 * targets. Scrolls become postTranslate calls, and two-finger pinches become postScale calls with
 * a clamped absolute scale. Taps and double taps go to the ActionListener. preScale carries the
 * scale reached by the last pinch into the next one, and a double tap resets it to 1.
 */
package com.tuya.smart.panel.reactnative.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ScaleLayout extends RelativeLayout {
    private static final String TAG = "ScaleLayout";
    private float minScale = 0.5f;
    private float maxScale = 4.0f;
    // 当前的缩放比例
    private float scale;
    /**
     * 第二次缩放为原图的倍数
     */
    private float preScale = 1;
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }
    // 用于移动图片
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    private ActionListener mActionListener;

    /**
     * Every registered view gets each pan and zoom in insertion order, and a view added twice gets
     * them twice.
     */
    private List<MatrixView> matrixViewList;

    public void addMatrixView(MatrixView matrixView) {
        if (matrixView != null) {
            matrixViewList.add(matrixView);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    public interface ActionListener {
        void onDoubleTap2();
        void onSingleTap(float x,float y);
    }

    public ScaleLayout(Context context) {
        super(context);
        init(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        matrixViewList = new ArrayList<>();
        // An empty click listener makes the layout clickable, so super.onTouchEvent accepts the
        // down event and the rest of the gesture keeps arriving.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            //双击
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only the stored scale is reset here; the views are not changed by this method.
                preScale = 1;
                if (mActionListener != null) {
                    mActionListener.onDoubleTap2();
                }
                return true;
            }

            //单击事件
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mActionListener != null) {
                    mActionListener.onSingleTap(e.getX(),e.getY());
                }
                return super.onSingleTapConfirmed(e);
            }

            //滑动事件
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (MatrixView matrixView : matrixViewList) {
                        // GestureDetector reports the previous position minus the current one, so
                        // the sign is flipped to move the content with the finger.
                        matrixView.postTranslate(-distanceX, -distanceY);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // The gesture detector sees every event, but the scale detector sees events only while
        // exactly two pointers are down.
        if (event.getPointerCount() == 2) {
            return mScaleGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }


    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale = detector.getScaleFactor();
            PointF scaleFPoint = new PointF(detector.getFocusX(), detector.getFocusY());
            // Example: preScale 2 with fingers spread 1.5 times apart gives 3. Spreading 2.5 times
            // gives 5, which is clamped to maxScale 4.
            scale = preScale * scale;
            if (scale < minScale) {
                scale = minScale;
            }
            if (scale > maxScale) {
                scale = maxScale;
            }

            //这里遍历 根据点聚焦缩放
            for (MatrixView matrixView : matrixViewList) {
                matrixView.postScale(scale, scaleFPoint);
            }
            // Returning false tells ScaleGestureDetector the event was not consumed. The detector
            // then keeps measuring from the gesture start, so getScaleFactor stays cumulative
            // rather than per-event.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Saves the final clamped scale as the base for the next pinch.
            preScale = scale;
        }
    }
}
