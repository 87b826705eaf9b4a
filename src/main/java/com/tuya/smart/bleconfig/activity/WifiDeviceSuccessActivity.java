/*
 * Hosts the pairing success page: on a fresh start it adds a WifiDeviceSuccessFragment over the
 * whole content area and hands it the launching Intent's extras unchanged as its arguments.
 */
package com.tuya.smart.bleconfig.activity;

import android.os.Bundle;

import com.tuyasmart.stencil.base.activity.BaseActivity;

/**
 * 配网成功页的宿主: Intent 的 "key_deviceId", "key_deviceName", "key_uuid" 交给 WifiDeviceSuccessFragment, 由它带结果关闭
 */
public class WifiDeviceSuccessActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding one here
        // too would stack a second copy.
        if (savedInstanceState == null) {
            WifiDeviceSuccessFragment fragment = new WifiDeviceSuccessFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public String getPageName() {
        return "WifiDeviceSuccessActivity";
    }
}
