/*
 * Drives a camera's cloud-storage playback. It asks the cloud business whether the device is
 * served and which days have recordings, then fetches the recorded pieces of a time window and
 * hands them to a CloudVideoPlayer as clips. It plays, pauses, resumes and stops those clips.
 * Every result reaches the presenter as a handler message, with arg1 0 for success and 1 for
 * failure wherever a player code is checked. The player's listener shares state with the play
 * methods: progress marks the piece being played and its position, and a finish resets the state
 * to idle. getTimeLineInfo loads both the player's clips and the pieces that progress is matched
 * against.
 */
package com.tuya.smart.ipc.cloud.panel.model;

import android.content.Context;
import android.os.Environment;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.ipccamerasdk.cloud.CloudVideoPlayer;
import com.tuya.smart.cmera.uiview.bean.TimePieceBean;
import com.tuya.smart.ipc.cloud.panel.business.CloudBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import unnamed.MessageFactory;

/**
 * The camera's cloud storage: whether it is served, its days with recordings, the recorded pieces of a day, and
 * playing them in the SDK's cloud player, with mute, snapshot and a local MP4 record of what plays.
 */
public class CameraCloudModel extends BaseModel implements ICameraCloudModel {

    /**
     * Play states as getPlayState reports them; no state uses 1.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_PLAYING = 3;

    private final String mDevId;
    private final CloudBusiness mBusiness = new CloudBusiness();
    private final CloudVideoPlayer mPlayer;
    /**
     * Replaced wholly by each successful day request; getCloudStorageDays hands out this same
     * list, so callers see later updates.
     */
    private final List<CloudDayBean> mCloudDays = new ArrayList<>();
    /**
     * Filled by getTimeRange with one range per returned piece.
     */
    private final List<TimeRangeBean> mTimeRangeList = new ArrayList<>();
    /**
     * Pieces of the last successful getTimeLineInfo window, in the order the service returned
     * them; pieceAt and the player's clips both come from this list.
     */
    private final List<TimePieceBean> mTimePieceList = new ArrayList<>();
    private CloudDayBean mCurrentCloudBean;
    /**
     * The piece that progress last fell inside, kept with its play position so a stopped video can
     * replay from there; getTimeLineInfo sets it to null.
     */
    private TimePieceBean mWaitingTimePiece;
    private int mPlayState = STATE_IDLE;
    /**
     * True only after a pause the user asked for; any play or successful resume clears it.
     */
    private boolean mClickPause;
    /**
     * Non-null exactly while a local recording started successfully and has not been stopped; it
     * is the path handed to the player.
     */
    private String mRecordPath;
    /**
     * Starts at 0, so the first setMuteValue call mutes.
     */
    private int mMute;

    public CameraCloudModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDevId = devId;
        mPlayer = new CloudVideoPlayer(new CloudVideoPlayer.Listener() {
            @Override
            public void onProgress(int seconds) {
                // Progress seconds are compared with piece start and end times, so they share one
                // time scale. With pieces 100-160 and 200-260, 130 marks the first piece at 130;
                // 180 matches nothing and leaves the first piece waiting at 130.
                TimePieceBean piece = pieceAt(seconds);
                if (piece != null) {
                    mWaitingTimePiece = piece;
                    piece.setPlayTime(seconds);
                }
                // 2080 is posted on every tick, whether or not a piece matched.
                mHandler.sendMessage(MessageFactory.create(2080, 0, seconds));
            }

            @Override
            public void onFinished() {
                // Back to idle, so resumePlayCloudVideo replays the waiting piece instead of
                // resuming the player.
                mPlayState = STATE_IDLE;
                if (mWaitingTimePiece != null) {
                    // Reset to 0, so that replay starts from the piece's start rather than its
                    // last position.
                    mWaitingTimePiece.setPlayTime(0);
                }
                mHandler.sendMessage(MessageFactory.create(2079, 0));
            }
        });
        init();
    }

    /**
     * Served: the days with recordings (2088, or 2089 when they can't be had); not served: no cloud data (0).
     */
    private void init() {
        // Runs once from the constructor; days are fetched only when the service answers true.
        mBusiness.requestCloudStorageServiced(mDevId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                mHandler.sendEmptyMessage(2089);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // A null or false answer counts as not served.
                if (Boolean.TRUE.equals(bizResult)) {
                    requestCloudDays();
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void requestCloudDays() {
        // Days are requested for the phone's default time zone ID.
        mBusiness.requestCloudDays(mDevId, TimeZone.getDefault().getID(), new Business.ResultListener<ArrayList<CloudDayBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CloudDayBean> bizResult, String apiName) {
                mHandler.sendEmptyMessage(2089);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudDayBean> bizResult, String apiName) {
                // Cleared first, so a repeated request does not duplicate days.
                mCloudDays.clear();
                mCloudDays.addAll(bizResult);
                mHandler.sendEmptyMessage(2088);
            }
        });
    }

    /**
     * The start is inclusive and the end exclusive, and the first match wins; a position equal to
     * one piece's end belongs only to a piece that starts there.
     */
    private TimePieceBean pieceAt(int seconds) {
        for (TimePieceBean piece : mTimePieceList) {
            if (seconds >= piece.getStartTime() && seconds < piece.getEndTime()) {
                return piece;
            }
        }
        return null;
    }

    /**
     * Turns the sound off or on (2024 with the new value, 1 = off); the presenter calls it once as it starts, so a
     * cloud video starts without sound.
     */
    @Override
    public void setMuteValue() {
        // Flips from the stored value, not the player's: mMute 0 gives 1, and 1 gives 0.
        int mute = mMute == 1 ? 0 : 1;
        int code = mPlayer.setMute(mute);
        // The stored value changes only when the player accepts it, so a failure posts arg1 1 with
        // the old value.
        if (code == CloudVideoPlayer.OK) {
            mMute = mute;
        }
        mHandler.sendMessage(MessageFactory.create(2024, code == CloudVideoPlayer.OK ? 0 : 1, mMute));
    }

    @Override
    public boolean isRecording() {
        return mRecordPath != null;
    }

    @Override
    public void startCloudRecordLocalMP4() {
        String path = mediaPath(".mp4");
        if (mPlayer.startRecord(path) == CloudVideoPlayer.OK) {
            // Stored only on success, so isRecording stays false after a failed start (2018).
            mRecordPath = path;
            mHandler.sendEmptyMessage(2019);
        } else {
            mHandler.sendEmptyMessage(2018);
        }
    }

    @Override
    public void stopCloudRecordLocalMP4() {
        // The path is taken and cleared before stopping, so isRecording turns false even if the
        // player's stop fails; 2020 carries the path.
        String path = mRecordPath;
        mRecordPath = null;
        int code = mPlayer.stopRecord();
        mHandler.sendMessage(MessageFactory.create(2020, code == CloudVideoPlayer.OK ? 0 : 1, path));
    }

    @Override
    public void snapshot() {
        String path = mediaPath(".jpg");
        int code = mPlayer.snapshot(path);
        // 2017 carries the path, and arg1 tells whether the player reported success.
        mHandler.sendMessage(MessageFactory.create(2017, code == CloudVideoPlayer.OK ? 0 : 1, path));
    }

    private static String mediaPath(String suffix) {
        // Files go into a Camera folder under the external storage root, named by the current
        // milliseconds.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Camera/" + System.currentTimeMillis() + suffix;
    }

    @Override
    public void setCurrentCloudBean(CloudDayBean bean) {
        mCurrentCloudBean = bean;
    }

    @Override
    public CloudDayBean getCurrentCloudBean() {
        return mCurrentCloudBean;
    }

    /**
     * The recorded pieces from startTime to endTime (seconds): 2074 with the first piece, then 2075 to start playing.
     */
    @Override
    public void getTimeLineInfo(String startTime, String endTime) {
        // Stopping and dropping the waiting piece first means a resume made while this request is
        // out finds idle with no piece and does nothing.
        mPlayer.stop();
        mPlayState = STATE_IDLE;
        mWaitingTimePiece = null;
        mBusiness.requestTimeLine(mDevId, startTime, endTime, new Business.ResultListener<ArrayList<TimePieceBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<TimePieceBean> bizResult, String apiName) {
                // On failure the old pieces and clips stay as they were, though the player is
                // already stopped.
                mHandler.sendMessage(MessageFactory.create(2074, 1));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<TimePieceBean> bizResult, String apiName) {
                mTimePieceList.clear();
                mTimePieceList.addAll(bizResult);
                // Each piece becomes a [start, end] pair, in list order, for the player.
                List<int[]> clips = new ArrayList<>();
                for (TimePieceBean piece : mTimePieceList) {
                    clips.add(new int[]{piece.getStartTime(), piece.getEndTime()});
                }
                mPlayer.setClips(clips);
                Result result = new Result();
                // obj is the first piece, or null for an empty window; only a non-empty window
                // goes on to 2075.
                result.obj = mTimePieceList.isEmpty() ? null : mTimePieceList.get(0);
                mHandler.sendMessage(MessageFactory.create(2074, 0, result));
                if (result.obj != null) {
                    mHandler.sendEmptyMessage(2075);
                }
            }
        });
    }

    /**
     * The day's recordings as time ranges: 2073 with arg1 0 (some), 1 (failed) or 2 (none).
     */
    @Override
    public void getTimeRange(CloudDayBean bean) {
        // Uses the same timeline request over the bean's whole day, but keeps only starts and ends
        // as ranges and leaves the pieces and the player's clips untouched.
        mBusiness.requestTimeLine(mDevId, String.valueOf(bean.getCurrentStartDayTime()), String.valueOf(bean.getCurrentDayEndTime()),
                new Business.ResultListener<ArrayList<TimePieceBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<TimePieceBean> bizResult, String apiName) {
                        mHandler.sendMessage(MessageFactory.create(2073, 1));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<TimePieceBean> bizResult, String apiName) {
                        mTimeRangeList.clear();
                        for (TimePieceBean piece : bizResult) {
                            TimeRangeBean range = new TimeRangeBean();
                            range.setStartTime(piece.getStartTime());
                            range.setEndTime(piece.getEndTime());
                            mTimeRangeList.add(range);
                        }
                        mHandler.sendMessage(MessageFactory.create(2073, mTimeRangeList.isEmpty() ? 2 : 0));
                    }
                });
    }

    @Override
    public List<CloudDayBean> getCloudStorageDays() {
        return mCloudDays;
    }

    @Override
    public List<TimeRangeBean> getTimeRangeList() {
        return mTimeRangeList;
    }

    @Override
    public List<TimePieceBean> getTimePieceList() {
        return mTimePieceList;
    }

    /**
     * Plays from startTime (-1: the first piece); a time range (isEvent) stops at its endTime, the timeline plays on.
     */
    @Override
    public void playCloudDataWithStartTime(int startTime, int endTime, boolean isEvent) {
        mClickPause = false;
        // Only an event play passes endTime: (100, 160, true) hands the player 160 as the end,
        // while (100, 160, false) hands it -1.
        int code = mPlayer.play(startTime, isEvent ? endTime : -1);
        // A failed play leaves the state idle and posts 2076 with arg1 1.
        mPlayState = code == CloudVideoPlayer.OK ? STATE_PLAYING : STATE_IDLE;
        mHandler.sendMessage(MessageFactory.create(2076, code == CloudVideoPlayer.OK ? 0 : 1));
    }

    @Override
    public TimePieceBean getWaitingTimePiece() {
        return mWaitingTimePiece;
    }

    @Override
    public int getPlayState() {
        return mPlayState;
    }

    @Override
    public void pausePlayCloudVideo(boolean byUser) {
        // Only a playing video is paused; in any other state nothing is posted.
        if (mPlayState != STATE_PLAYING) {
            return;
        }
        int code = mPlayer.pause();
        if (code == CloudVideoPlayer.OK) {
            mPlayState = STATE_PAUSED;
            // byUser is kept only when the pause succeeds; onPause passes false, so a background
            // pause is told apart from the user's.
            mClickPause = byUser;
        }
        mHandler.sendMessage(MessageFactory.create(2077, code == CloudVideoPlayer.OK ? 0 : 1));
    }

    /**
     * Resumes a paused video; a stopped one plays again from where its piece got to.
     */
    @Override
    public void resumePlayCloudVideo() {
        if (mPlayState == STATE_PAUSED) {
            int code = mPlayer.resume();
            if (code == CloudVideoPlayer.OK) {
                mPlayState = STATE_PLAYING;
                mClickPause = false;
            }
            mHandler.sendMessage(MessageFactory.create(2078, code == CloudVideoPlayer.OK ? 0 : 1));
        } else if (mPlayState == STATE_IDLE && mWaitingTimePiece != null) {
            // A play time of 0 means the piece has not played or has finished, so it starts from
            // its start. A piece 100-160 stopped at 130 replays from 130 as a timeline play. In
            // the playing state, or when idle with no waiting piece, nothing happens.
            int time = mWaitingTimePiece.getPlayTime() == 0 ? mWaitingTimePiece.getStartTime() : mWaitingTimePiece.getPlayTime();
            playCloudDataWithStartTime(time, mWaitingTimePiece.getEndTime(), false);
        }
    }

    @Override
    public boolean isClickPause() {
        return mClickPause;
    }

    @Override
    public void stopPlayCloudVideo() {
        // The waiting piece and its position are kept, so a later resume replays from there.
        mPlayer.stop();
        mPlayState = STATE_IDLE;
    }

    @Override
    public void generateMonitor(Object view) {
        mPlayer.setDisplay(view);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // Going to the background pauses without marking the pause as the user's.
        pausePlayCloudVideo(false);
    }

    @Override
    public void onDestroy() {
        // Releases the business object and stops the player; the play state and waiting piece are
        // left as they are.
        mBusiness.onDestroy();
        mPlayer.stop();
    }
}
