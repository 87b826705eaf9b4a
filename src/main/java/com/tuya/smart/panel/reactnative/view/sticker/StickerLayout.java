/*
 * Keeps each sticker type's quadrilaterals in mStickers and draws them as closed outlines, red for
 * type 3 and blue otherwise. Adding or replacing stickers records the map's current scale in
 * mPreScale, so later postScale calls rescale by the ratio to it; reads return deep copies, while
 * allPoints hands the live lists to the base class to move in place.
 */
package com.tuya.smart.panel.reactnative.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.tuya.smart.panel.reactnative.view.MatrixPointsView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图上的区域贴纸: 清扫区域 (type 2) 和禁区 (type 3), 每个是一个四边形, 坐标在本 View 中
 */
public class StickerLayout extends MatrixPointsView {

    /** 新加贴纸的边长占 View 短边的比例 */
    private static final float NEW_STICKER_RATIO = 0.25f;

    /**
     * LinkedHashMap keeps types in first-insertion order, which is also the draw order.
     */
    private final Map<Integer, List<List<PointF>>> mStickers = new LinkedHashMap<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
    }

    /** 在 View 中央加一个正方形贴纸 */
    public void addSticker(int type, float preScale) {
        mPreScale = preScale;
        // E.g. an 800x600 View: half = 600 × 0.25 / 2 = 75, centre (400, 300), corners (325,225)
        // to (475,375), listed clockwise. Before layout the size is 0 and all corners fall on
        // (0,0).
        float half = Math.min(getWidth(), getHeight()) * NEW_STICKER_RATIO / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        List<PointF> square = new ArrayList<>();
        square.add(new PointF(cx - half, cy - half));
        square.add(new PointF(cx + half, cy - half));
        square.add(new PointF(cx + half, cy + half));
        square.add(new PointF(cx - half, cy + half));
        stickers(type).add(square);
        invalidate();
    }

    /** 用这些区域 (View 坐标) 替换该类的贴纸; null 清空 */
    public void addStickerList(int type, List<List<PointF>> pointList, float preScale) {
        mPreScale = preScale;
        // Replaces rather than appends; a null list leaves the type with an empty list.
        mStickers.put(type, copy(pointList));
        invalidate();
    }

    public void removeAllSticker(int type) {
        stickers(type).clear();
        invalidate();
    }

    /** 该类贴纸现在的顶点 (View 坐标) */
    public List<List<PointF>> getPointInfo(int type) {
        return copy(stickers(type));
    }

    /**
     * Creates the type's list on first use, so callers never get null.
     */
    private List<List<PointF>> stickers(int type) {
        if (!mStickers.containsKey(type)) {
            mStickers.put(type, new ArrayList<List<PointF>>());
        }
        return mStickers.get(type);
    }

    @Override
    protected List<List<List<PointF>>> allPoints() {
        // The outer list is new, but its elements are the stored lists themselves.
        return new ArrayList<>(mStickers.values());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Map.Entry<Integer, List<List<PointF>>> entry : mStickers.entrySet()) {
            mPaint.setColor(entry.getKey() == 3 ? Color.RED : Color.BLUE);
            for (List<PointF> points : entry.getValue()) {
                Path path = new Path();
                // Each group needs at least one point, since the first is read unconditionally;
                // the path closes back to it.
                path.moveTo(points.get(0).x, points.get(0).y);
                for (int i = 1; i < points.size(); i++) {
                    path.lineTo(points.get(i).x, points.get(i).y);
                }
                path.close();
                canvas.drawPath(path, mPaint);
            }
        }
    }
}
