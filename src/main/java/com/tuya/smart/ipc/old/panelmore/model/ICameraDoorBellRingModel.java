/*
 * Adds door bell ring handling to the list model. This covers whether a ring exists, adding or
 * removing one, choosing its sound and setting volume as a progress value. It also has entry
 * points for progress, check and click operations by row id.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;

public interface ICameraDoorBellRingModel extends IListModel {

    int getRingExistStatus();

    void addRing(DoorBellRingMode mode);

    void removeRing(DoorBellRingMode mode);

    void choiceRingSongs(DoorBellRingSoundsMode mode);

    void controlRingVolume(int progress);

    int getVolumeProgress();

    void onOpreateProgressChanged(String id, int value);

    void onOperateCheck(String id, boolean isChecked);

    void onOperateClick(String id);
}
