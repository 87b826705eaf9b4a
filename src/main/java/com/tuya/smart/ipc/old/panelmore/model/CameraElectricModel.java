/*
 * Builds the power settings list (power display, power mode and low-battery tip) and stages a
 * low-battery threshold before sending it. setLowPowerLevelValue stores the threshold locally, and
 * only putElectricLowPowerLevelValue sends it to the camera. A low-power-tip notification becomes
 * handler message 1.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncElectric;
import com.tuya.smart.ipc.old.panelmore.func.FuncElectricLowPowerTip;
import com.tuya.smart.ipc.old.panelmore.func.FuncElectricMode;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class CameraElectricModel extends BasePanelMoreModel implements ICameraElectricModel {

    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    private List<IDisplayableItem> mShowData = new ArrayList<>();
    /**
     * This is the staged threshold, and if put is called before any set, 0 is sent.
     */
    private int mLowPowerValue = 0;

    public CameraElectricModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initData();
    }

    private void initData() {
        //电源显示信息
        mAllFuncList.add(new FuncElectric(mMQTTCamera));
        //电源模式
        mAllFuncList.add(new FuncElectricMode(mMQTTCamera));
        //低电量提示
        mAllFuncList.add(new FuncElectricLowPowerTip(mMQTTCamera));
    }

    private void initShowData() {
        mShowData.clear();

        // The spacer is added first, so the list holds at least one item even when no func is
        // supported.
        mShowData.add(new SpaceItem());
        for (ICameraFunc executor : mAllFuncList) {
            if (executor.isSupport()) {
                mShowData.addAll(executor.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initShowData();
        return mShowData;
    }

    @Override
    public int getMinElectricTip() {
        // The minimum and maximum come from the camera and bound the threshold the UI offers.
        return mMQTTCamera.getMinElectricTip();
    }

    @Override
    public int getMaxElectricTip() {
        return mMQTTCamera.getMaxElectricTip();
    }

    @Override
    public int getLowPowerLevelValue() {
        // This reads the camera's value rather than mLowPowerValue, so a staged value does not
        // appear here until the device reports it.
        return (Integer) mMQTTCamera.getElectricLowPowerTipValue();
    }

    @Override
    public void setLowPowerLevelValue(int lowPowerLevelValue) {
        mLowPowerValue = lowPowerLevelValue;
    }

    @Override
    public void putElectricLowPowerLevelValue() {
        mMQTTCamera.setElectricLowPowerTipValue(mLowPowerValue);
    }

    private void operateLowPowerTip(CameraNotifyModel cameraNotifyModel) {

        // Only message 1 is posted, and the notification's data is not attached.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);

        // Other actions reach only the parent handler.
        if (cameraNotifyModel.getAction() == CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP) {
            operateLowPowerTip(cameraNotifyModel);
        }
    }

}
