/*
 * Builds the row list for a camera's sound detection settings from two features, the detection
 * switch and the sensitivity mode, and relays user operations and device results. While sound
 * detection is off only the switch rows appear after a spacer; while on, every supported feature's
 * rows appear. Notifications for either feature make the handler refresh the list and report
 * success or failure.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncSoundCheckSwitch;
import com.tuya.smart.ipc.old.panelmore.func.FuncSoundSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class SoundCheckModel extends BasePanelMoreModel implements ISoundCheckModel {
    private static final String TAG = "SoundCheckModel";

    /**
     * Order matters: initList treats index 0 as the detection switch.
     */
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public static final int MSG_UPDATE_LIST = 1678;

    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;

    /**
     * Cleared and refilled on every getListShowData call, so callers always receive this same list
     * instance.
     */
    private List<IDisplayableItem> mData = new ArrayList<>();


    public SoundCheckModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {

        mFuncList.add(new FuncSoundCheckSwitch(mMQTTCamera));
        mFuncList.add(new FuncSoundSensitivityMode(mMQTTCamera));

    }

    private void initList() {
        mData.clear();

        mData.add(new SpaceItem());

        ICameraFunc soundFunc = mFuncList.get(0);

        // If the switch feature is unsupported, the list holds only the spacer, whatever the other
        // feature supports.
        if (soundFunc.isSupport()) {
            if (mMQTTCamera.isSoundCheckOpen()) {
                for (ICameraFunc iCameraFunc : mFuncList) {
                    if (iCameraFunc.isSupport())
                        mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext));
                }
            } else {
                mData.addAll(soundFunc.getDisplayableItemClassType(mContext));
            }

        }

    }

    @Override
    public void onOperate(String operate_id, ICameraFunc.OPERATE_TYPE operate_type, boolean isChecked) {
        for (ICameraFunc iCameraFunc : mFuncList) {
            // Matching is by equal id or id prefix, first match in list order; a null operate_id
            // makes startsWith throw.
            if (iCameraFunc.getId().equals(operate_id) || operate_id.startsWith(iCameraFunc.getId())) {
                iCameraFunc.onOperate(operate_id, operate_type, isChecked, mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // Every notification is logged, even those this class ignores.
        L.d(TAG, "onEventMainThread : " + notifyModel);

        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {

            // Both actions share one path: a refresh message first, then success only for status 1
            // and failure for any other status.
            case SOUND_SWITCH:
            case SOUND_SENSITIVITY:
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (notifyModel.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;

        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();

        return mData;
    }
}
