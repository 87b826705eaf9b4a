/*
 * Screen that pages through faces supplied by AddFacePresenter and lets the user confirm the one
 * on screen. The presenter is created in onCreate, which ends by asking it for the faces. It
 * answers through showFaces, which rebuilds the pager and counter, and through chooseAquaintance,
 * which lists known faces to pick from. Paging reports the current index to the presenter, so each
 * confirm acts on the face on screen. The "new" button first collects a name in an input dialog;
 * the other button goes through the presenter's acquaintance fetch.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.FaceViewPagerAdapter;
import com.tuya.smart.ipc.recognition.adapter.item.FaceViewPagerItem;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.presenter.AddFacePresenter;
import com.tuya.smart.ipc.recognition.view.IAddFaceView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import unnamed.ToolbarIcon;

/**
 * The new faces, one page each: confirm the one shown as a new person or as a known one.
 */
public class AddFaceActivity extends BaseCameraActivity implements IAddFaceView {

    private AddFacePresenter addFacePresenter;
    private ViewPager viewPager;
    private TextView tvIndex;
    /**
     * Number of faces from the last showFaces call. The page listener reads it for the "n/total"
     * counter, so it is 0 until the first answer arrives.
     */
    private int faceSum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_add_face);
        initToolbar();
        setTitle(R.string.camera_face_recognition_new);
        setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
        tvIndex = (TextView) findViewById(R.id.tv_add_face_index);
        viewPager = (ViewPager) findViewById(R.id.vp_add_face);
        addFacePresenter = new AddFacePresenter(this, this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the presenter's index in step with the page, because confirmNew and
                // confirmAquaintance act on the presenter's current face, not on the pager's.
                // Example: with five faces loaded, swiping to the third page sets index 2 and
                // shows "3/5".
                addFacePresenter.setCurIndex(position);
                tvIndex.setText((position + 1) + "/" + faceSum);
            }
        });
        findViewById(R.id.tv_add_face_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyDialogUtils.showInputDialog(AddFaceActivity.this, getString(R.string.ipc_ai_fr_list_person_name), "", "",
                        getString(R.string.ty_cancel), getString(R.string.save), new FamilyDialogUtils.InputDialogListener() {
                            @Override
                            public boolean onConfirm(String input) {
                                // An empty name never reaches the presenter; false is handed back
                                // to the dialog helper instead.
                                if (TextUtils.isEmpty(input)) {
                                    return false;
                                }
                                addFacePresenter.confirmNew(input);
                                return true;
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        findViewById(R.id.tv_add_face_aquaintance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFacePresenter.chooseAquaintance();
            }
        });
        // Runs after every view and listener is set up, because its answer lands in showFaces,
        // which uses them.
        addFacePresenter.getFaces();
    }

    @Override
    public void showFaces(List<FaceViewPagerItem> faces, int curIndex) {
        faceSum = faces.size();
        // A fresh adapter is set on every call, so after a confirm the pager shows the refetched
        // list. setCurrentItem then restores the presenter's index, which the presenter has
        // already reset to 0 if it fell past the end.
        viewPager.setAdapter(new FaceViewPagerAdapter(this, faces));
        viewPager.setCurrentItem(curIndex);
        // With no faces, the counter shows the empty text and the action row is hidden, so neither
        // confirm button can be pressed with nothing on screen.
        tvIndex.setText(faceSum == 0 ? getString(R.string.camera_face_recognition_new_empty) : (curIndex + 1) + "/" + faceSum);
        findViewById(R.id.ll_add_face_actions).setVisibility(faceSum == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void chooseAquaintance(final List<AquaintanceFaceBean> aquaintances) {
        // The array keeps the list's order, so the clicked index maps back to the same bean. Faces
        // with an empty name show the "unnamed" text.
        String[] names = new String[aquaintances.size()];
        for (int i = 0; i < names.length; i++) {
            String name = aquaintances.get(i).getName();
            names[i] = TextUtils.isEmpty(name) ? getString(R.string.ipc_ai_fr_list_person_unnamed) : name;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addFacePresenter.confirmAquaintance(aquaintances.get(which));
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        // Lets the presenter end its network work before the activity's own teardown.
        addFacePresenter.onDestroy();
        super.onDestroy();
    }
}
