/*
 * Presents the chime model as rows and acts on what is done on them. A type row sets that mode,
 * and the run time row opens a number chooser. The model is built after the base constructor using
 * the presenter's handler. Update messages from the model call setFinal and redraw the list, and
 * the finish message hides loading and shows a success or failure toast.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.CameraChimeModel;
import com.tuya.smart.ipc.old.panelmore.model.IListModel;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

/**
 * 铃铛类型: 机械, 电子 (可设响铃时长), 无; 选择即下发
 */
public class CameraChimePresenter extends OldPanelPresenter<CameraChimePresenter.ChimeListModel> {

    private static final String ID_RUN_TIME = "RUN_TIME";
    /**
     * MODES and MODE_NAMES are parallel by index. A type row's id is its mode's constant name,
     * which operate turns back into the mode with valueOf.
     */
    private static final ChimeMode[] MODES = {ChimeMode.MECHIANEL, ChimeMode.DIGITAL, ChimeMode.WITHOUT};
    private static final int[] MODE_NAMES = {R.string.ipc_chime_type_mechanical, R.string.ipc_chime_type_digital,
            R.string.ipc_chime_type_without};

    /**
     * The chime model's choices as rows: one a type, the chosen one checked, and the digital chime's time
     */
    static class ChimeListModel extends CameraChimeModel implements IListModel {

        ChimeListModel(Context context, SafeHandler handler, String devId) {
            super(context, handler, devId);
            // init is called during construction, before the presenter asks for any rows.
            init();
        }

        @Override
        public List getListShowData() {
            List<IDisplayableItem> list = new ArrayList<>();
            for (int i = 0; i < MODES.length; i++) {
                // All type rows use MIDDLE placement, and only the row of the selected mode is
                // checked.
                list.add(DelegateUtil.generateCheckItem(MODES[i].name(), mContext.getString(MODE_NAMES[i]), NormaItem.LOCATE.MIDDLE,
                        MODES[i] == getSelectedModel()));
            }
            // The run time row appears only for the digital type on cameras that support a run
            // time. It can be clicked and shows the current time as its subtitle.
            if (getSelectedModel() == ChimeMode.DIGITAL && isSupportRunTime()) {
                list.add(DelegateUtil.generateCheckClickItem(ID_RUN_TIME, mContext.getString(R.string.ipc_digital_chime_time),
                        String.valueOf(getRunTime()), NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, true));
            }
            return list;
        }
    }

    public CameraChimePresenter(Context context, IBaseListView listView, String deviceId) {
        super(context, listView, deviceId);
        // The model gets the presenter's handler, and the first list is drawn as soon as the model
        // exists.
        mModel = new ChimeListModel(context, mHandler, deviceId);
        updateList();
    }

    @Override
    void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean is) {
        if (ID_RUN_TIME.equals(id)) {
            int min = mModel.getMinRunTime();
            // The chooser's index is an offset from the minimum: with a minimum of 1, a which of 2
            // sets run time 3.
            chooseNumber(R.string.ipc_digital_chime_time, min, mModel.getMaxRunTime(), (dialog, which) -> mModel.setRunTime(min + which));
        } else {
            // Any other id is taken as a mode name. An id that is no ChimeMode constant makes
            // valueOf throw IllegalArgumentException.
            mModel.setSelectedModel(ChimeMode.valueOf(id));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CameraChimeModel.MSG_UPDATE_TIME:
            case CameraChimeModel.MSG_UPDATE_BUTTON:
                // Both update messages call setFinal before the rows are rebuilt from the model.
                mModel.setFinal();
                updateList();
                break;
            case CameraChimeModel.MSG_FINISH:
                mView.hideLoading();
                // An arg1 of 0 shows the success text, and any other value shows the failure text.
                ToastUtils.show(mContext, msg.arg1 == 0 ? R.string.success : R.string.fail);
                break;
        }
        // Every message, whether handled above or not, is also passed to the base class's
        // handleMessage.
        return super.handleMessage(msg);
    }
}
