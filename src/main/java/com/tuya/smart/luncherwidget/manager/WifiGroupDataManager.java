/*
 * Hooks for AbsDataManager that make widget items from a home's groups. getOriginalDatas reads the
 * home's group list, filter keeps the usable groups, generateId keys each group by its id, and
 * generateStatusOperate wraps each group in a GroupStatusOperator that shares the manager's
 * listener.
 */
package com.tuya.smart.luncherwidget.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.luncherwidget.operater.AbsStatusOperator;
import com.tuya.smart.luncherwidget.operater.GroupStatusOperator;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's groups whose devices have a shortcut switch DP, as widget items (id: the group id).
 */
public class WifiGroupDataManager extends AbsDataManager<GroupBean> {

    public WifiGroupDataManager(OnUpdateListener listener) {
        super(listener);
    }

    @Override
    String generateId(GroupBean item) {
        return String.valueOf(item.getId());
    }

    @Override
    List<GroupBean> getOriginalDatas(HomeBean homeBean) {
        return homeBean.getGroupList();
    }

    @Override
    List<GroupBean> filter(List<GroupBean> originalList) {
        List<GroupBean> result = new ArrayList<>();
        for (GroupBean group : originalList) {
            // Empty groups are skipped.
            if (group.getDevIds().isEmpty()) {
                continue;
            }
            // A group is judged only by its first device. It is dropped when that device is
            // missing from the SDK cache or fails deviceFilter, even if other members would pass.
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(group.getDevIds().get(0));
            if (device != null && deviceFilter(device)) {
                result.add(group);
            }
        }
        return result;
    }

    @Override
    AbsStatusOperator<GroupBean> generateStatusOperate(GroupBean item) {
        return new GroupStatusOperator(item, mOnUpdateListener);
    }
}
