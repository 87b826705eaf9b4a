/*
 * Backs the chime settings list. A single chime-change function supplies the rows and receives
 * user operations. A CHIME_SIGNAL notification from the camera makes the model send an empty
 * message with code 1203 to the handler. The rows are rebuilt on every getListShowData call.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncChangeChime;

import java.util.ArrayList;
import java.util.List;

public class CameraChimeModel extends BasePanelMoreModel implements ICameraChimeModel {
    private static final String TAG="CameraChimeModel";
    private List<IDisplayableItem> mData=new ArrayList<>();
    public static final int MSG_UPDATE_TIME = 101;
    public static final int MSG_UPDATE_BUTTON = 102;
    public static final int MSG_FINISH = 103;

    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public CameraChimeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initList() {
        // No spacer row is added, so an unsupported function gives an empty list.
        mData.clear();
        for (ICameraFunc cameraFunc : mFuncList) {
            if(cameraFunc.isSupport()){
                mData.addAll(cameraFunc.getDisplayableItemClassType(mContext));
            }
        }
    }

    private void initAllFuncList(){
        // The function is built with mMQTTCamera, which exists only after the base constructor has
        // run; the constructor therefore calls this after super.
        mFuncList.add(new FuncChangeChime(mMQTTCamera));
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel data) {
        // The superclass handling runs first for every notification, and only CHIME_SIGNAL gets
        // extra handling here.
        super.onEventMainThread(data);
        CameraNotifyModel.ACTION action = data.getAction();
        switch (action) {
            case CHIME_SIGNAL:
                mHandler.sendEmptyMessage(1203);
                break;
        }
    }

    @Override
    public void onOperate(String operateId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked) {
        for (ICameraFunc cameraFunc : mFuncList) {
            // Matches the exact id or an operateId that begins with the function id; the break
            // stops after the first match.
            if (cameraFunc.getId().equals(operateId) || operateId.startsWith(cameraFunc.getId())) {
                cameraFunc.onOperate(operateId, operateType, isChecked,mHandler);
                break;
            }
        }
    }

}
