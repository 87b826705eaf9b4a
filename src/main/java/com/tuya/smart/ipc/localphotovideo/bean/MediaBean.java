/*
 * Holds one album file's path, set only at construction, with a selection flag that starts false
 * and is changed by the caller.
 */
package com.tuya.smart.ipc.localphotovideo.bean;

/**
 * 相册里的一个文件 (照片或视频)
 */
public class MediaBean {

    private String path;
    private boolean select;

    public MediaBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
