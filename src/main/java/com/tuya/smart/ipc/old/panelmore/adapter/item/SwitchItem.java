/*
 * A list entry holding an on/off flag. updateValues reads a Boolean from the first argument and
 * returns true only when it differs from the current flag.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 显示开关按钮
 */
public class SwitchItem extends NormaItem {
    boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public boolean updateValues(Object[] args) {
        // Null or empty input, or a non-Boolean first element, changes nothing.
        if (args!=null&&args.length>=1){
            if (args[0] instanceof Boolean){
                return updateCheckStatus((boolean) args[0]);
            }
        }
        return false;
    }

    private boolean updateCheckStatus(boolean status) {
        if (isOpen!=status){
            isOpen=status;
            return true;
        }
        return false;
    }
}
