package com.tuya.smart.camera.toco;

import android.view.Surface;

import com.tuya.smart.camera.toco.bean.RecTimePiecesBean;

import java.util.List;
import java.util.Map;

/**
 * One camera session over a P2P channel. It covers connection, live play, recording, snapshots,
 * record playback, talk, and caches of recorded days and months.
 */
public interface ITOCOCamera {

    /**
     * 获取P2P通道的值
     */
    int getConfig(int type);

    /**
     * 设置P2P通道的值
     */
    void setConfig(String value, int type);

    /**
     * set surface view
     */
    void setSurface(Surface sur);

    /**
     * connect the id to communication each other
     */
    void connect();

    /**
     * disconnect the device
     */
    void disconnect();

    /**
     * close the p2p communication
     */
    void disconnectOnlyP2P();

    /**
     * 停止P2P引擎
     */
    void onDestroy();

    /**
     * start playing
     */
    void startPlay();

    /**
     * stop playing
     */
    void stopPlay();

    /**
     * start tocoCamera record
     *
     * @param fileName fileName for record
     */
    void startRecord(String fileName);

    /**
     * stop tocoCamera record video
     */
    void stopRecord();

    void stopRecordNoCallback();

    boolean isRecording();

    /**
     * mute for the surface view
     */
    void mute(int trigger);

    /**
     * capture the surface view photo
     *
     * @param fileName fileName for the photo
     */
    void snapShot(String fileName);

    /**
     * get surface the video's height
     *
     * @return video's height
     */
    int getVideoHeight();

    /**
     * get surface the video's width
     *
     * @return video's width
     */
    int getVideoWidth();

    /**
     * get mute value
     */
    int getMuteValue();

    /**
     * check if the record date is cached
     */
    boolean checkRecDateCache(String day);

    /**
     * get record dates
     */
    void getRecDateList();

    /**
     * get day record info
     *
     * @param date date
     */
    void getRecDayList(String date);

    /**
     * start playing record
     */
    void startPlayRec(String day, String time);

    /**
     * stop play record
     */
    void stopPlayRec();

    /**
     * clear the sdcard cache data
     */
    void clearSdcardCacheData();

    /**
     * start Talk
     */
    void startTalk();

    /**
     * stop Talk
     */
    void stopTalk();

    /**
     * @return the p2p is live play
     */
    boolean isLive();

    /**
     * @return the p2p is playback play
     */
    boolean isPlayback();

    /**
     * is connect
     */
    boolean isConnect();

    /**
     * set connect state
     */
    void setConnectState(boolean state);

    void setExitFlag();

    void setNoneFlag();

    void setTocoScale(int filterWidth, int filterHeight);

    boolean isTalking();

    int getIntercomVolume();

    /**
     * Cached recorded time pieces, one list per day key.
     */
    Map<String, List<RecTimePiecesBean>> getPlaybackDataDayCache();

    /**
     * Cached recorded day lists, one list per month key.
     */
    Map<String, List<String>> getPlaybackDataMonthCache();
}
