/*
 * Presenter for the motion alarm schedule screen. On creation it shows the all-day panel when the
 * model supports both data points and loads the stored time piece into the view as a begin and end
 * pair. The all-day switch is sent to CameraLocalAlarmOpenTimeModel only when its state differs,
 * and a begin and end range only when DateUtils.compareDaies returns false for them, else an error
 * dialog is shown. Message 1203 re-checks the panel, and the set result either closes the screen
 * or shows a fail toast.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.cmera.uiview.view.ToastUtil;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.model.CameraLocalAlarmOpenTimeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraAlarmOpenTimeModel;
import com.tuya.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;

import java.util.Arrays;
import java.util.Date;

public class CameraLocalAlarmOpenTimePresenter extends BasePanelMorePresenter {

    private ILocalAlarmOpenTimeView mView;
    private ICameraAlarmOpenTimeModel mModel;
    private Context mContext;

    public CameraLocalAlarmOpenTimePresenter(Context context, ILocalAlarmOpenTimeView view, String devId) {
        super(context);
        this.mContext = context;
        this.mView = view;
        this.mModel = new CameraLocalAlarmOpenTimeModel(context, devId, mHandler);
        panelShow();
        getMotionMonitorTimePieceValue();
    }

    private void getMotionMonitorTimePieceValue() {
        if (null != mModel) {
            String timePiece = mModel.getMotionMonitorTimePieceValue();
            if (!TextUtils.isEmpty(timePiece)) {
                // value is "begin|end"; keep empty parts and pad a missing end so that it is defaulted below
                String timePieceArray[] = Arrays.copyOf(timePiece.split("\\|", -1), 2);
                // For example "08:00|" gives ["08:00", ""] and "08:00" gives ["08:00", null], both
                // ending as 08:00 to 00:00; "|18:00" gets a 00:00 begin, and parts after a second
                // bar are dropped by the copy.
                if (TextUtils.isEmpty(timePieceArray[0])) {
                    timePieceArray[0] = "00:00";
                }
                if (TextUtils.isEmpty(timePieceArray[1])) {
                    timePieceArray[1] = "00:00";
                }
                mView.setMotionTimePiece(timePieceArray);
            } else {
                // A null or empty stored value shows a full 00:00 to 00:00 range.
                String timePieceArray[] = {
                        "00:00",
                        "00:00"
                };
                mView.setMotionTimePiece(timePieceArray);
            }
        }
    }

    public void panelShow() {
        // With either data point unsupported the all-day panel is not shown by this method.
        if (null != mModel && mModel.isSupportDp114() && mModel.isSupportDp135())
            mView.showAllPanelView(mModel.isMotionAllTimeOpen());

    }

    public void setMotionAlarmModelAll(boolean state) {
        // the switch also turns when it is set to the camera's state; only a change is sent
        if (null != mModel && state != mModel.isMotionAllTimeOpen())
            mModel.setMotionAlarmModelAll(state);
    }

    public void setMotionMonitorTimePiece(String begin, String end) {
        if (null == mModel) {
            return;
        }
        // Both times are parsed with the hour-minute format; for example 08:00 and 18:00 are sent
        // as "08:00|18:00" when compareDaies returns false.
        Date beginDate = DateUtils.parse(begin, DateUtils.FORMAT_HHMM);
        Date endDate = DateUtils.parse(end, DateUtils.FORMAT_HHMM);
        if (!DateUtils.compareDaies(beginDate, endDate)) {
            mModel.setMotionMonitorTimePieceValue(begin + "|" + end);
        } else {
            mView.showErrorDialog();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1203:
                panelShow();
                break;
            case CameraLocalAlarmOpenTimeModel.MSG_SET_TIME_PIECE_SUC: {
                // The screen closes only after the model reports success; on failure it stays open
                // and a toast is shown.
                mView.finishActivity();
            }
            break;
            case CameraLocalAlarmOpenTimeModel.MSG_SET_TIME_PIECE_FAIL: {
                ToastUtil.showToast(mContext, R.string.fail);
            }
            break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }

}
