/*
 * Keeps the debug flag in IPC preferences under the ipc_ui_theme key, reading false when nothing
 * is stored.
 */
package com.tuya.smart.camera.base.service;

import com.tuya.smart.ipc.camera.debugtool.api.IPCDebugToolService;

import unnamed.IPCPreferences;

public class IPCDebugtoolServiceImpl extends IPCDebugToolService {

    @Override
    public boolean isDebug() {
        return IPCPreferences.getBoolean("ipc_ui_theme",false);
    }

    @Override
    public void setDebug(boolean isDebug) {
        IPCPreferences.put("ipc_ui_theme", isDebug);
    }

}
