/*
 * Runs the motion-detection settings screen. A MotionMonitorModel bound to the inherited mHandler
 * supplies the list rows and device state; user actions go to onOperate, and the model's replies
 * arrive in handleMessage. A reply either shows a result toast, redraws the list, or opens a
 * sub-screen, each given the device id: sound or motion sensitivity, the designated area, local
 * alarm open time or alarm interval. The schedule case builds a JSON alarm description and starts
 * the alarm activity for a result. The list is also redrawn on each resume, so changes made in
 * sub-screens appear on return.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraLocalAlarmOpenTimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionAlarmInterValActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionSensitivityActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraScreenNapShotActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundSensitivityActivity;
import com.tuya.smart.ipc.panelmore.model.IMotionMonitorModel;
import com.tuya.smart.ipc.panelmore.model.MotionMonitorModel;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ToastUtils;

public class MotionMonitorPresenter extends BasePanelMorePresenter {

    private Context mContext;
    private IBaseListView mView;
    private IMotionMonitorModel mModel;

    public MotionMonitorPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new MotionMonitorModel(context,mHandler,devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every incoming message, including codes with no matching case,
        // before any branch runs.
        mView.hideLoading();
        switch (msg.what) {
            case MotionMonitorModel.MSG_OPERATE_SUCC:
                ToastUtils.show(mContext, R.string.success);
                mView.hideLoading();
                break;
            case MotionMonitorModel.MSG_OPERATE_FAIL:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.fail);
                break;
            // Message code 1218 has no named constant here; it opens the sound-sensitivity screen
            // for this device.
            case 1218 : {
                mView.gotoActivity(CameraSoundSensitivityActivity.getCameraSoundSensitivityActivityIntent(mModel.getDevId(),mContext));
            }
                break;
            case MotionMonitorModel.MSG_MOTION_SCREEN_SETTING_SUCC : {
                handleMsgMotionScreenSetting(msg);
            }
                break;
            case MotionMonitorModel.MSG_GOTO_TIME_PIECE_CONFIG :{
                mView.hideLoading();
                // Untyped list of whatever PanelMoreUtils.alarmParam returns. Only detection types
                // the device supports are added, so the list can stay empty; fastjson then
                // serializes it as "[]".
                List listDps = new ArrayList<>();
                if (mModel.isSupportMotionMonitor()) {
                    // Each entry pairs a literal dp id string with a label, the open and close
                    // texts, and the current state. The state is 1 when the feature is on and 0
                    // otherwise; for example, an enabled motion switch gives 1.
                    listDps.add(PanelMoreUtils.alarmParam("134", mContext.getResources().getString(R.string.ipc_motion_detected_switch_settings),
                            mContext.getResources().getString(R.string.open), mContext.getResources().getString(R.string.close),
                            mModel.isMotionMonitorOpen() ? 1 : 0));
                }
                if (mModel.isSupportSoundCheck()) {
                    listDps.add(PanelMoreUtils.alarmParam("139",mContext.getResources().getString(R.string.ipc_sound_detected_switch_settings),
                            mContext.getResources().getString(R.string.open),mContext.getResources().getString(R.string.close),
                            mModel.isSoundOpen() ? 1 : 0));
                }
                String alarmParams= JSONArray.toJSONString(listDps);
                // Both the gateway and device extras receive the camera id. The task name, repeat
                // mode 0 and title color 0 are fixed values.
                Intent intent=new Intent(mContext,NewDpAlarmActivity.class);
                intent.putExtra("extra_gwid",mModel.getDevId());
                intent.putExtra("extra_devid",mModel.getDevId());
                intent.putExtra("extra_dp",alarmParams);
                intent.putExtra("extra_task_name","movement");
                intent.putExtra("extra_repeat_mode",0);
                intent.putExtra("extra_title_background_color",0);
                // mContext is cast to Activity, so this branch needs the presenter to be built
                // with an Activity context. Request code 0 is what the caller sees in its result
                // callback.
                ActivityLauncher.startForResult((Activity)mContext,intent,0,false);
            }
            break;
            case MotionMonitorModel.MSG_GOTO_SENSITIVITY :
                mView.gotoActivity(CameraMotionSensitivityActivity.getCameraMotionSensitivityActivityIntent(mModel.getDevId(),mContext));
                break;
            case MotionMonitorModel.MSG_DESIGNATED_SCREEN_SETTING :
                mView.gotoActivity(CameraScreenNapShotActivity.getScreenNapShotActivityIntent(mModel.getDevId(),mContext));
                break;
            case MotionMonitorModel.MSG_GOTO_LOCAL_OPEN_TIME :
                mView.gotoActivity(CameraLocalAlarmOpenTimeActivity.gotoCameraLocalAlarmOpenTimeActivity(mModel.getDevId(),mContext));
                break;
            case MotionMonitorModel.MSG_GOTO_ALARM_INTERVAL :
                mView.gotoActivity(CameraMotionAlarmInterValActivity.getCameraMotionAlarmInterValActivityIntent(mModel.getDevId(),mContext));
                break;
            case MotionMonitorModel.MSG_UPDATE_LIST :
                mView.updateSettingList(mModel.getListShowData());
                break;

        }
        return super.handleMessage(msg);
    }


    /**
     * Opens the area editor only when three things hold: the device supports a motion area, that
     * feature is on, and getScreenNapShot returns false. In every other case it just redraws the
     * list so the new switch state is shown.
     */
    private void handleMsgMotionScreenSetting(Message msg) {
        if (mModel.isSupportMotionScreen() && mModel.isMotionScreenOpen() && !mModel.getScreenNapShot()) {
            mView.gotoActivity(CameraScreenNapShotActivity.getScreenNapShotActivityIntent(mModel.getDevId(), mContext));
        } else {
            mView.updateSettingList(mModel.getListShowData());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the redraw if no model is assigned.
        if(mModel != null){
            mView.updateSettingList(mModel.getListShowData());
        }
    }


    /**
     * All three action methods show loading first, and handleMessage hides it on any reply. An
     * operation whose model posts nothing leaves the indicator on.
     */
    public void onClick(String itemKey) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onSwitched(String itemKey, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
    }

    public void onChecked(String itemKey, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public void onDestroy() {
        // The model is released before the base presenter is torn down.
        mModel.onDestroy();
        super.onDestroy();
    }
}
