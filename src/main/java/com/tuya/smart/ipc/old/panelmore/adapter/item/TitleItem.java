package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * The UI kit's header row as a row of the old panel.
 */
public class TitleItem extends com.tuya.smart.cmera.uiview.adapter.item.TitleItem implements IDisplayableItem {
}
