/*
 * Builds the read-only row that shows who shared the device, always supported and with no action
 * on tap. The caller sets the sharer text with setShareFrom before the list is built.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncDevFrom implements ICameraFunc {

    /**
     * This one list is cleared and refilled on each build, so every call returns the same
     * instance. A caller holding an earlier result sees it replaced.
     */
    private List<IDisplayableItem> dataList = new ArrayList<IDisplayableItem>();
    /**
     * Stays at its initial value until setShareFrom is called.
     */
    private String mShareFrom="";

    public void setShareFrom(String from) {
        this.mShareFrom = from;
    }

    @Override
    public String getId() {
        // Uses the name resource id as a decimal string for the row id.
        return String.valueOf(getNameResId());
    }

    @Override
    public int getNameResId() {
        return R.string.ty_share_beshared;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        dataList.clear();

        // The sharer text is the subtitle. The final false makes the row non-clickable, which
        // matches the empty onOperate below.
        CheckClickItem item = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),mShareFrom, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false);
        dataList.add(item);

        return dataList;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean value, Handler handler) {

    }
}
