/*
 * Keeps walls as point lists in mWalls and draws each as red 4px segments. Adding or replacing
 * walls records the map's current scale in mPreScale for later postScale ratios, reads return deep
 * copies, and allPoints wraps the live list so the base class moves the points in place.
 */
package com.tuya.smart.panel.reactnative.view.virtualwall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.tuya.smart.panel.reactnative.view.MatrixPointsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地图上的虚拟墙: 每面墙是两点间的线段, 坐标在本 View 中
 */
public class VirtualWallLayout extends MatrixPointsView {

    /** 新加的墙长占 View 宽的比例 */
    private static final float NEW_WALL_RATIO = 0.3f;

    /**
     * Not final: addVirtualWallList swaps in a new list, which allPoints picks up because it wraps
     * mWalls anew on each call.
     */
    private List<List<PointF>> mWalls = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VirtualWallLayout(Context context) {
        this(context, null);
    }

    public VirtualWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(4);
    }

    /** 在 View 中央加一面横墙 */
    public void addVirtualWall(float preScale) {
        mPreScale = preScale;
        // E.g. an 800x600 View: half = 800 × 0.3 / 2 = 120, so the wall runs from (280, 300) to
        // (520, 300).
        float half = getWidth() * NEW_WALL_RATIO / 2;
        List<PointF> wall = new ArrayList<>();
        wall.add(new PointF(getWidth() / 2f - half, getHeight() / 2f));
        wall.add(new PointF(getWidth() / 2f + half, getHeight() / 2f));
        mWalls.add(wall);
        invalidate();
    }

    /** 用这些墙 (View 坐标) 替换所有墙; null 清空 */
    public void addVirtualWallList(List<List<PointF>> pointList, float preScale) {
        mPreScale = preScale;
        // A null list leaves no walls.
        mWalls = copy(pointList);
        invalidate();
    }

    /** 所有墙现在的端点 (View 坐标) */
    public List<List<PointF>> getPointInfo() {
        return copy(mWalls);
    }

    @Override
    protected List<List<List<PointF>>> allPoints() {
        return Collections.singletonList(mWalls);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (List<PointF> wall : mWalls) {
            // Joins consecutive points, so a list of more than two points draws a polyline and
            // fewer than two draws nothing.
            for (int i = 1; i < wall.size(); i++) {
                canvas.drawLine(wall.get(i - 1).x, wall.get(i - 1).y, wall.get(i).x, wall.get(i).y, mPaint);
            }
        }
    }
}
