/*
 * Contract between FirmWarePresenter and its model: the presenter reads rows, progress and upgrade
 * info through it, and forwards version checks, upgrade requests, item clicks and teardown.
 */
package com.tuya.smart.ipc.camera.ota.model;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface IFirmWareInfoModel {
    void checkVersion();
    int getProgress();
    void setProgress(int progress);
    List<IDisplayableItem> getListShowData();
    void firmwareUpgrade();
    void onDestroy();
    UpgradeInfoBean getUpgradeInfo();
    void onOperate(String functionName, ICameraFunc.OPERATE_TYPE operateType, boolean operationEffect);
    void onOperateClickItem(String functionName);
}
