package com.tuya.smart.camera.toco.bean;

/**
 * One SD-card recording of a day: its type (0 custom, 1 doorbell, 2 motion), its file (start time "HHmmss")
 * and its length in seconds.
 */
public class RecTimePiecesBean {

    private int type;
    private String file;
    private int last;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }
}
