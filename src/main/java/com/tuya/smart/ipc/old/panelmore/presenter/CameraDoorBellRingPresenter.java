/*
 * Presenter for a doorbell ring settings list built on OldPanelPresenter. It creates a
 * CameraDoorBellRingModel on the shared mHandler and forwards row clicks, checks and slider moves
 * to that model. It also reacts to handler messages: 10001 to 10003 hide the loading view and
 * rebuild the list, while 10004 to 10006 become model calls that remove the ring, choose a ring
 * sound or send the volume. updateList runs only after the model is assigned.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.CameraDoorBellRingModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;


/**
 * 门铃铃声: 铃声选择, 音量, 移除铃铛; 各发其 DP, 设备上报后刷新
 */
public class CameraDoorBellRingPresenter extends OldPanelPresenter<CameraDoorBellRingModel> {

    public CameraDoorBellRingPresenter(Context context, IBaseListView listView, String deviceId) {
        super(context, listView, deviceId);
        mModel = new CameraDoorBellRingModel(context, deviceId, mHandler);
        updateList();
    }

    @Override
    void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean is) {
        // Only CLICK goes to onOperateClick. Every other OPERATE_TYPE value goes to onOperateCheck
        // together with the is flag.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK) {
            mModel.onOperateClick(id);
        } else {
            mModel.onOperateCheck(id, is);
        }
    }

    @Override
    public void onProgressChanged(String id, int progress) {
        // The slider value is only handed to the model here. The volume is sent later, from
        // message 10006, using the model's getVolumeProgress value.
        mModel.onOpreateProgressChanged(id, progress);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
            // These three codes share one branch, so they all hide the loading view and redraw the
            // list the same way.
            case 10002:
            case 10003:
                mView.hideLoading();
                updateList();
                break;
            case 10004:
                mModel.removeRing(DoorBellRingMode.REMOVE);
                break;
            case 10005:
                // The constant is looked up by name: an msg.obj that prints as 2 looks up RING_2.
                // A name with no matching constant makes valueOf throw IllegalArgumentException.
                mModel.choiceRingSongs(DoorBellRingSoundsMode.valueOf("RING_" + msg.obj));
                break;
            case 10006:
                mModel.controlRingVolume(mModel.getVolumeProgress());
                break;
        }
        // Every message, whether handled above or not, is also passed to the superclass, and its
        // result is what this method returns.
        return super.handleMessage(msg);
    }
}
