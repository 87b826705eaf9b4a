/*
 * Keeps the motion detection area and exchanges it with the camera. setScreenNapShot turns four
 * view coordinates into one region using the density scale factors and stores it in a pending
 * bean. publishScreenNapshot serializes that bean to JSON with fastjson and sends it, and
 * cancelSnapshot discards it. getScreenNapShot loads the stored setting into the same bean and
 * reports it through the handler, and a successful area setting reply is passed on as
 * MSG_SCREENSHOT_SET. Nothing is sent or loaded when the camera lacks designated area setting
 * support.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.utils.DensityUtil;
import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;

import unnamed.MessageFactory;

public class ScreenNapShotModel extends BasePanelMoreModel implements IScreenNapShotModel {

    /**
     * MSG_SCREENSHOT_SET carries the reply object on success; MSG_SCREENSHOT_GET carries 0 with
     * the bean, or 1 when no setting is stored.
     */
    public static final int MSG_SCREENSHOT_SET = 10001;
    public static final int MSG_SCREENSHOT_GET = 10002;
    /**
     * Null until set or loaded, and shared by set, publish, cancel and get, so a get replaces a
     * region that was set but not yet published.
     */
    private CameraMotionDesignatedScreenBean motionDesignatedScreenBean;

    public ScreenNapShotModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public String getDevId() {
        if (null != mDeviceBean) {
            return mDeviceBean.getDevId();
        } else {
            return null;
        }
    }

    @Override
    public void setScreenNapShot(int leftx, int lefty, int rightx, int righty) {
        // An existing bean is reused, so fields from a loaded setting other than num and region0
        // are kept when publishing.
        if (motionDesignatedScreenBean == null) {
            motionDesignatedScreenBean = new CameraMotionDesignatedScreenBean();
        }
        // Only region0 is written, so the count is forced to 1 to match.
        motionDesignatedScreenBean.setNum(1);
        CameraMotionDesignatedScreenBean.Region region0 = PanelMoreUtils.nativeToRegion(leftx, lefty, rightx, righty, DensityUtil.SCALEX, DensityUtil.SCALEY, DensityUtil.WRATIO, DensityUtil.HRATIO);
        motionDesignatedScreenBean.setRegion0(region0);

    }


    /**
     * 在移动侦测模块 设置指定区域截图
     *  设置区域，发布指定区域监测截图
     */
    @Override
    public void publishScreenNapshot() {
        if (mMQTTCamera.isSupportMotionDesignateScreenSetting()) {
            // With no bean, either never set or cleared by cancelSnapshot, nothing is published
            // and no message is sent.
            if (null != motionDesignatedScreenBean) {
                String json = JSONObject.toJSONString(motionDesignatedScreenBean);
                mMQTTCamera.requestMotionDesignatedScreenSetting(json);
            }
        }
    }


    @Override
    public void cancelSnapshot() {
        motionDesignatedScreenBean = null;
    }

    /**
     * 在移动侦测->指定区域侦测，此页面使用
     */
    @Override
    public void getScreenNapShot() {
        if (mMQTTCamera.isSupportMotionDesignateScreenSetting()) {
            String jsonString = (String) mMQTTCamera.getMotionDesignateScreenSetting();
            // An empty setting sends arg 1 and leaves the current bean as it was; an unsupported
            // camera sends no MSG_SCREENSHOT_GET at all.
            if (!TextUtils.isEmpty(jsonString)) {
                motionDesignatedScreenBean = JSONObject.parseObject(jsonString, CameraMotionDesignatedScreenBean.class);
                mHandler.sendMessage(MessageFactory.createMessage(MSG_SCREENSHOT_GET, 0, motionDesignatedScreenBean));
            } else {
                //返回一个失败
                mHandler.sendMessage(MessageFactory.createMessage(MSG_SCREENSHOT_GET, 1));
            }
        }

    }


    @Override
    public void onEventMainThread(CameraNotifyModel result) {
        super.onEventMainThread(result);
        // Unlike MotionMonitorModel there is no identity hash check, so every MOTION_MONITOR
        // notification reaching this instance is examined.
        switch (result.getAction()) {
            case MOTION_MONITOR://移动侦测
                motionMonitorEventDeal(result);
                break;
            default:
                break;
        }
    }

    private void motionMonitorEventDeal(CameraNotifyModel result) {
        if (CameraNotifyModel.SUB_ACTION.MOTION_SCREEN_SETTING == result.getSubAction()) {
            // Only a successful area setting is reported; a failure status sends no message.
            if (result.getStatus() == 1) {
                //发布移动侦测指定区域报警区域监测截图成功
                resultSuccess(MSG_SCREENSHOT_SET, result.getObj());
            }

        }
    }

}
