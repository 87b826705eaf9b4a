/*
 * Tracks a row's subtitle, arrow visibility, clickability and a NONE/ON/OFF check status. The
 * owner either sets these fields directly or hands a mixed array to updateValues. updateValues
 * sends each CHECK_STATUS element to the status check and each String element to the subtitle
 * check. It returns whether the row should be redrawn.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 有选择框和箭头的item
 */
public class CheckClickItem extends NormaItem {
    String subTitle;
    /**
     * The arrow starts visible and the clickable flag starts false.
     */
    boolean isShowArrow = true;
    boolean isClickable;
    /**
     * Null until first set, so any first status passed to updateValues reports a change.
     */
    CHECK_STATUS checkboxStatus;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public CHECK_STATUS getCheckStatus() {
        return checkboxStatus;
    }

    public void setCheckStatus(CHECK_STATUS checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    private boolean updateCheckBoxStatus(CHECK_STATUS updateStatus) {
        if (checkboxStatus != updateStatus) {
            setCheckStatus(updateStatus);
            return true;
        }
        return false;
    }

    private boolean updateSubTitle(String newTitle) {
        // The receiver is the non-null argument, so a null current subtitle is handled: it never
        // equals the new text and is replaced.
        if (!newTitle.equals(subTitle)) {
            subTitle = newTitle;
            return true;
        }
        return false;
    }

    @Override
    public boolean updateValues(Object[] args) {
        boolean changed = false;
        if (args != null && args.length > 0) {
            // every value is applied; the result of the last matching one is returned
            for (Object object : args) {
                if (object instanceof CHECK_STATUS) {
                    changed = updateCheckBoxStatus((CHECK_STATUS) object);
                } else if (object instanceof String) {
                    changed = updateSubTitle((String) object);
                }
            }
        }
        return changed;
    }

    public enum CHECK_STATUS{
        NONE, ON, OFF
    }
}
