/*
 * Adds the disconnect entry as a spacer followed by a button labelled from cancel_connect. The
 * button uses the inherited getId, and the click message id goes to the superclass constructor.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncRemoveDev extends DevFunc {
    public FuncRemoveDev(int msgClick) {
        super(msgClick);
    }

    @Override
    public int getNameResId() {
        return R.string.cancel_connect;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        items.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return items;
    }
}
