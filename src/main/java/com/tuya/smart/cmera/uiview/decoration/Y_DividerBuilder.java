/*
 * Builds a Y_Divider with fluent setters. Each call to a setter replaces that side, and a side
 * never set stays null. create always leaves the left side null.
 */
package com.tuya.smart.cmera.uiview.decoration;

/**
 * Builds the lines of a Y_Divider side by side (no left line: the grid's cells share the right one).
 */
public class Y_DividerBuilder {

    /**
     * Null means no line on that side.
     */
    private Y_Divider.SideLine top;
    private Y_Divider.SideLine right;
    private Y_Divider.SideLine bottom;

    private static Y_Divider.SideLine line(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        // With have false, the colour, width and padding are dropped and the side gets null.
        return have ? new Y_Divider.SideLine(color, widthDp, startPaddingDp, endPaddingDp) : null;
    }

    public Y_DividerBuilder setTopSideLine(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        top = line(have, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setRightSideLine(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        right = line(have, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottom = line(have, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_Divider create() {
        // The left side is always null, whatever was set on the builder.
        return new Y_Divider(null, top, right, bottom);
    }
}
