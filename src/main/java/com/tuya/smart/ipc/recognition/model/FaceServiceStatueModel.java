/*
 * Camera-bound model that queries the AI value-added service status for the device's product and
 * uuid, and looks up the web domain for the AI service page. Both results go to the handler as
 * messages whose second argument is 0 on success; a failed status query sends 1. A failed URL
 * lookup shows a no-network toast instead of posting. onDestroy releases the base camera resources
 * and both business objects.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.business.AIBusiness;

import java.util.ArrayList;

import unnamed.MessageFactory;
import unnamed.ToastUtils;

public class FaceServiceStatueModel extends BaseFaceModel implements IFaceServiceStatueModel {
    private AIBusiness mAIBusiness;
    private HBusiness mHyBridBusiness;

    public FaceServiceStatueModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        mAIBusiness = new AIBusiness();
        mHyBridBusiness = new HBusiness();
    }

    @Override
    public String getUUID() {
        // Only delegates; the uuid is null when the device bean is missing.
        return super.getUUID();
    }

    @Override
    public void getServiceState() {
        if (mAIBusiness != null) {
            // Product id and uuid come from the cached device bean and are null if the device was
            // not found.
            mAIBusiness.getAIServiceStatue(getProductId(), getUUID(), new Business.ResultListener<FaceServiceStatueBean>() {
                @Override
                public void onFailure(BusinessResponse response, FaceServiceStatueBean bean, String errorMsg) {
                    // The bean is passed on even on failure, and may be null there.
                    mHandler.sendMessage(MessageFactory.create(3101, 1, bean));
                }

                @Override
                public void onSuccess(BusinessResponse response, FaceServiceStatueBean bean, String errorMsg) {
                    mHandler.sendMessage(MessageFactory.create(3101, 0, bean));
                }
            });
        }
    }

    @Override
    public void getAiAddedServiceUrl() {
        if (mHyBridBusiness != null) {
            mHyBridBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                @Override
                public void onFailure(BusinessResponse response, ArrayList<CloudUrlBean> cloudUrlBean, String errorMsg) {
                    ToastUtils.show(mContext, mContext.getString(R.string.voice_nonetwork));
                }

                @Override
                public void onSuccess(BusinessResponse response, ArrayList<CloudUrlBean> cloudUrlBean, String errorMsg) {
                    String url = null;
                    // A null list counts as a network failure. An empty list, or one without an
                    // "ipc" entry, sends nothing at all.
                    if (cloudUrlBean == null) {
                        ToastUtils.show(mContext, mContext.getString(R.string.voice_nonetwork));
                    } else {
                        for (CloudUrlBean bean : cloudUrlBean) {
                            if ("ipc".equals(bean.getKey())) {
                                url = "https://" + bean.getAppDomain();
                                mHandler.sendMessage(MessageFactory.create(3102, 0, url));
                            }
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks and nulling let a second onDestroy call skip both business objects.
        if (mAIBusiness != null)
            mAIBusiness.onDestroy();
        mAIBusiness = null;

        if (mHyBridBusiness != null)
            mHyBridBusiness.onDestroy();
        mHyBridBusiness = null;
    }

}
