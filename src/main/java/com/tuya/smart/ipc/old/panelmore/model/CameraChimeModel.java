/*
 * Holds the chime mode and run time the user edits before they are sent to the device. Call init
 * first to load the camera's current values and limits, because until then the getters return
 * NONE, 0, Integer.MAX_VALUE and 0. The setters post MSG_UPDATE_BUTTON or MSG_UPDATE_TIME to the
 * handler, and setFinal writes the choice back to the camera. A CHIME_SIGNAL event becomes
 * MSG_FINISH with an arg that encodes the status.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;

import unnamed.MessageFactory;

public class CameraChimeModel extends BasePanelMoreModel implements ICameraChimeModel {
    private static final String TAG = "CameraChimeModel";


    public static final int MSG_UPDATE_TIME = 101;
    public static final int MSG_UPDATE_BUTTON = 102;
    public static final int MSG_FINISH = 103;


    /**
     * NONE means that nothing has been chosen, and while it holds, setFinal sends nothing.
     */
    private ChimeMode selectedModel = ChimeMode.NONE;

    private int runTime = 0;
    /**
     * Integer.MAX_VALUE serves as the upper bound until init reads the device limit.
     */
    private int maxRunTime = Integer.MAX_VALUE;
    private int minRunTime = 0;


    public CameraChimeModel(Context context, SafeHandler mainHandler, String mDevId) {
        super(context, mDevId, mainHandler);
    }

    @Override
    public void init() {
        if (mMQTTCamera.isSupportChime()) {
            // The dp value is compared as a string, so a value that matches none of the three
            // modes leaves selectedModel unchanged.
            String value = String.valueOf(mMQTTCamera.getChimeValue());
            if (ChimeMode.MECHIANEL.getDpValue().equals(value)) {
                selectedModel = ChimeMode.MECHIANEL;
            } else if (ChimeMode.DIGITAL.getDpValue().equals(value)) {
                selectedModel = ChimeMode.DIGITAL;
            } else if (ChimeMode.WITHOUT.getDpValue().equals(value)) {
                selectedModel = ChimeMode.WITHOUT;
            }
        }

        if (mMQTTCamera.isSupportChimeTime()) {
            // All three getters return Object, so a null value would throw on unboxing and a
            // non-Integer value would throw ClassCastException.
            maxRunTime = (Integer) mMQTTCamera.getChimeMaxRunTime();
            minRunTime = (Integer) mMQTTCamera.getChimeMinRunTime();
            runTime = (Integer) mMQTTCamera.getChimeTimeValue();
        }

    }

    @Override
    public void setFinal() {
        L.i(TAG, "model = " + selectedModel + " runtime = " + runTime);
        if (selectedModel == ChimeMode.NONE) {
            return;
        }
        mMQTTCamera.setChimeValue(selectedModel);


        // Run time is written only for DIGITAL on a device that supports chime time, so choosing
        // MECHIANEL sends the mode alone.
        if (selectedModel == ChimeMode.DIGITAL && mMQTTCamera.isSupportChimeTime()) {
            mMQTTCamera.setChimeTimeValue(runTime);
        }
    }

    @Override
    public int getMaxRunTime() {
        return maxRunTime;
    }

    @Override
    public int getMinRunTime() {
        return minRunTime;
    }

    @Override
    public boolean isSupportRunTime() {
        return mMQTTCamera.isSupportChimeTime();
    }

    @Override
    public ChimeMode getSelectedModel() {
        return selectedModel;
    }

    @Override
    public void setSelectedModel(ChimeMode model) {
        selectedModel = model;
        L.i(TAG, "model = " + model);
        // Setting NONE updates the field but does not refresh the button.
        if (selectedModel != ChimeMode.NONE) {
            mHandler.sendEmptyMessage(MSG_UPDATE_BUTTON);

        }
    }

    @Override
    public int getRunTime() {
        return runTime;
    }

    @Override
    public void setRunTime(int time) {
        // Setting the same value again posts nothing, so repeated slider positions do not flood
        // the handler.
        if (runTime != time) {
            runTime = time;
            L.i(TAG, "set runtime = " + time);
            mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
        }
    }


    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case CHIME_SIGNAL:
                // Status 1 maps to arg 0, and any other status maps to arg 1.
                if (cameraNotifyModel.getStatus() == 1) {
                    mHandler.sendMessage(MessageFactory.createMessage(MSG_FINISH, 0));
                } else {
                    mHandler.sendMessage(MessageFactory.createMessage(MSG_FINISH, 1));
                }
                break;

        }
    }
}
