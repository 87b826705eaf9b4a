package com.tuya.smart.ipc.camera.debugtool.api;

/**
 * The camera debug tool's service: whether the camera screens run in debug mode.
 */
public abstract class IPCDebugToolService {

    public abstract boolean isDebug();

    public abstract void setDebug(boolean isDebug);
}
