/*
 * Builds a read-only block showing the installed firmware: a spacer, a row with the current
 * version, and a row with the last upgrade time. When no upgrade time is recorded, the row shows
 * the "never" string instead of a date. The data comes from the OTA manager's upgrade info on
 * every render. The id is fixed, there is no name resource, support is always reported, and
 * operations are ignored.
 */
package com.tuya.smart.ipc.camera.ota.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ota.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FuncOldFirmwareInfo extends DevFunc {
    private IIPCOTAManager mOTACameraManager;

    public FuncOldFirmwareInfo(int funcId, IIPCOTAManager cameraOTAManager) {
        super(funcId);
        mOTACameraManager = cameraOTAManager;
    }

    @Override
    public String getId() {
        // This fixed id is what identifies the block, whatever func id was passed to the
        // constructor.
        return "FuncFirmwareActivity";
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

    /**
     * The last upgrade time is treated as seconds and multiplied by this to get milliseconds for
     * Date.
     */
    private static final long MILLS_IN_SECOND = 1000L;

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List list = new ArrayList();
        list.add(new SpaceItem());
        // Fetched on each render; a null bean would throw NullPointerException at the version row.
        CameraUpgradeInfoBean cameraUpgradeInfoBean = mOTACameraManager.getUpGradeInfo();
        list.add(
                DelegateUtil.generateCheckClickItem("",
                        context.getString(R.string.ipc_firmware_current_version_txt) + " " + cameraUpgradeInfoBean.getCurrentVersion()
                        , ""
                        , NormaItem.LOCATE.START
                        , CheckClickItem.CHECK_STATUS.NONE
                        , false));
        // A zero time would otherwise be formatted as the Unix epoch, so it is shown as "never"
        // instead.
        if (cameraUpgradeInfoBean.getLastUpgradeTime() == 0) {
            list.add(DelegateUtil.generateCheckClickItem("", context.getString(R.string.ipc_firmware_last_update_time_txt) + "  " + context.getString(R.string.ipc_firmware_last_update_never)
                    , ""
                    , NormaItem.LOCATE.MIDDLE
                    , CheckClickItem.CHECK_STATUS.NONE
                    , false));
        } else {
            // For example, 1,700,000,000 seconds becomes 1,700,000,000,000 ms in long arithmetic
            // before DateUtils formats it in FORMAT_LONG.
            list.add(DelegateUtil.generateCheckClickItem("", context.getString(R.string.ipc_firmware_last_update_time_txt) + "  " + DateUtils.format(new Date(cameraUpgradeInfoBean.getLastUpgradeTime() * MILLS_IN_SECOND), DateUtils.FORMAT_LONG)
                    , ""
                    , NormaItem.LOCATE.MIDDLE
                    , CheckClickItem.CHECK_STATUS.NONE
                    , false));
        }

        return list;
    }
}
