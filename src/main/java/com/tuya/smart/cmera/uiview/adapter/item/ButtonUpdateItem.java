package com.tuya.smart.cmera.uiview.adapter.item;

import java.util.List;

/**
 * Holds an id, a button label and a ButtonColor. Only the color can change after construction, and
 * only through setColor, because updateValues ignores its input and always returns false.
 */
public class ButtonUpdateItem implements IDisplayableItem {

    String id;
    String btText;
    ButtonColor color;

    public ButtonUpdateItem(String id,String btText, ButtonColor color) {
        this.id = id;
        this.btText = btText;
        this.color = color;
    }

    public String getBtText() {
        return btText;
    }

    @Override
    public String getId() {
        return id;
    }

    public ButtonColor getColor() {
        return color;
    }

    public void setColor(ButtonColor color) {
        this.color = color;
    }

    @Override
    public List getSubObjects() {
        return null;
    }

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }

    /**
     * The three colors a ButtonUpdateItem can hold; color is null only if the constructor was
     * given null.
     */
    public enum ButtonColor{
        BLACK,
        BLUE,
        WHITE
    }
}
