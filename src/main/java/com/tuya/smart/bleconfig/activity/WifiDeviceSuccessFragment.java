/*
 * Bind-success screen for a Wi-Fi device. On leaving, it closes the earlier activities and, if the
 * adapter reports a usable device, asks the home page to open that device's control panel. It then
 * hands the device id, name and uuid taken from its arguments back to the caller as an OK result.
 */
package com.tuya.smart.bleconfig.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tuya.smart.tuyaconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.tuyaconfig.base.fragment.BindDeviceSuccessFragment;
import com.tuyasmart.stencil.event.EventSender;

public class WifiDeviceSuccessFragment extends BindDeviceSuccessFragment {
    private String deviceId;
    private String deviceName;
    private String devUUID;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceStatus) {
        super.onCreate(savedInstanceStatus);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If there are no arguments, the three fields stay null and are sent back as null
            // extras.
            deviceId = bundle.getString("key_deviceId");
            deviceName = bundle.getString("key_deviceName");
            devUUID = bundle.getString("key_uuid");
        }
    }

    @Override
    public void finishAndBackActivity() {
        // mAdapter comes from the base fragment; a null result means no device is usable, so only
        // the activity close is sent.
        DevConfigFacadeBean deviceItemData =  mAdapter.getDevConfigFacadeBeanCanUse();
        if (deviceItemData!=null) {// 如果已经添加成功一个设备
            EventSender.closeBeforeActivity();
            // 发送事件让首页跳转到控制面板
            EventSender.sendDevControlPanelOpenedEvent(deviceItemData.getDevId());
        } else {
            EventSender.closeBeforeActivity();
        }
        // The result keys match the argument keys, so the caller reads back the same names it
        // passed in.
        Intent intent = new Intent();
        intent.putExtra("key_uuid", devUUID);//蓝牙uuid
        intent.putExtra("key_deviceName", deviceName);
        intent.putExtra("key_deviceId", deviceId);
        intent.putExtra("key_msg","config success");
        // getActivity is null once the fragment is detached. The result is set before
        // finishActivity so the caller receives it.
        if(getActivity() != null){
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        finishActivity();
    }

}
