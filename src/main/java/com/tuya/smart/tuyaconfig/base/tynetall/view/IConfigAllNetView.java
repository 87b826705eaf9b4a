/*
 * Receives what the catalogue presenter fetched: the histories and the catalogue on success, the
 * response's error message when either request fails, and text to show as a toast.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.view;

import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 手动添加目录
 */
public interface IConfigAllNetView {

    /** 添加过的设备类型 */
    void getHistoriesList(ArrayList<DeviceTypeBean> list);

    /** 目录: 每项为 分类名 -> 该类设备 (JSONArray) */
    void getDevicesList(ArrayList<Map> list);

    void getErrMsg(String errorMsg);

    void updateTypeList(List<DeviceTypeBeanWrapper> typeBeanWrappers);

    void showToast(String msg);
}
