/*
 * A list entry with an id, a fixed button label and a color from ButtonColor. Only the color can
 * change, through setColor, because updateValues ignores its input and returns false.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 显示带颜色的按钮
 */
public class ButtonUpdateItem implements IDisplayableItem {
    String id;
    String btText;
    ButtonColor color;

    public ButtonUpdateItem(String id, String btText, ButtonColor btColor) {
        this.id = id;
        this.btText = btText;
        this.color = btColor;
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
    public boolean updateValues(Object[] args) {
        return false;
    }

    public enum ButtonColor {
        BLACK, BLUE
    }
}
