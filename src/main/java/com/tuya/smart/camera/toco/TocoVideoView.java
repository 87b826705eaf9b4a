package com.tuya.smart.camera.toco;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tuya.smart.android.common.utils.L;

/**
 * A SurfaceView that handles its own holder callbacks. Creation and destruction do nothing, and a
 * change only logs its format and size.
 */
public class TocoVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "TocoVideoView";

    public TocoVideoView(Context context) {
        // Every constructor chains to the three-argument one, so the callback is always
        // registered.
        this(context, null);
    }

    public TocoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TocoVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registers this view so the surface lifecycle callbacks below reach it.
        getHolder().addCallback(this);
    }

    /**
     * Called immediately after the surface is first created.
     *
     * @param holder The SurfaceHolder whose surface is being created.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * Called immediately before a surface is destroyed. After returning from
     * this call, you should no longer try to access this surface. If you have a
     * rendering thread that directly accesses the surface, you must ensure
     * that thread is no longer touching the Surface before returning from this
     * function.
     *
     * @param holder The SurfaceHolder whose surface is being destroyed.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        L.d(TAG, "format "+ format + "Width: "+ width +"height: "+ height);
    }

}
