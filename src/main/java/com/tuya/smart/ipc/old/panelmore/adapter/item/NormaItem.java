package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * The UI kit's titled row (id, title, LOCATE) as a row of the old panel.
 */
public abstract class NormaItem extends com.tuya.smart.cmera.uiview.adapter.item.NormaItem implements IDisplayableItem {
}
