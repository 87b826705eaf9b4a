/*
 * Routes the control-board message codes that arrive on the presenter's handler to the doorbell
 * camera's actions: recording, snapshot, talk-back, navigation to other screens and live UI
 * refreshes. The constructor creates the model with this presenter's handler, so the model's
 * status messages come back through handleMessage. Record, snapshot and talk handlers first
 * request a permission and then send a start or stop event through CameraEventSender, tagged with
 * this presenter's identity hash. The record path shows a loading indicator. That indicator is
 * hidden again when a later status message arrives or when storage permission turns out to be
 * missing.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.model.ControlBoardModel;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IControlBoardModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IControlBoardView;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ToastUtils;

public class ControlBoardPresenter extends BasePresenter {
    private static final String TAG = "CameraPanelPresenter";
    private IControlBoardModel mModel;
    private Context mContext;
    private IControlBoardView mView;
    private IDoorBellCameraView mCameraView;

    public ControlBoardPresenter(Context context, IControlBoardView view, IDoorBellCameraView cameraView, String devId) {
        super(context);
        mContext = context;
        mView = view;
        // The model receives mHandler and uses it to post status messages that handleMessage
        // dispatches below.
        mModel = new ControlBoardModel(context, mHandler, devId);
        mCameraView = cameraView;
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        mModel = null;
        super.onDestroy();
    }

    public void onFuncClick(String type) {
        mModel.onFuncClick(type);
    }

    public void handleRecordClick(Message msg) {
        // requestPermission returns false while the permission is still pending, and in that case
        // nothing else happens on this click.
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            mCameraView.showLoading();
            // The model's recording state picks stop or start, so the same click toggles
            // recording.
            if (mModel.isRecording()) {
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.RECORD_OPERATION, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(this));
            } else {
                if (PermissionChecker.hasStoragePermission()) {
                    final String devId = mModel.getDevId();
                    // The start event is sent from subscribe() on RxJava's single-thread
                    // scheduler, so this click handler does not block while the event goes out.
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter<Object> e) throws Exception {
                            CameraEventSender.sendSuccessEvent(devId, CameraNotifyModel.ACTION.RECORD_OPERATION, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(ControlBoardPresenter.this));
                        }
                    })
                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.single())
                            .subscribe();
                } else {
                    // The loading indicator shown above would otherwise stay visible, because no
                    // status message follows a start that was never sent.
                    mCameraView.hideLoading();
                    ToastUtils.show(mContext, R.string.pps_not_storage);
                }

            }
        }


    }

    public void handleSnapClick(Message msg) {
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            if (PermissionChecker.hasStoragePermission()) {
                // msg.obj is cast to String and passed along with the snap event. A message whose
                // obj is not a String throws ClassCastException here.
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.SNAP_OPERATION, CameraNotifyModel.SUB_ACTION.START, (String) msg.obj, System.identityHashCode(this));
            } else {
                ToastUtils.show(mContext, R.string.pps_not_storage);
            }
        }


    }

    public void handleTalkBack(Message msg) {
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11, R.string.pps_open_recording)) {
            // Stopping talk-back needs no second permission check. Starting it also requires
            // hasRecordPermission to be true, and otherwise a toast is shown.
            if (mModel.isTalking()) {
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.TALK_OPERATION, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(this));
            } else if (PermissionChecker.hasRecordPermission()) {
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.TALK_OPERATION, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(this));
            } else {
                ToastUtils.show(mContext, R.string.pps_not_recording);
            }
        }


    }

    private void updateLiveUIStatus(Message msg) {
        mView.updateUIStatus();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 2019 to 2023 also hide the loading indicator shown by handleRecordClick before
        // they refresh the UI. Codes 2033 and 2041 only refresh the UI. Unknown codes fall
        // through, and true is still returned, so every message counts as handled.
        switch (msg.what) {
            case 2033:
            case 2041:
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
            case 91297:
                mView.gotoMonitionMonitorActivity(mModel.getDevId());
                break;
            case 91294:
                handleRecordClick(msg);
                break;
            case 91293:
                handleTalkBack(msg);
                break;
            case 91295:
                handleSnapClick(msg);
                break;
            case 91300:
                mView.gotoPhotosActivity(mModel.getDevId());
                break;
            case 91299:
                handlePlaybackClick();
                break;

        }
        return true;
    }

    private void handlePlaybackClick() {
        mCameraView.gotoDoorBellCameraPlaybackActivity();
    }

    /**
     * The list of preview control functions comes straight from the model and is not copied or
     * filtered.
     */
    public List<ControlFuncBean> getDataPreviewList() {

        return mModel.getPreviewFuncList();
    }


}
