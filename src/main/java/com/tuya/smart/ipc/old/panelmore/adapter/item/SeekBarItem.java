package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * The UI kit's seek bar row as a row of the old panel.
 */
public class SeekBarItem extends com.tuya.smart.cmera.uiview.adapter.item.SeekBarItem implements IDisplayableItem {

    public SeekBarItem(String id, int progress) {
        super(id, progress);
    }
}
