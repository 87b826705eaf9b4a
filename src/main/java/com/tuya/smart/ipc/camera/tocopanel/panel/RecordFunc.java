/*
 * Implements the record button. The constructor chooses a video folder, and each tap posts
 * MSG_RECORD_CLICK with that folder path as the message object. The channal argument is not used.
 * Status starts at UN_SELECT and is copied onto the cached bean whenever it is read.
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

public class RecordFunc extends BasePanelFunc {

    private String mVideoPath;
    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    public RecordFunc(ITOCOCamera camera) {
        super(camera);
        // On API 19 and above videos go to the same external "Camera" folder the snapshot button
        // uses, created here with mkdir if absent. Below that, StoragePathUtils supplies the path.
        if (Build.VERSION.SDK_INT >= 19) {
            mVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Camera";
            File movieFile = new File(mVideoPath);
            if (!movieFile.exists()) {
                movieFile.mkdir();
            }
        } else {
            mVideoPath = StoragePathUtils.getVideoPath();
        }
    }

    public ControlFuncBean getControlBean() {
        ControlFuncBean bean = super.getControlBean();
        bean.setStatus(status);
        return bean;
    }

    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    public void onOperate(String channal, Handler handler) {
        // The message is built by hand rather than sent empty so that the path can travel in obj.
        Message msg = new Message();
        msg.what = ControlBoardModel.MSG_RECORD_CLICK;
        msg.obj = mVideoPath;
        handler.sendMessage(msg);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_record_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_record;
    }
}
