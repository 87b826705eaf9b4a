/*
 * Holds an id, a list of ThirdControlBean and a theme id, the same kinds of inputs that
 * GridItemAdapter's constructor takes. getSubObjects returns whatever list setList last stored, or
 * null before setList is called, and updateValues never changes the item.
 */
package com.tuya.smart.cmera.uiview.adapter.item;

import com.tuya.smart.cmera.uiview.bean.ThirdControlBean;

import java.util.ArrayList;
import java.util.List;

public class GridListItem implements IDisplayableItem<ThirdControlBean> {

    String id;

    private ArrayList<ThirdControlBean> list;

    /**
     * Starts at 0 until setCurThemeId is called.
     */
    private int curThemeId;

    public int getCurThemeId() {
        return curThemeId;
    }

    public void setCurThemeId(int curThemeId) {
        this.curThemeId = curThemeId;
    }

    public GridListItem(String id) {
        this.id = id;
    }

    @Override
    public List getSubObjects() {
        return list;
    }

    public void setList(ArrayList<ThirdControlBean> list){
        this.list = list;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }

    public void setId(String id) {
        this.id = id;
    }
}
