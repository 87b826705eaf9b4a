/*
 * Builds the progress block shown while firmware is upgrading: a spacer, a progress row, and a
 * title row with the upgrade reminder text. The percentage is fixed at construction, so a new
 * instance is needed to show a new value.
 */
package com.tuya.smart.ipc.camera.ota.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.cmera.uiview.adapter.item.UpdateItem;
import com.tuya.smart.ipc.camera.ota.R;

import java.util.ArrayList;
import java.util.List;

public class FuncFirmwareUpdating extends DevFunc {

    /**
     * Only the constructor sets this; nothing here changes it afterwards.
     */
    int percent = 0;

    public FuncFirmwareUpdating(int funcId, int percent) {
        super(funcId);
        this.percent = percent;
    }

    @Override
    public int getNameResId() {
        return R.string.upgrading;
    }

    @Override
    public String getId() {
        // The id is the string form of the name resource id, not the func id, so every instance
        // reports the same id.
        return String.valueOf(getNameResId());
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List list = new ArrayList();
        list.add(new SpaceItem());
        UpdateItem item;
        // At 0 the label ends in "..." instead of "0%". For 45 the label is the upgrading text
        // followed directly by "45%", with no space between.
        if (percent == 0) {
            item = DelegateUtil.generateUpdateItem(getId()
                    , context.getResources().getString(R.string.upgrading) + "..."
                    , NormaItem.LOCATE.MIDDLE, percent);
        } else {
            item = DelegateUtil.generateUpdateItem(getId()
                    , context.getResources().getString(R.string.upgrading) + percent + "%"
                    , NormaItem.LOCATE.MIDDLE, percent);
        }


        list.add(item);


        list.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_ota_update_remind)));
        return list;
    }
}
