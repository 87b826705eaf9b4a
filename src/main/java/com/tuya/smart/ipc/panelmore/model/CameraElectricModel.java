/*
 * Backs the battery settings screen. Three electric functions supply the rows. The low-power
 * threshold is edited in two steps: setLowPowerLevelValue stores it locally and
 * putElectricLowPowerLevelValue sends it to the camera. The minimum and maximum tip bounds are
 * read straight from the camera. An ELECTRIC_LOW_POWER_TIP notification makes the model send an
 * empty message with code 1 to the handler.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncElectric;
import com.tuya.smart.ipc.panelmore.func.FuncElectricLowPowerTip;
import com.tuya.smart.ipc.panelmore.func.FuncElectricMode;

import java.util.ArrayList;
import java.util.List;

public class CameraElectricModel extends BasePanelMoreModel implements ICameraElectricModel {
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    private List<IDisplayableItem> mShowData = new ArrayList<>();

    /**
     * Pending threshold: it is 0 until setLowPowerLevelValue is called and reaches the camera only
     * through putElectricLowPowerLevelValue.
     */
    private int mLowPowerValue = 0;

    public CameraElectricModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initData();
    }
    private void initData() {
        mAllFuncList.add(new FuncElectric(mMQTTCamera));
        mAllFuncList.add(new FuncElectricMode(mMQTTCamera));
        mAllFuncList.add(new FuncElectricLowPowerTip(mMQTTCamera));
    }
    private void initShowData() {
        mShowData.clear();
        // A spacer row always comes before the function rows.
        mShowData.add(new SpaceItem());
        for (ICameraFunc func : mAllFuncList) {
            if (func.isSupport()) {
                mShowData.addAll(func.getDisplayableItemClassType(mContext));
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
        return mMQTTCamera.getMinElectricTip();
    }

    @Override
    public int getMaxElectricTip() {
        return mMQTTCamera.getMaxElectricTip();
    }

    @Override
    public int getLowPowerLevelValue() {
        // Reads the camera's value, not mLowPowerValue, so a value that was set but not yet put is
        // not returned. The Object is cast to Integer, and 0 is returned when there is no camera.
        return mMQTTCamera != null ? (Integer) mMQTTCamera.getElectricLowPowerTipValue() : 0;
    }

    @Override
    public void setLowPowerLevelValue(int lowPowerLevelValue) {
        mLowPowerValue = lowPowerLevelValue;
    }

    @Override
    public void putElectricLowPowerLevelValue() {
        if (mMQTTCamera != null) {
            // With no camera the pending value stays local and nothing is sent.
            mMQTTCamera.setElectricLowPowerTipValue(mLowPowerValue);
        }
    }

    private void operateLowPowerTip(CameraNotifyModel data) {
        // The notification's contents are not read; only the empty message 1 is sent.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel data) {
        super.onEventMainThread(data);
        if (data.getAction() == CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP) {
            operateLowPowerTip(data);
        }
    }
}
