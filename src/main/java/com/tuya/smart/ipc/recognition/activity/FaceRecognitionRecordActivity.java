/*
 * Shows a device's face recognition records in a list and lets the user select and delete them.
 * onCreate sets up the toolbar controls, then the list and delete button, then the presenter and
 * adapter. The presenter later answers through loadFaceRecord with records and through showTip
 * with messages. The activity and FaceRecognitionRecycleAdapter share one list whose beans carry
 * the selection flag, so the edit controls, row clicks and delete button all read and write
 * selection through those beans. menuStatue drives a three-state edit mode, and paging is blocked
 * while it is not 0.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.cmera.uiview.utils.EndlessRecyclerOnScrollListener;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.FaceRecognitionRecycleAdapter;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.presenter.FaceRecognitionRecordPresenter;
import com.tuya.smart.ipc.recognition.view.IFaceRecognitionRecordView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ToastUtils;
import unnamed.ToolbarIcon;

public class FaceRecognitionRecordActivity extends BaseCameraActivity implements IFaceRecognitionRecordView {


    private RecyclerView recordRv;
    private Button btnRecordDelete;
    private FaceRecognitionRecordPresenter faceRecognitionRecordPresenter;

    /**
     * Edit mode: 0 is browsing, 1 is editing with the edit label offering select-all, 2 is editing
     * after select-all with the label offering deselect; only the edit and cancel clicks change
     * it.
     */
    private int menuStatue = 0;
    private TextView tvFaceEdit;
    private TextView tvFaceCancel;
    private TextView emptyTv;

    /**
     * Created once in initData and handed to the adapter, so it is refilled in place rather than
     * reassigned; a new list object would leave the adapter showing the old one.
     */
    private List<FaceRecordAllBean> faceAllRecordList;
    private FaceRecognitionRecycleAdapter faceRecognitionRecycleAdapter;


    @Override
    public String getPageName() {
        return getLocalClassName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_detect_record);
        // Order matters: the listeners set in initToolbar use btnRecordDelete, the list and the
        // adapter, which exist only after initView and initData have run.
        initToolbar();
        initView();
        initData();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_ai_fr_record_list_title);
        setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
        tvFaceEdit = (TextView) findViewById(R.id.tv_edit_face);
        tvFaceEdit.setText(R.string.edit);
        // Edit stays disabled and dimmed to half alpha until loadFaceRecord reports at least one
        // record.
        changeEdit(false);
        tvFaceCancel = (TextView) findViewById(R.id.tv_edit_face_cancel);
        tvFaceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click on the edit label hides the back arrow; only the cancel click restores
                // it.
                if (mToolBar != null) {
                    mToolBar.setNavigationIcon(null);
                }

                // From state 1 the click selects every record; delete is then enabled only if the
                // list is non-empty, e.g. three records give true and zero give false.
                if (menuStatue == 1) {
                    tvFaceEdit.setText(R.string.ty_ez_deselect);
                    tvFaceCancel.setVisibility(View.VISIBLE);
                    btnRecordDelete.setVisibility(View.VISIBLE);
                    menuStatue = 2;
                    for (int i = 0; i < faceAllRecordList.size(); i++) {
                        faceAllRecordList.get(i).setSelect(true);
                    }
                    faceRecognitionRecycleAdapter.notifyDataSetChanged();
                    btnRecordDelete.setEnabled(checkClickEnable());
                } else if (menuStatue == 2) {
                    tvFaceEdit.setText(R.string.ty_ez_select_all);
                    tvFaceCancel.setVisibility(View.VISIBLE);
                    btnRecordDelete.setVisibility(View.VISIBLE);
                    menuStatue = 1;
                    for (int i = 0; i < faceAllRecordList.size(); i++) {
                        faceAllRecordList.get(i).setSelect(false);
                    }
                    faceRecognitionRecycleAdapter.notifyDataSetChanged();
                    btnRecordDelete.setEnabled(false);
                } else {
                    tvFaceEdit.setText(R.string.ty_ez_select_all);
                    tvFaceCancel.setVisibility(View.VISIBLE);
                    btnRecordDelete.setVisibility(View.VISIBLE);
                    menuStatue = 1;
                    faceRecognitionRecycleAdapter.setEditState(true);
                    for (int i = 0; i < faceAllRecordList.size(); i++) {
                        faceAllRecordList.get(i).setSelect(false);
                    }
                    faceRecognitionRecycleAdapter.notifyDataSetChanged();
                    btnRecordDelete.setEnabled(false);
                }


            }
        });

        tvFaceCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode entirely: restores the back arrow, hides cancel and delete,
                // clears all selections and tells the adapter to hide the select marks.
                setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
                tvFaceEdit.setText(R.string.edit);
                tvFaceCancel.setVisibility(View.GONE);
                btnRecordDelete.setVisibility(View.GONE);
                menuStatue = 0;
                for (int i = 0; i < faceAllRecordList.size(); i++) {
                    faceAllRecordList.get(i).setSelect(false);
                }
                faceRecognitionRecycleAdapter.setEditState(false);
                faceRecognitionRecycleAdapter.notifyDataSetChanged();
            }
        });

        emptyTv = (TextView) findViewById(R.id.empty_tv);

    }

    private void initView() {
        recordRv = (RecyclerView) findViewById(R.id.record_rv);
        btnRecordDelete = (Button) findViewById(R.id.btn_delete);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recordRv.setLayoutManager(linearLayoutManager);
        recordRv.setItemAnimator(new DefaultItemAnimator());

        btnRecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the selected beans; this loop type-checks only because
                // FaceRecordAllBean is a FaceRecordBean. Nothing is sent to the presenter when the
                // selection is empty.
                List<FaceRecordBean> selectList = new ArrayList<>();
                for (FaceRecordBean info : faceAllRecordList) {
                    if (info.isSelect()) {
                        selectList.add(info);
                    }
                }
                if (selectList.size() > 0) {
                    faceRecognitionRecordPresenter.deleteRecords(selectList);
                }
            }
        });
        // The loading indicator is hidden only by loadFaceRecord or showTip, so it stays up until
        // the presenter answers.
        showLoading();
    }

    private void initData() {
        // The presenter gets this activity both as context and as its view callback, plus the
        // inherited device id mDevId.
        faceRecognitionRecordPresenter = new FaceRecognitionRecordPresenter(this, this, mDevId);
        faceAllRecordList = new ArrayList<>();
        faceRecognitionRecycleAdapter = new FaceRecognitionRecycleAdapter(this, faceAllRecordList);
        recordRv.setAdapter(faceRecognitionRecycleAdapter);
        recordRv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Paging is suppressed in edit mode so new rows do not appear while the user is
                // selecting.
                if (menuStatue == 0) {
                    faceRecognitionRecordPresenter.loadMoreRecords();
                }
            }
        });

        faceRecognitionRecycleAdapter.setClickDelegate(new FaceRecognitionRecycleAdapter.ClickDelegate() {
            @Override
            public void clickItem(boolean editState, FaceRecordAllBean faceRecordAllBean) {
                // Only edit-mode clicks can change selection, so only they re-check whether delete
                // should be enabled.
                if (editState) {
                    btnRecordDelete.setEnabled(checkClickEnable());
                }
            }
        });

    }

    /**
     * Returns true at the first selected record; an empty list yields false.
     */
    private boolean checkClickEnable() {
        boolean enableClick = false;
        for (int i = 0; i < faceAllRecordList.size(); i++) {
            if (faceAllRecordList.get(i).isSelect()) {
                enableClick = true;
                break;
            }
        }
        return enableClick;
    }


    @Override
    public void loadFaceRecord(List<FaceRecordAllBean> faceRecordAllBeans) {
        // Replaces the contents in place so the adapter's shared reference sees the new records;
        // an empty result disables Edit and shows the empty text instead.
        faceAllRecordList.clear();
        faceAllRecordList.addAll(faceRecordAllBeans);
        faceRecognitionRecycleAdapter.notifyDataSetChanged();
        changeEdit(faceAllRecordList.size() > 0);
        emptyTv.setVisibility(faceAllRecordList.size() > 0 ? View.GONE : View.VISIBLE);
        hideLoading();
    }

    private void changeEdit(boolean enable) {
        tvFaceEdit.setEnabled(enable);
        tvFaceEdit.setAlpha(enable ? 1 : 0.5f);
    }

    @Override
    public void showTip(String text) {
        ToastUtils.showToast(FaceRecognitionRecordActivity.this, text);
        hideLoading();
    }

    @Override
    public void gotoActivity(Intent intent) {
        // Starts the given intent for a result with request code 0 through ActivityLauncher.
        ActivityLauncher.launchActivityForResult(this, intent, 0, false);
    }
}
