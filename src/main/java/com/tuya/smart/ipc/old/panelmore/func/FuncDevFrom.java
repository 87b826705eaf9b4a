/*
 * Shows a display-only row naming who shared the device, with the sharer text supplied beforehand
 * through setShareFrom. The row is always supported, and every operation on it is ignored.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看设备分享来自
 */
public class FuncDevFrom implements ICameraFunc{

    /**
     * Reused across calls: each build clears and refills it, so a list returned earlier changes on
     * the next call.
     */
    private List<IDisplayableItem> dataList = new ArrayList<>();
    /**
     * Starts empty, so the row shows a blank subtitle until setShareFrom is called. It must be set
     * before the items are built to appear.
     */
    private String mShareFrom="";

    public void setShareFrom(String shareFrom){
        mShareFrom=shareFrom;
    }

    @Override
    public String getId() {
        return String.valueOf(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        dataList.clear();
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),
                mShareFrom, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false);
        dataList.add(checkClickItem);
        return dataList;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOpen, Handler handler) {

    }

    @Override
    public int getNameResId() {
        return R.string.ty_share_beshared;
    }

    @Override
    public boolean isSupport() {
        return true;
    }
}
