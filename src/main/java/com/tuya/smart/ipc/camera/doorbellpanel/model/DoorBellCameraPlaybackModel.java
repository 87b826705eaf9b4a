package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;
import android.view.SurfaceView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.toco.bean.RecTimePiecesBean;
import com.tuya.smart.camera.utils.ObjectUtils;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.bean.TimePieceBean;
import com.tuya.smart.ipc.camera.tocopanel.model.CameraPlaybackModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.MessageFactory;

/**
 * The doorbell's SD-card playback over its TOCO camera: the SD card's state (DP 110: 1 normal, 2 abnormal,
 * 4 formatting, 5 no card) and format, the days with recordings, a day's recordings as time pieces, and playing,
 * pausing and muting one. The playback itself is the TOCO playback model's; this one adds the doorbell's messages:
 * 2025 playing, 2040 over (once the piece's time has played), 2052 no data, 2035 months, 2024 mute (obj 1 = muted).
 */
public class DoorBellCameraPlaybackModel extends CameraPlaybackModel implements IDoorBellCameraPlaybackModel {

    /** The TOCO P2P SDK plays the doorbell's video. */
    private static final int SDK_PROVIDER_TOCO = 3;
    private static final int MUTE = 1;
    private static final int UNMUTE = 0;

    private final ITuyaMqttCameraDeviceManager mDeviceManager;
    private boolean mMonthAsked;
    private int mPieceSeconds;

    public DoorBellCameraPlaybackModel(Context context, SafeHandler handler, String devId) {
        super(context, handler, devId);
        mDeviceManager = new MqttIPCCameraDeviceManager(devId, this);
        setCurrentDate(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    @Override
    public void generateCameraView(Object view) {
        if (view instanceof SurfaceView) {
            onChangeSurface(((SurfaceView) view).getHolder().getSurface());
        }
    }

    @Override
    public int getSdkProvider() {
        return SDK_PROVIDER_TOCO;
    }

    /**
     * The recordings of the day (2045 or 2046), once connected.
     */
    @Override
    public void backDataInquiryByDay(int year, int month, int day) {
        setCurrentDate(String.format(Locale.US, "%04d%02d%02d", year, month, day));
        if (isConnect()) {
            getCurrentDaysTime();
        } else {
            connect();
        }
    }

    /**
     * The days with recordings of every month (2035), once connected.
     */
    @Override
    public void getDataDaysMap(int year, int month) {
        if (isConnect()) {
            mTocoCamera.getRecDateList();
        } else {
            mMonthAsked = true;
            connect();
        }
    }

    @Override
    public Map<String, List<String>> getDataDaysMapCache() {
        return getDataDaysMap();
    }

    @Override
    public List<TimePieceBean> getPlaybackDataDayCache(String dayKey) {
        List<TimePieceBean> pieces = new ArrayList<>();
        List<RecTimePiecesBean> records = mTocoCamera.getPlaybackDataDayCache().get(dayKey);
        if (records == null) {
            return pieces;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        for (RecTimePiecesBean record : records) {
            try {
                int start = (int) (format.parse(dayKey + record.getFile()).getTime() / 1000);
                TimePieceBean piece = new TimePieceBean();
                piece.setStartTime(start);
                piece.setEndTime(start + record.getLast());
                pieces.add(piece);
            } catch (ParseException e) {
                // not a recording's start time
            }
        }
        return pieces;
    }

    @Override
    public String getDayKey() {
        return getCurrentTime();
    }

    /**
     * Plays the recording of the piece's day that starts at the piece's start.
     */
    @Override
    public void startPlayback(TimePieceBean timePieceBean) {
        Date start = new Date(timePieceBean.getStartTime() * 1000L);
        mPieceSeconds = timePieceBean.getEndTime() - timePieceBean.getStartTime();
        mHandler.removeMessages(2040);
        // a playback is already running: stop it before starting the new one
        stopPlayback();
        setCurrentDate(new SimpleDateFormat("yyyyMMdd", Locale.US).format(start));
        startPlayback(new SimpleDateFormat("HHmmss", Locale.US).format(start));
    }

    @Override
    public void pausePlayback() {
        mHandler.removeMessages(2040);
        stopPlayback();
    }

    @Override
    public void mute() {
        enableMute(isMuting() ? UNMUTE : MUTE);
    }

    @Override
    public boolean isMuting() {
        return mTocoCamera.getMuteValue() == MUTE;
    }

    /**
     * The mute value, also handed to the presenter as 2024.
     */
    @Override
    public int getMuteValue() {
        int mute = mTocoCamera.getMuteValue();
        mHandler.sendMessage(MessageFactory.create(2024, 0, mute));
        return mute;
    }

    @Override
    public int stateSDCard() {
        return (int) ObjectUtils.getLong(mDeviceManager.getSDStatusValue());
    }

    @Override
    public void formatSDCard() {
        mDeviceManager.formatSdcard();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    protected void onCameraEvent(CameraNotifyModel event, int arg1) {
        super.onCameraEvent(event, arg1);
        boolean ok = arg1 == 0;
        switch (event.getAction()) {
            case CONNECT:
                if (event.getSubAction() != CameraNotifyModel.SUB_ACTION.START) {
                    break;
                }
                if (!ok) {
                    mHandler.sendEmptyMessage(2046);
                } else if (mMonthAsked) {
                    mMonthAsked = false;
                    mTocoCamera.getRecDateList();
                }
                break;
            case PLAYBACK_DATA:
                if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {
                    mHandler.sendEmptyMessage(ok ? 2025 : 2052);
                    if (ok) {
                        mHandler.sendEmptyMessageDelayed(2040, mPieceSeconds * 1000L);
                    }
                } else if (ok && event.getSubAction() == CameraNotifyModel.SUB_ACTION.REQUEST_MONTH_DATE) {
                    mHandler.sendEmptyMessage(2035);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDeviceManager.onDestroy();
    }
}
