/*
 * Callbacks a presenter uses to drive a snapshot screen's bitmap, region and closing.
 */
package com.tuya.smart.ipc.panelmore.view;

import android.graphics.Bitmap;

public interface IScreenNapShotView {

    void renderBitmap(Bitmap bitmap);

    void setNapShotView(int x1, int y1, int x2, int y2);

    void finish();
}
