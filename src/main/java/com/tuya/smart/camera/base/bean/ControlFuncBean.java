/*
 * A mutable holder for one panel button, with no checks: id, name and status stay null and funcRes
 * stays 0 until set.
 */
package com.tuya.smart.camera.base.bean;

/**
 * 面板上的一个控制按钮: id, 名称, 图标, 状态
 */
public class ControlFuncBean {

    /**
     * The button holds one of the four values at a time, so "enabled" and "selected" cannot both
     * be recorded together.
     */
    public enum STATUS {
        ENABLE, UN_ENABLE, SELECT, UN_SELECT
    }

    private String id;
    private String name;
    private int funcRes;
    private STATUS status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFuncRes() {
        return funcRes;
    }

    public void setFuncRes(int funcRes) {
        this.funcRes = funcRes;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }
}
