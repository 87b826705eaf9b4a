package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The funcs of an old panel list on one camera: the rows of the supported ones; an operation goes to the func of the row's
 * id (a choice row's id is the func's id and the choice). A report of the camera re-lists them (1678); a failed one is told (1680).
 */
public class FuncListModel extends BasePanelMoreModel implements IListModel {

    /**
     * Row order follows the order the funcs were added.
     */
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public FuncListModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    public ITuyaMqttCameraDeviceManager getCamera() {
        return mMQTTCamera;
    }

    public DeviceBean getDeviceBean() {
        return mDeviceBean;
    }

    public IIPCOTAManager getOTAManager() {
        return mIPCOTAManager;
    }

    /**
     * Appended after the funcs already held; a func added twice lists its rows twice.
     */
    public void addFuncs(ICameraFunc... funcs) {
        Collections.addAll(mFuncList, funcs);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // A leading space row, then each supported func's rows in add order; an unsupported func
        // adds nothing.
        List<IDisplayableItem> data = new ArrayList<>();
        data.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                data.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
        return data;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        for (ICameraFunc func : mFuncList) {
            // The first func in add order whose id equals the row id or begins it wins.
            // "FuncTalkModeChoose2" goes to FuncTalkModeChoose. An id no func matches is dropped.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, type, isChecked, mHandler);
                return;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        // Every report re-lists the rows. A status other than 1 also reports failure, sent after
        // the re-list.
        mHandler.sendEmptyMessage(1678);
        if (notifyModel.getStatus() != 1) {
            mHandler.sendEmptyMessage(1680);
        }
    }
}
