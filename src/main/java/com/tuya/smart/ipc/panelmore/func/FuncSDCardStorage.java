/*
 * Builds the read-only SD card capacity block of the settings list: a title row, then total, used
 * and free rows whose values are formatted by gb. getCurrentValue wraps the camera's raw storage
 * value in a new CameraSDInfoBean on each call. isSupport shows the block only when the camera
 * reports SD card status support.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SD 卡容量: 总容量, 已用, 剩余 (设备以 KB 上报, 显示为 GB)
 */
public class FuncSDCardStorage extends DpFunc {

    /**
     * 1024 * 1024 kilobytes make one gigabyte, so 2097152 KB divides to 2.0.
     */
    private static final double KB_IN_GB = 1024 * 1024;

    public FuncSDCardStorage(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return "FuncSDCardStorage";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_capacity;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSDcardStatus();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Each build reads a fresh value from the camera rather than a cached one.
        CameraSDInfoBean bean = (CameraSDInfoBean) getCurrentValue();
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateTitleItem("", context.getString(getNameResId())));
        // START, MIDDLE and END place the three rows in one grouped block. Their ids are the func
        // id with "total", "used" or "free" appended, and every row gets false as its last
        // argument.
        items.add(DelegateUtil.generateClickItem(getId() + "total", context.getString(R.string.ipc_sdcard_capacity_total),
                gb(context, bean.getTotalSpace()), NormaItem.LOCATE.START, false));
        items.add(DelegateUtil.generateClickItem(getId() + "used", context.getString(R.string.ipc_sdcard_capacity_used),
                gb(context, bean.getUsedSpace()), NormaItem.LOCATE.MIDDLE, false));
        items.add(DelegateUtil.generateClickItem(getId() + "free", context.getString(R.string.ipc_sdcard_capacity_residue),
                gb(context, bean.getFreeSpace()), NormaItem.LOCATE.END, false));
        return items;
    }

    /**
     * Parses the kilobyte text, divides it by KB_IN_GB and formats the result through the capacity
     * string resource. Text that Double.parseDouble rejects, such as "abc", shows as 0.
     */
    private static String gb(Context context, String kb) {
        double value;
        try {
            value = Double.parseDouble(kb) / KB_IN_GB;
        } catch (NumberFormatException e) {
            value = 0;
        }
        return context.getString(R.string.ipc_sdcard_capacity_gb, value);
    }

    /**
     * These rows are display only, so clicks and switches do nothing.
     */
    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
    }

    @Override
    Object getCurrentValue() {
        // String.valueOf turns whatever the camera returns into text, so the bean always receives
        // a string.
        return new CameraSDInfoBean(String.valueOf(mITuyaSmartCamera.getSDStorageValue()));
    }

    @Override
    String getDescribe(Context context) {
        return "";
    }
}
