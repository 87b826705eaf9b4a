/*
 * Screen for drawing a detection area over a device snapshot. The presenter delivers the image
 * through renderBitmap. Touches on the frame define a rectangle, which is drawn as an overlay view
 * and passed to the presenter. Save asks the presenter to publish the current rectangle; cancel
 * tells it to drop the change and closes the screen. The frame is sized DensityUtil.WRATIO by
 * HRATIO, which also bounds every touch point, and the presenter follows the activity's resume,
 * pause and destroy.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.cmera.uiview.utils.DensityUtil;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.ScreenNapShotPresenter;
import com.tuya.smart.ipc.panelmore.view.IScreenNapShotView;

/**
 * 侦测区域: 在最近的截图上拖出一个矩形, 保存后下发给设备
 */
public class CameraScreenNapShotActivity extends BaseCameraActivity implements IScreenNapShotView {

    private ScreenNapShotPresenter mPresenter;
    private ImageView mSnapshot;
    private View mArea;
    /**
     * Point where the current drag began. It is set on ACTION_DOWN and kept as the fixed corner of
     * the rectangle.
     */
    private int mStartX;
    private int mStartY;

    public static Intent getScreenNapShotActivityIntent(String devId, Context context) {
        return PanelMoreListActivity.intent(context, CameraScreenNapShotActivity.class, devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_designated_area);
        setTitle(R.string.ipc_monitor_designated_screen_settings);
        FrameLayout frame = findViewById(R.id.fl_designated_area);
        // The frame gets the same WRATIO by HRATIO size that clamps touches below, so the drawn
        // area stays inside it.
        frame.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) DensityUtil.WRATIO, (int) DensityUtil.HRATIO));
        mSnapshot = findViewById(R.id.iv_designated_snapshot);
        mArea = findViewById(R.id.v_designated_area);
        frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch coordinates are clamped to 0..WRATIO and 0..HRATIO, so a finger dragged
                // left to x -30 counts as 0.
                int x = (int) Math.max(0, Math.min(DensityUtil.WRATIO, event.getX()));
                int y = (int) Math.max(0, Math.min(DensityUtil.HRATIO, event.getY()));
                // Every other action, including move, up and cancel, redraws and reports the
                // rectangle.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartX = x;
                    mStartY = y;
                } else {
                    // Taking min and max lets the drag go in any direction: from (200,150) back to
                    // (50,80) gives left 50, top 80, right 200, bottom 150.
                    int left = Math.min(mStartX, x);
                    int top = Math.min(mStartY, y);
                    int right = Math.max(mStartX, x);
                    int bottom = Math.max(mStartY, y);
                    setNapShotView(left, top, right, bottom);
                    // The presenter gets the same frame-pixel corners that the overlay was just
                    // drawn with.
                    mPresenter.setScreenSnapShot(left, top, right, bottom);
                }
                // Returning true consumes ACTION_DOWN, so the move and up events that follow keep
                // coming to this listener.
                return true;
            }
        });
        findViewById(R.id.btn_designated_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.publishSnapshot();
            }
        });
        findViewById(R.id.btn_designated_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancelSnapshot();
                // The presenter is told to cancel before the screen closes.
                finish();
            }
        });
        // Created after all views and listeners are set up.
        mPresenter = new ScreenNapShotPresenter(this, mDevId, this);
    }

    @Override
    public void renderBitmap(Bitmap bitmap) {
        mSnapshot.setImageBitmap(bitmap);
    }

    @Override
    public void setNapShotView(int x1, int y1, int x2, int y2) {
        // Width and height are x2 - x1 and y2 - y1, so callers pass x1 <= x2 and y1 <= y2, as the
        // touch handler does. A tap with no movement gives a 0 by 0 view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(x2 - x1, y2 - y1);
        params.leftMargin = x1;
        params.topMargin = y1;
        mArea.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes after the activity, and in onPause it pauses after it too.
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before super.onDestroy runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
