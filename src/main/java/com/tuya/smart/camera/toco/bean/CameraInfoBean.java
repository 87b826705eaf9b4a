/*
 * A plain holder, filled through setters, for the camera's P2P reply, with the connection settings
 * nested in P2pConfig.
 */
package com.tuya.smart.camera.toco.bean;

/**
 * The camera's P2P information from the cloud (tuya.m.ipc.config.get): its P2P ids ("id,id2") and the
 * connection config.
 */
public class CameraInfoBean {

    /**
     * Kept as the single comma-joined string from the reply; nothing here splits it.
     */
    private String p2pId;
    private P2pConfig p2pConfig;

    public String getP2pId() {
        return p2pId;
    }

    public void setP2pId(String p2pId) {
        this.p2pId = p2pId;
    }

    public P2pConfig getP2pConfig() {
        return p2pConfig;
    }

    public void setP2pConfig(P2pConfig p2pConfig) {
        this.p2pConfig = p2pConfig;
    }

    /**
     * Nested connection settings: an init string and a key, stored as received with no checks.
     */
    public static class P2pConfig {

        private String initStr;
        private String p2pKey;

        public String getInitStr() {
            return initStr;
        }

        public void setInitStr(String initStr) {
            this.initStr = initStr;
        }

        public String getP2pKey() {
            return p2pKey;
        }

        public void setP2pKey(String p2pKey) {
            this.p2pKey = p2pKey;
        }
    }
}
