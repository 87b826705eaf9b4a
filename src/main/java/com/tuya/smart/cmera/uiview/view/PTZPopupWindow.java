/*
 * Wraps an inflated layout that holds a title row and a PTZControlView; tapping the title row
 * hides this panel and clears the isShow flag.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.cmera.uiview.R;

public class PTZPopupWindow extends LinearLayout implements View.OnClickListener {
    private LinearLayout mLvCameraPTZTitle;
    private PTZControlView mControlView;
    private Context mContext;
    private PTZControlView.OnPTZTouchLisenter mPtzLisenter;
    /**
     * Only a flag: setShow never changes visibility, and in this class only the title click both
     * hides the view and clears the flag.
     */
    private boolean isShow;

    public PTZPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PTZPopupWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public PTZPopupWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Forwards straight to the control view, which initView must have found first; every
     * constructor calls initView.
     */
    public void setmPtzLisenter(PTZControlView.OnPTZTouchLisenter ptzLisenter) {
        this.mPtzLisenter = ptzLisenter;
        mControlView.setmOnPTZTouchLisenter(ptzLisenter);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.camera_dialog_ptz_control_big, this, true);
        mLvCameraPTZTitle = (LinearLayout) findViewById(R.id.ptz_title_layout);
        mLvCameraPTZTitle.setOnClickListener(this);
        mControlView = (PTZControlView) findViewById(R.id.ptz_control);
    }

    @Override
    public void onClick(View v) {
        if (R.id.ptz_title_layout == v.getId()) {
            // GONE makes the panel give up its layout space too, and setShow keeps the flag in
            // step.
            setVisibility(GONE);
            setShow(false);
        }
    }
}
