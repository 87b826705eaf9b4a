/*
 * A list entry carrying one checked flag. A caller can set the flag directly, or push it through
 * updateValues to learn whether it changed.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 带选中状态标志的item
 */
public class CheckItem extends NormaItem {
    boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private boolean updateCheckStatus(boolean updateStatus) {
        if (isChecked!=updateStatus){
            isChecked=updateStatus;
            return true;
        }
        return false;
    }

    @Override
    public boolean updateValues(Object[] args) {
        // Only the first element is read. Null or empty input, or a non-Boolean first element,
        // leaves the flag unchanged and returns false.
        if (args!=null&&args.length>=1){
            if (args[0] instanceof Boolean){
                return updateCheckStatus((boolean) args[0]);
            }
        }
        return false;
    }
}
