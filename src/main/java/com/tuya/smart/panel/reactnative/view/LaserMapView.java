/*
 * The other methods rely on initView having created the matrix, ScaleLayout and layers. initView
 * registers the sticker, wall and appoint layers and this view with the ScaleLayout as
 * MatrixViews; this view, like the point layers, treats the postScale value as an absolute scale
 * and the postTranslate values as a delta. resetMap drives the same four views frame by frame, and
 * calculateInView and calculateXYInMap convert points through mMapMatrix and its inverse.
 */
package com.tuya.smart.panel.reactnative.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.tuya.smart.panel.reactnative.anim.MatrixAnimator;
import com.tuya.smart.panel.reactnative.view.sticker.StickerLayout;
import com.tuya.smart.panel.reactnative.view.virtualwall.VirtualWallLayout;

/**
 * 扫地机激光地图: 贴纸、虚拟墙和指定点图层放在 ScaleLayout 中, 随地图一起平移缩放.
 * mMapMatrix 把地图坐标映射到 View 坐标 (开始时两者相同); 双击时地图以动画回到原位, 动画中的绘制等动画结束后再画.
 */
public class LaserMapView extends StateBaseMap implements MatrixView {

    private ScaleLayout mScaleLayout;
    private AppointView mAppointView;
    private StickerLayout mStickerLayout;
    private VirtualWallLayout mWallLayout;
    /**
     * Changes only through postScale and postTranslate, so its scale always equals mPreScale and
     * it has no rotation or skew; resetMap relies on that.
     */
    private Matrix mMapMatrix;
    /**
     * Last absolute scale passed to postScale, 1 at start.
     */
    private float mPreScale;

    public LaserMapView(Context context) {
        super(context);
    }

    public LaserMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        mMapMatrix = new Matrix();
        mPreScale = 1f;
        mScaleLayout = new ScaleLayout(getContext());
        mStickerLayout = new StickerLayout(getContext());
        mWallLayout = new VirtualWallLayout(getContext());
        mAppointView = new AppointView(getContext());
        // Each layer fills the ScaleLayout and is also registered with it.
        for (View layer : new View[]{mStickerLayout, mWallLayout, mAppointView}) {
            mScaleLayout.addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mScaleLayout.addMatrixView((MatrixView) layer);
        }
        mScaleLayout.addMatrixView(this);
        mScaleLayout.setActionListener(new ScaleLayout.ActionListener() {
            @Override
            public void onDoubleTap2() {
                resetMap();
            }

            @Override
            public void onSingleTap(float x, float y) {
            }
        });
        addView(mScaleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 地图以动画回到原位 (缩放 1, 不平移) */
    private void resetMap() {
        // Raised before the animator starts and lowered in onAnimationEnd, which then posts the
        // draws held in pendingDrawTask.
        isAnimation.set(true);
        // The start is a copy because mMapMatrix changes on every frame; the end is identity:
        // scale 1, no translation.
        MatrixAnimator animator = new MatrixAnimator(new Matrix(mMapMatrix), new Matrix());
        animator.setAnimationListener(new MatrixAnimator.AnimationListener() {
            @Override
            public void onMatrixChanged(Matrix newMatrix) {
                float[] to = new float[9];
                newMatrix.getValues(to);
                float[] from = new float[9];
                // Read once before the loop, because the last entry, this view, changes mMapMatrix
                // inside it.
                mMapMatrix.getValues(from);
                // Scaling around (0,0) by k multiplies the translation by k, and the translate
                // adds the rest. E.g. from scale 2, tx 100 to scale 1.5, tx 50: k = 0.75, scaling
                // leaves tx at 75, the translate adds 50 - 75 = -25, ending at 50.
                float k = to[Matrix.MSCALE_X] / from[Matrix.MSCALE_X];
                MatrixView[] views = {mStickerLayout, mWallLayout, mAppointView, LaserMapView.this};
                for (MatrixView view : views) {
                    view.postScale(to[Matrix.MSCALE_X], new PointF(0, 0));
                    view.postTranslate(to[Matrix.MTRANS_X] - from[Matrix.MTRANS_X] * k,
                            to[Matrix.MTRANS_Y] - from[Matrix.MTRANS_Y] * k);
                }
            }

            @Override
            public void onAnimationEnd() {
                isAnimation.set(false);
                // Each queued draw is posted to the UI thread in order until the queue is empty.
                while (!pendingDrawTask.isEmpty()) {
                    post(pendingDrawTask.poll());
                }
            }
        });
        animator.start();
    }

    @Override
    public void postTranslate(float dx, float dy) {
        mMapMatrix.postTranslate(dx, dy);
    }

    @Override
    public void postScale(float scale, PointF scalePivot) {
        // E.g. with mPreScale 1, scale 2 scales by 2; a later scale 3 scales by 1.5, a total of 3.
        mMapMatrix.postScale(scale / mPreScale, scale / mPreScale, scalePivot.x, scalePivot.y);
        mPreScale = scale;
    }

    @Override
    public float getMapPreScale() {
        return mPreScale;
    }

    @Override
    public AppointView getAppointIv() {
        return mAppointView;
    }

    @Override
    public StickerLayout getStickerLayout() {
        return mStickerLayout;
    }

    @Override
    public VirtualWallLayout getWallLayout() {
        return mWallLayout;
    }

    @Override
    public boolean isInitMap() {
        return isLaidOut();
    }

    @Override
    public PointF calculateInView(PointF srcPoint) {
        float[] xy = {srcPoint.x, srcPoint.y};
        mMapMatrix.mapPoints(xy);
        return new PointF(xy[0], xy[1]);
    }

    @Override
    public PointF calculateXYInMap(PointF srcPoint) {
        Matrix inverse = new Matrix();
        mMapMatrix.invert(inverse);
        float[] xy = {srcPoint.x, srcPoint.y};
        inverse.mapPoints(xy);
        return new PointF(xy[0], xy[1]);
    }
}
