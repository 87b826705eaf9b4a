/*
 * A separator entry whose id is one shared constant, so every instance reports the same id and
 * ignores updates.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 用于显示分隔区域
 */
public class SpaceItem implements IDisplayableItem {
    private final static String ID_SPACE_ITEM = "ID_SPACE_ITEM";
    @Override
    public String getId() {
        return ID_SPACE_ITEM;
    }

    @Override
    public boolean updateValues(Object[] args) {
        return false;
    }
}
