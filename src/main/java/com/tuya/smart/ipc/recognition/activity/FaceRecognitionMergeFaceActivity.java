/*
 * Screen for choosing faces to merge into one member. FaceMergePresenter reads the launching
 * intent, fills and manages the RecyclerView, and calls back through IFaceMergeView. The activity
 * wires the header controls: cancel asks the presenter to close the page, and the select-all label
 * toggles the selection through the presenter. Through setButton the presenter supplies the merge
 * button's click handler and background. On success the presenter can call showSuccessDialog,
 * which shows a dialog that closes itself after SHOW_TIME.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.presenter.FaceMergePresenter;
import com.tuya.smart.ipc.recognition.view.IFaceMergeView;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.ArrayList;

public class FaceRecognitionMergeFaceActivity extends BaseActivity implements IFaceMergeView {

    public static final String CUR_POSITION = "cur_item";
    /**
     * the pass key of the bundle
     */
    public static final String LIST_KEY = "list";

    private TextView tvTitle;
    private TextView tvConceal;
    private TextView tvSelectedAll;
    private Button btMergeFace;
    private RecyclerView rvFaceList;
    private FaceMergePresenter faceMergePresenter;
    private TextView tvSubTitle;

    /**
     * time of dialog show
     */
    private static final int SHOW_TIME = 2000;
    /**
     * time of interval for show dialog
     */
    private static final int SHOW_INTERVAL = 1000;

    /**
     * Packs the current position and the face list into one bundle; the list is stored as
     * Serializable, so every item in it must be serializable when the intent is sent.
     */
    public static Intent gotoMergeFaceActivity(Context context, int cur_item, ArrayList<FaceDetectItem> list) {
        Intent intent = new Intent(context, FaceRecognitionMergeFaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CUR_POSITION, cur_item);
        bundle.putSerializable(LIST_KEY, list);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * A plain dialog whose only customization is the merge-success layout.
     */
    class ShowResultDialog extends AlertDialog {
        ShowResultDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            setContentView(R.layout.camera_dialog_merge_success);
        }
    }

    /**
     * Being static, it holds only the dialog and no reference to the activity; it dismisses the
     * dialog once the countdown ends.
     */
    static class TimeCount extends CountDownTimer {

        private AlertDialog alertDialog;

        TimeCount(long millisInFuture, long countDownInterval, AlertDialog alertDialog) {
            super(millisInFuture, countDownInterval);
            this.alertDialog = alertDialog;
        }

        @Override
        public void onFinish() {
            // Runs once millisInFuture has elapsed.
            alertDialog.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //do nothing
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_delete_or_merge_face);
        tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        tvConceal = (TextView) findViewById(R.id.tv_edit_face_cancel);
        tvSelectedAll = (TextView) findViewById(R.id.tv_edit_face_select_all);
        rvFaceList = (RecyclerView) findViewById(R.id.rv_face_to_delete_list);
        btMergeFace = (Button) findViewById(R.id.bt_delete_or_merge);
        tvSubTitle = (TextView) findViewById(R.id.tv_tip_merge_or_delete);
        init();
    }

    private void init() {
        faceMergePresenter = new FaceMergePresenter(getBaseContext(), this);
        faceMergePresenter.initModel(getIntent());
        faceMergePresenter.initRecyclerView(rvFaceList);
        tvTitle.setText(R.string.ipc_ai_fr_list_person_merge);
        tvSubTitle.setText(R.string.ipc_ai_fr_list_person_merge_tips);

        tvConceal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceMergePresenter.closePage();
            }
        });

        tvSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself holds the state: if it reads select-all, a tap selects
                // everything and flips the label to deselect, and the other way round otherwise.
                if (tvSelectedAll.getText().toString().equals(getString(R.string.ty_ez_select_all))) {
                    tvSelectedAll.setText(R.string.ty_ez_deselect);
                    faceMergePresenter.selectAll(true);
                } else {
                    tvSelectedAll.setText(R.string.ty_ez_select_all);
                    faceMergePresenter.selectAll(false);
                }
            }
        });
        btMergeFace.setText(R.string.ipc_ai_fr_list_person_merge_done);
    }

    @Override
    public void setButton(View.OnClickListener onClickListener, Drawable drawable) {
        // The presenter decides what the merge button does and how it looks, for example to
        // reflect whether anything is selected.
        btMergeFace.setOnClickListener(onClickListener);
        btMergeFace.setBackground(drawable);
    }

    @Override
    public void showSuccessDialog() {
        // With SHOW_TIME 2000 and SHOW_INTERVAL 1000, onTick fires about every second and is
        // ignored, and onFinish dismisses the dialog after about two seconds.
        ShowResultDialog showDialog = new ShowResultDialog(this, R.style.face_detect_dialog);
        TimeCount timeCount = new TimeCount(SHOW_TIME, SHOW_INTERVAL, showDialog);
        showDialog.show();
        // The dialog is shown before the countdown starts, so the full two seconds count from when
        // it appears.
        timeCount.start();
    }

    @Override
    public void closeActivity() {
        finishActivity();
    }

    @Override
    public String getPageName() {
        return "FaceRecognitionMergeFaceActivity";
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        faceMergePresenter.onDestroy();
        super.onDestroy();
    }
}
