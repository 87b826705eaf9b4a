package com.tuyasmart.stencil.bean;

import java.util.List;

/**
 * A DP that a timer sets: its id and name, the values it can take with their texts, and the one chosen.
 */
public class AlarmDpBean {

    private String dpId;
    private String dpName;
    /**
     * Parallel to rangeValues: the text at an index names the key at the same index. Typed Object
     * because keys keep their JSON type.
     */
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    /**
     * An index into both lists; 0 when the JSON omits it.
     */
    private int selected;

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public List<Object> getRangeKeys() {
        return rangeKeys;
    }

    public void setRangeKeys(List<Object> rangeKeys) {
        this.rangeKeys = rangeKeys;
    }

    public List<String> getRangeValues() {
        return rangeValues;
    }

    public void setRangeValues(List<String> rangeValues) {
        this.rangeValues = rangeValues;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
