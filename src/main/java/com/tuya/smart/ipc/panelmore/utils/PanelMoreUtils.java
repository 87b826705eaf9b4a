package com.tuya.smart.ipc.panelmore.utils;

import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.tuyasmart.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;

public class PanelMoreUtils {

    public static AlarmDpBean alarmParam(String prefixKey, String alarmName, String onText, String offText, int defaultResult) {
        AlarmDpBean alarmDpBean = new AlarmDpBean();
        alarmDpBean.setDpId(prefixKey);
        alarmDpBean.setDpName(alarmName);
        List<Object> rangeKeys = new ArrayList<>();
        rangeKeys.add(true);
        rangeKeys.add(false);
        alarmDpBean.setRangeKeys(rangeKeys);
        List<String> ranges = new ArrayList<>();
        ranges.add(onText);
        ranges.add(offText);
        alarmDpBean.setSelected(rangeKeys.indexOf(defaultResult == 1));
        alarmDpBean.setRangeValues(ranges);
        return alarmDpBean;
    }

    public static CameraMotionDesignatedScreenBean.Region nativeToRegion(int startRegionX, int startRegionsY,  int lastRegionX, int lastRegionY,  float unitWidth, float unitHeight,float width,float height){
        CameraMotionDesignatedScreenBean.Region destion = new CameraMotionDesignatedScreenBean.Region();
        destion.setX(Math.round(startRegionX*unitWidth/width));
        destion.setY(Math.round(startRegionsY*unitHeight/height));
        destion.setXlen(Math.round((lastRegionX-startRegionX)*unitWidth/width));
        destion.setYlen(Math.round((lastRegionY-startRegionsY)*unitHeight/height));
        return destion;
    }
    public static int[] regionToNative(CameraMotionDesignatedScreenBean.Region srcBean,float unitWidth, float unitHeight,float width,float height){
        int[] destion = new int[4];
        destion[0] = (int)(srcBean.getX()*width/unitWidth);
        destion[1] = (int)(srcBean.getY()*height/unitHeight);
        destion[2] = (int)((srcBean.getXlen()+srcBean.getX())*width/unitWidth);
        destion[3] = (int)((srcBean.getYlen()+srcBean.getY())*height/unitHeight);
        return destion;
    }
}
