/*
 * Stand-in for the Tuya SDK's ITuyaGateway: a gateway and the sub-devices that hang on it.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface ITuyaGateway {

    void getSubDevList(ITuyaDataCallback<List<DeviceBean>> callback);

    void registerSubDevListener(ISubDevListener listener);

    void unRegisterSubDevListener();

    void onDestroy();
}
