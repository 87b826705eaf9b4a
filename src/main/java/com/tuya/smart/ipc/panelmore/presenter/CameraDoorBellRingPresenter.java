/*
 * Presenter for the doorbell ring screen. On creation it reads the model's ring status once and,
 * if no ring is matched, switches the view to its no-match state. Adding a ring or toggling an
 * option shows loading and hands the request to the model; any message back hides loading, and
 * 10001 also closes the screen.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.ipc.panelmore.model.CameraDoorBellRingModel;
import com.tuya.smart.ipc.panelmore.model.ICameraDoorBellRingModel;
import com.tuya.smart.ipc.panelmore.view.ICameraDoorBellRingView;

public class CameraDoorBellRingPresenter extends BasePanelMorePresenter {
    private ICameraDoorBellRingView mView;
    private ICameraDoorBellRingModel mModel;

    public CameraDoorBellRingPresenter(Context context, String devId, ICameraDoorBellRingView view) {
        super(context);
        mView = view;
        mModel = new CameraDoorBellRingModel(context, devId, mHandler);
        setmModel(mModel);
        getRingStatus();
    }

    private void getRingStatus() {
        // Read straight from the model; any status other than 0 leaves the view as it was built.
        int ringStatus = mModel.getRingExistStatus();
        mView.hideLoading();
        // 0: no ring has been matched yet
        if (ringStatus == 0) {
            mView.showNoMatchRingView();
        }
    }


    public void addRing() {
        mView.showLoading();
        mModel.addRing(DoorBellRingMode.MATCH);
    }


    public void onChecked(String funcId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperateCheck(funcId, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message, before the code is checked.
        mView.hideLoading();
        switch (msg.what) {
            case 10001:
                mView.exit();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }

}
