/*
 * Shows the sub-devices attached to one gateway, whose id comes from the "devid" intent extra, and
 * lets a home admin start adding a new sub-device. The presenter loads the sub-device list and
 * reports back through updateList or getDevListFail. It also registers this activity as the
 * sub-device listener, so each add, remove, info or online/offline event reloads the same list.
 * updateList copies the devices into the field used by row clicks, counts the online ones for the
 * header and hands the list and data points to the adapter. The toolbar menu opens the gateway's
 * more-settings panel through the router.
 */
package com.tuya.smart.tuyaconfig.base.activity.gateway;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.adapter.SmartGatewayDevAdapter;
import com.tuya.smart.tuyaconfig.base.view.ISmartGateway;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.SmartGatewayPresenter;
import unnamed.ToastUtils;

public class SmartGatewayActivity extends BaseActivity implements View.OnClickListener, ISubDevListener, ISmartGateway.ISmartGatewayView {
    private static final String TAG = "SmartGatewayActivity";
    private SmartGatewayPresenter mPresenter;
    private RecyclerView mRecycler;
    private SmartGatewayDevAdapter mAdapter;
    private TextView mOnlineDevTv;
    private TextView mGatewayTv;
    /**
     * Gateway id from the "devid" extra. initPresenter turns a missing value into an empty string,
     * and the sub-device callbacks skip reloading while it is empty.
     */
    private String mDevId;
    private RelativeLayout mAddChildDevRl;
    /**
     * Copy of the last list passed to updateList, which gives the adapter the same list, so a
     * row-click position indexes the device shown in that row.
     */
    private List<DeviceBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_smart_gateway);
        initTitle();
        initView();
        // Created last because the presenter's results land in updateList and getDevListFail,
        // which use the text view and adapter built in initView.
        initPresenter();
        L.d(TAG, "onCreate=" + Thread.currentThread().getName());
    }

    private void initPresenter() {
        mPresenter = new SmartGatewayPresenter(this, this);
        mDevId = getIntent().getStringExtra("devid");
        if (TextUtils.isEmpty(mDevId)) {
            mDevId = "";
        }
        // Loads the list once here; the listener registered next keeps it current by reloading on
        // every sub-device event.
        mPresenter.getSubDevList(mDevId);
        mPresenter.registerSubDevListener(mDevId, this);

    }

    private void initView() {
        mOnlineDevTv = (TextView) findViewById(R.id.tv_online_dev);
        mGatewayTv = (TextView) findViewById(R.id.tv_gateway);
        mRecycler = (RecyclerView) findViewById(R.id.recycler_added_devs);
        mAddChildDevRl = (RelativeLayout) findViewById(R.id.rl_add_child_dev);
        mAddChildDevRl.setOnClickListener(this);
        mAdapter = new SmartGatewayDevAdapter(this);
        mAdapter.setOnItemClickListener(new SmartGatewayDevAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Guards only the empty case. The position comes from the adapter, which
                // updateList fills from the same list.
                if (list != null && list.size() > 0) {
                    mPresenter.onDeviceClick(list.get(position));
                }
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        // Read here because initView runs before initPresenter. With no id, no cached device or an
        // empty name, the title keeps the layout's own text.
        mDevId = getIntent().getStringExtra("devid");
        if(!TextUtils.isEmpty(mDevId)) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getName())) {
                mGatewayTv.setText(deviceBean.getName());
            }
        }
    }

    private void initTitle() {
        // setStatusBarColor exists from API 21. The flags and UI visibility let the layout draw
        // under a transparent status bar; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        initToolbar();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        getToolBar().setSubtitle(null);

        setToolBarColor(Color.WHITE);
        setDisplayHomeAsUpEnabled();
        setMenu(R.menu.config_smart_gateway_menu, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                // Set to empty so the bundle never carries a null id.
                if (TextUtils.isEmpty(mDevId)) {
                    mDevId = "";
                }
                bundle.putString("action", "gotoPanelMore");
                bundle.putString("extra_panel_dev_id", mDevId);
                bundle.putInt("extra_panel_more_type", 9);
                // The panel title is the cached device name, an empty string if the device is not
                // cached, or the generic gateway label when no id was given.
                if(!TextUtils.isEmpty(mDevId)) {
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
                    if (deviceBean != null) {
                        bundle.putString("extra_panel_name", deviceBean.getName());
                    } else {
                        bundle.putString("extra_panel_name", "");
                    }
                } else {
                    bundle.putString("extra_panel_name", getString(R.string.smart_gateway));
                }
                Router.open(Router.buildUrl(SmartGatewayActivity.this, "panelAction", bundle));
                return false;
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the root is not given layout params from a parent. It is
        // kept in the inherited mPanelTopView field and passed to the base class.
        mPanelTopView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(layoutResID, (ViewGroup) null);
        super.setContentView(mPanelTopView);
    }

    @Override
    public void onClick(View v) {
        // Looks up the current home through the family service. A member who is not admin only
        // sees a dialog whose buttons do nothing, and no add flow starts. If the home bean is
        // null, the add goes ahead.
        AbsFamilyService absFamilyService = ((AbsFamilyService) ServiceManager.getInstance().findServiceByName(AbsFamilyService.class.getName()));
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(absFamilyService.getCurrentHomeId()).getHomeBean();
        if (homeBean != null && !homeBean.isAdmin()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(SmartGatewayActivity.this, getString(R.string.ty_member_not_operate), getString(R.string.ty_contact_manager), new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {

                }

                @Override
                public void onCancelClick() {

                }
            });
            return;
        }
        mPresenter.addSubDevice(mDevId);
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void updateList(List<DeviceBean> list, Map<String, String> dps) {
        // The local list is refilled with clear and addAll rather than reassigned, so the field
        // keeps its own copy.
        L.d(TAG, "---list.size=" + list.size());
        if (this.list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        L.d(TAG, "updata list=" + Thread.currentThread().getName());
        int num = 0;
        // Counts online devices. For example, 5 devices with 3 online give num 3.
        for (DeviceBean device : list) {
            if (device.getIsOnline()) {
                num++;
            }
        }
        // Replaces the literal "%d" token with a string replace rather than formatting, so 3
        // online devices turn that token into "3".
        mOnlineDevTv.setText(getString(R.string.online_dev).replace("%d", "" + num));
        mAdapter.setData(list, dps);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        EventSender.closeBeforeActivity();
        super.onBackPressed();
    }

    @Override
    public void getDevListFail(String code, String msg) {
        // Shows the error code, not the message, and sets the online count to 0. The adapter keeps
        // whatever rows it showed before.
        ToastUtils.showToast(this, code);
        mOnlineDevTv.setText(getString(R.string.online_dev).replace("%d", "0"));
    }

    @Override
    public void onSubDevDpUpdate(String nodeId, String dpStr) {
        L.i(TAG, "onSubDevDpUpdate:" + nodeId);
    }

    @Override
    public void onSubDevRemoved(String devId) {
        // This callback and the next three each reload the whole list from the presenter instead
        // of patching it, and only when a gateway id is known.
        L.i(TAG, "onSubDevRemoved:" + devId);
        if (!TextUtils.isEmpty(mDevId)) {
            mPresenter.getSubDevList(mDevId);
        }
    }

    @Override
    public void onSubDevAdded(String devId) {
        L.i(TAG, "onSubDevAdded: sub device" + devId);
        if (!TextUtils.isEmpty(mDevId)) {
            mPresenter.getSubDevList(mDevId);
        }
    }

    @Override
    public void onSubDevInfoUpdate(String devId) {
        L.i(TAG, "onSubDevInfoUpdate:" + devId);
        if (!TextUtils.isEmpty(mDevId)) {
            mPresenter.getSubDevList(mDevId);
        }
    }

    @Override
    public void onSubDevStatusChanged(List<String> onlines, List<String> offlines) {
        // The online and offline id lists are ignored. The reload brings fresh online flags, and
        // updateList recounts them.
        L.i(TAG, "onSubDevStatusChanged:");
        if (!TextUtils.isEmpty(mDevId)) {
            mPresenter.getSubDevList(mDevId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 1092 and RESULT_OK closes this screen. Any other result goes
        // to the base class.
        if (requestCode == 1092 && resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getPageName() {
        // The page name is the class tag.
        return TAG;
    }
}
