/*
 * Backs the live-view control board. Function clicks go to the model, which posts what-codes back
 * through mHandler. handleMessage routes them to handlers that check permissions for recording,
 * snapshots and talk, open the calendar or playback screen, drive loading and toasts on the camera
 * panel view, and refresh the board through updateLiveUIStatus. handleMessage returns true without
 * calling super, so it consumes every message itself. onDestroy nulls the model, so methods that
 * use it must not run afterwards.
 */
package com.tuya.smart.ipc.camera.tocopanel.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.model.ControlBoardModel;
import com.tuya.smart.ipc.camera.tocopanel.model.IControlBoardModel;
import com.tuya.smart.ipc.camera.tocopanel.view.ICameraPanelView;
import com.tuya.smart.ipc.camera.tocopanel.view.IControlBoardView;

import java.util.List;

import unnamed.ToastUtils;

public class ControlBoardPresenter extends BasePresenter {
    private static final String TAG = "ControlBoardPresenter";

    private IControlBoardModel mModel;
    private IControlBoardView mView;
    private ICameraPanelView mCameraView;
    private Context mContext;

    public ControlBoardPresenter(Context context, IControlBoardView view, ICameraPanelView cameraPanelView, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new ControlBoardModel(context, mHandler, devId);
        mCameraView = cameraPanelView;
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        mModel = null;
        super.onDestroy();
    }

    public void onFuncClick(String code) {
        mModel.onFuncClick(code);
    }

    /**
     * The month-days request is made only when the model reports playback mode; otherwise nothing
     * happens.
     */
    public void handleClanderClick(Message msg) {
        if (mModel.isPlayBack()) {
            mCameraView.showLoading();
            mModel.getRecPlaybackMonthDays();
        }
    }

    public void handleRecordClick(Message msg) {
        // When requestPermission returns false, nothing further runs; request code 10 identifies
        // the storage request.
        if (!PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            return;
        }
        mCameraView.showLoading();
        // A running recording is stopped; otherwise msg.obj gives the folder and the current
        // millis string goes as the second argument.
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        } else {
            String videoPath = (String) msg.obj;
            mModel.startVideoRecord(videoPath, String.valueOf(System.currentTimeMillis()));
        }
    }

    public void handleSnapClick(Message msg) {
        // Two storage checks: the permission request, then hasStoragePermission, which shows a
        // toast and stops when storage is still unavailable.
        if (!PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            return;
        }
        if (!PermissionChecker.hasStoragePermission()) {
            ToastUtils.showToast(mContext, R.string.pps_not_storage);
            return;
        }
        mCameraView.showLoading();
        String picturePath = (String) msg.obj;
        mModel.snapShot(picturePath);

    }

    public void handleTalkBack(Message msg) {
        // Uses request code 11, separate from the storage requests.
        if (!PermissionChecker.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11, R.string.pps_open_recording)) {
            return;
        }
        mCameraView.showLoading();
        mModel.enableTalk();
    }

    private void updateLiveUIStatus(Message msg) {
        // Only arg1 0 refreshes the board; other results leave it unchanged.
        if (msg.arg1 == 0) {
            mView.updateUIStatus();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 1000 and 1001 refresh the board only, 2019 to 2023 also hide loading, and 2024 hides
            // loading and shows obj as the toast text.
            case 1000:
            case 1001:
                updateLiveUIStatus(msg);
                break;

            case 2019:
            case 2020:
            case 2021:
            case 2022:
            case 2023:
                mCameraView.hideLoading();
                updateLiveUIStatus(msg);
                break;

            case 2024:
                mCameraView.hideLoading();
                mCameraView.showToast((String) msg.obj);
                break;

            case ControlBoardModel.MSG_SHOW_CLANDER:
                updateLiveUIStatus(msg);
                handleClanderClick(msg);
                break;

            case ControlBoardModel.MSG_RECORD_CLICK:
                updateLiveUIStatus(msg);
                handleRecordClick(msg);
                break;

            // Unlike the other click codes, a snapshot click does not refresh the board first.
            case ControlBoardModel.MSG_SNAP_CLICK:
                handleSnapClick(msg);

                break;

            case ControlBoardModel.MSG_TALK_CLICK:
                updateLiveUIStatus(msg);
                handleTalkBack(msg);
                break;

            case ControlBoardModel.MSG_PLAYBACK_CLICK:
                handlePlaybackClick();
                break;
            default:
                break;
        }
        // Returning true here means super.handleMessage never sees these messages.
        return true;
    }
    private void handlePlaybackClick() {
        mCameraView.gotoTOCOCameraPlaybackActivity();
    }


    public List<ControlFuncBean> getDataPreviewList() {
        return mModel.getPreviewFuncList();
    }
}
