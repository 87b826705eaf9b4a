package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.DoorBellPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellView;
import com.tuya.smart.ipc.camera.tocopanel.activity.TOCOCameraPanelActivity;

/**
 * The doorbell has rung: the picture that it took; a TOCO doorbell is answered in its live view.
 */
public class DoorBellActivity extends FragmentActivity implements IDoorBellView {

    private DoorBellPresenter mPresenter;
    private SimpleDraweeView mPicture;
    private TextView mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doorbell_activity_door_bell);
        mPicture = findViewById(R.id.iv_doorbell_picture);
        mStatus = findViewById(R.id.tv_doorbell_status);
        mPresenter = new DoorBellPresenter(this, getIntent(), this);
        if (mPresenter.isToco()) {
            View answer = findViewById(R.id.btn_doorbell_answer);
            answer.setVisibility(View.VISIBLE);
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DoorBellActivity.this, TOCOCameraPanelActivity.class)
                            .putExtra("extra_camera_uuid", getIntent().getStringExtra("devId")));
                    finish();
                }
            });
        }
    }

    @Override
    public void loadPicture(String url) {
        mStatus.setText("");
        mPicture.setImageURI(url);
    }

    @Override
    public void errorPictureStatue(String errorCode, int state) {
        mStatus.setText(R.string.ipc_doorbell_picture_failed);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
