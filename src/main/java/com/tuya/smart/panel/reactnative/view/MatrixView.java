/*
 * Receives pan offsets and absolute zoom factors about a pivot point.
 */
package com.tuya.smart.panel.reactnative.view;

import android.graphics.PointF;

public interface MatrixView {
    void postTranslate(float dx, float dy);
    void postScale(float scale, PointF scalePivot);
}
