/*
 * Screen for pairing a doorbell ring. Its match button calls the presenter's addRing. The button
 * is made visible when the presenter reports no paired ring, and the screen finishes when the
 * presenter calls exit. The presenter is created last in onCreate and destroyed before the
 * activity itself.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraDoorBellRingPresenter;
import com.tuya.smart.ipc.panelmore.view.ICameraDoorBellRingView;

/**
 * 配对铃铛: 没有铃铛时可以配对, 设备确认后返回
 */
public class CameraMatchDoorBellRingActivity extends BaseCameraActivity implements ICameraDoorBellRingView {

    private CameraDoorBellRingPresenter mPresenter;
    private Button mMatchButton;

    public static Intent gotoCameraDoorBellRingActivity(String devId, Context context) {
        return PanelMoreListActivity.intent(context, CameraMatchDoorBellRingActivity.class, devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_match_ring);
        setTitle(R.string.ipc_settings_ring);
        mMatchButton = findViewById(R.id.btn_match_ring);
        mMatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPresenter is assigned at the end of onCreate. A click can only be delivered
                // after onCreate returns, so it is set by then.
                mPresenter.addRing();
            }
        });
        // Built after mMatchButton is found, so a showNoMatchRingView call made while the
        // presenter is constructed finds the button.
        mPresenter = new CameraDoorBellRingPresenter(this, mDevId, this);
    }

    @Override
    public void showNoMatchRingView() {
        // The button is only ever made visible here; nothing in this class hides it again.
        mMatchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
