/*
 * Screen for one camera's face recognition, driven by a CameraFaceDetectModel and a
 * FaceServiceStatuePresenter, both built in onCreate with the camera id mDevId. The model's
 * recognition state decides which rows show: the switch row for ALL or FACE, the service row for
 * ALL or SERVICE. The service state is fetched only in the latter case and arrives in
 * updateServiceState. The pager adapter gets this activity as its IFaceRecognitionListener, and
 * the face lists come back through getFaceDetectItems, which stores them in the model. The delete
 * and merge buttons then hand the stored list of the current page to their screens.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.FaceRecognitionViewPagerAdapter;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.fragment.IFaceRecognitionListener;
import com.tuya.smart.ipc.recognition.model.CameraFaceDetectModel;
import com.tuya.smart.ipc.recognition.presenter.FaceServiceStatuePresenter;
import com.tuya.smart.ipc.recognition.view.IFaceAddedServiceStatueView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ToolbarIcon;

/**
 * The camera's face recognition: the recognition switch, the AI service's state, the known faces and the strangers
 * in two tabs (a tab's position is its faceType), and the way to the records, deleting and merging.
 */
public class CameraFaceDetectActivity extends BaseCameraActivity implements IFaceRecognitionListener,
        IFaceAddedServiceStatueView, SafeHandler.Callback {

    private CameraFaceDetectModel faceDetectModel;
    private FaceServiceStatuePresenter serviceStatuePresenter;
    private ViewPager viewPager;
    private TextView tvServiceState;
    private TextView tvServiceBuy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_detect);
        initToolbar();
        setTitle(R.string.camera_face_recognition_title);
        setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
        // The handler's callback is this activity, whose handleMessage returns false for every
        // message.
        faceDetectModel = new CameraFaceDetectModel(this, new SafeHandler(this), mDevId);
        CameraFaceDetectModel.AIRecognitionState state = faceDetectModel.getRecognitionState();

        Switch swFace = (Switch) findViewById(R.id.sw_face_recognition);
        // The switch starts from the model's stored value, and each toggle is written straight
        // back to the model.
        swFace.setChecked(faceDetectModel.isOpenFace());
        swFace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                faceDetectModel.setOpenFace(isChecked);
            }
        });
        findViewById(R.id.ll_face_recognition_switch).setVisibility(state == CameraFaceDetectModel.AIRecognitionState.ALL
                || state == CameraFaceDetectModel.AIRecognitionState.FACE ? View.VISIBLE : View.GONE);

        tvServiceState = (TextView) findViewById(R.id.tv_ai_service_state);
        tvServiceBuy = (TextView) findViewById(R.id.tv_ai_service_buy);
        tvServiceBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceStatuePresenter.gotoBuyAIService();
            }
        });
        boolean service = state == CameraFaceDetectModel.AIRecognitionState.ALL || state == CameraFaceDetectModel.AIRecognitionState.SERVICE;
        findViewById(R.id.ll_ai_service).setVisibility(service ? View.VISIBLE : View.GONE);
        // Built even when the service row is hidden, because the buy click and onDestroy call it
        // unconditionally.
        serviceStatuePresenter = new FaceServiceStatuePresenter(this, this, mDevId);
        if (service) {
            serviceStatuePresenter.getServiceState();
        }

        viewPager = (ViewPager) findViewById(R.id.vp_face_list);
        // The page count 2 matches the two tab handlers below and the 0/1 split in currentList and
        // getFaceDetectItems.
        viewPager.setAdapter(new FaceRecognitionViewPagerAdapter(getSupportFragmentManager(), this, 2, mDevId));
        showTab(R.id.tv_tab_aquaintance, 0);
        showTab(R.id.tv_tab_unaquaintance, 1);
        openOnClick(R.id.tv_face_new, AddFaceActivity.class);
        openOnClick(R.id.tv_face_records, FaceRecognitionRecordActivity.class);
        findViewById(R.id.tv_face_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur = viewPager.getCurrentItem();
                // Opens the delete screen only when the model reports a list for the current page;
                // otherwise the click does nothing.
                if (faceDetectModel.isHaveList(cur)) {
                    ActivityLauncher.start(CameraFaceDetectActivity.this, FaceRecognitionDeleteFaceActivity
                            .gotoDeleteFaceActivity(CameraFaceDetectActivity.this, cur, currentList(cur)), 0, false);
                }
            }
        });
        findViewById(R.id.tv_face_merge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur = viewPager.getCurrentItem();
                if (faceDetectModel.isHaveList(cur)) {
                    ActivityLauncher.start(CameraFaceDetectActivity.this, FaceRecognitionMergeFaceActivity
                            .gotoMergeFaceActivity(CameraFaceDetectActivity.this, cur, currentList(cur)), 0, false);
                }
            }
        });
    }

    /**
     * Wires a button to open the given screen, passing the camera id as the extra
     * "extra_camera_uuid".
     */
    private void openOnClick(int viewId, final Class<?> screen) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CameraFaceDetectActivity.this, screen);
                intent.putExtra("extra_camera_uuid", mDevId);
                ActivityLauncher.start(CameraFaceDetectActivity.this, intent, 0, false);
            }
        });
    }

    /**
     * A tab click only moves the pager; no tab styling is changed here.
     */
    private void showTab(int tabId, final int position) {
        findViewById(tabId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Any faceType other than 0, such as 1 for the second page, gets the stranger list.
     */
    private ArrayList<FaceDetectItem> currentList(int faceType) {
        return faceType == 0 ? faceDetectModel.getFaceList() : faceDetectModel.getFaceStrangerItemList();
    }

    @Override
    public void getFaceDetectItems(List<FaceDetectItem> faceDetectItems, int faceType) {
        if (faceType == 0) {
            // Stores a copy in a new ArrayList, so later changes to the caller's list do not reach
            // the model.
            faceDetectModel.setFaceDetectItemList(new ArrayList<>(faceDetectItems));
        } else {
            faceDetectModel.setFaceStrangerItemList(new ArrayList<>(faceDetectItems));
        }
    }

    @Override
    public void updateServiceState(FaceServiceStatueBean bean) {
        if (bean == null) {
            tvServiceState.setText(R.string.ipc_ai_service_state_unknown);
        } else if (bean.isServed()) {
            // expireTime is in seconds, so it is multiplied by 1000 in long arithmetic before
            // formatting. For example, 1600000000 s becomes 1600000000000 ms without int overflow.
            tvServiceState.setText(getString(R.string.ipc_ai_service_state_served, DateUtils.parseDateToString(bean.getExpireTime() * 1000L)));
        } else {
            tvServiceState.setText(R.string.ipc_ai_service_state_unserved);
        }
        // The buy link shows only when the state is known and unserved; both null (unknown) and
        // served hide it.
        tvServiceBuy.setVisibility(bean != null && !bean.isServed() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No message is acted on here.
        return false;
    }

    @Override
    public void onDestroy() {
        // Both the model and the presenter are released before the base teardown.
        faceDetectModel.onDestroy();
        serviceStatuePresenter.onDestroy();
        super.onDestroy();
    }
}
