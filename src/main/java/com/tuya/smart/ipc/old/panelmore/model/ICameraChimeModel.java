/*
 * Declares a chime model: setup, the chosen chime type, and a run time with its limits and a
 * support flag. It also has setFinal, which the chime presenter calls before redrawing on update
 * messages.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;

public interface ICameraChimeModel {

    void init();

    void setFinal();

    int getMaxRunTime();

    int getMinRunTime();

    boolean isSupportRunTime();

    ChimeMode getSelectedModel();

    void setSelectedModel(ChimeMode model);

    int getRunTime();

    void setRunTime(int time);
}
