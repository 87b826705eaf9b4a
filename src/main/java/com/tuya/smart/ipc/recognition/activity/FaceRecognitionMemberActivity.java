/*
 * Shows one recognized face member's name and avatar with a paged list of its recognition records,
 * and lets the user rename or delete the member or delete chosen records. FaceMemberPresenter
 * loads data and does the deletes and edits, then calls back into this activity through the
 * IFaceMemberView methods. The activity fills faceRecordList, passes it to the adapter, and calls
 * notifyDataSetChanged after each change. menuStatue drives the screen: 0 is normal, 1 is editing,
 * 2 is all selected. The toolbar text, the cancel button and the action sheet move between these
 * states, and more records load only in state 0.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.cmera.uiview.utils.EndlessRecyclerOnScrollListener;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.FaceRecognitionDetailRecycleAdapter;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.presenter.FaceMemberPresenter;
import com.tuya.smart.ipc.recognition.utils.WidgetUtil;
import com.tuya.smart.ipc.recognition.view.IFaceMemberView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.adapter.ActionSheetAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.DialogUtils;
import unnamed.ToastUtils;
import unnamed.ToolbarIcon;

public class FaceRecognitionMemberActivity extends BaseCameraActivity implements IFaceMemberView {

    /**
     * Extra keys written by gotoFaceMemberActivity.
     */
    public static final String PROFILE = "profile";
    public static final String NAME = "name";
    public static final String ID = "id";
    /**
     * The status will be saved in menuStatue
     * 0 normal 1 editing 2 selecting all
     */
    private int menuStatue = 0;
    /**
     * Read from the "faceType" extra in init(), with 0 as the default, and passed to WidgetUtil to
     * pick the action sheet entries.
     */
    private int faceType = 0;
    private TextView tvFaceCancel;
    private TextView tvFaceEdit;
    private TextView tvMemberName;
    private SimpleDraweeView svFaceProfile;
    private Button btnRecordDelete;
    private RecyclerView recordRv;
    private FaceRecognitionDetailRecycleAdapter faceRecognitionDetailRecycleAdapter;
    /**
     * Starts empty in init(), grows by each page passed to showRecordList, and loses the deleted
     * records after a successful record delete.
     */
    private List<FaceRecordBean> faceRecordList;
    private FaceMemberPresenter faceMemberPresenter;
    /**
     * The records that were selected when the delete button was tapped; they leave faceRecordList
     * only when showDeleteToast reports success.
     */
    private List<FaceRecordBean> deleteRecordList;

    /**
     * The camera uuid goes under a literal key rather than one of the constants above; the face
     * type goes under "faceType", which init() reads back.
     */
    public static Intent gotoFaceMemberActivity(Context context, FaceDetectItem item, String uuid, int faceType) {
        Intent intent = new Intent(context, FaceRecognitionMemberActivity.class);
        intent.putExtra(NAME, item.getName());
        intent.putExtra(PROFILE, item.getAvatar());
        intent.putExtra("extra_camera_uuid", uuid);
        intent.putExtra(ID, item.getId());
        intent.putExtra("faceType", faceType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_detail);
        tvMemberName = (TextView) findViewById(R.id.tv_member_name);
        svFaceProfile = (SimpleDraweeView) findViewById(R.id.sv_face_member);
        // initView must run before init(), because init() sets the adapter and scroll listener on
        // recordRv, which initView looks up.
        initToolbar();
        initView();
        init();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_ai_fr_list_person_toptitle);
        setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
        tvFaceCancel = (TextView) findViewById(R.id.tv_edit_face_cancel);
        tvFaceEdit = (TextView) findViewById(R.id.tv_edit_face);

        tvFaceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From state 1 a tap selects every record and moves to 2; from state 2 it clears
                // every selection and moves back to 1. From state 0 it opens the action sheet
                // instead.
                if (menuStatue == 1) {
                    //menu to select all
                    if (mToolBar != null) {
                        mToolBar.setNavigationIcon(null);
                    }
                    changeMenu(2);
                    tvFaceCancel.setVisibility(View.VISIBLE);
                    btnRecordDelete.setVisibility(View.VISIBLE);
                    menuStatue = 2;
                    for (int i = 0; i < faceRecordList.size(); i++) {
                        faceRecordList.get(i).setSelect(true);
                    }
                    faceRecognitionDetailRecycleAdapter.notifyDataSetChanged();
                    // With an empty list, checkClickEnable returns false, so select-all leaves the
                    // delete button disabled.
                    btnRecordDelete.setEnabled(checkClickEnable());
                } else if (menuStatue == 2) {
                    //select all to menu
                    if (mToolBar != null)
                        mToolBar.setNavigationIcon(null);
                    changeMenu(1);
                    tvFaceCancel.setVisibility(View.VISIBLE);
                    btnRecordDelete.setVisibility(View.VISIBLE);
                    menuStatue = 1;
                    for (int i = 0; i < faceRecordList.size(); i++) {
                        faceRecordList.get(i).setSelect(false);
                    }
                    faceRecognitionDetailRecycleAdapter.notifyDataSetChanged();
                    // Nothing is selected after deselecting all, so the button is disabled
                    // directly without a scan.
                    btnRecordDelete.setEnabled(false);
                } else {
                    //open alert menu
                    showMenuDialog();
                }
            }
        });
        tvFaceCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel works from either editing state: it restores the back icon, clears all
                // selections and takes the adapter out of edit mode before returning to state 0.
                setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
                changeMenu(0);
                tvFaceCancel.setVisibility(View.GONE);
                btnRecordDelete.setVisibility(View.GONE);
                menuStatue = 0;
                for (int i = 0; i < faceRecordList.size(); i++) {
                    faceRecordList.get(i).setSelect(false);
                }
                faceRecognitionDetailRecycleAdapter.setEditState(false);
                faceRecognitionDetailRecycleAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        btnRecordDelete = (Button) findViewById(R.id.btn_delete);
        recordRv = (RecyclerView) findViewById(R.id.record_rv);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recordRv.setLayoutManager(manager);
        recordRv.setItemAnimator(new DefaultItemAnimator());

        btnRecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of the selected records into a bracketed list; for selected ids 3
                // and 7 the builder goes "[" then "[3" then "[3,7" and ends as "[3,7]".
                deleteRecordList = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                builder.append('[');
                for (FaceRecordBean data : faceRecordList) {
                    if (data.isSelect()) {
                        // Length 1 means only '[' has been written, so the first id gets no
                        // leading comma.
                        if (builder.length() == 1) {
                            builder.append(data.getId());
                        } else {
                            builder.append(',');
                            builder.append(data.getId());
                        }
                        deleteRecordList.add(data);
                    }
                }
                builder.append(']');
                faceMemberPresenter.deleteRecords(builder.toString());
            }
        });
    }

    private void init() {
        // mDevId is inherited from the base activity; the presenter reads its own data from the
        // launching intent.
        faceMemberPresenter = new FaceMemberPresenter(getBaseContext(), this, mDevId);
        faceMemberPresenter.initData(getIntent());
        faceType = getIntent().getIntExtra("faceType", 0);
        faceRecordList = new ArrayList<>();
        faceRecognitionDetailRecycleAdapter = new FaceRecognitionDetailRecycleAdapter(this, faceRecordList);
        recordRv.setAdapter(faceRecognitionDetailRecycleAdapter);
        recordRv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // New pages are only requested in state 0, so the list does not grow while records
                // are being selected.
                if (menuStatue == 0) {
                    faceMemberPresenter.getMoreRecord();
                }
            }
        });
        faceRecognitionDetailRecycleAdapter.setClickDelegate(new FaceRecognitionDetailRecycleAdapter.ClickDelegate() {
            @Override
            public void clickItem(boolean isSelect, FaceRecordBean bean) {
                // Only a click reported as selecting recomputes whether the delete button is
                // enabled.
                if (isSelect) {
                    btnRecordDelete.setEnabled(checkClickEnable());
                }
            }
        });

    }

    /**
     * Argument 1 shows the select-all label, 2 the deselect label, and any other value shows the
     * more icon with empty text.
     */
    private void changeMenu(int i) {
        if (i == 1) {
            tvFaceEdit.setCompoundDrawables(null, null, null, null);
            tvFaceEdit.setText(R.string.ty_ez_select_all);
        } else if (i == 2) {
            tvFaceEdit.setCompoundDrawables(null, null, null, null);
            tvFaceEdit.setText(R.string.ty_ez_deselect);
        } else {
            Drawable editFaceMore = getResources().getDrawable(R.drawable.camera_face_recognition_menu_more);
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to
            // its minimum size first.
            editFaceMore.setBounds(0, 0, editFaceMore.getMinimumWidth(), editFaceMore.getMinimumHeight());
            tvFaceEdit.setCompoundDrawables(null, null, editFaceMore, null);
            tvFaceEdit.setText("");
        }
    }


    private void showMenuDialog() {
        LinearLayout actionSheetLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.dialog_action_sheet, null);
        final ListView menuList = (ListView) actionSheetLayout.findViewById(
                R.id.dialog_action_sheet);
        TextView cancelTv = (TextView) actionSheetLayout.findViewById(R.id.dialog_action_sheet_cancel);
        // The entries come from WidgetUtil for the current faceType; the click handler below
        // treats positions 0, 1 and 2 as edit records, rename and delete member.
        menuList.setAdapter(new ActionSheetAdapter(WidgetUtil.getCameraFaceRecognitionMenu(faceType), FaceRecognitionMemberActivity.this));

        final Dialog dialog = DialogUtils.create(this, actionSheetLayout, R.style.Theme_BottomDialog);
        final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (mToolBar != null)
                            mToolBar.setNavigationIcon(null);
                        // Entering edit mode starts in state 1 with the delete button shown but
                        // disabled until a record is selected.
                        changeMenu(1);
                        tvFaceCancel.setVisibility(View.VISIBLE);
                        btnRecordDelete.setVisibility(View.VISIBLE);
                        btnRecordDelete.setEnabled(false);
                        menuStatue = 1;
                        faceRecognitionDetailRecycleAdapter.setEditState(true);
                        faceRecognitionDetailRecycleAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        faceMemberPresenter.showEditDialog();
                        break;
                    case 2:
                        faceMemberPresenter.showDeleteDialog();
                        break;
                    default:
                        break;
                }
            }
        };

        // Runs the chosen action first, then dismisses the sheet for every position, including
        // ones the switch ignores.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickListener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * to check whether the button will be enabled, depending on whether at least one item is selected
     */
    private boolean checkClickEnable() {
        // Stops at the first selected record; an empty list yields false.
        boolean clickEnable = false;
        for (int i = 0; i < faceRecordList.size(); i++) {
            if (faceRecordList.get(i).isSelect()) {
                clickEnable = true;
                break;
            }
        }
        return clickEnable;
    }


    @Override
    public void showEditDialog() {
        // The input is prefilled with the name currently shown.
        FamilyDialogUtils.showInputDialog(this, getString(R.string.ipc_ai_fr_list_person_name), "", tvMemberName.getText().toString(), getString(R.string.ty_cancel), getString(R.string.save), new FamilyDialogUtils.InputDialogListener() {
            @Override
            public boolean onConfirm(String input) {
                // Empty input is not sent to the presenter, and onConfirm returns false in that
                // case.
                if (!TextUtils.isEmpty(input)) {
                    faceMemberPresenter.editName(input);
                    return true;
                } else {
                    return false;
                }
            }

            public void onCancel() {

            }
        });
    }

    @Override
    public void showDeleteDialog() {
        FamilyDialogUtils.showConfirmDialog(this, getString(R.string.ipc_ai_fr_list_person_delete_confirm), getString(R.string.ipc_ai_fr_list_person_delete_warn), new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                // Deletes the whole member, not the selected records.
                faceMemberPresenter.deleteFace();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void closeActivity() {
        finishActivity();
    }

    @Override
    public void showDeleteToast(boolean success) {
        if (success) {
            ToastUtils.show(this, "delete success");
            // deleteRecordList stays null until the delete button has been tapped once, so in that
            // case the list is only refreshed.
            if (deleteRecordList != null) {
                faceRecordList.removeAll(deleteRecordList);
            }
            faceRecognitionDetailRecycleAdapter.notifyDataSetChanged();
            // Recomputed because the removed records were the selected ones, so usually nothing is
            // still selected.
            btnRecordDelete.setEnabled(checkClickEnable());
        } else {
            ToastUtils.show(this, "delete failed");
        }
    }

    @Override
    public void setProfileAndName(String name, String url) {
        // Only the exact empty string gets the unnamed label; any other value is shown as given.
        if ("".equals(name)) {
            tvMemberName.setText(R.string.ipc_ai_fr_list_person_unnamed);
        } else {
            tvMemberName.setText(name);
        }
        Uri uri = null;
        try {
            // If parsing throws, uri stays null and that null is passed to setImageURI.
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        svFaceProfile.setImageURI(uri);
    }

    @Override
    public void showRecordList(List<FaceRecordBean> list) {
        // Pages are appended, so each page the presenter delivers adds to the records already
        // shown.
        faceRecordList.addAll(list);
        faceRecognitionDetailRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void gotoActivity(Intent intent) {
        // Starts the given intent with request code 0.
        ActivityLauncher.start(this, intent, 0, false);
    }

    @Override
    public String getPageName() {
        return "FaceRecognitionMemberActivity";
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        faceMemberPresenter.onDestroy();
        super.onDestroy();
    }

}
