/*
 * Battery settings screen. For the low-power tip row, it opens a NumberDialog seeded with the
 * presenter's minimum, maximum and current level. A picked number is stored on the presenter and
 * then sent. The dialog reference is kept so the presenter can close it through
 * hideLowPowerDialog.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraElectricPresenter;
import com.tuya.smart.ipc.panelmore.view.ICameraElectricView;

/**
 * 电池: 电量, 供电方式, 低电量提醒 (点击后在 min..max 中选择)
 */
public class CameraElectricActivity extends PanelMoreListActivity<CameraElectricPresenter> implements ICameraElectricView {

    /**
     * The dialog currently open, or null when none is. It is set in onClick and cleared in
     * hideLowPowerDialog.
     */
    private AlertDialog mLowPowerDialog;

    public static Intent getCameraElectricActivityIntent(String devId, Context context) {
        return intent(context, CameraElectricActivity.class, devId);
    }

    @Override
    CameraElectricPresenter createPresenter() {
        return new CameraElectricPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_electric_title);
    }

    @Override
    public void onClick(String id) {
        // Clicks on any other row are ignored.
        if (CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP.name().equals(id)) {
            mLowPowerDialog = NumberDialog.show(this, getString(R.string.ipc_electric_lowpower_level),
                    mPresenter.getMinElectricTip(), mPresenter.getMaxElectricTip(),
                    mPresenter.getElectricLowPowerLevelValue(), new NumberDialog.OnNumberListener() {
                        @Override
                        public void onNumber(int value) {
                            // The value is set before the put call, so the put sends the number
                            // just chosen.
                            mPresenter.setElectricLowPowerLevelValue(value);
                            mPresenter.putElectricLowPowerLevelValue();
                        }
                    });
        }
    }

    @Override
    public void hideLowPowerDialog() {
        // The null check makes a second call, or one with no dialog open, do nothing.
        if (mLowPowerDialog != null) {
            mLowPowerDialog.dismiss();
            mLowPowerDialog = null;
        }
    }
}
