/*
 * A NormaItem that adds a subtitle, a three-state check status, an arrow flag that defaults to
 * true and a clickable flag that defaults to false. updateValues walks a mixed array in which
 * CHECK_STATUS entries set the status and String entries set the subtitle, and reports whether any
 * step changed a field.
 */
package com.tuya.smart.cmera.uiview.adapter.item;

public class ButtonMessageItem extends NormaItem {

    String subTitle;
    /**
     * Stays null until set, so getCheckStatus can return null rather than NONE.
     */
    CHECK_STATUS checkboxStatus;
    boolean isShowArrow = true;
    boolean isClickable;


    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * This enum is ButtonMessageItem's own type; CheckClickItem.CHECK_STATUS values fail the
     * instanceof test in updateValues and are ignored.
     */
    public enum CHECK_STATUS {
        NONE,
        ON,
        OFF;
    }

    public CHECK_STATUS getCheckStatus() {
        return checkboxStatus;
    }

    public void setCheckStatus(CHECK_STATUS status) {
        checkboxStatus = status;
    }

    private boolean updateCheckBoxStatus(CHECK_STATUS status){
        if (checkboxStatus != status){
            setCheckStatus(status);
            return true;
        }
        return false;
    }

    private boolean updateSubTitle(String textValue){
        // textValue is never null here because updateValues only passes Strings that passed
        // instanceof; a null current subtitle counts as a change.
        if (!textValue.equals(subTitle)){
            subTitle = textValue;
            return true;
        }
        return false;
    }

    @Override
    public boolean updateValues(Object[] values) {
        boolean dataChange = false;
        // Entries are applied in order, so a later one overrides an earlier one; with status OFF,
        // {ON, OFF} ends at OFF yet returns true because the first step changed it.
        if (values != null && values.length > 0){
            for (Object o : values) {
                if (o instanceof CHECK_STATUS){
                    // The |= operator evaluates its right side every time, so every element is
                    // applied even after a change is already recorded.
                    dataChange |= updateCheckBoxStatus((CHECK_STATUS)o);
                }else if(o instanceof String){
                    dataChange |= updateSubTitle((String)o);
                }
            }
        }
        return dataChange;
    }
}
