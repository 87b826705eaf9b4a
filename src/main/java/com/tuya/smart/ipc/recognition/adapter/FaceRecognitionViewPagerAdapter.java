/*
 * Supplies a fixed number of FaceRecognitionFragment pages to a ViewPager, all for one device and
 * all sharing one listener.
 */
package com.tuya.smart.ipc.recognition.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tuya.smart.ipc.recognition.fragment.FaceRecognitionFragment;
import com.tuya.smart.ipc.recognition.fragment.IFaceRecognitionListener;

public class FaceRecognitionViewPagerAdapter extends FragmentStatePagerAdapter {

    private String devId;

    private int itemsTab;
    private IFaceRecognitionListener listener;

    public FaceRecognitionViewPagerAdapter(FragmentManager fragmentManager, IFaceRecognitionListener listener, int itemsTab, String devId) {
        super(fragmentManager);
        this.listener = listener;
        this.itemsTab = itemsTab;
        this.devId = devId;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment from the page index and device id and attaches the shared
        // listener; FragmentStatePagerAdapter calls this only when it has no fragment for that
        // page.
        FaceRecognitionFragment fragment = FaceRecognitionFragment.getInstance(position, devId);
        fragment.setRecognitionListener(listener);
        return fragment;
    }

    @Override
    public int getCount() {
        return itemsTab;
    }
}
