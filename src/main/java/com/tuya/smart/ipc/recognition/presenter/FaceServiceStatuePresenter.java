/*
 * Reports the state of an added service for one device and opens a web page for it.
 * getServiceState and gotoBuyAIService ask the model, which shares the base handler; replies
 * arrive in handleMessage as message 3101 carrying the state or 3102 carrying a base URL. For 3102
 * the presenter appends query parameters and opens the result through UrlOpener.
 */
package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.model.FaceServiceStatueModel;
import com.tuya.smart.ipc.recognition.model.IFaceServiceStatueModel;
import com.tuya.smart.ipc.recognition.view.IFaceAddedServiceStatueView;

import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.AppSessionHolder;
import unnamed.UrlOpener;

public class FaceServiceStatuePresenter extends BasePresenter {
    private IFaceAddedServiceStatueView cameraFaceAddedServiceStatueView;
    private IFaceServiceStatueModel model;

    public FaceServiceStatuePresenter(Context context, IFaceAddedServiceStatueView view, String devId) {
        super(context);
        this.cameraFaceAddedServiceStatueView = view;
        model = new FaceServiceStatueModel(context, devId, mHandler);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3101:
                // arg1 of 0 passes the bean in msg.obj to the view; any other value passes null.
                if (msg.arg1 == 0) {
                    FaceServiceStatueBean bean = (FaceServiceStatueBean) msg.obj;
                    cameraFaceAddedServiceStatueView.updateServiceState(bean);
                } else {
                    cameraFaceAddedServiceStatueView.updateServiceState(null);
                }
                break;
            case 3102: {
                String url = (String) msg.obj;
                // The model's UUID fills both instanceId and deviceId and lang is the default
                // locale's language code, so a base URL u gives
                // u?instanceId=X&deviceId=X&lang=en&serveType=ai_vision&homeId=H.
                String parameter = "?instanceId=" + model.getUUID() + "&deviceId=" + model.getUUID() + "&lang=" + Locale.getDefault()
                        .getLanguage() + "&serveType=ai_vision&homeId=" + AppSessionHolder.getInstance().getHomeId();
                String openUrl = url + parameter;
                UrlOpener.openUrl(AppContextHolder.getContext(),openUrl);
                break;
            }
        }
        return super.handleMessage(msg);
    }

    public void getServiceState() {
        model.getServiceState();
    }

    public void gotoBuyAIService() {
        model.getAiAddedServiceUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is released after the base cleanup.
        model.onDestroy();
    }
}
