/*
 * Supplies the per-room pages of a room-tabbed device list by filling in the hooks of
 * BaseRoomDevAdapter. filter selects the devices for one room, and generateListAdapter builds a
 * PanelDeviceListAdapter for each page. Every generated adapter is remembered so that onDestroy
 * can release them all. A click listener set through setOnItemClickListener reaches only adapters
 * generated after it is set.
 */
package com.tuya.smart.panel.base.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.panel.base.bean.PanelDeviceBean;
import com.tuyasmart.stencil.adapter.BaseRoomDevAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * room设备列表
 *
 */
public class PanelRoomAdapter extends BaseRoomDevAdapter<PanelDeviceBean> {

    private PanelDeviceListAdapter mSceneDeviceListAdapter;
    private List<PanelDeviceListAdapter> sceneDeviceAdapters = new ArrayList<>();
    /**
     * Both style names are passed unchanged to every child adapter created by generateListAdapter.
     */
    private List<String> mStyleNamleList = new ArrayList<>();

    private PanelDeviceListAdapter.OnItemClickListener mListener;

    public PanelRoomAdapter(Activity context) {
        super(context);
        mStyleNamleList.add("panel_device_list.mist");
        mStyleNamleList.add("panel_device_empty.mist");
    }

    @Override
    public List<PanelDeviceBean> filter(List<PanelDeviceBean> list, long roomId) {
        // A roomId of -1 returns the given list itself instead of a filtered copy, so a
        // placeholder added here is appended to the caller's list.
        if (roomId == -1) {
            if (list.isEmpty()) {
                PanelDeviceBean panelDeviceBean = new PanelDeviceBean();
                panelDeviceBean.setDevId("-1");
                list.add(panelDeviceBean);
            }
            return list;
        }
        List<PanelDeviceBean> result = new ArrayList<>();
        for (PanelDeviceBean bean : list) {
            if (bean.getRoomBelongList().contains(roomId)) {
                result.add(bean);
            }
        }

        // When nothing matches, a single bean with devId "-1" stands in for the empty room, so the
        // page still has one row.
        if (result.isEmpty()) {
            PanelDeviceBean panelDeviceBean = new PanelDeviceBean();
            panelDeviceBean.setDevId("-1");
            result.add(panelDeviceBean);
        }
        return result;
    }

    @Override
    public RecyclerView.Adapter<PanelDeviceListAdapter.ViewHolder> generateListAdapter(int index, long roomId) {
        mSceneDeviceListAdapter = new PanelDeviceListAdapter(mContext, mStyleNamleList, roomId);
        if (mListener != null) {
            mSceneDeviceListAdapter.setOnItemClickListener(mListener);
        }
        sceneDeviceAdapters.add(mSceneDeviceListAdapter);
        return mSceneDeviceListAdapter;
    }

    @Override
    public void onDestroy() {
        if (sceneDeviceAdapters == null || sceneDeviceAdapters.size() <= 0) {
            return;
        }

        for (PanelDeviceListAdapter sceneDeviceListAdapter : sceneDeviceAdapters) {
            sceneDeviceListAdapter.onDestroy();
        }
    }

    public void setOnItemClickListener(PanelDeviceListAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }
}
