/*
 * Holds one service address as plain strings: a key that names the service, plus its domain, port
 * and path. Each value has its own getter and setter, with no checks or defaults.
 */
package com.tuya.smart.camera.base.bean;

/**
 * 一个 H5 服务的地址 (key 如 "ipc", "ipc_device_service"): 域名, 端口, 路径
 */
public class CloudUrlBean {

    private String key;
    private String appDomain;
    private String appPort;
    private String uri;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public String getAppPort() {
        return appPort;
    }

    public void setAppPort(String appPort) {
        this.appPort = appPort;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
