/*
 * Stand-in for the Tuya SDK's DeviceBean: a device of the home as the data file gives it (its ids, names, product
 * and ui info, online state, DP schema and DP values). The DP values are the device's live state: the device
 * stand-in (com.tuya.smart.home.sdk.TuyaDevice) changes them.
 */
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceBean {

    private String devId;
    private String name;
    private String uiName;
    private String productId;
    private String uuid;
    private Boolean isShare = false;
    private Boolean isOnline = true;
    private ProductBean productBean = new ProductBean();
    private Map<String, SchemaBean> schemaMap = new LinkedHashMap<>();
    private Map<String, Object> dps = new HashMap<>();
    private Map<String, String> dpName = new HashMap<>();
    private String parentId;
    private List<UpgradeInfoBean> upgradeInfo = new ArrayList<>();

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUiName() {
        return uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(Boolean isShare) {
        this.isShare = isShare;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }

    /** The DP schema, DP id to its definition. */
    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }

    /** The data file lists the schema as an array of DP definitions. */
    public void setSchema(List<SchemaBean> schema) {
        schemaMap.clear();
        for (SchemaBean bean : schema) {
            schemaMap.put(bean.getId(), bean);
        }
    }

    /** The DP values, DP id to value. */
    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** The names that the user gave to DPs, DP id to name. */
    public Map<String, String> getDpName() {
        return dpName;
    }

    public void setDpName(Map<String, String> dpName) {
        this.dpName = dpName;
    }

    /** The gateway that a sub-device hangs on (its devId), null for a device of its own. */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    private Map<String, List<Map<String, Object>>> onPublish = new HashMap<>();

    /** The stand-in's own: what publishing a DP starts on the device, the DP values it then reports step by step. */
    public Map<String, List<Map<String, Object>>> getOnPublish() {
        return onPublish;
    }

    public void setOnPublish(Map<String, List<Map<String, Object>>> onPublish) {
        this.onPublish = onPublish;
    }

    /** The stand-in's own: the device's firmware states, which TuyaOta upgrades. */
    public List<UpgradeInfoBean> getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(List<UpgradeInfoBean> upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }
}
