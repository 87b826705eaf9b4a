/*
 * Plain data holder for the motion detection area value, with a count and one region. Its field
 * names match the JSON keys shown above, and every value is read and written through getters and
 * setters.
 */
package com.tuya.smart.ipc.panelmore.bean;

/**
 * 移动侦测区域 (DP 169): {"num":1,"region0":{"x","y","xlen","ylen"}}, 以画面的百分比计
 */
public class CameraMotionDesignatedScreenBean {

    private int num;
    /**
     * There is a single region slot, named region0 after its JSON key, and num is stored exactly
     * as given.
     */
    private Region region0;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Region getRegion0() {
        return region0;
    }

    public void setRegion0(Region region0) {
        this.region0 = region0;
    }

    /**
     * Offset (x, y) and size (xlen, ylen) of the area, as ints. No range check is made, so any int
     * passes through unchanged.
     */
    public static class Region {
        private int x;
        private int y;
        private int xlen;
        private int ylen;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getXlen() {
            return xlen;
        }

        public void setXlen(int xlen) {
            this.xlen = xlen;
        }

        public int getYlen() {
            return ylen;
        }

        public void setYlen(int ylen) {
            this.ylen = ylen;
        }
    }
}
