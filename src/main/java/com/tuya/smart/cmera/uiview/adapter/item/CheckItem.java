package com.tuya.smart.cmera.uiview.adapter.item;

/**
 * A row that is checked or not, one of a group to choose from.
 */
public class CheckItem extends NormaItem {

    boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public boolean updateValues(Object[] values) {
        if (values != null && values.length >= 1 && values[0] instanceof Boolean && isChecked != (Boolean) values[0]) {
            setChecked((Boolean) values[0]);
            return true;
        }
        return false;
    }
}
