/*
 * Inflates the bar's layout into itself and shows player state through the selected state of two
 * buttons: play is selected while playing, and switch is selected in landscape. One listener
 * serves all three buttons, so it must tell them apart by view id.
 */
package com.tuya.smart.cmera.uiview.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tuya.smart.cmera.uiview.R;

/**
 * The control bar over a local video: play/pause, turn between portrait and landscape, close.
 */
public class CameraMediaController extends LinearLayout {

    public enum PageViewType {
        PORTRAIT,
        LANDSCAPE
    }

    private ImageView mPlay;
    private ImageView mSwitch;
    private ImageView mClose;

    public CameraMediaController(Context context) {
        this(context, null);
    }

    public CameraMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.camera_media_controller, this, true);
        mPlay = findViewById(R.id.media_play);
        mSwitch = findViewById(R.id.media_switch);
        mClose = findViewById(R.id.media_close);
    }

    /**
     * Replaces any earlier listener on all three buttons.
     */
    void setOnControlClickListener(View.OnClickListener listener) {
        mPlay.setOnClickListener(listener);
        mSwitch.setOnClickListener(listener);
        mClose.setOnClickListener(listener);
    }

    void setPlaying(boolean playing) {
        mPlay.setSelected(playing);
    }

    void setPageType(PageViewType type) {
        // Any type other than LANDSCAPE, null included, clears the selection.
        mSwitch.setSelected(type == PageViewType.LANDSCAPE);
    }
}
