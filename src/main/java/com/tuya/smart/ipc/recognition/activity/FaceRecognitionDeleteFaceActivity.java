/*
 * Screen for selecting face entries and deleting them. The list and current index travel in the
 * intent and are handed to FaceDeletePresenter, which fills the recycler view and tracks the
 * selection. The delete button asks the presenter for a warning, and the presenter calls back
 * showDeleteDialog. Confirming in that dialog calls deleteFace. The presenter can also swap the
 * button's click handler and background through setButton.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.presenter.FaceDeletePresenter;
import com.tuya.smart.ipc.recognition.view.IFaceDeleteView;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.ArrayList;

public class FaceRecognitionDeleteFaceActivity extends BaseActivity implements IFaceDeleteView {

    private TextView tvConceal,tvSelectAll,tvTitle,tvSubTitle,tvConcealDialog,tvAffirmDelete;
    private RecyclerView recyclerView;
    private FaceDeletePresenter faceDeletePresenter;
    private Button btDeleteFace;

    /**
     * The list goes under "list" and the index under "cur_item". Because the list travels as a
     * Serializable extra, its items must be serializable too.
     */
    public static Intent gotoDeleteFaceActivity(Context context, int curItem, ArrayList<FaceDetectItem> list){
        Intent intent = new Intent(context, FaceRecognitionDeleteFaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list",list);
        bundle.putInt("cur_item",curItem);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_delete_or_merge_face);
        tvConceal = findViewById(R.id.tv_edit_face_cancel);
        tvSelectAll = findViewById(R.id.tv_edit_face_select_all);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        recyclerView = findViewById(R.id.rv_face_to_delete_list);
        btDeleteFace = findViewById(R.id.bt_delete_or_merge);
        tvSubTitle = findViewById(R.id.tv_tip_merge_or_delete);
        // Runs after every findViewById above, because it uses those views.
        init();
    }
    private void init(){
        // The presenter receives the base context rather than the activity itself.
        faceDeletePresenter = new FaceDeletePresenter(getBaseContext(),this);
        tvTitle.setText(R.string.ipc_ai_fr_list_person_delete);
        tvSubTitle.setText(R.string.ipc_ai_fr_list_person_more_delete_tips);
        tvConceal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceDeletePresenter.closePage();
            }
        });
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's state is kept in the label text. While the label reads select-all,
                // a tap selects everything and flips the label to deselect; the next tap does the
                // reverse.
                if(tvSelectAll.getText().toString().equals(getString(R.string.ty_ez_select_all))){
                    tvSelectAll.setText(R.string.ty_ez_deselect);
                    faceDeletePresenter.selectAll(true);
                }else{
                    tvSelectAll.setText(R.string.ty_ez_select_all);
                    faceDeletePresenter.selectAll(false);
                }
            }
        });
        btDeleteFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceDeletePresenter.showWarning();
            }
        });
        // The intent data is handed to the presenter before it sets up the list.
        faceDeletePresenter.initModel(getIntent());
        faceDeletePresenter.initRecyclerView(recyclerView);
        btDeleteFace.setText(R.string.confirm_delete);
    }
    /**
     * Replaces the click handler that init set on the delete button, and changes its background.
     */
    @Override
    public void setButton(View.OnClickListener listener,Drawable drawable) {
        btDeleteFace.setOnClickListener(listener);
        btDeleteFace.setBackground(drawable);
    }

    @Override
    public void closeActivity() {
        finishActivity();
    }

    @Override
    public void showDeleteDialog() {
        // Each call creates and shows a new dialog instance.
        new TipShowDialog(this,R.style.face_delete_affirm_dialog).show();
    }

    @Override
    public String getPageName() {
        return "FaceRecognitionDeleteFaceActivity";
    }

    @Override
    public void onDestroy() {
        faceDeletePresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * As an inner class, the dialog writes the activity's tvConcealDialog and tvAffirmDelete
     * fields, so these always point at the most recently created dialog's views.
     */
    class TipShowDialog extends AlertDialog {

        TipShowDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setContentView(R.layout.camera_dialog_sure_delete_face);
            tvConcealDialog = findViewById(R.id.tv_camera_conceal_delete_warning);
            tvAffirmDelete = findViewById(R.id.tv_camera_affirm_delete);
            // Calls the dialog's own private init, not the activity's.
            init();
        }
        private void init(){
            tvConcealDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvAffirmDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter is asked to delete before the dialog closes.
                    faceDeletePresenter.deleteFace();
                    dismiss();
                }
            });
        }
    }

}
