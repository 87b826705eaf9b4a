/*
 * Drives a cloud-storage playback screen by sitting between a view and a CameraCloudModel. View
 * actions show a loading state, disable the controls, and then ask the model to load a day, play,
 * pause, record or snapshot. Results come back as Messages in handleMessage, and the model is
 * handed the inherited mHandler when it is built. Several paths check the model's recording flag
 * and stop a running local recording first: a day change, back, onPause and the end of playback.
 * onDestroy stops playback, destroys the model and clears the handler queue, in that order.
 */
package com.tuya.smart.ipc.cloud.panel.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.utils.ObjectUtils;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.cmera.uiview.bean.TimePieceBean;
import com.tuya.smart.ipc.cloud.panel.R;
import com.tuya.smart.ipc.cloud.panel.model.CameraCloudModel;
import com.tuya.smart.ipc.cloud.panel.model.ICameraCloudModel;
import com.tuya.smart.ipc.cloud.panel.view.ICameraCloudView;
import com.tuya.smart.utils.DialogUtil;

import java.util.List;

public class CameraCloudPresenter extends BasePresenter {
    private ICameraCloudModel mModel;
    private ICameraCloudView mView;
    private Context mContext;
    /**
     * Set from outside through setTimeRangeBeanStartTime and read only when message 2075 arrives.
     * It defaults to 0, so 2075 does nothing until -1 has been set.
     */
    private int timeRangeBeanStartTime;

    public CameraCloudPresenter(Context context,String devId, ICameraCloudView view){
        super(context);
        mView = view;
        mContext = context;
        // The model is created with the inherited handler, and the mute value is pushed as soon as
        // the model exists.
        mModel = new CameraCloudModel(context, devId, mHandler);
        mModel.setMuteValue();
    }

    /**
     * Switches the screen to another day, and a null day is ignored. A running local recording is
     * stopped before anything else. The day list is refreshed and the loading state is shown with
     * controls disabled. The day is then stored in the model before its timeline and time ranges
     * are requested.
     */
    public void getCloudTimes(CloudDayBean item) {
        if (item == null) {
            return;
        }
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
        mView.updateDayListView();

        mView.showVideoLoading(1, R.string.ipc_status_stream);
        mView.allControllerBtnEnableState(false);
        // Stored first so that getCurrentCloudBean returns this day, which is what
        // playByTimePieceData falls back to when it has no piece.
        mModel.setCurrentCloudBean(item);
        // The timeline request is bounded by the day's start and end times, passed as decimal
        // strings.
        mModel.getTimeLineInfo(String.valueOf(item.getCurrentStartDayTime()), String.valueOf(item.getCurrentDayEndTime()));
        mModel.getTimeRange(item);
    }

    /**
     * Passes true as the last flag, whereas time-piece playback passes false. In the shown code,
     * handleCloudPlay is the path that re-enables the controls, and only on success.
     */
    public void playByTimeRangeData(TimeRangeBean timeRangeBean) {
        mView.showVideoLoading(1, R.string.ipc_status_stream);
        mView.allControllerBtnEnableState(false);
        mModel.playCloudDataWithStartTime(timeRangeBean.getStartTime(), timeRangeBean.getEndTime(),true);
    }

    public void playByTimePieceData(TimePieceBean timePieceBean) {
        mView.showVideoLoading(1, R.string.ipc_status_stream);
        mView.allControllerBtnEnableState(false);

        // A null piece falls back to the model's waiting piece. If that is also null, the current
        // day is reloaded through getCloudTimes and nothing is played.
        if (timePieceBean == null) {
            timePieceBean = mModel.getWaitingTimePiece();
        }
        if (timePieceBean == null) {
            getCloudTimes(mModel.getCurrentCloudBean());
            return;
        }
        // Playback resumes from the stored play time when it is non-zero, otherwise from the piece
        // start. For example, playTime 0 and startTime 1000 plays from 1000, while playTime 1500
        // plays from 1500; both run to the piece end.
        int time = timePieceBean.getPlayTime() == 0 ? timePieceBean.getStartTime() : timePieceBean.getPlayTime();
        mModel.playCloudDataWithStartTime(time, timePieceBean.getEndTime(),false);
    }

    /**
     * True is returned as soon as the confirmation dialog is shown, before the user answers. So
     * true means the dialog is open, not that the recording has stopped. Only the positive button
     * stops the recording, and false means no recording was running.
     */
    public boolean checkRecordingAction() {
        if (mModel.isRecording()) {
            DialogUtil.createDialog(mContext,
                    mContext.getString(R.string.point_out)
                    , mContext.getString(R.string.pps_video_shift_tip)
                    , mContext.getString(R.string.Confirm)
                    , mContext.getString(R.string.cancel)
                    , ""
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                mModel.stopCloudRecordLocalMP4();
                            }
                        }
                    }).show();
            return true;
        }

        return false;
    }

    public void onBackPressed() {
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
    }

    public void setMuteValue() {
        mModel.setMuteValue();
    }

    /**
     * Play state 3 pauses with the flag true; every other state resumes.
     */
    public void pauseOrResumeVideo() {
        if (mModel.getPlayState() == 3) {
            mModel.pausePlayCloudVideo(true);
        } else {
            mModel.resumePlayCloudVideo();
        }
    }

    public void pauseVideo(){
        mModel.pausePlayCloudVideo(false);
    }

    public void generateMonitor(Object view) {
        mModel.generateMonitor(view);
    }

    public List<CloudDayBean> getCloudDays(){
        return mModel.getCloudStorageDays();
    }

    /**
     * Takes the snapshot only when requestPermission returns true for external storage writes,
     * using request code 10. handleMsgSnapShot shows the saved path or a failure toast.
     */
    public void snapshotClick() {
        if (PermissionChecker.requestPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            mModel.snapshot();
        }
    }

    /**
     * Uses the same storage-permission gate as snapshotClick, then toggles recording on or off
     * based on the model's recording flag.
     */
    public void handleRecordClick() {
        if (PermissionChecker.requestPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            if (mModel.isRecording()) {
                mModel.stopCloudRecordLocalMP4();
            } else {
                mModel.startCloudRecordLocalMP4();
            }
        }
    }

    /**
     * The model resumes first. Playback restarts only when isClickPause is false and a time piece
     * is still waiting.
     */
    public void onResume(){
        mModel.onResume();
        if(!mModel.isClickPause() && mModel.getWaitingTimePiece() != null) {
            mModel.resumePlayCloudVideo();
        }
    }

    public void onPause(){
        mModel.onPause();
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        mModel.stopPlayCloudVideo();
        mModel.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2024:
                handleMute(msg);
                break;
            case 2017:
                handleMsgSnapShot(msg);
                break;
            case 2019:
                handleRecordBegin();
                break;
            case 2018:
                handleRecordFail();
                break;
            case 2020:
                handleRecordOver(msg);
                break;
            case 2076:
                handleCloudPlay(msg);
                break;
            case 2074:
                handeCloudTimeLineList(msg);
                break;
            case 2077:
                handleCloudPause(msg);
                break;
            case 2078:
                handleCloudResume(msg);
                break;
            case 2079:
                handleCloudPlayStop(msg);
                break;
            case 2080:
                handleCloudVideoInfo(msg);
                break;
            case 2075:
                // Only the value -1 triggers playback here, with -1 as both start and end.
                if(timeRangeBeanStartTime == -1){
                    mModel.playCloudDataWithStartTime(-1, -1,false);
                }
                break;
            case 2073:// get time_range_info
                handleCloudTimeRangList(msg);
                break;
            case 2088:
                handleCameraCloudInit();
                break;
            case 2089:
                handleCameraCloudInitFail();
                break;
            case 0:
                mView.showNoCloudDataView();
                break;
            // Performs the same refresh and first-day auto-click as a successful init that finds
            // stored days.
            case 2072:
                mView.updateDayListView();
                mView.dayListViewFirstAutoClick();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleCameraCloudInitFail() {
        mView.showVideoLoading(3, R.string.ipc_status_stream_failed);
    }

    /**
     * arg1 0 shows the model's time-range list, 1 shows a stream failure, and any other value
     * shows the empty-range view. Both non-zero branches disable the controls.
     */
    private void handleCloudTimeRangList(Message msg) {
        if (msg.arg1 == 0) {
            mView.updateTimeRangeListView(mModel.getTimeRangeList());
        } else if (1 == msg.arg1) {
            mView.showVideoLoading(3, R.string.ipc_status_stream_failed);
            mView.allControllerBtnEnableState(false);
        } else {
            mView.showTimeRangNull();
            mView.allControllerBtnEnableState(false);
        }
    }

    /**
     * An empty day list shows the no-data view. Otherwise the data view and day list are shown and
     * the first day is auto-clicked.
     */
    private void handleCameraCloudInit() {
        if (mModel.getCloudStorageDays().size() == 0) {
            mView.showNoCloudDataView();
        } else {
            mView.showCloudDataView();
            mView.updateDayListView();
            mView.dayListViewFirstAutoClick();
        }
    }

    private void handleCloudPause(Message msg) {
        if (msg.arg1 == 0) {
            mView.videoOnPause();
        }
    }

    private void handleCloudResume(Message msg) {
        if (msg.arg1 == 0) {
            mView.videoOnResume();
        }
    }

    /**
     * On success, msg.obj holds the current time, which is scaled by 1000 for the ruler; for
     * example, 1600 becomes 1600000. Any failure shows the stream error and disables the controls.
     */
    private void handleCloudVideoInfo(Message msg) {
        if (msg.arg1 == 0) {
            long curTime = ObjectUtils.getLong(msg.obj);
            mView.updateTimerRulerCurrentTime(curTime * 1000);
        } else {
            mView.showVideoLoading(3, R.string.ipc_status_cloudstorage_stream_failed);
            mView.allControllerBtnEnableState(false);
        }
    }

    /**
     * arg1 0 shows the end-of-video state and stops any running recording. Any other value shows
     * the stream failure instead.
     */
    private void handleCloudPlayStop(Message msg) {
        if (msg.arg1 == 0) {
            mView.errorCameraCloudLiveUI(R.string.ipc_video_end);
            if (mModel.isRecording()) {
                mModel.stopCloudRecordLocalMP4();
            }
        } else {
            mView.showVideoLoading(3, R.string.ipc_status_cloudstorage_stream_failed);
        }
    }

    /**
     * Other controls stay disabled while recording; both handleRecordFail and handleRecordOver
     * re-enable them.
     */
    private void handleRecordBegin() {
        mView.startRecordRefresh();
        mView.otherControllerBtnEableState(false);
    }

    private void handleRecordFail() {
        mView.stopRecordRefresh();
        mView.showToast(R.string.fail, Toast.LENGTH_LONG);
        mView.otherControllerBtnEableState(true);
    }

    /**
     * The recording UI is reset before the result is checked. On success, msg.obj is the saved
     * file path passed to showPhoto.
     */
    private void handleRecordOver(Message msg) {
        mView.stopRecordRefresh();
        mView.otherControllerBtnEableState(true);
        if (msg.arg1 == 0) {
            String filePath = (String) msg.obj;
            mView.showPhoto(filePath, mContext.getResources().getString(R.string.ipc_video_saved_tips_android));
        } else {
            mView.showToast(R.string.ipc_errmsg_record_failed, Toast.LENGTH_LONG);
        }
    }

    private void handleMsgSnapShot(Message msg) {
        if (msg.arg1 == 0) {
            String filePath = (String) msg.obj;
            mView.showPhoto(filePath, mContext.getResources().getString(R.string.ipc_screenshot_saved_tips_android));
        } else {
            mView.showToast(R.string.fail,Toast.LENGTH_LONG);
        }
    }

    /**
     * On success, an Integer in msg.obj is passed to muteView. A null obj leaves the view
     * unchanged.
     */
    private void handleMute(Message msg) {
        if (msg.arg1 == 0) {
            if (msg.obj != null) {
                int value = (Integer) msg.obj;
                mView.muteView(value);
            }
        } else {
            mView.showToast(R.string.fail,Toast.LENGTH_LONG);
        }
    }

    /**
     * Success marks the video resumed and enables every control. Failure marks it paused, shows
     * the stream failure and disables the controls.
     */
    private void handleCloudPlay(Message msg) {
        if (msg.arg1 == 0) {
            mView.showVideoLoading(2, R.string.ipc_status_stream);
            mView.videoOnResume();
            mView.allControllerBtnEnableState(true);
        } else {
            mView.videoOnPause();
            mView.showVideoLoading(3, R.string.ipc_status_stream_failed);
            mView.allControllerBtnEnableState(false);
        }
    }

    /**
     * On success, msg.obj is a Result whose obj is a TimePieceBean, and null means the day has no
     * recordings. Otherwise the ruler is drawn from the model's piece list and positioned at that
     * piece's start in milliseconds.
     */
    private void handeCloudTimeLineList(Message msg) {
        if (msg.arg1 == 0) {
            Result result = (Result) msg.obj;
            TimePieceBean timePieceBean = (TimePieceBean) result.obj;
            if (timePieceBean == null) {
                mView.showVideoLoading(4, R.string.ipc_cloudstorage_no_data);
                mView.allControllerBtnEnableState(false);
            } else {
                mView.updateTimerRuler(mModel.getTimePieceList(), timePieceBean.getStartTimeInMillisecond());
            }
        } else {
            mView.showVideoLoading(3, R.string.ipc_status_stream_failed);
            mView.allControllerBtnEnableState(false);
        }
    }


    public int getSdkProvider() {
        return 2;
    }

    public void setTimeRangeBeanStartTime(int timeRangeBeanStartTime) {
        this.timeRangeBeanStartTime = timeRangeBeanStartTime;
    }
}
