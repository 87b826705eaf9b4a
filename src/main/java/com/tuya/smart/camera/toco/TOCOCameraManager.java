/*
 * Holds one lazily created TOCOCamera in a static field. Later calls to generateTOCOCamera return
 * that camera whatever context or device they pass. onDestroyTOCOCamera, reached through the
 * singleton, destroys it so the next call builds a fresh one.
 */
package com.tuya.smart.camera.toco;

import android.content.Context;

import com.tuya.smart.sdk.bean.DeviceBean;

public class TOCOCameraManager {

    private static ITOCOCamera mTocoCamera = null;

    private TOCOCameraManager() {

    }

    public static final TOCOCameraManager getInstance() {
        return TOCOCameraSingletonHolder.INSTANCE;
    }

    /**
     * INSTANCE is created when getInstance first loads this holder class.
     */
    static class TOCOCameraSingletonHolder {
        private static final TOCOCameraManager INSTANCE = new TOCOCameraManager();

        private TOCOCameraSingletonHolder() {
        }
    }

    public static ITOCOCamera generateTOCOCamera(Context context, DeviceBean deviceBean) {
        if(mTocoCamera == null){
            mTocoCamera = new TOCOCamera(context,deviceBean);
        }
        return mTocoCamera;
    }

    public void onDestroyTOCOCamera(){
        if(mTocoCamera != null){
            mTocoCamera.onDestroy();
            mTocoCamera = null;
        }
    }
}
