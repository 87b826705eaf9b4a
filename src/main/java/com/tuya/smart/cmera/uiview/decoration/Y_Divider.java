package com.tuya.smart.cmera.uiview.decoration;

/**
 * The lines drawn around one grid cell: left, top, right, bottom (null where there is none).
 */
public class Y_Divider {

    public final SideLine[] lines;

    Y_Divider(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        lines = new SideLine[]{left, top, right, bottom};
    }

    public static class SideLine {
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
