/*
 * A settings row that holds a seek-bar position; updateValues applies a new position and reports
 * whether it changed.
 */
package com.tuya.smart.cmera.uiview.adapter.item;

import java.util.List;

/**
 * A row with a seek bar (0 to 100).
 */
public class SeekBarItem implements IDisplayableItem {

    String id;
    int progress;

    public SeekBarItem(String id, int progress) {
        this.id = id;
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List getSubObjects() {
        // Has no sub-objects.
        return null;
    }

    @Override
    public boolean updateValues(Object[] values) {
        // Only an Integer in the first slot that differs from the current value counts: with
        // progress 40, {40} or {"55"} gives false and {55} gives true.
        if (values != null && values.length >= 1 && values[0] instanceof Integer && progress != (Integer) values[0]) {
            progress = (Integer) values[0];
            return true;
        }
        return false;
    }
}
