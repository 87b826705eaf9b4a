/*
 * A dialog the user cannot cancel, whose bar animates from its current value to a new percentage.
 * init must run before setTitle, setProgress or reset's bar update, because those use the views
 * that init looks up.
 */
package com.tuya.smart.uispecs.component;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tuya.smart.R;

/**
 * A dialog with a title and a progress bar that moves to each new percentage over the time given.
 */
public class ProgressView extends Dialog {

    private TextView mTitle;
    private ProgressBar mProgressBar;

    public ProgressView(Context context) {
        super(context);
    }

    public void init() {
        setContentView(R.layout.uispecs_progress_view);
        setCancelable(false);
        mTitle = findViewById(R.id.progress_title);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    /**
     * Sets the content again and looks the views up fresh, then puts the bar at 0 without
     * animation.
     */
    public void reset() {
        init();
        mProgressBar.setProgress(0);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setProgress(int percent, int millis) {
        // Starts from the bar's present value, so with the bar at 40, setProgress(100, 500) moves
        // it from 40 to 100 in half a second.
        ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.getProgress(), percent).setDuration(millis).start();
    }
}
