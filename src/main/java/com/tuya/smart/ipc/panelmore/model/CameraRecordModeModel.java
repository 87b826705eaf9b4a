/*
 * Lists the record-mode rows: a title row, then the record-mode switch function, both built
 * against the same context. The function list is built once. Each getListShowData call clears and
 * refills one shared row list. A record-mode notification becomes an empty handler message. User
 * actions go to the first function whose id matches.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.func.FuncChangeRecordModel;
import com.tuya.smart.ipc.panelmore.func.FuncTitle;

import java.util.ArrayList;
import java.util.List;

public class CameraRecordModeModel extends BasePanelMoreModel implements ICameraRecordModeModel {

    public static final int MSG_TITLE = -1;
    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public CameraRecordModeModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initAllFuncList();
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    private void initList() {
        mData.clear();
        // Index 0 is the title, so whether any row shows, the record-mode row included, depends on
        // the title function's isSupport.
        if (mFuncList.get(0).isSupport()) {
            for (ICameraFunc func : mFuncList) {
                if (func.isSupport()) {
                    mData.addAll(func.getDisplayableItemClassType(mContext));
                }
            }
        }
    }

    private void initAllFuncList() {
        // The title must be added first, because initList's gate on index 0 relies on this order.
        FuncTitle title = new FuncTitle(MSG_TITLE);
        title.setNameResId(R.string.ipc_sdcard_record_mode_tips);
        mFuncList.add(title);
        mFuncList.add(new FuncChangeRecordModel(mMQTTCamera));
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraEvent) {
        super.onEventMainThread(cameraEvent);
        switch (cameraEvent.getAction()) {
            case RECORD_MODEL:
                mHandler.sendEmptyMessage(1203);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked) {
        for (ICameraFunc func : mFuncList) {
            // Matching is by exact id or prefix, and the loop stops at the first function that
            // matches.
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, operateType, isChecked, mHandler);
                break;
            }
        }
    }
}
