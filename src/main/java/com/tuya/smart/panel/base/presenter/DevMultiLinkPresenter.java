/*
 * Builds the pages of a multi-switch linkage screen for one device. The constructor registers this
 * presenter as the ViewPager's page listener and loads the device from the SDK's cached data. From
 * the device schema it keeps the boolean switch datapoints and sorts them by numeric id. When
 * there are one to six of them, it creates two parallel fragment lists with one entry per switch:
 * an icon page and a linkage page. Page selections are forwarded to the view as the current
 * position.
 */
package com.tuya.smart.panel.base.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.fragment.PanelMultiFragment;
import com.tuya.smart.panel.base.fragment.PanelMultiSwitchFragment;
import com.tuya.smart.panel.base.view.IMultiDevLinkView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DevMultiLinkPresenter extends BasePresenter implements ViewPager.OnPageChangeListener {

    private IMultiDevLinkView mView;
    private Context mContext;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Fragment> mMultiFragments = new ArrayList<>();
    private DeviceBean mDeviceBean;
    private ViewPager mPanelChooseSwitch;
    private String mDevId;
    private List<SchemaBean> mSchemaBeans = new ArrayList<>();

    /**
     * Each array holds the icons for a device with that many switches, one icon per switch, used
     * in id order.
     */
    private int[] imgsSwitchOne = {
            R.drawable.switch_1_1,
    };
    private int[] imgsSwitchTwo = {
            R.drawable.switch_2_1,
            R.drawable.switch_2_2
    };
    private int[] imgsSwitchThree = {
            R.drawable.switch_3_1,
            R.drawable.switch_3_2,
            R.drawable.switch_3_3
    };
    private int[] imgsSwitchFour = {
            R.drawable.switch_4_1,
            R.drawable.switch_4_2,
            R.drawable.switch_4_3,
            R.drawable.switch_4_4
    };
    private int[] imgsSwitchFive = {
            R.drawable.switch_5_1,
            R.drawable.switch_5_2,
            R.drawable.switch_5_3,
            R.drawable.switch_5_4,
            R.drawable.switch_5_5
    };
    private int[] imgsSwitchSix = {
            R.drawable.switch_6_1,
            R.drawable.switch_6_2,
            R.drawable.switch_6_3,
            R.drawable.switch_6_4,
            R.drawable.switch_6_5,
            R.drawable.switch_6_6

    };
    /**
     * Filled in initData so that index N-1 holds the icon array for N switches.
     */
    private List<int[]> switchIcons = new ArrayList<>();

    public DevMultiLinkPresenter(Context context, IMultiDevLinkView view, ViewPager switchViewPager, String devId) {
        mContext = context;
        mView = view;
        mDevId = devId;
        mPanelChooseSwitch = switchViewPager;
        mPanelChooseSwitch.addOnPageChangeListener(this);
        initData();

    }

    private void initData() {
        mFragments.clear();
        mMultiFragments.clear();
        mSchemaBeans.clear();
        switchIcons.clear();

        switchIcons.add(imgsSwitchOne);
        switchIcons.add(imgsSwitchTwo);
        switchIcons.add(imgsSwitchThree);
        switchIcons.add(imgsSwitchFour);
        switchIcons.add(imgsSwitchFive);
        switchIcons.add(imgsSwitchSix);

        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        // If the device is not in the cache, both fragment lists stay empty.
        if (mDeviceBean == null) {
            return;
        }
        Map<String, SchemaBean> schemaMap = mDeviceBean.getSchemaMap();
        if (schemaMap != null && schemaMap.size() > 0) {
            initDataFragments(schemaMap);
        }
    }


    /**
     * Relies on initData having found the device; otherwise mDeviceBean is null.
     */
    public String deviceName() {
        return mDeviceBean.getName();
    }

    /**
     * 筛选bool类型的开关dp并生成对应页面
     */
    private void initDataFragments(Map<String, SchemaBean> schemaMap) {
        Collection<SchemaBean> schemaBeanCollection = schemaMap.values();
        for (SchemaBean schemaBean : schemaBeanCollection) {
            // Codes such as switch_1 are kept, while switch_all and non-boolean datapoints are
            // excluded.
            if (schemaBean.getCode().startsWith("switch_") && !schemaBean.getCode().startsWith("switch_all") && "bool".equals(schemaBean.getSchemaType())) {
                mSchemaBeans.add(schemaBean);
            }
        }
        if (mSchemaBeans != null && mSchemaBeans.size() > 0) {
            sortList();
            int switchsNum = mSchemaBeans.size();
            // With more than six matching switches no icon set fits, so no fragments are created
            // at all.
            if (switchsNum > switchIcons.size()) {
                return;
            }
            // For example, three switches select imgsSwitchThree, and the loop below runs once per
            // switch because each array's length equals its switch count.
            int[] switchs = switchIcons.get(switchsNum - 1);
            Map<String, String> dpNames = mDeviceBean.getDpName();

            for (int i = 0; i < switchs.length; i++) {
                String switchName = "";
                SchemaBean schemaBean = mSchemaBeans.get(i);
                if (dpNames != null) {
                    // The user-assigned datapoint name, looked up by schema id, takes priority;
                    // the schema's own name is used when it is missing or empty.
                    switchName = dpNames.get(schemaBean.getId());
                }
                if (TextUtils.isEmpty(switchName)) {
                    switchName = schemaBean.getName();
                }
                mFragments.add(PanelMultiSwitchFragment.newInstance(switchs[i], switchName));
                // Both lists get their i-th entry from the same switch, so one pager position
                // indexes matching fragments in each list. The group label is the localized prefix
                // followed by i + 1, giving 1 for the lowest id.
                mMultiFragments.add(PanelMultiFragment.newInstance(mDevId, schemaBean.getId(), switchName, mContext.getString(R.string.ty_device_bind_multi_control_group) + (i + 1)));
            }
        }

    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    public List<Fragment> getMultiFragments() {
        return mMultiFragments;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mView.currentPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void sortList() {
        Collections.sort(mSchemaBeans, new Comparator() {
            public int compare(Object o1, Object o2) {
                SchemaBean f1 = (SchemaBean) o1;
                SchemaBean f2 = (SchemaBean) o2;
                return compareById(f1, f2);
            }

            /**
             * 按ID升序排序(从小到大)
             *
             * @param f1 id1
             * @param f2 id2
             */
            public int compareById(SchemaBean f1, SchemaBean f2) {
                // Ids must parse as integers, otherwise Integer.valueOf throws. Ids "2" and "10"
                // sort as 2 before 10, not in string order.
                return Integer.valueOf(f1.getId()) - Integer.valueOf(f2.getId());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
