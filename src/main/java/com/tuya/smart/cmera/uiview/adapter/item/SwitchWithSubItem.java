/*
 * A NormaItem with an on/off flag and a subtitle. updateValues changes only the flag, so the
 * subtitle can change only through setSubTitle.
 */
package com.tuya.smart.cmera.uiview.adapter.item;

public class SwitchWithSubItem extends NormaItem {

    boolean isOpen;
    String subTitle;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSubTitle(String subTitle){
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public boolean updateValues(Object[] values) {
        Object first;
        // Only a Boolean first element is applied; for example {false, "text"} on an open switch
        // closes it and returns true, and the String is ignored.
        if (values != null && values.length >= 1 && (first = values[0]) instanceof Boolean){
            return updateCheckStatus((Boolean)first);
        }
        return false;
    }

    private boolean updateCheckStatus(boolean open){
        // Returns false when the flag already matches, so callers can skip a refresh for a
        // repeated value.
        if (this.isOpen != open){
            setOpen(open);
            return true;
        }
        return false;
    }

}
