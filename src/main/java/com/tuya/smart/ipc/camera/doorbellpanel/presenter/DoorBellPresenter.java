/*
 * Drives a doorbell panel screen. The constructor reads the device id from the launching intent,
 * looks the device up in the SDK's cached data, and builds a DoorBellModel that shares this
 * presenter's handler. A DoorBellCameraModel is added only when the device's UI name is
 * "TOSEECamera". Messages reaching that handler with codes 1001 and 1002 are turned into a picture
 * path or an error code for the view. onDestroy releases the models before the base presenter.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.model.DoorBellCameraModel;
import com.tuya.smart.ipc.camera.doorbellpanel.model.DoorBellModel;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellView;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DoorBellPresenter extends BasePresenter {
    protected String mDevid;
    private IDoorBellModel mModel;
    private IDoorBellView mView;
    private DeviceBean mDeviceBean;
    private DoorBellCameraModel mCameraModel;

    public DoorBellPresenter(Context context, Intent intent, IDoorBellView view) {
        super(context);
        mDevid = intent.getStringExtra("devId");
        // The bean can be absent for an unknown id, so every UI check below tests mDeviceBean for
        // null before reading it.
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevid);
        mModel = new DoorBellModel(context, mHandler, mDeviceBean);
        mView = view;
        // For every other device mCameraModel stays null, which is why onDestroy checks it before
        // use.
        if (isToco()) {
            mCameraModel = new DoorBellCameraModel(context, mHandler, mDevid);
        }
    }


    public boolean isToco() {
        return mDeviceBean != null && "TOSEECamera".equals(mDeviceBean.getUiName());
    }

    public boolean isRN() {
        // Returns false rather than throwing when the bean, its product bean or the UI info is
        // missing; it is true only when the UI info type is exactly "RN".
        return mDeviceBean != null && (mDeviceBean.getProductBean() != null && mDeviceBean.getProductBean().getUiInfo() != null && "RN".equals(mDeviceBean.getProductBean().getUiInfo().getType()));
    }

    /**
     * Whether the device uses the "commonCamera2" panel UI.
     */
    public boolean isCommonCameraBlack() {
        return mDeviceBean != null && "commonCamera2".equals(mDeviceBean.getUiName());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                loadPicture(msg);
                break;
            case 1002:
                loadFailurePicture(msg);
                break;
        }
        // Any code, handled here or not, is still passed on to the base presenter's handler.
        return super.handleMessage(msg);
    }

    private void loadPicture(Message msg) {
        // msg.obj must be a Result whose payload is a String, otherwise the casts throw
        // ClassCastException.
        Result result = (Result) msg.obj;
        mView.loadPicture((String) result.getObj());
    }

    private void loadFailurePicture(Message msg) {
        Result result = (Result) msg.obj;
        String errorCode = result.errorCode;
        // Forwards the result's error code together with the fixed status value 2.
        mView.errorPictureStatue(errorCode, 2);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        if (mCameraModel != null) {
            mCameraModel.onDestroy();
        }
        super.onDestroy();
    }
}
