/*
 * DoorBellPresenter is built from the intent and reports the picture back through loadPicture or
 * errorPictureStatue. The presenter decides the doorbell kind. Kinds for which isToco, isRN or
 * isCommonCameraBlack is true get an answer button. Only isToco doorbells also get a control
 * board, whose taps go to ControlBoardPresenter, which in turn calls back the goto methods here.
 * mBoardPresenter and mAdapter are set only on the isToco path, so board callbacks can only come
 * in that case.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.ControlBoardPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.DoorBellPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IControlBoardView;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellView;
import com.tuya.smart.ipc.camera.tocopanel.PanelControlAdapter;
import com.tuya.smart.ipc.camera.tocopanel.activity.TOCOCameraPanelActivity;
import com.tuya.smart.ipc.localphotovideo.activity.LocalAlbumActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionMonitorActivity;

import unnamed.UrlBuilder;
import unnamed.UrlRouter;

/**
 * The doorbell has rung: the picture that it took. A TOCO doorbell is answered in its live view and has its control
 * board here; RN and commonCamera2 doorbells are answered in their panels, by route.
 */
public class DoorBellActivity extends FragmentActivity implements IDoorBellView, IControlBoardView, IDoorBellCameraView {

    /**
     * Number of columns in the control board grid.
     */
    private static final int BOARD_COLUMNS = 3;

    private DoorBellPresenter mPresenter;
    private ControlBoardPresenter mBoardPresenter;
    private PanelControlAdapter mAdapter;
    private SimpleDraweeView mPicture;
    private TextView mStatus;
    /**
     * Read from the "devId" extra and used for the answer targets and for playback.
     */
    private String mDevId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doorbell_activity_door_bell);
        mPicture = findViewById(R.id.iv_doorbell_picture);
        mStatus = findViewById(R.id.tv_doorbell_status);
        mDevId = getIntent().getStringExtra("devId");
        mPresenter = new DoorBellPresenter(this, getIntent(), this);
        // Only these kinds get the button made visible and wired.
        if (mPresenter.isToco() || mPresenter.isRN() || mPresenter.isCommonCameraBlack()) {
            View answer = findViewById(R.id.btn_doorbell_answer);
            answer.setVisibility(View.VISIBLE);
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter.isToco()) {
                        startActivity(new Intent(DoorBellActivity.this, TOCOCameraPanelActivity.class)
                                .putExtra("extra_camera_uuid", mDevId));
                    } else {
                        Bundle extras = new Bundle();
                        // RN panels take the id under "devId"; the other panel takes it under
                        // "extra_camera_uuid".
                        extras.putString(mPresenter.isRN() ? "devId" : "extra_camera_uuid", mDevId);
                        // The route is chosen by the same test as the key, so the key and the
                        // target always match.
                        String target = mPresenter.isRN() ? "panel" : "camera_panel_2";
                        UrlRouter.route(new UrlBuilder(DoorBellActivity.this, target).withExtras(extras));
                    }
                    // The ring screen closes once the call is answered, whichever way.
                    finish();
                }
            });
        }
        if (mPresenter.isToco()) {
            // Created before the adapter, whose item listener forwards each tapped item id to it.
            mBoardPresenter = new ControlBoardPresenter(this, this, this, mDevId);
            RecyclerView board = findViewById(R.id.rv_doorbell_board);
            board.setVisibility(View.VISIBLE);
            board.setLayoutManager(new GridLayoutManager(this, BOARD_COLUMNS));
            mAdapter = new PanelControlAdapter(this, new PanelControlAdapter.OnItemClickListener() {
                @Override
                public void onClick(String itemId) {
                    mBoardPresenter.onFuncClick(itemId);
                }
            }, board);
            board.setAdapter(mAdapter);
            // Fills the board right after the adapter is set, and it must follow both assignments
            // above.
            updateUIStatus();
        }
    }

    @Override
    public void loadPicture(String url) {
        // Clears any earlier failure text when a picture arrives.
        mStatus.setText("");
        mPicture.setImageURI(url);
    }

    @Override
    public void errorPictureStatue(String errorCode, int state) {
        // Every error code and state shows the same failure text, and any earlier picture stays in
        // place.
        mStatus.setText(R.string.ipc_doorbell_picture_failed);
    }

    @Override
    public void updateUIStatus() {
        // Needs mAdapter and mBoardPresenter, which only the isToco path sets.
        mAdapter.updateData(mBoardPresenter.getDataPreviewList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void gotoMonitionMonitorActivity(String devId) {
        // Opened with the id that the board presenter passes, not mDevId.
        startActivity(CameraMotionMonitorActivity.getGotoMovementCheckActivityIntent(devId, this));
    }

    @Override
    public void gotoPhotosActivity(String devId) {
        // Like the motion screen, the album takes the id passed in, under "extra_camera_uuid".
        startActivity(new Intent(this, LocalAlbumActivity.class).putExtra("extra_camera_uuid", devId));
    }

    @Override
    public void showLoading() {
        findViewById(R.id.pb_doorbell_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.pb_doorbell_loading).setVisibility(View.GONE);
    }

    @Override
    public void gotoDoorBellCameraPlaybackActivity() {
        // Playback opens for this activity's own device id.
        startActivity(new Intent(this, DoorBellCameraPlaybackActivity.class).putExtra("extra_camera_uuid", mDevId));
    }

    @Override
    protected void onDestroy() {
        // Only isToco doorbells have a board presenter to release.
        if (mBoardPresenter != null) {
            mBoardPresenter.onDestroy();
        }
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
