package com.tuya.smart.cmera.uiview.adapter.item;

import java.util.List;

/**
 * One row of a settings list: its id, the objects that it shows inside it and the live values that it applies.
 */
public interface IDisplayableItem<T> {

    String getId();

    List<T> getSubObjects();

    /**
     * Applies new values to the row; true only when something that it shows changed.
     */
    boolean updateValues(Object[] values);
}
