/*
 * Fills in the AbsDataManager steps for plain devices. The source is the home's device list, a
 * device is kept only when deviceFilter accepts it, its device id serves as the item id, and each
 * kept device gets a DeviceStatusOperator that reports to the manager's listener.
 */
package com.tuya.smart.luncherwidget.manager;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.luncherwidget.operater.AbsStatusOperator;
import com.tuya.smart.luncherwidget.operater.DeviceStatusOperator;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's devices that have a shortcut switch DP, as widget items.
 */
public class WifiDeviceDataManager extends AbsDataManager<DeviceBean> {

    public WifiDeviceDataManager(OnUpdateListener listener) {
        super(listener);
    }

    @Override
    String generateId(DeviceBean item) {
        return item.getDevId();
    }

    @Override
    List<DeviceBean> getOriginalDatas(HomeBean homeBean) {
        return homeBean.getDeviceList();
    }

    /**
     * Keeps the source order and returns a new list, so the home's own device list is left
     * unchanged.
     */
    @Override
    List<DeviceBean> filter(List<DeviceBean> originalList) {
        List<DeviceBean> result = new ArrayList<>();
        for (DeviceBean device : originalList) {
            if (deviceFilter(device)) {
                result.add(device);
            }
        }
        return result;
    }

    @Override
    AbsStatusOperator<DeviceBean> generateStatusOperate(DeviceBean item) {
        return new DeviceStatusOperator(item, mOnUpdateListener);
    }
}
