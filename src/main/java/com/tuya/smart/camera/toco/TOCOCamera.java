/*
 * Wraps one native player handle to drive a remote camera: it fetches connection credentials
 * through CameraBusiness, connects with retries, and then offers live preview, lists and plays
 * back stored recordings, two-way audio, local recording, snapshots, mute and device config. Most
 * operations queue the native call on the UPThreadPoolManager pool and report the result only
 * through CameraEventSender success or failure events, each tagged with this instance's identity
 * hash. A native result of -3 is reported as a CONNECT/OVER failure instead of the operation's own
 * failure. The isConnected, isLive, isPlayBack, isRecording and isIntercome flags are shared
 * between the caller's thread and pool threads and gate which calls reach the native player. The
 * usual order is construct, setSurface, connect, wait for the connect success event, then start
 * operations, and finally disconnect, which destroys the player handle.
 */
package com.tuya.smart.camera.toco;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.text.TextUtils;
import android.view.Surface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tocoPlayer.TOCOPlayer;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.toco.bean.CameraInfoBean;
import com.tuya.smart.camera.toco.bean.DatePiece;
import com.tuya.smart.camera.toco.bean.RecTimePiecesBean;
import com.tuya.smart.camera.toco.bussiness.CameraBusiness;
import com.tuya.smart.camera.utils.BitmapUtils;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.camera.utils.thread.UPThreadPoolManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TOCOCamera implements ITOCOCamera {

    /**
     * Passed as the last argument of every TOCO_Connect attempt in connectTOCO.
     */
    private final static String APP_VERSION = "1.0.2";

    private final static String TAG = "TOCOCamera";
    /**
     * Replaced with a new random UUID in the constructor and sent with each connect attempt, so
     * the empty initial value is never used.
     */
    private String          uuid                = "";
    /**
     * Gates nearly every operation; set true by a 0 result in connectTOCO or by setConnectState,
     * and cleared in the finally blocks of both disconnect methods.
     */
    private boolean         isConnected;
    /**
     * isLive, isPlayBack and isRecording are set true only by a 0 result from the matching native
     * start call, and each start method checks its flag so a second start is not sent to the
     * native player.
     */
    private boolean         isLive;
    private boolean         isPlayBack;
    /**
     * Volatile because the startTalk capture loop polls it on a pool thread while stopTalk and
     * disconnect clear it from other threads; clearing it is what ends that loop.
     */
    private volatile boolean isIntercome;
    private boolean         isRecording;
    /**
     * Last value accepted by TOCO_Mute; it changes only after a 0 result, so a rejected request
     * leaves the old value.
     */
    private int             muteValue           = 0;
    /**
     * Written by setConfig on success and by getConfig from the intercom_volume key; read back
     * through getIntercomVolume.
     */
    private int             intercomVolume      = 0;
    /**
     * Native player handle passed to every TOCOPlayer call in this class; disconnect destroys the
     * native player behind it.
     */
    private long            mPlayerHandler;
    private CameraBusiness mCameraBusiness;

    protected DeviceBean mDeviceBean;

    protected Map<String, List<RecTimePiecesBean>> mRecDayCache; //以天为key缓存当天的录像时间片段
    protected Map<String, List<String>> mRecMonthCache; //用于缓存以月为单位的记录，可以根据月key获取当月有记录的天

    public TOCOCamera(Context context, DeviceBean deviceBean) {
        L.d(TAG, "TOCOCamera create !!!!!!!! " + TOCOPlayer.TOCO_GetSDKVersion() );
        // The handle exists from construction on, so setSurface and mute, which do not check
        // isConnected, can reach the native player before connect.
        mPlayerHandler = TOCOPlayer.TOCO_CreatePlayer(context);
        mCameraBusiness = new CameraBusiness();
        mDeviceBean = deviceBean;
        uuid = UUID.randomUUID().toString();
        // Both caches are synchronized maps because getRecDateList and getRecDayList write them on
        // pool threads while callers read them through the getters; iterating them still needs a
        // lock on the map itself.
        mRecDayCache = Collections.synchronizedMap(new HashMap<String, List<RecTimePiecesBean>>());
        mRecMonthCache = Collections.synchronizedMap(new HashMap<String, List<String>>());
    }

    @Override
    public Map<String, List<String>> getPlaybackDataMonthCache() {
        // Returns the live map, not a copy: days added by later getRecDateList runs appear in it,
        // and clearSdcardCacheData empties it.
        return mRecMonthCache;
    }

    @Override
    public Map<String, List<RecTimePiecesBean>> getPlaybackDataDayCache() {
        return mRecDayCache;
    }

    @Override
    public boolean isConnect() {
        return isConnected;
    }

    @Override
    public void connect() {
        // Does nothing and sends no event when already connected or when the business object or
        // device is missing.
        if (!isConnected && mCameraBusiness != null && mDeviceBean != null) {
            // Fetches the peer id and credentials asynchronously through CameraBusiness; the
            // actual connection starts in connectTOCO only after this callback succeeds.
            mCameraBusiness.requestCameraInfo(mDeviceBean.getDevId(), new Business.ResultListener<CameraInfoBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String errorMsg) {
                    CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, "1001", "P2P information data acquisition failure", System.identityHashCode(TOCOCamera.this));
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String errorMsg) {
                    // A missing bean, peer id or config is reported with the same "1001" code as a
                    // failed request, so listeners cannot tell the two apart by code.
                    if (cameraInfoBean != null && cameraInfoBean.getP2pId() != null && cameraInfoBean.getP2pConfig() != null) {
                        // Only the first comma-separated id is used: "id1,id2" connects to "id1",
                        // and an id without a comma is used whole.
                        String p2pId = cameraInfoBean.getP2pId().split(",")[0];
                        String initStr = cameraInfoBean.getP2pConfig().getInitStr();
                        String key = cameraInfoBean.getP2pConfig().getP2pKey();
                        // Joins the two config strings with a colon, so initStr "A" and key "B"
                        // give "A:B"; a null part becomes the text "null" in the joined string.
                        String password = initStr + ":" + key;
                        connectTOCO(p2pId, password);
                    } else {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, "1001", "P2P information data is empty", System.identityHashCode(TOCOCamera.this));
                    }
                }
            });
        }
    }

    @Override
    public void setConnectState(boolean state) {
        // Sets the flag directly without any native call; the retry loop in connectTOCO also stops
        // early once this is true.
        this.isConnected = state;
    }

    /**
     * Connects on a pool thread, so the caller returns at once and learns the outcome only from
     * the CONNECT/START event.
     */
    private void connectTOCO(final String p2pId, final String password) {
        UPThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int videoRet = -1;
                    // up to 8 attempts until a non-negative result or a connection is established
                    for (int i = 0; i < 8 && videoRet < 0 && !isConnected; i++) {
                        if (p2pId != null && password != null && uuid != null)

                            videoRet = TOCOPlayer.TOCO_Connect(mPlayerHandler, p2pId, password, uuid, APP_VERSION);
                    }
                    // Only 0 counts as connected. Trace: results -1, -1, 0 stop after three calls
                    // and send success; a first result of 1 ends the loop at once but is reported
                    // as failure "1"; eight negative results report the last one; with a null
                    // argument no call is made and -1 is reported after eight empty passes.
                    if (videoRet == 0) {
                        isConnected = true;
                        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TOCOCamera.this));
                    } else {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, String.valueOf(videoRet), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                    }
                } catch (Exception e) {
                    // An exception is only printed; no event is sent, so listeners get neither
                    // success nor failure for this attempt.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void disconnectOnlyP2P() {
        // Drops the P2P link but keeps the player handle, unlike disconnect, so this instance can
        // connect again afterwards.
        UPThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int videoRet = TOCOPlayer.TOCO_DisConnect(mPlayerHandler);
                    L.d(TAG, "disconnectOnlyP2P " + videoRet +" ");
                    if (videoRet == 0) {
                        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, System.identityHashCode(TOCOCamera.this));
                    } else {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(videoRet), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                    }
                } finally {
                    // The finally block clears the flags even when the native call throws; that
                    // exception is not caught in this method.
                    isConnected = false;
                    isLive = false;
                }
            }
        });
    }

    @Override
    public void disconnect() {
        L.d(TAG, "disconnect " + isConnected +" ");
        // The talk flag is read and cleared on the caller's thread before queueing, so the
        // startTalk capture loop stops promptly while the queued task still knows it must stop the
        // native intercom.
        final boolean talking = isIntercome;
        isIntercome = false;
        UPThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Shutdown order when connected is stop intercom, stop live play, drop the
                    // link, then destroy the player; every result here is only logged, and no
                    // event is sent.
                    if (isConnected) {
                        if (talking) {
                            TOCOPlayer.TOCO_StopIntercome(mPlayerHandler);
                        }
                        if (isLive) {
                            TOCOPlayer.TOCO_StopPlay(mPlayerHandler);
                        }
                        int videoRet = TOCOPlayer.TOCO_DisConnect(mPlayerHandler);
                        L.d(TAG, "disconnect " + videoRet+" ");
                        videoRet = TOCOPlayer.TOCO_DestroyPlayer(mPlayerHandler);
                        L.d(TAG, "TOCO_DestroyPlayer " + videoRet+" ");
                    } else {
                        // This branch runs whenever isConnected is false, which includes the time
                        // connectTOCO may still be retrying on another pool thread;
                        // TOCO_ConnectBreak is called before the disconnect and destroy steps.
                        int connectRet = TOCOPlayer.TOCO_ConnectBreak(mPlayerHandler);
                        int videoRet = TOCOPlayer.TOCO_DisConnect(mPlayerHandler);
                        L.d(TAG, "disconnect " + videoRet + " connectBreak "+connectRet);
                        videoRet = TOCOPlayer.TOCO_DestroyPlayer(mPlayerHandler);
                        L.d(TAG, "TOCO_DestroyPlayer not connected" + videoRet+" ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    isConnected = false;
                    isLive = false;
                }
            }
        });
    }

    @Override
    public void setSurface(Surface surface) {
        // Synchronous and not gated by isConnected, so a surface can be attached right after
        // construction.
        TOCOPlayer.TOCO_SetSurface(mPlayerHandler, surface);
    }

    @Override
    public boolean isLive() {
        return isLive;
    }


    @Override
    public boolean isPlayback() {
        return isPlayBack;
    }

    @Override
    public void startPlay() {
        UPThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // -100 marks that no native call was made because the camera is not connected or
                // is already live; it reaches the last branch and is reported as "play failed"
                // with code -100.
                int videoRet = -100;
                if (isConnected && !isLive) {
                    L.d(TAG, "TOCOCamerastart startPLAY VIDEORET " );
                    videoRet = TOCOPlayer.TOCO_StartPlay(mPlayerHandler);
                }
                L.d(TAG, "TOCOCamerastop startPLAY VIDEORET " + (videoRet));
                if (videoRet == 0) {
                    isLive = true;
                    CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TOCOCamera.this));
                } else if (videoRet == -3) {
                    // On -3 isLive is left as it was and the failure is reported under CONNECT
                    // rather than PREVIEW.
                    CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(videoRet), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                } else {
                    isLive = false;
                    CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.START, String.valueOf(videoRet), "play failed", System.identityHashCode(TOCOCamera.this));
                }
            }
        });
    }

    @Override
    public void stopPlay() {
        UPThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int videoRet = -100;
                if (isConnected && isLive) {
                    L.d(TAG, "TOCOCamerastart stopPLAY VIDEORET " );
                    videoRet = TOCOPlayer.TOCO_StopPlay(mPlayerHandler);
                }
                L.d(TAG, "TOCOCamerastop stopPLAY VIDEORET " + (videoRet));
                // Both 0 and 2 count as success here, the same pair the two recording-list queries
                // accept.
                if (videoRet == 0 || videoRet == 2) {
                    isLive = false;
                    CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(TOCOCamera.this));
                } else if (videoRet == -3) {
                    CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(videoRet), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                } else {
                    CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.STOP, String.valueOf(videoRet), "stop failed", System.identityHashCode(TOCOCamera.this));
                }
            }
        });
    }

    @Override
    public boolean checkRecDateCache(String day) {
        // True only after getRecDayList stored a non-empty list under exactly this key string;
        // failed or empty queries add no entry.
        return mRecDayCache.containsKey(day);
    }

    @Override
    public void getRecDateList() {
        UPThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // When not connected the task does nothing and sends no event.
                if (isConnected) {
                    // A fixed 60 * 1024 = 61440-byte buffer that the native call fills with JSON
                    // text.
                    byte[] date = new byte[60 * 1024];
                    int videoRet = TOCOPlayer.TOCO_GetRecDateList(mPlayerHandler, date);
                    L.d(TAG, " getRecDateList videoRet " + videoRet);
                    if (videoRet == 0 || videoRet == 2) {
                        L.d(TAG, "videoRet length " + date.length);
                        if (date.length > 0) {
                            // Decoded with the platform default charset; trim() then strips the
                            // unused zero bytes at the end, because it removes every leading and
                            // trailing char up to U+0020, U+0000 included.
                            String jsonData = new String(date);
                            L.d(TAG, "jsonData " + jsonData);
                            List<DatePiece> datePieceList = null;
                            try {
                                datePieceList = JSON.parseArray(jsonData.trim(), DatePiece.class);
                            } catch (Exception e) {
                                // A parse error is printed and leaves the list null, which leads
                                // to the "1010" failure below.
                                e.printStackTrace();
                            }
                            if (datePieceList != null && datePieceList.size() != 0) {
                                for (DatePiece datePiece : datePieceList) {
                                    // dates[0] is used as the month key and dates[1] as the day
                                    // stored under it; a day already listed is not added again, so
                                    // repeated queries never duplicate entries.
                                    String[] dates = DateUtils.parseDate(datePiece.getFolder());
                                    if (mRecMonthCache.containsKey(dates[0])) {
                                        if (!mRecMonthCache.get(dates[0]).contains(dates[1])) {
                                            mRecMonthCache.get(dates[0]).add(dates[1]);
                                        }
                                    } else {
                                        mRecMonthCache.put(dates[0], new ArrayList<String>());
                                        mRecMonthCache.get(dates[0]).add(dates[1]);
                                    }
                                }
                                // The success event carries no data; listeners read the result
                                // from the month cache.
                                CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_MONTH_DATE, System.identityHashCode(TOCOCamera.this));
                            } else {
                                CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_MONTH_DATE, "1010", "playback data get failed", System.identityHashCode(TOCOCamera.this));
                            }
                        }
                    } else if (videoRet == -3) {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(videoRet), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                    } else {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_MONTH_DATE, "1010", "the data of playback get failed", System.identityHashCode(TOCOCamera.this));
                    }
                }
            }
        });
    }

    @Override
    public void clearSdcardCacheData() {
        mRecDayCache.clear();
        // Both maps are emptied in place on the caller's thread, so maps already handed out by the
        // getters become empty too.
        mRecMonthCache.clear();
    }

    @Override
    public void getRecDayList(final String day) {
        UPThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // When not connected the task does nothing and sends no event.
                if (isConnected) {
                    byte[] date = new byte[60 * 1024];
                    int videoRet = TOCOPlayer.TOCO_GetRecDayList(mPlayerHandler, day, date);
                    L.d(TAG, "getRecDayList videoRet " + videoRet);
                    if (videoRet == 0 || videoRet == 2) {
                        String result = null;
                        try {
                            // Decoded as UTF-8, which every Java runtime supports, so the catch
                            // below is not reached in practice.
                            result = new String(date, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        try {
                            if (result != null) {
                                // trim() drops the zero padding; a parse exception is caught below
                                // and reported with the same "1006" code as an empty result.
                                List<RecTimePiecesBean> list = JSON.parseArray(result.trim(), RecTimePiecesBean.class);
                                if (list != null && list.size() > 0) {
                                    // Replaces any earlier list for this day, so a repeated query
                                    // refreshes the cache; the success event carries the day so
                                    // listeners know which key to read.
                                    mRecDayCache.put(day, list);
                                    CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_DAY_DATE, day, System.identityHashCode(TOCOCamera.this));
                                } else {
                                    CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_DAY_DATE, "1006", "the data of playback get failed", System.identityHashCode(TOCOCamera.this));
                                }
                            } else {
                                CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_DAY_DATE, "1006", "the data of playback get failed", System.identityHashCode(TOCOCamera.this));
                            }
                        } catch (Exception e) {
                            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_DAY_DATE, "1006", "the data of playback get failed", System.identityHashCode(TOCOCamera.this));
                        }
                    } else if (videoRet == -3) {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(videoRet), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                    } else {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_DAY_DATE, "1006", "the data of playback get failed", System.identityHashCode(TOCOCamera.this));
                    }
                }
            }
        });
    }

    @Override
    public void startPlayRec(final String day, final String time) {
        UPThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A start while playback is already marked active is refused with the "1008"
                // failure and no native call.
                if (isConnected && !isPlayBack) {
                    int videoRet = TOCOPlayer.TOCO_StartPlayRec(mPlayerHandler, day, time);
                    if (videoRet == 0) {
                        isPlayBack = true;
                        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.START, day, System.identityHashCode(TOCOCamera.this));
                    } else if (videoRet == -3) {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(videoRet), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                    } else {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.START, "1008", "playback failed", System.identityHashCode(TOCOCamera.this));
                    }
                } else {
                    CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.START, "1008", "playback failed", System.identityHashCode(TOCOCamera.this));
                }
            }
        });
    }


    @Override
    public void stopPlayRec() {
        UPThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Stopping when not connected or not in playback sends the "1009" failure without
                // a native call.
                if (isConnected && isPlayBack) {
                    int videoRet = TOCOPlayer.TOCO_StopPlayRec(mPlayerHandler);
                    if (videoRet == 0) {
                        isPlayBack = false;
                        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(TOCOCamera.this));
                    } else if (videoRet == -3) {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(videoRet), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                    } else {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.STOP, "1009", "playback closed failed", System.identityHashCode(TOCOCamera.this));
                    }
                } else {
                    CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.STOP, "1009", "playback closed failed", System.identityHashCode(TOCOCamera.this));
                }
            }
        });
    }


    @Override
    public void stopTalk() {
        // When not connected it fails at once on the caller's thread with "1002" and
        // SUB_ACTION.NONE, and the talk flag is not cleared.
        if (isConnected) {
            // Cleared before queueing so the capture loop in startTalk ends on its next pass, even
            // though the native stop runs later.
            isIntercome = false;
            UPThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    int value = TOCOPlayer.TOCO_StopIntercome(mPlayerHandler);
                    if (value == 0) {
                        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TALK, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(TOCOCamera.this));
                    } else if(value == -3) {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(value), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                    } else {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TALK, CameraNotifyModel.SUB_ACTION.STOP, String.valueOf(value), "talk to talk shutdown failed", System.identityHashCode(TOCOCamera.this));
                    }
                }
            });
        } else {
            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TALK, CameraNotifyModel.SUB_ACTION.NONE, "1002", "talk-to-talk opera failed", System.identityHashCode(TOCOCamera.this));
        }
    }

    @Override
    public void startTalk() {
        if (isConnected) {
            UPThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The native intercom is opened first; only on 0 is the flag set and capture
                    // started on this same pool thread, which stays busy until the flag is
                    // cleared.
                    int value = TOCOPlayer.TOCO_StartIntercome(mPlayerHandler);
                    if (value == 0) {
                        isIntercome = true;
                        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TALK, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TOCOCamera.this));
                    } else if(value == -3){
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(value), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                    } else {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TALK, CameraNotifyModel.SUB_ACTION.START, String.valueOf(value), "talk-to-talk open failed", System.identityHashCode(TOCOCamera.this));
                        return;
                    }
                    AudioRecord audioRecord = null;
                    try {
                        // Rounds the minimum buffer up to 640, 1280 or 1920 bytes: a minimum of
                        // 500 gives 640, 1000 gives 1280, 1500 gives 1920, and 2500 stays 2500. At
                        // 8000 Hz and 2 bytes per sample, 640 bytes are 320 samples, 40 ms of
                        // single-channel audio.
                        int audioBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
                        if (audioBufferSize < 640) {
                            audioBufferSize = 640;
                        } else if (audioBufferSize < 1280) {
                            audioBufferSize = 1280;
                        } else if (audioBufferSize < 1920) {
                            audioBufferSize = 1920;
                        }

                        // Uses the VOICE_COMMUNICATION source when the device reports an acoustic
                        // echo canceler, otherwise CAMCORDER; both capture 8000 Hz 16-bit PCM.
                        if (AcousticEchoCanceler.isAvailable()) {
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize);
                        } else {
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize);
                        }

                        byte[] audioRecordData = new byte[audioBufferSize];
                        audioRecord.startRecording();

                        // Each pass reads up to one buffer and forwards it with the read count;
                        // the loop ends only when isIntercome is cleared by stopTalk, disconnect
                        // or the catch below.
                        while (isIntercome) {
                            int readSize = audioRecord.read(audioRecordData, 0, audioBufferSize);
                            TOCOPlayer.TOCO_PutIntercomeData(mPlayerHandler, audioRecordData, readSize);
                        }
                    } catch (Exception e) {
                        // On a capture error the flag is cleared, the native intercom is stopped
                        // and a "1002" start failure is sent, even though a start success may
                        // already have been sent above.
                        isIntercome = false;
                        TOCOPlayer.TOCO_StopIntercome(mPlayerHandler);
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TALK, CameraNotifyModel.SUB_ACTION.START, "1002", "talk-to-talk open failed", System.identityHashCode(TOCOCamera.this));
                    } finally {
                        // The recorder is stopped and released on every exit path; errors from
                        // stop or release are swallowed.
                        if (audioRecord != null) {
                            try {
                                audioRecord.stop();
                                audioRecord.release();
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            });
        } else {
            isIntercome = false;
            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TALK, CameraNotifyModel.SUB_ACTION.NONE, "1002", "talk-to-talk opera failed", System.identityHashCode(TOCOCamera.this));
        }
    }

    @Override
    public boolean isTalking() {
        return isIntercome;
    }

    @Override
    public void startRecord(final String path) {
        // When already recording the call is ignored without any event; when not connected a
        // "1004" failure is sent at once.
        if (isConnected) {
            if (!isRecording) {
                UPThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        int value = TOCOPlayer.TOCO_StartLocalRecoder(mPlayerHandler, path);
                        if (value == 0) {
                            isRecording = true;
                            CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.RECORD, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TOCOCamera.this));
                        } else if (value == -3) {
                            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(value), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                        } else {
                            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.RECORD, CameraNotifyModel.SUB_ACTION.START, "1004", "video failed", System.identityHashCode(TOCOCamera.this));
                        }
                    }
                });
            }
        } else {
            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.RECORD, CameraNotifyModel.SUB_ACTION.START, "1004", "video operation failed", System.identityHashCode(TOCOCamera.this));
        }
    }

    @Override
    public void stopRecord() {
        // When not connected nothing happens, not even a failure event; connected but not
        // recording sends a "1005" failure at once.
        if (isConnected) {
            if (isRecording) {
                UPThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        int stopRet = TOCOPlayer.TOCO_StopLocalRecoder(mPlayerHandler);
                        if (stopRet == 0) {
                            isRecording = false;
                            CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.RECORD, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(TOCOCamera.this));
                        } else if (stopRet == -3) {
                            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.OVER, String.valueOf(stopRet), "p2p connection failed", System.identityHashCode(TOCOCamera.this));
                        } else {
                            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.RECORD, CameraNotifyModel.SUB_ACTION.STOP, "1005", "video end failed", System.identityHashCode(TOCOCamera.this));
                        }
                    }
                });
            } else {
                CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.RECORD, CameraNotifyModel.SUB_ACTION.STOP, "1005", "video end failed", System.identityHashCode(TOCOCamera.this));
            }
        }
    }

    @Override
    public void stopRecordNoCallback() {
        // Same native stop as stopRecord but sends no events; isRecording is cleared only on a 0
        // result.
        if (isConnected && isRecording) {
            UPThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    int value = TOCOPlayer.TOCO_StopLocalRecoder(mPlayerHandler);
                    if (value == 0) {
                        isRecording = false;
                    }
                }
            });
        }
    }

    @Override
    public void snapShot(final String path) {
        // When not connected it returns without any event.
        if (isConnected) {
            UPThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    byte[] snapData = TOCOPlayer.TOCO_Snap(mPlayerHandler);
                    if (snapData == null) {
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.SNAP, CameraNotifyModel.SUB_ACTION.NONE, "1003", "snapshot failed", System.identityHashCode(TOCOCamera.this));
                        return;
                    }
                    // The raw snapshot bytes become a bitmap sized by the current stream width and
                    // height; the success event carries the file path it was saved to.
                    Bitmap bm = BitmapUtils.bytes2Bmp(snapData, getVideoWidth(), getVideoHeight());
                    BitmapUtils.savePhotoToSDCard(bm, path);
                    CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.SNAP, CameraNotifyModel.SUB_ACTION.NONE, path, System.identityHashCode(TOCOCamera.this));
                }
            });
        }
    }

    @Override
    public void mute(int mute) {
        // Runs synchronously on the caller's thread and calls the native player without checking
        // isConnected.
        int value = TOCOPlayer.TOCO_Mute(mPlayerHandler, mute);
        if (value == 0) {
            muteValue = mute;
            CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.MUTE_SET, CameraNotifyModel.SUB_ACTION.NONE, System.identityHashCode(TOCOCamera.this));
        } else {
            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.MUTE_SET, CameraNotifyModel.SUB_ACTION.NONE, "1011", "mute failed", System.identityHashCode(TOCOCamera.this));
        }
    }

    @Override
    public int getMuteValue() {
        return muteValue;
    }

    @Override
    public int getVideoWidth() {
        // Returns 0 without a native call when not connected, so a snapshot sized from it would
        // get 0 dimensions.
        return isConnected ? TOCOPlayer.TOCO_GetVideoWidth(mPlayerHandler) : 0;
    }

    @Override
    public int getVideoHeight() {
        return isConnected ? TOCOPlayer.TOCO_GetVideoHeight(mPlayerHandler) : 0;
    }

    @Override
    public void setTocoScale(int filterWidth, int filterHeight) {
        if (isConnected) {
            // Passes 0 for the two leading positions and for the last argument; only the filter
            // width and height vary.
            TOCOPlayer.TOCO_Scale(mPlayerHandler, 0, 0, filterWidth, filterHeight, 0);
        }
    }

    @Override
    public void setConfig(String value, int type) {
        if (isConnected){
            // Synchronous. On 0 the value is parsed as a decimal int into intercomVolume, so "5"
            // stores 5, while non-numeric text throws NumberFormatException after the native call
            // returned 0.
            int ret = TOCOPlayer.TOCO_SetConfig(mPlayerHandler, value, type);
            L.d(TAG,"setConfig：  "+ ret + "value "+ value);
            if (ret == 0){
                intercomVolume = Integer.parseInt(value);
                CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TOCO_SET_DEVICE_VOLUME, CameraNotifyModel.SUB_ACTION.VOLUME, System.identityHashCode(TOCOCamera.this));
            } else {
                CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TOCO_SET_DEVICE_VOLUME, CameraNotifyModel.SUB_ACTION.VOLUME, "1005", "set config failed", System.identityHashCode(TOCOCamera.this));
            }
        }
    }

    @Override
    public int getConfig(int type) {
        if (isConnected){
            // 100-byte buffer; trimming the decoded text removes its zero padding before the empty
            // check and the JSON parse.
            byte[] info = new byte[100];
            int ret = TOCOPlayer.TOCO_GetConfig(mPlayerHandler, type, info);
            if (ret == 0){
                String result = null;
                try {
                    result = new String(info, "utf-8");
                    if (TextUtils.isEmpty(result.trim())){
                        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TOCO_CONFIG, CameraNotifyModel.SUB_ACTION.VOLUME, "1004", "get config failed", System.identityHashCode(TOCOCamera.this));
                    } else {
                        // Only UnsupportedEncodingException is caught, so malformed JSON throws
                        // out of this method; a valid object without intercom_volume sends no
                        // event at all.
                        JSONObject jsonObject = JSON.parseObject(result.trim());
                        if (jsonObject.containsKey("intercom_volume")){
                            intercomVolume = jsonObject.getInteger("intercom_volume");
                            CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TOCO_CONFIG, CameraNotifyModel.SUB_ACTION.VOLUME, System.identityHashCode(TOCOCamera.this));
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                L.d(TAG,"getConfig " + result);
            } else {
                CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TOCO_CONFIG, CameraNotifyModel.SUB_ACTION.VOLUME, "1004", "get config failed", System.identityHashCode(TOCOCamera.this));
            }
        }
        // Returns 0 on every path; the volume reaches callers through getIntercomVolume after the
        // success event.
        return 0;
    }

    @Override
    public int getIntercomVolume() {
        return intercomVolume;
    }

    @Override
    public void setExitFlag() {
        // Runs without an isConnected check, unlike setNoneFlag, and passes the enum constant's
        // ordinal as the flag value.
        TOCOPlayer.TOCO_SetExitFlag(mPlayerHandler, TOCOPlayer.b.P2P_FLAG_CONN_PRE_EXIT.ordinal());
    }

    @Override
    public void setNoneFlag() {
        if (isConnected){
            TOCOPlayer.TOCO_SetExitFlag(mPlayerHandler, TOCOPlayer.b.P2P_FLAG_NONE.ordinal());
        }
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void onDestroy() {
        // Shuts down the pool behind the shared UPThreadPoolManager instance, the one every queued
        // operation in this class submits to.
        UPThreadPoolManager.getInstance().shutDown();
    }

}
