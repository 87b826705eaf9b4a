package com.tuya.smart.camera.toco.bean;

/**
 * A day with SD-card recordings, as the camera lists them: its folder "yyyyMMdd".
 */
public class DatePiece {

    private String folder;

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }
}
