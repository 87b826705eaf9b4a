/*
 * Static factories that build the item objects for the settings lists. Each method creates a new
 * item, copies its arguments in through setters or a constructor, and returns it, so callers
 * assemble a list in one call per row. Items that take a NormaItem.LOCATE also store that position
 * along with id and title. The private constructor keeps the class from being instantiated.
 */
package com.tuya.smart.ipc.old.panelmore.utils;

import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonMessageItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonUpdateItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SeekBarItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SwitchItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.TextItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.TitleItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.UpdatingItem;

public final class DelegateUtil {
    private DelegateUtil() {
    }

    /**
     * progress is stored as given, with no range check.
     */
    public static UpdatingItem generateUpdateItem(String id, String title, NormaItem.LOCATE locate, int progress) {
        UpdatingItem item = new UpdatingItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setProgress(progress);
        return item;
    }

    /**
     * Fills the same fields as the six-argument generateCheckClickItem, but for a
     * ButtonMessageItem, whose status type is ButtonMessageItem.CHECK_STATUS.
     */
    public static ButtonMessageItem generateButtonMessageItem(String id, String title, String subTitle, NormaItem.LOCATE locate, ButtonMessageItem.CHECK_STATUS status, boolean isClickable) {
        ButtonMessageItem item = new ButtonMessageItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(isClickable);
        return item;
    }

    public static CheckItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean isCheck) {
        CheckItem item = new CheckItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setChecked(isCheck);
        return item;
    }

    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate, CheckClickItem.CHECK_STATUS status, boolean isClickable) {
        CheckClickItem item = new CheckClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(isClickable);
        return item;
    }

    /**
     * Same as the six-argument overload plus setShowArrow. The shorter form leaves the arrow flag
     * at whatever CheckClickItem holds by default.
     */
    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate, CheckClickItem.CHECK_STATUS status, boolean isClickable, boolean isShowArrow) {
        CheckClickItem item = new CheckClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(isClickable);
        item.setShowArrow(isShowArrow);
        return item;
    }

    /**
     * Items without a position are built through their constructors instead of setters.
     */
    public static ButtonUpdateItem generateButtonUpdateItem(String id, String text, ButtonUpdateItem.ButtonColor buttonColor) {
        return new ButtonUpdateItem(id, text, buttonColor);
    }

    public static SwitchItem generateSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean isOpen) {
        SwitchItem item = new SwitchItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setOpen(isOpen);
        return item;
    }

    /**
     * A title item takes only id and title, with no position.
     */
    public static TitleItem generateTitleItem(String id, String title) {
        TitleItem item = new TitleItem();
        item.setId(id);
        item.setTitle(title);
        return item;
    }

    public static ButtonItem generateButtonItem(String id, String text) {
        return new ButtonItem(id, text);
    }

    public static TextItem generateTextItem(String id, String text) {
        return new TextItem(id, text);
    }

    /**
     * progress goes to the SeekBarItem constructor unchecked.
     */
    public static SeekBarItem generateSeekBarItem(String id, int progress) {
        return new SeekBarItem(id, progress);
    }
}
