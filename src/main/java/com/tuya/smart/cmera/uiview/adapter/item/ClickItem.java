/*
 * A NormaItem with a subtitle, an arrow flag that defaults to true and a clickable flag that
 * defaults to false; updateValues can change only the subtitle.
 */
package com.tuya.smart.cmera.uiview.adapter.item;

public class ClickItem extends NormaItem {
    String subTitle;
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

    private boolean updateSubTitle(String textValue) {
        // A null current subtitle differs from any incoming String, so the first update always
        // reports a change.
        if (!textValue.equals(subTitle)) {
            subTitle = textValue;
            return true;
        }
        return false;
    }

    @Override
    public boolean updateValues(Object[] values) {
        // Only values[0] is used, and it must be a String; for example {"Off", true} sets the
        // subtitle to "Off", while {true} or an empty array returns false; the && chain calls
        // updateSubTitle only after these checks pass.
        return values != null && values.length > 0 && values[0] instanceof String && updateSubTitle((String) values[0]);
    }
}
