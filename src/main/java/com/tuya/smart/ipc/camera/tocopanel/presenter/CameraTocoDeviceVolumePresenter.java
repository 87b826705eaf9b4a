/*
 * Runs the device speaker-volume setting. The constructor builds a model with the shared mHandler,
 * either connects or reads the volume, and shows the model's current list right away. Replies come
 * back through handleMessage: a connect success triggers a volume read, and the read and set
 * results refresh the list from the model or show a failure toast. onDestroy disconnects and then
 * destroys the model.
 */
package com.tuya.smart.ipc.camera.tocopanel.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.model.CameraTocoDeviceVolumeModel;
import com.tuya.smart.ipc.camera.tocopanel.model.ICameraTocoDeviceVolumeModel;
import com.tuya.smart.ipc.camera.tocopanel.view.ITocoVolumeView;

public class CameraTocoDeviceVolumePresenter extends BasePresenter {

    private ICameraTocoDeviceVolumeModel mModel;
    private ITocoVolumeView mView;

    public CameraTocoDeviceVolumePresenter(Context context, ITocoVolumeView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraTocoDeviceVolumeModel(context, mHandler, devId);
        connect();
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Loading is shown in both branches; without a connection, connectP2PCallback performs the
     * volume read once arg1 reports success.
     */
    private void connect() {
        mView.showLoading();
        if (!mModel.isConnect()) {
            mModel.connect();
        } else {
            mModel.getVolume();
        }
    }

    public void onProgressChanged(String value, int volume) {
        // Only the int volume reaches the model; while disconnected no request is sent and only a
        // toast appears.
        if (mModel.isConnect()) {
            mModel.setVolume(volume);
        } else {
            mView.showToast(R.string.ipc_errmsg_stream_connectfail);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2033:
                connectP2PCallback(msg);
                break;
            case ICameraTocoDeviceVolumeModel.MSG_VOLUME:
                volumeCallback(msg);
                break;
            case ICameraTocoDeviceVolumeModel.MSG_SETTING_VOLUME:
                setVolumeCallback(msg);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void connectP2PCallback(Message msg) {
        // Returning early here leaves the loading indicator shown while the view is not in front.
        if (!mView.isFront()) {
            return;
        }
        if (msg.arg1 == 0) {
            mModel.getVolume();
        } else {
            mView.hideLoading();
            mView.showToast(R.string.ipc_errmsg_stream_connectfail);
        }
    }

    private void volumeCallback(Message msg) {
        // Loading is hidden whether the read succeeded or failed.
        mView.hideLoading();
        if (msg.arg1 == 0) {
            mView.updateSettingList(mModel.getListShowData());
        } else {
            mView.showToast(R.string.fail);
        }
    }

    /**
     * No hideLoading here, since onProgressChanged never shows loading.
     */
    private void setVolumeCallback(Message msg) {
        if (msg.arg1 == 0) {
            mView.updateSettingList(mModel.getListShowData());
        } else {
            mView.showToast(R.string.fail);
        }
    }

    @Override
    public void onDestroy() {
        // Disconnects before the model is destroyed.
        mModel.disconnect();
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
