/*
 * Each subclass names one data point id and an event action; every lookup reads the DeviceBean
 * given at construction, so support and current value reflect its schema map and dps map at call
 * time. publish and request send a JSON map or a read to the device, and only their failures
 * produce events. onDpUpdate is fed reported dps maps and turns an entry for this id into a
 * success event carrying the converted value.
 */
package com.tuya.smart.camera.devicecontrol.operate.dp;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

/**
 * 设备的一个 DP: 是否支持 (schema 中有它), 当前值, 下发新值; 设备上报它时发出事件
 * ({@link #getNotifyAction()}, {@link #getNotifySubAction()}, 上报的值), 下发失败时发出失败事件 (动作为 null 时不发)
 */
public abstract class BaseDpOperator {

    protected DeviceBean mDeviceBean;

    public BaseDpOperator(DeviceBean deviceBean) {
        mDeviceBean = deviceBean;
    }

    protected abstract CameraNotifyModel.ACTION getNotifyAction();

    protected CameraNotifyModel.SUB_ACTION getNotifySubAction() {
        return CameraNotifyModel.SUB_ACTION.NONE;
    }

    protected abstract String getDpId();

    public SchemaBean getSchema() {
        // Returns null when the schema map has no entry for this id, which is what makes isSupport
        // false.
        return mDeviceBean.getSchemaMap().get(getDpId());
    }

    public boolean isSupport() {
        return getSchema() != null;
    }

    public Object getCurValue() {
        return mDeviceBean.getDps().get(getDpId());
    }

    /**
     * 下发 DP, sender 为结果事件的发送者
     */
    public void publish(ITuyaDevice device, Object value, int sender) {
        JSONObject dps = new JSONObject();
        dps.put(getDpId(), value);
        // The callback sends nothing on success, so a successful write produces no event from this
        // call.
        device.publishDps(dps.toJSONString(), failCallback(sender));
    }

    /**
     * 请设备上报当前值
     */
    public void request(ITuyaDevice device, int sender) {
        device.getDp(getDpId(), failCallback(sender));
    }

    private IResultCallback failCallback(final int sender) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // A subclass returning a null action opts out of both fail and success events.
                if (getNotifyAction() != null) {
                    CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), getNotifyAction(), getNotifySubAction(), code, error, sender);
                }
            }

            @Override
            public void onSuccess() {
            }
        };
    }

    /**
     * 设备上报的 DP 中有本 DP 时发出成功事件, 对象为 {@link #toNotifyObject(Object)}
     *
     * @return 是否发出
     */
    public boolean onDpUpdate(Map<String, Object> dps, int sender) {
        // The false result tells the caller this operator did not handle the map, either because
        // the id is absent or because events are disabled.
        if (!dps.containsKey(getDpId()) || getNotifyAction() == null) {
            return false;
        }
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), getNotifyAction(), getNotifySubAction(), toNotifyObject(dps.get(getDpId())), sender);
        return true;
    }

    /**
     * Subclasses override this to turn the raw reported value into the object placed in the event;
     * the default passes it through unchanged.
     */
    protected Object toNotifyObject(Object value) {
        return value;
    }
}
