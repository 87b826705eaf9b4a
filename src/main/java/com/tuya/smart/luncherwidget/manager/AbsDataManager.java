/*
 * Keeps, per subclass, a cached list of widget items and one status operator per item id, both
 * rebuilt from a home by analysis. Subclasses supply the raw items, the filter, the id and the
 * operator factory. Operators are reused across rebuilds through update(item) and destroyed once
 * their id drops out of a rebuild or on onDestroy. Status updates change cached items in place and
 * report whether anything changed. Mutating methods are synchronized on the manager, while
 * getDataCache hands out the live synchronized list.
 */
package com.tuya.smart.luncherwidget.manager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;
import com.tuya.smart.luncherwidget.operater.AbsStatusOperator;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsDataManager<T> {
    private static final String TAG = "AbsDataManager";

    OnUpdateListener mOnUpdateListener;

    /**
     * The list is synchronized so single reads and writes from other threads are serialized; its
     * item objects are reused by id across rebuilds.
     */
    private List<WidgetItemBean> mDataList;

    /**
     * AbsStatusOperator cache
     */
    private Map<String, AbsStatusOperator<T>> mStatusOperateMap;



    public AbsDataManager(OnUpdateListener listener) {
        this.mOnUpdateListener = listener;
        this.mDataList = Collections.synchronizedList(new ArrayList<WidgetItemBean>());
        this.mStatusOperateMap = new HashMap<>();
    }

    /**
     * True only when the product's shortcut declares a switch DP id above zero; the product and
     * shortcut beans must be non-null.
     */
    static boolean deviceFilter(DeviceBean deviceBean) {
        return deviceBean.getProductBean().getShortcut().getSwitchDp() > 0;
    }

    /**
     * Builds the widget items for the given home and refreshes the cache; the operators of items that are gone are destroyed.
     *
     * @param homeBean
     */
    public synchronized List<WidgetItemBean> analysis(HomeBean homeBean) {
        List<T> originalDataList = getOriginalDatas(homeBean);
        List<T> filterList = filter(originalDataList);
        List<WidgetItemBean> dataList = new ArrayList<>();
        // Starts as a copy of every cached operator; each id seen below is removed, so what is
        // left belongs to items gone from the home. Example: cache {a, b}, filtered items {b, c}:
        // b is updated, c is created, a is destroyed.
        Map<String, AbsStatusOperator<T>> staleOperators = new HashMap<>(mStatusOperateMap);

        // A null or empty filter result leaves every operator stale, so all are destroyed and the
        // cache ends empty.
        if (filterList != null && !filterList.isEmpty()) {
            for (T item : filterList) {
                WidgetItemBean widgetItemBean = updateWidgetBean(item);
                dataList.add(widgetItemBean);
                staleOperators.remove(widgetItemBean.getId());
            }
        }
        for (Map.Entry<String, AbsStatusOperator<T>> stale : staleOperators.entrySet()) {
            stale.getValue().onDestroy();
            mStatusOperateMap.remove(stale.getKey());
        }
        // The cache is replaced only after the loop because getWidgetItemBean looks items up in
        // it; clearing first would make every item a fresh bean.
        mDataList.clear();
        mDataList.addAll(dataList);
        return dataList;
    }

    /**
     * Updates the online status of the item with the given id.
     *
     * @return true if the cached status changed
     */
    public synchronized boolean updateOnlineStatus(String id, boolean isOnline) {
        // Returns false both for an unknown id and for an unchanged status, so callers refresh the
        // UI only on a real change.
        for (WidgetItemBean itemBean : mDataList) {
            if (itemBean.getId().equals(id) && itemBean.isOnline() != isOnline) {
                itemBean.setOnline(isOnline);
                return true;
            }
        }
        return false;
    }

    public synchronized boolean updateSwitchStatus(String id, boolean status) {
        for (WidgetItemBean itemBean : mDataList) {
            if (itemBean.getId().equals(id) && itemBean.isSwitchOn() != status) {
                itemBean.setSwitchOn(status);
                return true;
            }
        }
        return false;
    }

    public List<WidgetItemBean> getDataCache() {
        return mDataList;
    }

    /**
     * Reuses the cached bean and operator for the id: a new operator is made on first sight,
     * otherwise it is refreshed with update(item); the bean then copies four fields from the
     * operator.
     */
    private WidgetItemBean updateWidgetBean(T item) {
        String id = generateId(item);
        WidgetItemBean widgetItemBean = getWidgetItemBean(id);
        AbsStatusOperator<T> absStatusOperate = mStatusOperateMap.get(id);
        if (absStatusOperate == null) {
            absStatusOperate = generateStatusOperate(item);
            mStatusOperateMap.put(id, absStatusOperate);
        } else {
            absStatusOperate.update(item);
        }
        widgetItemBean.setOnline(absStatusOperate.isOnline());
        widgetItemBean.setName(absStatusOperate.getName());
        widgetItemBean.setSwitchOn(absStatusOperate.getSwitchStatus());
        widgetItemBean.setIconUrl(absStatusOperate.getIconUrl());
        return widgetItemBean;
    }

    /**
     * False when no operator is cached for the id, which lets callers try the next manager.
     */
    public synchronized boolean operate(ShortcutCommandBean commandBean) {
        AbsStatusOperator<T> absStatusOperate = mStatusOperateMap.get(commandBean.getId());
        if (absStatusOperate != null) {
            absStatusOperate.shiftSwitchStatus(commandBean.getOpenSwitch());
            return true;
        } else {
            L.e(TAG, "can not found AbsStatusOperator cache." + this + ", bean = " + commandBean);
        }
        return false;
    }

    /** Destroys the cached operators. */
    public synchronized void onDestroy() {
        for (AbsStatusOperator<T> absStatusOperate : mStatusOperateMap.values()) {
            absStatusOperate.onDestroy();
        }
        // The item list is left as is; the next analysis creates new operators for those ids.
        mStatusOperateMap.clear();
    }

    /**
     * Linear scan by id; when absent a new bean holding only the id is returned but not added
     * here, since analysis adds it.
     */
    private WidgetItemBean getWidgetItemBean(String id) {
        WidgetItemBean widgetItemBean = null;
        for (WidgetItemBean itemBean : mDataList) {
            if (itemBean.getId().equals(id)) {
                widgetItemBean = itemBean;
                break;
            }
        }
        if (widgetItemBean == null) {
            widgetItemBean = new WidgetItemBean();
            widgetItemBean.setId(id);
        }
        return widgetItemBean;
    }

    /**
     * Must give the same id for the same item on every call, as it keys both the operator map and
     * the item lookup.
     */
    abstract String generateId(T item);

    abstract List<T> getOriginalDatas(HomeBean homeBean);

    abstract List<T> filter(List<T> originalList);

    abstract AbsStatusOperator<T> generateStatusOperate(T item);
}
