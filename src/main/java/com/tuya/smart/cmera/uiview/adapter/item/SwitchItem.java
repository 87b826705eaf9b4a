/*
 * A NormaItem whose only extra state is an on/off flag, which updateValues changes when handed a
 * Boolean.
 */
package com.tuya.smart.cmera.uiview.adapter.item;

public class SwitchItem extends NormaItem {

    boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public boolean updateValues(Object[] values) {
        Object first;
        // Only the first element counts, and it must be a Boolean; for example {true} on a closed
        // switch opens it and returns true, while {"true"} returns false.
        if (values != null && values.length >= 1 && (first = values[0]) instanceof Boolean){
            return updateCheckStatus((Boolean)first);
        }
        return false;
    }

    private boolean updateCheckStatus(boolean open){
        if (this.isOpen != open){
            setOpen(open);
            return true;
        }
        return false;
    }

}
