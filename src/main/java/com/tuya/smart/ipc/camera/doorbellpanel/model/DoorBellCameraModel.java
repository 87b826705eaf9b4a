package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.tocopanel.model.BaseTocoModel;
import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools;

/**
 * The doorbell's video side on its TOCO camera: it connects and plays live, and carries out the control board's
 * talk, record and snapshot operations on the camera, which answers with its result events. Recordings go to the
 * album's folder, where the TOCO board records, snapshots to the folder that the board names.
 */
public class DoorBellCameraModel extends BaseTocoModel {

    public DoorBellCameraModel(Context context, SafeHandler handler, String devId) {
        super(context, handler, devId);
        connect();
    }

    @Override
    protected void onCameraEvent(CameraNotifyModel event, int arg1) {
        boolean start = event.getSubAction() == CameraNotifyModel.SUB_ACTION.START;
        switch (event.getAction()) {
            case CONNECT:
                if (arg1 == 0 && start) {
                    mTocoCamera.startPlay();
                }
                break;
            case TALK_OPERATION:
                if (start) {
                    mTocoCamera.startTalk();
                } else {
                    mTocoCamera.stopTalk();
                }
                break;
            case RECORD_OPERATION:
                if (start) {
                    mTocoCamera.startRecord(AlbumTools.getAlbumDir() + "/" + System.currentTimeMillis() + ".mp4");
                } else {
                    mTocoCamera.stopRecord();
                }
                break;
            case SNAP_OPERATION:
                mTocoCamera.snapShot((String) event.getObj());
                break;
            default:
                break;
        }
    }
}
