/*
 * Scales ViewPager pages by their offset from the centre. A page at position 0 is full size,
 * shrinks linearly to 0.7 at position ±1 and stays at 0.7 beyond that, with a pixel-sized nudge
 * toward the centre while in range.
 */
package com.tuya.smart.panel.base.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {


    private static final float MIN_SCALE = 0.7f;
    private static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View view, float position) {
        if (Math.abs(position) <= MAX_SCALE) {
            // The scale is linear in distance, so position 0.5 gives 0.7 + 0.3 × 0.5 = 0.85.
            float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            // 缩放时同时偏移
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }

            view.setScaleY(scaleFactor);
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
