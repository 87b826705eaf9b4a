/*
 * Wraps a VideoView and a CameraMediaController from one layout. The view is the controller's
 * click listener and keeps the play button in step with playback on start, pause, completion and
 * close. Play and pause are handled here, while switch and close only reach the host's callback,
 * which may be absent.
 */
package com.tuya.smart.cmera.uiview.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.tuya.smart.cmera.uiview.R;

/**
 * Plays a local video with its control bar; the host hears of a page-type switch, a close and the end of the video.
 */
public class CameraVideoView extends FrameLayout implements View.OnClickListener {

    public interface IVideoPlayCallback {
        void onSwitchPageType();

        void onCloseVideo();

        void onPlayFinish();
    }

    private VideoView mVideoView;
    private CameraMediaController mController;
    private IVideoPlayCallback mCallback;

    public CameraVideoView(Context context) {
        this(context, null);
    }

    public CameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.camera_video_view, this, true);
        mVideoView = findViewById(R.id.video_view);
        mController = findViewById(R.id.media_controller);
        mController.setOnControlClickListener(this);
        // When the video ends, the play button is reset before the host is told.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mController.setPlaying(false);
                if (mCallback != null) {
                    mCallback.onPlayFinish();
                }
            }
        });
    }

    public void setVideoPlayCallback(IVideoPlayCallback callback) {
        mCallback = callback;
    }

    public void setPageType(CameraMediaController.PageViewType type) {
        mController.setPageType(type);
    }

    /**
     * The start position in milliseconds is handed to the VideoView before start is called.
     */
    public void loadAndPlay(Uri uri, int startMs) {
        mVideoView.setVideoURI(uri);
        mVideoView.seekTo(startMs);
        mVideoView.start();
        mController.setPlaying(true);
    }

    public void close() {
        // Stops and releases playback, so loadAndPlay is needed to play again.
        mVideoView.stopPlayback();
        mController.setPlaying(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_play) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
            // The button follows isPlaying after the call, not the branch that was taken.
            mController.setPlaying(mVideoView.isPlaying());
        } else if (mCallback == null) {
            return;
        } else if (v.getId() == R.id.media_switch) {
            mCallback.onSwitchPageType();
        } else if (v.getId() == R.id.media_close) {
            mCallback.onCloseVideo();
        }
    }
}
