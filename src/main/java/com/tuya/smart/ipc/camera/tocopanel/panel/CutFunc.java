/*
 * Implements the snapshot button. The constructor picks a picture folder, and onOperate makes sure
 * that folder exists before posting MSG_SNAP_CLICK with the folder path as the message object. The
 * obj argument is not used. Status starts at UN_SELECT and is written onto the cached bean each
 * time the bean is read.
 */
package com.tuya.smart.ipc.camera.tocopanel.panel;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.toco.ITOCOCamera;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.model.ControlBoardModel;

import java.io.File;

import unnamed.StoragePathUtils;

public class CutFunc extends BasePanelFunc {
    private String mPicturePath;
    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    public CutFunc(ITOCOCamera camera) {
        super(camera);
        // On API 19 and above the folder is "Camera" under the external storage root, created here
        // with mkdir if absent. Older versions use StoragePathUtils' picture path without creating
        // it here.
        if (Build.VERSION.SDK_INT >= 19) {
            mPicturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Camera";
            File file = new File(mPicturePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } else {
            mPicturePath = StoragePathUtils.getPicturePath();
        }
    }

    public ControlFuncBean getControlBean() {
        // The base bean is cached and setStatus only changes this field, so the status has to be
        // reapplied on every read.
        ControlFuncBean bean = super.getControlBean();
        bean.setStatus(status);
        return bean;
    }

    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    public void onOperate(String obj, Handler handler) {
        // mkdirs runs on every tap, so the folder exists when its path is sent even if it was
        // never created or was removed after construction.
        File tempFile = new File(mPicturePath);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        Message msg = new Message();
        msg.what = ControlBoardModel.MSG_SNAP_CLICK;
        msg.obj = mPicturePath;
        handler.sendMessage(msg);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_photo_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_screenshot;
    }
}
