/*
 * Shows a list screen titled with the talkback volume string and passes slider changes to a volume
 * presenter. A caller builds the launch intent with the camera uuid. onCreate then creates the
 * presenter, giving it this activity as both context and view plus the inherited device id. Each
 * progress change is forwarded unchanged, and onDestroy releases the presenter before the base
 * teardown runs.
 */
package com.tuya.smart.ipc.camera.tocopanel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.presenter.CameraTocoDeviceVolumePresenter;
import com.tuya.smart.ipc.camera.tocopanel.view.ITocoVolumeView;

public class TOCODeviceVolumeActivity extends BaseListActivity implements ITocoVolumeView {

    private CameraTocoDeviceVolumePresenter mPresenter;

    /**
     * The uuid travels under the key extra_camera_uuid, so any reader of this intent must use that
     * exact key.
     */
    public static Intent getGotoTOCODeviceVolumeActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, TOCODeviceVolumeActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the presenter receives whatever mDevId holds once the
        // base setup has finished.
        mPresenter = new CameraTocoDeviceVolumePresenter(this, this, mDevId);
    }

    @Override
    public boolean isFront() {
        return isFront;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_talkback_volume_txt);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSwitched(String uuid, boolean isChecked) {

    }

    @Override
    public void onChecked(String uuid, boolean isChecked) {

    }

    @Override
    public void onClick(String uuid) {

    }

    @Override
    public void onProgressChanged(String uuid, int progress) {
        mPresenter.onProgressChanged(uuid, progress);
    }
}
