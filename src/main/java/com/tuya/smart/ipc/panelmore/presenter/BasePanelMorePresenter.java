/*
 * Base presenter for the panel-more settings screens: it keeps one model reference, set through
 * setmModel, and forwards the screen's onPause and onResume to it, doing nothing while no model
 * has been set.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.panelmore.model.IPanelMoreModel;

public class BasePanelMorePresenter extends BasePresenter {
    private IPanelMoreModel mModel;

    public BasePanelMorePresenter(Context context) {
        super(context);
    }

    public void setmModel(IPanelMoreModel model) {
        mModel = model;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        if (mModel != null)
            mModel.onPause();
    }

    public void onResume() {
        if (mModel != null)
            mModel.onResume();
    }
}
