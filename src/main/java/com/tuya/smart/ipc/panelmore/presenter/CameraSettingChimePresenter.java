/*
 * Drives the doorbell chime settings screen through a CameraSettingChimeModel that reports back on
 * mHandler. User actions (item clicks, progress changes, ring removal) are forwarded to the model,
 * most of them after showing loading. handleMessage always hides loading first, then branches on
 * the message code: it shows or hides the chime runtime dialog, redraws the list, re-sends the
 * ring volume, removes the ring, or opens the match-ring, ring-sound or chime-selection screens.
 * The list is rebuilt from the model on every onResume.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.ipc.panelmore.activity.CameraMatchDoorBellRingActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSelectBellChimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSelectBellRingSoundActivity;
import com.tuya.smart.ipc.panelmore.model.CameraSettingChimeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSettingChime;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingBellChimeView;

public class CameraSettingChimePresenter extends BasePanelMorePresenter {
    private static final String TAG = "CameraSettingChimePresenter";
    private ICameraSettingChime cameraChimeModel;
    private ICameraSettingBellChimeView mView;
    private Context mContext;

    /**
     * 构造
     *
     * @param mContext context
     * @param mView    ModifyChime SettingList View
     */
    public CameraSettingChimePresenter(Context mContext, String devId, ICameraSettingBellChimeView mView) {
        super(mContext);
        this.mContext = mContext;
        this.mView = mView;
        cameraChimeModel = new CameraSettingChimeModel(mContext, mHandler, devId);
        setmModel(cameraChimeModel);
    }

    /**
     * Both runtime accessors pass straight through to the model, which holds the value the runtime
     * dialog shows and edits.
     */
    public int getChimeRunTime() {
        return cameraChimeModel.getRuntimeValue();
    }

    public void setRuntimeValue(int value) {
        cameraChimeModel.setRuntimeValue(value);
    }

    /**
     * 更具Key值分发点击事件
     *
     * @param key
     */
    public void onClick(String key) {
        // Key-based clicks go to the model as a CLICK operation with the checked flag fixed to
        // false; the model answers with a message code such as 1221, 1222 or 1226, which
        // handleMessage turns into navigation.
        cameraChimeModel.onOperate(key, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    /**
     * onProgressChanged
     *
     * @param key
     */
    public void onProgressChanged(String key, int progress) {
        // Loading stays visible until the model's next message reaches handleMessage, which hides
        // it before anything else.
        mView.showLoading();
        cameraChimeModel.onOpreateProgressChanged(key, progress);
    }

    @Override
    public void onResume() {
        // The list is rebuilt on each resume, so changes made on the screens this presenter opens
        // show up on return.
        mView.updateSettingList(cameraChimeModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every code first, so the 10006 and 10004 branches below, which
        // call showLoading again, leave it visible until the model's next reply.
        mView.hideLoading();
        switch (msg.what) {
            case 10007:
                mView.showChimeRuntimDialog();
                break;
            case 10008:
                mView.hideChimeRuntimeDialog();
                // After the runtime dialog closes, the list is redrawn so it shows the runtime the
                // model now holds.
                mView.updateSettingList(cameraChimeModel.getListShowData());
                break;
            case 10006:
                handleRingVolume(msg);
                break;
            case 10004:
                removeRing();
                break;
            // Each navigation branch builds its intent from the model's device id and this
            // presenter's context.
            case 1221:
                mView.gotoActivity(CameraMatchDoorBellRingActivity.
                        gotoCameraDoorBellRingActivity(cameraChimeModel.getDevId(), mContext));
                break;
            case 1222:
                mView.gotoActivity(CameraSelectBellRingSoundActivity.
                        getGotoCameraSelectBellRingSoundActivityIntent(cameraChimeModel.getDevId(), mContext));
                break;
            case 1226:
                mView.gotoActivity(CameraSelectBellChimeActivity
                        .gotoSelectBellChimeActivity(cameraChimeModel.getDevId(), mContext));
                break;
            case 10001:
                mView.updateSettingList(cameraChimeModel.getListShowData());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 门铃删除逻辑
     */
    public void removeRing() {
        mView.showLoading();
        cameraChimeModel.removeRing(DoorBellRingMode.REMOVE);
    }

    /**
     * The message contents are not read; the volume sent is the progress the model currently
     * stores.
     */
    private void handleRingVolume(Message msg) {
        mView.showLoading();
        if (cameraChimeModel != null)
            cameraChimeModel.controlRingVolume(cameraChimeModel.getVolumeProgress());
    }
}
