/*
 * Shows one kind of detected face for a device in a four-column grid and reloads it from a
 * presenter on every resume. Arguments go in through the bundle built by getInstance. onCreateView
 * builds the views first, so that onViewCreated can then read the arguments, attach the adapter
 * and create the presenter. updateView, the view callback, refills the list that the adapter
 * shares and forwards it to an optional listener. Tapping a face opens the member screen for a
 * result.
 */
package com.tuya.smart.ipc.recognition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionMemberActivity;
import com.tuya.smart.ipc.recognition.adapter.FaceDetectAdapter;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.presenter.FaceRecognitionPresenter;
import com.tuya.smart.ipc.recognition.view.IFaceRecognitionFragmentView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;

public class FaceRecognitionFragment extends Fragment implements IFaceRecognitionFragmentView {
     //在列表中平铺显示的人脸列表
     private List<FaceDetectItem>faceDetectItems;

     private int faceType;  //对应的人脸的种类 0: 已识别；1: 未识别
     private String mDevId;

     private TextView tvShowNoList;  //在列表为空时，在TextView表述列表具体信息
     private RecyclerView rvFaceList;  //显示人脸列表
     private FaceDetectAdapter faceDetectAdapter;

     private IFaceRecognitionListener recognitionListener;

    private FaceRecognitionPresenter recognitionPresenter;

     /**
      * The keys "faceType" and "deviceId" must match the keys read in initData.
      */
     public static FaceRecognitionFragment getInstance(int faceType, String devId){
         Bundle bundle = new Bundle();
         bundle.putInt("faceType", faceType);
         bundle.putString("deviceId", devId);
         FaceRecognitionFragment faceRecognitionFragment = new FaceRecognitionFragment();
         faceRecognitionFragment.setArguments(bundle);
         return faceRecognitionFragment;
     }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_fragment_face_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initPresenter();
    }

    private void initView(View rootView){
         tvShowNoList = rootView.findViewById(R.id.tv_default_title);
         rvFaceList = rootView.findViewById(R.id.rv_face_detect_list);
         rvFaceList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
         // Turns off nested scrolling, so the grid does not take part in a parent's nested scroll.
         rvFaceList.setNestedScrollingEnabled(false);
     }

     private void initData(){
         Bundle bundle = getArguments();
         // With no arguments, faceType stays 0, mDevId stays null, and no list or adapter is
         // created.
         if(bundle == null){
             return;
         }
         faceType = bundle.getInt("faceType", 0);
         mDevId = bundle.getString("deviceId");
         faceDetectItems = new ArrayList<>();
         // The adapter holds this same list object, so updateView clears and refills it in place
         // instead of replacing the reference.
         faceDetectAdapter = new FaceDetectAdapter(getActivity(), faceDetectItems, FaceDetectAdapter.STATUS.CHOSE_PERSON);
         faceDetectAdapter.setClickDelegate(new FaceDetectAdapter.ClickDelegate() {
             @Override
             public void clickItem(FaceDetectItem item) {
                 // Passes the device id and face type along with the tapped item, and launches it
                 // with request code 0.
                 Intent intent = FaceRecognitionMemberActivity.gotoFaceMemberActivity(getActivity(), item, mDevId, faceType);
                 ActivityLauncher.launchActivityForResult(getActivity(), new Intent(intent), 0, false);
             }
         });
         rvFaceList.setAdapter(faceDetectAdapter);
     }

     private void initPresenter(){
        // Created after initData so that it receives the parsed mDevId and faceType.
        recognitionPresenter = new FaceRecognitionPresenter(getContext(), this, mDevId, faceType);
     }

     @Override
     public void onResume() {
         super.onResume();
         // Runs on every resume, including the return from the member screen, so the grid reflects
         // any changes made there.
         recognitionPresenter.getFaceList();
     }


    @Override
    public void updateView(List<FaceDetectItem> faceDetectItems) {
         // For a null or empty result, shows the empty text, hides the grid and clears the old
         // items. It still notifies the listener, so the host sees zero items for this faceType.
         if(faceDetectItems == null || faceDetectItems.size() == 0){
             tvShowNoList.setVisibility(View.VISIBLE);
             tvShowNoList.setText(R.string.ipc_ai_fr_list_empty);
             rvFaceList.setVisibility(View.GONE);
             this.faceDetectItems.clear();
             if (recognitionListener != null) {
                 recognitionListener.getFaceDetectItems(this.faceDetectItems, faceType);
             }
             return;
         }
         tvShowNoList.setVisibility(View.GONE);
         rvFaceList.setVisibility(View.VISIBLE);
         this.faceDetectItems.clear();
         this.faceDetectItems.addAll(faceDetectItems);
         faceDetectAdapter.notifyDataSetChanged();
        if(recognitionListener != null){
            // The listener receives the fragment's own list, not the argument, so a later refresh
            // changes the contents it holds.
            recognitionListener.getFaceDetectItems(this.faceDetectItems, faceType);
        }
    }

    /**
     * May be set at any time; with null, callbacks are skipped because of the null checks in
     * updateView.
     */
    public void setRecognitionListener(IFaceRecognitionListener recognitionListener) {
        this.recognitionListener = recognitionListener;
    }
}
