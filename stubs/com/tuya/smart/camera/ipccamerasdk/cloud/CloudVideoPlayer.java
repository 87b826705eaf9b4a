/*
 * Stand-in for the camera SDK's cloud-storage video player. It holds the recorded clips that it is given (start and
 * end, seconds since the epoch) and plays them in order from a start time, a second of video each second on the main
 * looper, reporting the position; it stops at the end time given (or after the last clip) and reports the end.
 * It pauses and resumes, takes a mute setting (it plays no sound), snaps a frame of the playing video into a JPEG
 * file and records what plays into a local file. Calls answer 0 for success and -1 for failure.
 */
package com.tuya.smart.camera.ipccamerasdk.cloud;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloudVideoPlayer {

    public static final int OK = 0;
    public static final int FAIL = -1;

    private static final int FRAME_WIDTH = 64;
    private static final int FRAME_HEIGHT = 36;

    public interface Listener {

        void onProgress(int seconds);

        void onFinished();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Listener mListener;
    private final List<int[]> mClips = new ArrayList<>();
    private int mClip = -1;
    private int mPosition;
    private int mEndTime;
    private boolean mPaused;
    private String mRecordFile;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition++;
            if (mPosition >= mClips.get(mClip)[1]) {
                if (mClip + 1 < mClips.size()) {
                    mClip++;
                    mPosition = mClips.get(mClip)[0];
                } else {
                    finish();
                    return;
                }
            }
            if (mEndTime > 0 && mPosition >= mEndTime) {
                finish();
                return;
            }
            mListener.onProgress(mPosition);
            mHandler.postDelayed(this, 1000);
        }
    };

    public CloudVideoPlayer(Listener listener) {
        mListener = listener;
    }

    public void setDisplay(Object view) {
    }

    /**
     * The clips to play, as {start, end} pairs in time order.
     */
    public void setClips(List<int[]> clips) {
        stop();
        mClips.clear();
        mClips.addAll(clips);
    }

    /**
     * Plays from startTime (-1: the first clip's start) to endTime (-1: the last clip's end); a start between two
     * clips plays the next one.
     */
    public int play(int startTime, int endTime) {
        stop();
        for (int i = 0; i < mClips.size(); i++) {
            int[] clip = mClips.get(i);
            if (startTime < 0 || startTime < clip[1]) {
                mClip = i;
                mPosition = Math.max(startTime, clip[0]);
                mEndTime = endTime;
                mListener.onProgress(mPosition);
                mHandler.postDelayed(mTick, 1000);
                return OK;
            }
        }
        return FAIL;
    }

    public int pause() {
        if (!isPlaying()) {
            return FAIL;
        }
        mPaused = true;
        mHandler.removeCallbacks(mTick);
        return OK;
    }

    public int resume() {
        if (mClip < 0 || !mPaused) {
            return FAIL;
        }
        mPaused = false;
        mHandler.postDelayed(mTick, 1000);
        return OK;
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
        mClip = -1;
        mPaused = false;
        mRecordFile = null;
    }

    public boolean isPlaying() {
        return mClip >= 0 && !mPaused;
    }

    public int setMute(int mute) {
        return OK;
    }

    /**
     * Writes the frame that plays now into the JPEG file at path.
     */
    public int snapshot(String path) {
        if (mClip < 0 || !prepare(path)) {
            return FAIL;
        }
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return FAIL;
        } finally {
            frame.recycle();
        }
        return OK;
    }

    public int startRecord(String path) {
        if (!isPlaying() || mRecordFile != null || !prepare(path)) {
            return FAIL;
        }
        mRecordFile = path;
        return OK;
    }

    public int stopRecord() {
        if (mRecordFile == null) {
            return FAIL;
        }
        mRecordFile = null;
        return OK;
    }

    private void finish() {
        stop();
        mListener.onFinished();
    }

    private static boolean prepare(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
