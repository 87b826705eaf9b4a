/*
 * Shows a two-pane device type picker: a vertical list of category names on the left and a
 * three-column grid of device types on the right. After the activity is created, it reads the
 * host's "pid" extra, gets a history list from the presenter (or an empty one when a pid is set)
 * and only then asks for the device list. getDevicesList rebuilds the category names and the
 * per-category lists side by side, so a name's index equals its list's key. Left clicks keep both
 * panes on the same index, and right clicks start a configuration flow or navigation and log a
 * tracking event.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.tuyaconfig.base.tynetall.adapter.ConfigAllHandLeftAdapter;
import com.tuya.smart.tuyaconfig.base.tynetall.adapter.ConfigAllHandRightAdapter;
import com.tuya.smart.tuyaconfig.base.tynetall.interfaces.IHandClickCallBack;
import com.tuya.smart.tuyaconfig.base.tynetall.view.IConfigAllNetView;
import com.tuyasmart.stencil.base.fragment.BaseFragment;
import unnamed.BizTracker;
import unnamed.CacheUtils;
import unnamed.ConfigAllNetPresenter;
import unnamed.ConfigNavigator;
import unnamed.ConfigResultHelper;
import unnamed.LoadingUtils;
import unnamed.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfigAllLeftFragment extends BaseFragment implements
        IHandClickCallBack, IConfigAllNetView {

    private static final String TAG = "ConfigAllLeftFragment";

    private Context mContext;

    /**
     * Backing list of the right grid, shared with its adapter; refilled in place with the category
     * 0 items after each load.
     */
    private List<DeviceTypeBean> mDeviceBeans;
    /**
     * Category names for the left list; index i names the items stored under key i of
     * listSparseArray.
     */
    private List<String> mStrings;
    /**
     * Set by getHistoriesList and read by getDevicesList, so it must be assigned before the device
     * list arrives.
     */
    private ArrayList<DeviceTypeBean> mHistoryList;
    private ConfigAllNetPresenter configAllNetPresenter;

    private RecyclerView config_all_dms_rv_left, config_all_dms_rv_right;
    private LinearLayoutManager linearLayoutManager;
    private ConfigAllHandLeftAdapter configAllHandLeftAdapter;
    private ConfigAllHandRightAdapter configAllHandRightAdapter;
    /**
     * Keys run 0..n-1 without gaps because each put uses the current size as its key.
     */
    private SparseArray<List<DeviceTypeBean>> listSparseArray;
    /**
     * When non-empty, the history request is skipped and an empty history is used instead.
     */
    private String parentPid;

    /**
     * Hold the last loaded type with capability 0x1001 or 0x4001; they stay null if no loaded type
     * has it, and rightClick passes them on when the presenter lacks that gateway config.
     */
    private DeviceTypeBeanWrapper gatewayTypeBean;
    private DeviceTypeBeanWrapper gateway433TypeBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        return initView(inflater, container);
    }

    /**
     * initData must run first: it creates the presenter and lists and reads parentPid, which the
     * next two calls use.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initHistoryData();
        initAdapter();
    }

    private void initHistoryData() {
        LoadingUtils.showLoading(mContext, R.string.loading);
        if (TextUtils.isEmpty(parentPid)) {
            configAllNetPresenter.requestHistoriesList();
        } else {
            // Going through getHistoriesList still chains the device list request.
            getHistoriesList(new ArrayList<DeviceTypeBean>());
        }
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_config_all_left, container, false);
        config_all_dms_rv_left = (RecyclerView) view.findViewById(R.id.config_all_dms_rv_left);
        config_all_dms_rv_right = (RecyclerView) view.findViewById(R.id.config_all_dms_rv_right);
        linearLayoutManager = new LinearLayoutManager(mContext);
        config_all_dms_rv_left.setLayoutManager(linearLayoutManager);
        // Right pane shows three types per row.
        config_all_dms_rv_right.setLayoutManager(new GridLayoutManager(mContext, 3));
        return view;
    }

    private void initData() {

        // The presenter reports back through this fragment's getHistoriesList, getDevicesList and
        // getErrMsg.
        configAllNetPresenter = new ConfigAllNetPresenter(mContext, this);

        mStrings = new ArrayList<>();
        mDeviceBeans = new ArrayList<>();
        listSparseArray = new SparseArray<>();

        parentPid = getActivity().getIntent().getStringExtra("pid");
    }

    /**
     * Adapters keep the same list objects, so getDevicesList mutates them in place and only
     * notifies.
     */
    private void initAdapter() {
        configAllHandLeftAdapter = new ConfigAllHandLeftAdapter(mContext, mStrings, this);
        config_all_dms_rv_left.setAdapter(configAllHandLeftAdapter);

        configAllHandRightAdapter = new ConfigAllHandRightAdapter(mContext, mDeviceBeans, listSparseArray, this);
        config_all_dms_rv_right.setAdapter(configAllHandRightAdapter);

    }

    @Override
    public void getHistoriesList(ArrayList<DeviceTypeBean> list) {
        mHistoryList = list;
        // Chaining here ensures the device list is always requested after the history list is
        // stored.
        configAllNetPresenter.requestDevicesList(parentPid);
    }

    @Override
    public void getDevicesList(ArrayList<Map> list) {
        // A null or empty result leaves the current lists and views unchanged.
        if (list != null && !list.isEmpty()) {

            listSparseArray.clear();
            mDeviceBeans.clear();
            mStrings.clear();

            // History, when present, becomes category 0 under the history label; types with
            // capability 0x4000 are removed from mHistoryList itself.
            if (!mHistoryList.isEmpty()) {
                mStrings.add(getString(R.string.tuyaconfig_add_history));

                for (Iterator<DeviceTypeBean> it = mHistoryList.iterator(); it.hasNext(); ) {
                    DeviceTypeBean activation = it.next();
                    if (activation.getCapability() == 0x4000) {
                        it.remove();
                    }
                }

                listSparseArray.put(0, mHistoryList);
            }

            for (int i = 0; i < list.size(); i++) {
                // Each map holds category names as keys and JSONArrays of type objects as values,
                // parsed with Gson from the array's JSON text.
                Iterator entries = list.get(i).entrySet().iterator();
                while (entries.hasNext()) {
                    try {
                        Map.Entry entry = (Map.Entry) entries.next();
                        String itemCategory = (String) entry.getKey();
                        JSONArray itemList = (JSONArray) entry.getValue();
                        List<DeviceTypeBean> array = new Gson().fromJson(itemList.toString(), new TypeToken<List<DeviceTypeBean>>() {
                        }.getType());

                        for (Iterator<DeviceTypeBean> it = array.iterator(); it.hasNext(); ) {
                            DeviceTypeBean activation = it.next();
                            if (activation != null && activation.getCapability() == 0x4000) {
                                it.remove();
                            }
                        }

                        // A category left empty after filtering gets neither a name nor a key.
                        // Example: history with 2 types, category A with 3, category B with only
                        // 0x4000 types gives names [history, A] and keys 0 and 1; B is dropped.
                        if (!array.isEmpty()) {
                            mStrings.add(itemCategory);
                            int index = listSparseArray.size();
                            listSparseArray.put(index, array);

                            for (DeviceTypeBean deviceTypeBean : array) {
                                if (deviceTypeBean != null) {
                                    // Later matches overwrite earlier ones, so the last type found
                                    // in load order wins.
                                    if (deviceTypeBean.getCapability() == 0x1001) {
                                        gatewayTypeBean = new DeviceTypeBeanWrapper(deviceTypeBean);
                                    }

                                    if (deviceTypeBean.getCapability() == 0x4001) {
                                        gateway433TypeBean = new DeviceTypeBeanWrapper(deviceTypeBean);
                                    }
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
            // With one category the left list is hidden; it is not notified in that case.
            if (mStrings.size() == 1) {
                config_all_dms_rv_left.setVisibility(View.GONE);
            } else {
                config_all_dms_rv_left.setVisibility(View.VISIBLE);
                configAllHandLeftAdapter.notifyDataSetChanged();
            }

            if (listSparseArray.size() != 0) {
                // The grid opens on category 0, which is the history when one was loaded.
                mDeviceBeans.addAll(listSparseArray.get(0));
            }
            configAllHandRightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getErrMsg(String errorMsg) {
        ToastUtils.show(mContext, errorMsg);
        if (LoadingUtils.isLoading()) {
            LoadingUtils.hideLoading();
        }
    }

    @Override
    public void updateTypeList(List<DeviceTypeBeanWrapper> typeBeanWrappers) {
    }

    /**
     * Index of the last clicked category, 0 until the first click; rightClick uses it to look up
     * parent_name.
     */
    private int mLeftPosition = 0;

    @Override
    public void leftClick(int position) {
        configAllHandLeftAdapter.setCheckedPosition(position);
        moveToCenter(position);
        // The right adapter gets the same index and can look up that key in listSparseArray.
        configAllHandRightAdapter.setCheckedPosition(position);
        mLeftPosition = position;
    }

    @Override
    public void rightClick(DeviceTypeBean typeBean) {
        DeviceTypeBeanWrapper devTypeBeanWrapper = new DeviceTypeBeanWrapper(typeBean);


        // Capabilities 0x1000 and 0x4000 cache the type's display data as JSON under
        // "device_type_config_json", then start configuration directly if the presenter already
        // has that gateway config, else start gateway configuration with the stored wrapper; other
        // capabilities go to ConfigNavigator.
        if (devTypeBeanWrapper.getTypeBean().getCapability() == 0x1000) {
            CacheUtils.set("device_type_config_json", JSONObject.toJSONString(devTypeBeanWrapper.getTypeBean().getDisplay()));
            if (configAllNetPresenter.hasGatewayConfig()) {
                configAllNetPresenter.startConfig(mContext, 0x1000L);
            } else {
                configAllNetPresenter.startGatewayConfig(mContext, gatewayTypeBean);
            }
        } else if (devTypeBeanWrapper.getTypeBean().getCapability() == 0x4000) {
            CacheUtils.set("device_type_config_json", JSONObject.toJSONString(devTypeBeanWrapper.getTypeBean().getDisplay()));
            if (configAllNetPresenter.hasGateway433Config()) {
                configAllNetPresenter.startConfig(mContext, 0x4000L);
            } else {
                configAllNetPresenter.startGatewayConfig(mContext, gateway433TypeBean);
            }
        } else {
            ConfigNavigator.navigate(mContext, devTypeBeanWrapper);
        }

        // The event is logged on every click, whichever branch ran above.
        BizTracker tracker = BizTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("capability", typeBean.getCapability());
        map.put("category", typeBean.getCategory());
        map.put("name", typeBean.getName());
        // Guards the lookup while no categories are loaded.
        if (mStrings != null && mStrings.size() > 0) {
            map.put("parent_name", mStrings.get(mLeftPosition));
        }
        tracker.trackEvent(map, "3ea258a845b3b71fcaf82834d5fa673e");

    }

    /**
     * getChildAt indexes only attached children, so the adapter position is shifted by the first
     * visible position: position 7 with first visible 4 gives child 3. An off-screen position
     * yields null and no scroll.
     */
    private void moveToCenter(int position) {

        View childAt = config_all_dms_rv_left.getChildAt(position - linearLayoutManager.findFirstVisibleItemPosition());

        if (childAt != null) {
            // Example: child top 600 in a list 800 tall scrolls by 600 - 400 = 200.
            int y = (childAt.getTop() - config_all_dms_rv_left.getHeight() / 2);//将点击的view居中
            config_all_dms_rv_left.smoothScrollBy(0, y);
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 912 with result 1012 copies "extra_device_id" into the host activity's intent
        // through ConfigResultHelper before finishing; request 911 with result 1014 only finishes;
        // any other pair is ignored.
        switch (requestCode) {
            case 912:

                if (resultCode == 1012) {
                    ConfigResultHelper
                            .putDeviceId(getActivity().getIntent(), data.getStringExtra("extra_device_id"));
                    getActivity().finish();
                }
                break;
            case 911:
                if (resultCode == 1014) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released together with the view that created it.
        configAllNetPresenter.onDestroy();
    }
}
