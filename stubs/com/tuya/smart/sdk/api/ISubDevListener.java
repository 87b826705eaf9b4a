/*
 * Stand-in for the Tuya SDK's ISubDevListener: what a gateway reports about its sub-devices.
 */
package com.tuya.smart.sdk.api;

import java.util.List;

public interface ISubDevListener {

    void onSubDevDpUpdate(String nodeId, String dpStr);

    void onSubDevRemoved(String devId);

    void onSubDevAdded(String devId);

    void onSubDevInfoUpdate(String devId);

    void onSubDevStatusChanged(List<String> onlines, List<String> offlines);
}
