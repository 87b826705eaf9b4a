package com.tuya.smart.tuyaconfig.base.view;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

/**
 * 网关子设备页
 */
public interface ISmartGateway {

    interface ISmartGatewayView {

        /** 子设备, 以及每个子设备的 dp (devId -> dp 的 JSON) */
        void updateList(List<DeviceBean> list, Map<String, String> dps);

        void getDevListFail(String code, String msg);
    }
}
