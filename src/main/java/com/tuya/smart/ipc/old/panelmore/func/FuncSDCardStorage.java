/*
 * Turns the camera's SD storage value into a titled group of three display rows: total, used and
 * free. getCurrentValue supplies the value, which is made into a string and handed to
 * CameraSDInfoBean, and the bean supplies each row's text. The rows carry no check mark and cannot
 * be clicked, and operations on them do nothing.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SD 卡容量: 总容量, 已用, 剩余 (设备上报的值)
 */
public class FuncSDCardStorage extends DpFunc {

    public FuncSDCardStorage(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncSDCardStorage";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_storage;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSDcardStatus();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // String.valueOf turns a null value into the text "null", so the bean always receives a
        // string.
        CameraSDInfoBean bean = new CameraSDInfoBean(String.valueOf(getCurrentValue()));
        items.add(new SpaceItem());
        items.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // Row ids append TOTAL, USED or FREE to the function id, as in "FuncSDCardStorageTOTAL",
        // which keeps the three distinct. START, MIDDLE and END mark the first, inner and last
        // rows of the group.
        items.add(row(getId() + "TOTAL", context.getString(R.string.ipc_sdcard_capacity_total), bean.getTotalSpace(), NormaItem.LOCATE.START));
        items.add(row(getId() + "USED", context.getString(R.string.ipc_sdcard_capacity_used), bean.getUsedSpace(), NormaItem.LOCATE.MIDDLE));
        items.add(row(getId() + "FREE", context.getString(R.string.ipc_sdcard_capacity_residue), bean.getFreeSpace(), NormaItem.LOCATE.END));
        return items;
    }

    private CheckClickItem row(String id, String title, String value, NormaItem.LOCATE locate) {
        // CHECK_STATUS.NONE and a false clickable flag make each row display only, with its value
        // shown as the subtitle.
        return DelegateUtil.generateCheckClickItem(id, title, value, locate, CheckClickItem.CHECK_STATUS.NONE, false);
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isChecked, Handler handler) {
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getSDStorageValue();
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }
}
