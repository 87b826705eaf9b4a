package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

public interface IFaceAddedServiceStatueView {
    /**
     * @param bean the service's state, null when it could not be read
     */
    void updateServiceState(FaceServiceStatueBean bean);
}
