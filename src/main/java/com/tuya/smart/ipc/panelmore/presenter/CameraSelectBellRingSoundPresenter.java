/*
 * Drives the doorbell ring-sound picker. The constructor builds a CameraSelectBellSoundModel wired
 * to the shared mHandler and fills the list view right away, so model results come back as
 * messages to handleMessage. Code 10002 hides loading and redraws the list. Code 10005 maps a
 * chosen value to a ring constant that the model applies. A checked item shows loading and
 * forwards a CHECK operation. onDestroy releases the model before the base presenter.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.ipc.panelmore.model.CameraSelectBellSoundModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSelectBellSoundModel;

/**
 * set ring song
 */
public class CameraSelectBellRingSoundPresenter extends BasePanelMorePresenter {

    private ICameraSelectBellSoundModel mModel;
    private IBaseListView mView;


    public CameraSelectBellRingSoundPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        // The model gets mHandler, so everything it reports later arrives through handleMessage
        // below; setmModel then hands the same model to the base presenter.
        mModel = new CameraSelectBellSoundModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10002:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 10005:
                handleSoundsSelect(msg);
                break;

        }
        return super.handleMessage(msg);
    }

    /**
     * Only the strings "1" to "4" select RING_1 to RING_4, so "3" chooses RING_3; any other value,
     * null included, is ignored because the constant is on the left of equals.
     */
    private void handleSoundsSelect(Message msg) {
        String value = (String) msg.obj;
        if ("1".equals(value)) {
            mModel.choiceRingSongs(DoorBellRingSoundsMode.RING_1);
        } else if ("2".equals(value)) {
            mModel.choiceRingSongs(DoorBellRingSoundsMode.RING_2);
        } else if ("3".equals(value)) {
            mModel.choiceRingSongs(DoorBellRingSoundsMode.RING_3);
        } else if ("4".equals(value)) {
            mModel.choiceRingSongs(DoorBellRingSoundsMode.RING_4);
        }
    }

    public void onChecked(String key, boolean isChecked) {
        // The loading indicator shown here is hidden by the 10002 message that redraws the list.
        mView.showLoading();
        mModel.onOperate(key, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}
