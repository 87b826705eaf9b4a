/*
 * Base for map layers whose groups of points are stored in View coordinates: postTranslate and
 * postScale each build a one-off Matrix, and apply maps every point returned by allPoints in
 * place, then invalidates. Subclasses supply allPoints as live lists and set mPreScale when they
 * load points.
 */
package com.tuya.smart.panel.reactnative.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 由若干组点 (View 坐标) 画出的地图图层, 跟着地图平移缩放: 缩放比例是相对 preScale (加点时地图的缩放) 而言的
 */
public abstract class MatrixPointsView extends View implements MatrixView {

    /**
     * Last absolute scale seen; postScale applies only the change from it.
     */
    protected float mPreScale = 1f;

    public MatrixPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 图层上所有的点组 */
    protected abstract List<List<List<PointF>>> allPoints();

    @Override
    public void postTranslate(float dx, float dy) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(dx, dy);
        apply(matrix);
    }

    @Override
    public void postScale(float scale, PointF scalePivot) {
        Matrix matrix = new Matrix();
        // E.g. mPreScale 2, new scale 3: points scale by 1.5 around the pivot, and mPreScale
        // becomes 3.
        matrix.setScale(scale / mPreScale, scale / mPreScale, scalePivot.x, scalePivot.y);
        mPreScale = scale;
        apply(matrix);
    }

    private void apply(Matrix matrix) {
        float[] xy = new float[2];
        // The outer level holds one list per category, then one group per sticker or wall, then
        // that group's points.
        for (List<List<PointF>> groups : allPoints()) {
            for (List<PointF> points : groups) {
                for (PointF p : points) {
                    xy[0] = p.x;
                    xy[1] = p.y;
                    matrix.mapPoints(xy);
                    // Points change in place, so allPoints must return the stored lists, not
                    // copies.
                    p.set(xy[0], xy[1]);
                }
            }
        }
        invalidate();
    }

    /** 点组的副本 (null 时为空) */
    protected static List<List<PointF>> copy(List<List<PointF>> groups) {
        // Deep copy with new lists and new PointF objects, so holders of the result can't move
        // drawn points and later moves don't change the result; null gives an empty list.
        List<List<PointF>> result = new ArrayList<>();
        if (groups != null) {
            for (List<PointF> points : groups) {
                List<PointF> copy = new ArrayList<>();
                for (PointF p : points) {
                    copy.add(new PointF(p.x, p.y));
                }
                result.add(copy);
            }
        }
        return result;
    }
}
