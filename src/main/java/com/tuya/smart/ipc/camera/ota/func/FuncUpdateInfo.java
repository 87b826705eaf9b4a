/*
 * Builds the changelog block for a firmware upgrade: a title row, then one non-clickable row
 * holding the upgrade description from the OTA manager. The description is read on every render,
 * so it follows the manager's current upgrade info. The id is fixed, there is no name resource,
 * support is always reported, and operations are ignored.
 */
package com.tuya.smart.ipc.camera.ota.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ota.R;

import java.util.ArrayList;
import java.util.List;

public class FuncUpdateInfo extends DevFunc {

    private IIPCOTAManager mOTACameraManager;

    public FuncUpdateInfo(int funcId, IIPCOTAManager cameraOTAManager) {
        super(funcId);
        mOTACameraManager = cameraOTAManager;
    }

    @Override
    public String getId() {
        return "FuncUpdateInfo";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean value, Handler mHandler) {
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Read at render time; a null bean throws NullPointerException at the description row.
        CameraUpgradeInfoBean cameraUpgradeInfoBean = mOTACameraManager.getUpGradeInfo();
        list.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_firmware_update_log)));
        // The whole description becomes the label of a single START row with empty ids and no
        // check state, so it can be neither clicked nor toggled.
        list.add(DelegateUtil.generateCheckClickItem("", cameraUpgradeInfoBean.getDesc(), ""
                , NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false));

        return list;
    }
}
