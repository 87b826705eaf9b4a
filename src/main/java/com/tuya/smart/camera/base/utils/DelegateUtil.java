/*
 * Static factories for settings-list rows. Most generateX methods build their row through norma,
 * which sets the id, title and position every NormaItem shares before the row's own fields are
 * set. Button, text and seek-bar rows are built through their constructors, and title rows get no
 * position. The id set here is the one that comes back in the list's row callbacks.
 */
package com.tuya.smart.camera.base.utils;

import com.tuya.smart.cmera.uiview.adapter.item.ButtonItem;
import com.tuya.smart.cmera.uiview.adapter.item.ButtonMessageItem;
import com.tuya.smart.cmera.uiview.adapter.item.ButtonUpdateItem;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.CheckItem;
import com.tuya.smart.cmera.uiview.adapter.item.ClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.cmera.uiview.adapter.item.SeekBarItem;
import com.tuya.smart.cmera.uiview.adapter.item.SwitchItem;
import com.tuya.smart.cmera.uiview.adapter.item.TextItem;
import com.tuya.smart.cmera.uiview.adapter.item.TitleItem;
import com.tuya.smart.cmera.uiview.adapter.item.UpdateItem;

/**
 * Makes the rows of the settings lists.
 */
public final class DelegateUtil {
    /**
     * A private constructor, so the class holds only static factories and is never instantiated.
     */
    private DelegateUtil() {
    }

    /**
     * The generic return keeps the concrete type: norma(new SwitchItem(), ...) returns a
     * SwitchItem with no cast. The same object is filled and returned.
     */
    private static <T extends NormaItem> T norma(T item, String id, String title, NormaItem.LOCATE locate) {
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        return item;
    }

    public static UpdateItem generateUpdateItem(String id, String title, NormaItem.LOCATE locate, int progress) {
        UpdateItem item = norma(new UpdateItem(), id, title, locate);
        // progress is stored as given, with no range check.
        item.setProgress(progress);
        return item;
    }

    public static ButtonMessageItem generateButtonMessageItem(String id, String title, String subTitle, NormaItem.LOCATE locate, ButtonMessageItem.CHECK_STATUS status, boolean isClickable) {
        ButtonMessageItem item = norma(new ButtonMessageItem(), id, title, locate);
        // Subtitle, status and clickable flag are set after norma; an empty subTitle is stored as
        // it is.
        item.setSubTitle(subTitle);
        item.setCheckStatus(status);
        item.setClickable(isClickable);
        return item;
    }

    public static CheckItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean isCheck) {
        CheckItem item = norma(new CheckItem(), id, title, locate);
        item.setChecked(isCheck);
        return item;
    }

    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate, CheckClickItem.CHECK_STATUS status, boolean isClickable) {
        // Sets the same fields as generateButtonMessageItem, but on a CheckClickItem with that
        // class's own CHECK_STATUS values.
        CheckClickItem item = norma(new CheckClickItem(), id, title, locate);
        item.setSubTitle(subTitle);
        item.setCheckStatus(status);
        item.setClickable(isClickable);
        return item;
    }

    public static ClickItem generateClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate, boolean isClickable) {
        ClickItem item = norma(new ClickItem(), id, title, locate);
        item.setSubTitle(subTitle);
        item.setClickable(isClickable);
        return item;
    }

    public static ButtonUpdateItem generateButtonUpdateItem(String id, String text, ButtonUpdateItem.ButtonColor buttonColor) {
        // Built by its constructor, so no title or position is set here.
        return new ButtonUpdateItem(id, text, buttonColor);
    }

    public static SwitchItem generateSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean isOpen) {
        SwitchItem item = norma(new SwitchItem(), id, title, locate);
        item.setOpen(isOpen);
        return item;
    }

    public static TitleItem generateTitleItem(String id, String title) {
        // Only id and title are set; unlike the norma-built rows, a TitleItem gets no position.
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

    public static SeekBarItem generateSeekBarItem(String id, int progress) {
        // No title or position; the id and progress go straight to the constructor.
        return new SeekBarItem(id, progress);
    }
}
