package com.tuya.smart.cmera.uiview.adapter.item;

import java.util.List;

/**
 * A row with a title, in a rounded group of rows: its place in that group is its LOCATE.
 */
public abstract class NormaItem implements IDisplayableItem {

    String id;
    String title;
    LOCATE locate;

    public enum LOCATE {
        START,
        MIDDLE,
        END,
        SINGLE
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LOCATE getLocate() {
        return locate;
    }

    public void setLocate(LOCATE locate) {
        this.locate = locate;
    }

    @Override
    public List getSubObjects() {
        return null;
    }
}
