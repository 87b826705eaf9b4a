/*
 * A settings row holding firmware-upgrade progress; updateValues applies new progress and reports
 * whether it changed.
 */
package com.tuya.smart.cmera.uiview.adapter.item;

/**
 * A row that shows the progress of a firmware upgrade.
 */
public class UpdateItem extends NormaItem {

    int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean updateValues(Object[] values) {
        // Same rule as the seek-bar row: with progress 10, {10} gives false and {25} sets 25 and
        // gives true.
        if (values != null && values.length >= 1 && values[0] instanceof Integer && progress != (Integer) values[0]) {
            setProgress((Integer) values[0]);
            return true;
        }
        return false;
    }
}
