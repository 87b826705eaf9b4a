package com.tuya.smart.ipc.camera.doorbellpanel;

import android.Manifest;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel.ACTION;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel.SUB_ACTION;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.ControlBoardPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IControlBoardView;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doorbell's control board: a click asks the doorbell's video side for the operation, and the board follows
 * the video side's results.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorBellControlBoardTest {

    private static final String BELL = "bell1";

    /** The doorbell's video side: keeps the operations that it is asked for. */
    public static class VideoSide implements CameraNotifyEvent {
        final List<CameraNotifyModel> operations = new ArrayList<>();

        @Override
        public void onEventMainThread(CameraNotifyModel model) {
            if (model.getAction() == ACTION.RECORD_OPERATION) {
                operations.add(model);
            }
        }
    }

    private final VideoSide videoSide = new VideoSide();
    private final List<CameraNotifyModel> operations = videoSide.operations;
    private final List<String> shown = new ArrayList<>();
    private ControlBoardPresenter presenter;

    @After
    public void tearDown() {
        TuyaSdk.getEventBus().unregister(videoSide);
        presenter.onDestroy();
    }

    private List<ControlFuncBean.STATUS> statuses() {
        List<ControlFuncBean.STATUS> statuses = new ArrayList<>();
        for (ControlFuncBean bean : presenter.getDataPreviewList()) {
            statuses.add(bean.getStatus());
        }
        return statuses;
    }

    @Test
    public void recordAsksTheVideoSideAndTheBoardFollowsItsResult() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TuyaSdk.getEventBus().register(videoSide);
        presenter = new ControlBoardPresenter(RuntimeEnvironment.getApplication(), new IControlBoardView() {
            @Override
            public void updateUIStatus() {
                shown.add("board");
            }

            @Override
            public void gotoMonitionMonitorActivity(String devId) {
            }

            @Override
            public void gotoPhotosActivity(String devId) {
            }
        }, new IDoorBellCameraView() {
            @Override
            public void showLoading() {
                shown.add("loading");
            }

            @Override
            public void hideLoading() {
                shown.add("loaded");
            }

            @Override
            public void gotoDoorBellCameraPlaybackActivity() {
            }
        }, BELL);
        CameraEventSender.sendSuccessEvent(BELL, ACTION.CONNECT, SUB_ACTION.START, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(ControlFuncBean.STATUS.UN_SELECT, statuses().get(1));

        presenter.onFuncClick(presenter.getDataPreviewList().get(1).getId());
        for (int i = 0; i < 200 && operations.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(SUB_ACTION.START, operations.get(0).getSubAction());

        CameraEventSender.sendSuccessEvent(BELL, ACTION.RECORD, SUB_ACTION.START, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(ControlFuncBean.STATUS.SELECT, statuses().get(1));
        assertEquals(ControlFuncBean.STATUS.UN_ENABLE, statuses().get(0));
        assertEquals("[board, loading, loaded, board]", shown.toString());

        presenter.onFuncClick(presenter.getDataPreviewList().get(1).getId());
        ShadowLooper.idleMainLooper();
        assertEquals(SUB_ACTION.STOP, operations.get(1).getSubAction());
    }
}
