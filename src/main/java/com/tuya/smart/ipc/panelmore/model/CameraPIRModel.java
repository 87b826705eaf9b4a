/*
 * Backs a PIR mode screen: rows come from one PIR-choice function, and a chosen PIRMode is sent to
 * the camera. A PIR notification is reported through resultSuccess with code 1001 and the event's
 * payload. The function list is set once, in the constructor, while the row list is rebuilt on
 * each getListShowData call.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncPIRChoose;

import java.util.ArrayList;
import java.util.List;

public class CameraPIRModel extends BasePanelMoreModel implements ICameraPIRModel {
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraPIRModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncPIRChoose(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // The spacer comes first, so even an unsupported function leaves one row in the list.
        mData.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void choosePIRMode(PIRMode pirMode) {
        // Without a camera object the mode is not sent anywhere.
        if (mMQTTCamera != null) {
            mMQTTCamera.setPIR(pirMode);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraEvent) {
        super.onEventMainThread(cameraEvent);
        switch (cameraEvent.getAction()) {

            case PIR:
                resultSuccess(1001, cameraEvent.getObj());
                break;
            default:
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked) {
        for (ICameraFunc func : mFuncList) {
            // An exact id or an id prefix selects the handler, and only the first matching
            // function runs.
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, operateType, isChecked, mHandler);
                break;
            }
        }
    }
}
