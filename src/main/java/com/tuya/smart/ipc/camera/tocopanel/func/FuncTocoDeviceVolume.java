/*
 * Builds one camera settings entry that shows the intercom volume as a title row followed by a
 * seek bar. getDisplayableItemClassType reads the current volume from the camera and scales it by
 * PROGRESS_RATIO. isSupport always reports true, and onOperate ignores every action.
 */
package com.tuya.smart.ipc.camera.tocopanel.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.toco.ITOCOCamera;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.tocopanel.R;

import java.util.ArrayList;
import java.util.List;

public class FuncTocoDeviceVolume implements ICameraFunc {

    private ITOCOCamera mTocoCamera;
    private static final int PROGRESS_RATIO = 10;

    public FuncTocoDeviceVolume(ITOCOCamera tocoCamera) {
        mTocoCamera = tocoCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        int volume = mTocoCamera.getIntercomVolume();
        // Adds a title row with an empty id, labeled with the localized string from getNameResId.
        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // The seek bar is keyed by getId. A camera volume of 5 becomes progress 50.
        list.add(DelegateUtil.generateSeekBarItem(getId(), volume * PROGRESS_RATIO));
        return list;
    }

    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_volume;
    }

    @Override
    public String getId() {
        return "FuncTocoDeviceVolume";
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void onOperate(String actionID, OPERATE_TYPE type, boolean result, Handler handler) {

    }
}
