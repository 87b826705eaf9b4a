package com.tuya.smart.ipc.old.panelmore.adapter.item;

import com.tuya.smart.cmera.uiview.adapter.item.UpdateItem;

/**
 * The UI kit's upgrade-progress row as a row of the old panel.
 */
public class UpdatingItem extends UpdateItem implements IDisplayableItem {
}
