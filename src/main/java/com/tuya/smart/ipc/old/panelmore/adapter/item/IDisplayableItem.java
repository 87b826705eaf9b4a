package com.tuya.smart.ipc.old.panelmore.adapter.item;

import java.util.List;

/**
 * One row of the old panel's settings lists: the same row as the UI kit's, with no objects inside it.
 */
public interface IDisplayableItem extends com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem {

    @Override
    default List getSubObjects() {
        return null;
    }
}
