/*
 * Stand-in for the Tuya SDK's SchemaBean: the definition of one DP of a device (id, code, name, mode "rw"/"ro"/
 * "wr", value type "bool"/"value"/"enum"/"string"/"raw", enum range, value bounds).
 */
package com.tuya.smart.android.device.bean;

import java.util.List;

public class SchemaBean {

    private String id;
    private String code;
    private String name;
    private String mode = "rw";
    private String schemaType;
    private List<String> range;
    private Integer min;
    private Integer max;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public void setSchemaType(String schemaType) {
        this.schemaType = schemaType;
    }

    public List<String> getRange() {
        return range;
    }

    public void setRange(List<String> range) {
        this.range = range;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }
}
