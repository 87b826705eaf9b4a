/*
 * Model contract for a screen region: set two corner points, publish or cancel, and fetch the
 * value.
 */
package com.tuya.smart.ipc.panelmore.model;

public interface IScreenNapShotModel extends IPanelMoreModel {

    String getDevId();

    void setScreenNapShot(int leftx, int lefty, int rightx, int righty);

    void publishScreenNapshot();

    void cancelSnapshot();

    void getScreenNapShot();
}
