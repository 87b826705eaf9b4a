/*
 * Provides the shared drawing and reading API of a map view whose marker, sticker and wall layers
 * and coordinate conversions come from a subclass. Draw calls convert map points to view points
 * with calculateInView and hand them to a layer. Read calls convert the layers' view points back
 * with calculateXYInMap. Most work is posted to the view's message queue. While isAnimation is
 * true, the draw methods store their task in pendingDrawTask instead of posting it, and this class
 * never runs those stored tasks itself.
 */
package com.tuya.smart.panel.reactnative.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panel.reactnative.view.sticker.StickerLayout;
import com.tuya.smart.panel.reactnative.view.virtualwall.VirtualWallLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ListUtils;

public abstract class StateBaseMap extends RelativeLayout {

    /**
     * Checked when a draw call is made, not when its task runs.
     */
    public AtomicBoolean isAnimation=new AtomicBoolean(false);
    protected LinkedList<Runnable> pendingDrawTask=new LinkedList<>();

    public StateBaseMap(Context context) {
        this(context,null);
    }

    public StateBaseMap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateBaseMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs inside the superclass constructor chain, before any subclass field
        // initializers, so it cannot rely on them.
        initView();

    }

    /**
     * 添加禁区
     * @param type
     */
    public void addSticker(final int type) {
        post(new Runnable() {
            @Override
            public void run() {
                // The map's current scale is read when the task runs, not when addSticker is
                // called.
                getStickerLayout().addSticker(type, getMapPreScale());
            }
        });
    }

    public void addVirtualWall(){
        post(new Runnable() {
            @Override
            public void run() {
                getWallLayout().addVirtualWall(getMapPreScale());
            }
        });
    }

    /**
     * 划线时添加指定显示点
     * @param x
     * @param y
     */
    public void addAppointView(float x,float y){
         // Unlike the other methods, this runs immediately on the calling thread and always
         // animates the marker drop.
         getAppointIv().addPoint(x,y,true,getMapPreScale());
    }

    /**
     * 清除指定点
     */
    public void removeAppoint(){
        post(new Runnable() {
            @Override
            public void run() {
                getAppointIv().remove();
            }
        });
    }
    //清除所有的清扫区域
    public void removeSweeperRegion(){
        post(new Runnable() {
            @Override
            public void run() {
                // Type 2 is the same code that drawSweepRegion and getSweepRegionPoint use.
                getStickerLayout().removeAllSticker(2);
            }
        });
    }

    /**
     * 画点
     * @param pointF
     */
    public void drawAppoint(final PointF pointF){
        Runnable r=new Runnable() {
            @Override
            public void run() {
                // A null point clears the marker instead of drawing one.
                if (pointF==null){
                    getAppointIv().remove();
                }else {
                    // The point is converted when the task runs, using the map state at that
                    // moment.
                    PointF newPoint=calculateInView(pointF);
                    getAppointIv().addPoint(newPoint.x,newPoint.y,false,getMapPreScale());
                }
            }
        };

        if (isAnimation.get()){
            L.w("LaserMapView","drawAppoint add pending ---");
            pendingDrawTask.add(r);
        }else {
            post(r);
        }
    }

    public void drawSweepRegion(final List<List<PointF>> sweeperRegionList){
        Runnable r=new Runnable() {
            @Override
            public void run() {
                // The caller's list is read when the task runs, so changes made to it before then
                // are included.
                List<List<PointF>> newPathList=convertPointInView(sweeperRegionList);
                getStickerLayout().addStickerList(2,newPathList,getMapPreScale());
            }
        };
        if (isAnimation.get()){
            L.w("LaserMapView","drawSweepRegion add pending ---");
            pendingDrawTask.add(r);
        }else {
            post(r);
        }

    }
    //画禁区
    public void drawVirtualArea(final List<List<PointF>> virtualAreaList){
        Runnable r=new Runnable() {
            @Override
            public void run() {
                List<List<PointF>> newPathList = convertPointInView(virtualAreaList);
                // Type 3 is the same code that getForbiddenZonePoint reads back.
                getStickerLayout().addStickerList(3, newPathList, getMapPreScale());
            }
        };
        L.d("LaserMapView","drawVirtualArea   isAnimation===="+isAnimation.get());
        if (isAnimation.get()){
            L.w("LaserMapView","drawVirtualArea add pending ---");
            pendingDrawTask.add(r);
        }else {
            L.w("LaserMapView","drawVirtualArea  directly  ---");
            post(r);
        }
    }

    public void drawVirtualWall(final List<List<PointF>> virtualWallList){
        Runnable r=new Runnable() {
            @Override
            public void run() {
                List<List<PointF>> newPathList=convertPointInView(virtualWallList);
                getWallLayout().addVirtualWallList(newPathList,getMapPreScale());
            }
        };
        //动画中 将所有画点储存 等动画结束后画
        if (isAnimation.get()){
            L.w("LaserMapView","drawVirtualWall add pending ---");
            pendingDrawTask.add(r);
        }else {
            post(r);
        }
    }

    public List<List<PointF>> getVirtualWallPoint(){
        return convertPointInMap(getWallLayout().getPointInfo());
    }

    public List<List<PointF>> getForbiddenZonePoint(){
        return convertPointInMap(getStickerLayout().getPointInfo(3));
    }

    public List<List<PointF>> getSweepRegionPoint(){
        return convertPointInMap(getStickerLayout().getPointInfo(2));
    }

    /**
     * 获取指定点在地图中的坐标
     */
    public List<PointF> getAppointPoint(){
        // Returns null when no marker is placed; otherwise returns a one-element list holding the
        // marker's map coordinates.
        PointF currentPoint=getAppointIv().getCurrentPoint();
        if (currentPoint==null){
            return null;
        }

        PointF newPointF=calculateXYInMap(currentPoint);
        List<PointF> pointFList=new ArrayList<>();
        pointFList.add(newPointF);
        return pointFList;
    }

    private List<List<PointF>> convertPointInMap(List<List<PointF>> points) {
        // When ListUtils.isEmpty reports the input empty, null is returned rather than an empty
        // list.
        if (ListUtils.isEmpty(points)) {
            return null;
        }
        // Keeps the nesting and order: one output list per input list, with each point mapped
        // through calculateXYInMap.
        List<List<PointF>> newList = new ArrayList<>();
        for (List<PointF> pointFList : points) {
            List<PointF> pList = new ArrayList<>();
            for (PointF p : pointFList) {
                pList.add(calculateXYInMap(p));
            }
            newList.add(pList);
        }
        return newList;
    }

    private List<List<PointF>> convertPointInView(List<List<PointF>> points) {
        // Works the same as convertPointInMap, but maps each point with calculateInView.
        if (ListUtils.isEmpty(points)) {
            return null;
        }
        List<List<PointF>> newList = new ArrayList<>();
        for (List<PointF> pointFList : points) {
            List<PointF> pList = new ArrayList<>();
            for (PointF p : pointFList) {
                pList.add(calculateInView(p));
            }
            newList.add(pList);
        }
        return newList;
    }

    public abstract float getMapPreScale();

    public abstract AppointView getAppointIv();
    public abstract StickerLayout getStickerLayout();
    public abstract VirtualWallLayout getWallLayout();

    public abstract void initView();

    public abstract boolean isInitMap();

    public abstract PointF calculateInView(PointF srcPoint);

    public abstract PointF calculateXYInMap(PointF srcPoint);
}
