/*
 * Builds a fresh four-slot array, so setting one side clears the drawables on the other three.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a sized drawable on one side (0 left, 1 top, 2 right, 3 bottom).
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(int side, Drawable drawable, int width, int height) {
        // side must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
        Drawable[] drawables = new Drawable[4];
        if (drawable != null) {
            // setCompoundDrawables takes these bounds as the drawable's size; a null drawable just
            // clears the side.
            drawable.setBounds(0, 0, width, height);
        }
        drawables[side] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
