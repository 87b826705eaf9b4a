/*
 * Displays the device's current firmware version and last-update time. When a new version exists,
 * it also shows that version's number, deploy time and changelog. It is either created by
 * newInstance with one UpgradeInfoBean and rendered at once in onCreateView, or refreshed later
 * when OTAActivity.showOTAInfo calls getFirmwareInfo. The single button starts the update or asks
 * the activity to re-fetch, and isChecked ties that request to the next getFirmwareInfo call, so
 * the "no update" toast appears only after a manual check.
 */
package com.tuya.smart.panel.firmware.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.ota.R;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.firmware.activity.OTAActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ToastUtils;

/**
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link OTAInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */


public class OTAInfoFragment extends OTABaseFragment {
    /**
     * Bundle key under which newInstance stores the serialized UpgradeInfoBean.
     */
    private static final String ARG_PARAM1 = "UpgradeInfoBean";

    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private static final String TAG = "OTAInfoFragment";


    /**
     * Stays null when the page is built with the no-argument constructor, as OTAActivity.initView
     * does. The views then stay empty until getFirmwareInfo is called.
     */
    private UpgradeInfoBean upgradeInfoBean;


    private TextView mFirmwareVersionTv, mPublishDateTv, mNewFirmwareVTv, mNewPublishDTv, mStartOTATv,mDescTv;


    /*是否有新固件版本*/
    private boolean hasNewVersion;

    /**
     * Set by a manual re-check and consumed and reset by the next getFirmwareInfo.
     */
    private boolean isChecked = false;

    private LinearLayout mNewFirmwarwLl;

    private String currentVersion;

    private static final int CHECK_UPDATE_RESULT = 1;

    /**
     * Routing the toast through the handler defers it to a later pass of the main looper instead
     * of showing it inside getFirmwareInfo.
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHECK_UPDATE_RESULT) {
                ToastUtils.showToast(getContext(), R.string.firmware_no_update_title);
            }
        }
    };

    public OTAInfoFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param upgradeInfoBean
     * @return A new instance of fragment OTAInfoFragment.
     */
    public static OTAInfoFragment newInstance(UpgradeInfoBean upgradeInfoBean) {
        OTAInfoFragment fragment = new OTAInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, upgradeInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            upgradeInfoBean = (UpgradeInfoBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ota_fragment_otainfo, container, false);
        initToolbar(view);
        initView(view);
        initUI();
        initListener();

        /*有传入的设备升级信息时，初始化view*/
        if (upgradeInfoBean != null) {
            List<UpgradeInfoBean> upgradeInfoBeanList = new ArrayList<>();
            upgradeInfoBeanList.add(upgradeInfoBean);
            // For the bean passed in, upgrade status 1 is read as "a newer version is available".
            getFirmwareInfo(upgradeInfoBeanList, upgradeInfoBean.getUpgradeStatus() == 1);
        }
        return view;
    }

    @Override
    protected void initView(View view) {

        setTitle(getContext().getString(R.string.firmware_info));
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        mFirmwareVersionTv = (TextView) view.findViewById(R.id.tv_firmware_version);
        mPublishDateTv = (TextView) view.findViewById(R.id.tv_firmware_date);
        mNewFirmwareVTv = (TextView) view.findViewById(R.id.tv_new_firmware_version);
        mNewPublishDTv = (TextView) view.findViewById(R.id.tv_new_firmware_date);
        mStartOTATv = (TextView) view.findViewById(R.id.tv_ota_update);
        mNewFirmwarwLl = (LinearLayout) view.findViewById(R.id.ll_new_version);
        mDescTv = view.findViewById(R.id.tv_desc);
    }

    @Override
    void initUI() {

    }

    @Override
    void initListener() {
        mStartOTATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a known new version, the button means "check again". The flag lets the
                // reply show a toast if there is still none.
                if (!hasNewVersion) {
                    isChecked = true;
                    mListener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_GET_UPDATE_INFO));
                } else {
                    mListener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_START));
                }

            }
        });

    }


    /**
     * 固件信息来源
     *
     * @param upgradeInfoBeans
     */

    public void getFirmwareInfo(List<UpgradeInfoBean> upgradeInfoBeans, boolean newVersion) {

        // A manual check that still finds nothing shows the toast once, then the flag is cleared
        // so later refreshes stay silent.
        if (isChecked && !newVersion) {
            //点击检查更新，单没有新版本
            mHanlder.sendEmptyMessage(CHECK_UPDATE_RESULT);
            isChecked = false;
        }

        hasNewVersion = newVersion;
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
            // Only type 0 beans fill the text views and other types are skipped; with several type
            // 0 beans, the last one wins.
            if (upgradeInfoBean.getType() == 0) {
                mFirmwareVersionTv.setText(getResources().getString(R.string.ipc_firmware_current_version_txt) + upgradeInfoBean.getCurrentVersion());
                // A last-upgrade time of 0 is shown as "never"; any other value is read as seconds
                // by getDateToString.
                if (upgradeInfoBean.getLastUpgradeTime() == 0) {
                    //设备从未升级过
                    mPublishDateTv.setText(getResources().getString(R.string.ipc_firmware_last_update_time_txt) + getResources().getString(R.string.ipc_firmware_last_update_never));
                } else {
                    mPublishDateTv.setText(getResources().getString(R.string.ipc_firmware_last_update_time_txt) + getDateToString(upgradeInfoBean.getLastUpgradeTime()));
                }
                currentVersion = upgradeInfoBean.getCurrentVersion();
                // New-version texts are written only when newVersion is true, and the section is
                // hidden otherwise.
                if (newVersion) {
                    mNewFirmwareVTv.setText(getResources().getString(R.string.ipc_firmware_new_version_txt) + upgradeInfoBean.getVersion());
                    mDescTv.setText(getResources().getString(R.string.ipc_firmware_update_log)+"\n"+upgradeInfoBean.getDesc());
                    if (upgradeInfoBean.getFirmwareDeployTime() == 0) {
                        //设备从未升级过
                        mNewPublishDTv.setText(getResources().getString(R.string.ipc_firmware_update_time_txt) + getResources().getString(R.string.ipc_firmware_last_update_never));
                    } else {
                        mNewPublishDTv.setText(getResources().getString(R.string.ipc_firmware_update_time_txt) + getDateToString(upgradeInfoBean.getFirmwareDeployTime()));
                    }
                }
            }
        }
        // Visibility and button text follow newVersion even when no bean had type 0.
        if (!newVersion) {
            mNewFirmwarwLl.setVisibility(View.GONE);
            mStartOTATv.setText(R.string.ipc_firmware_check_update_txt);
        } else {
            mNewFirmwareVTv.setVisibility(View.VISIBLE);
            mNewFirmwarwLl.setVisibility(View.VISIBLE);
            mStartOTATv.setText(R.string.ota_auto_update);
        }

    }

    public static String getDateToString(long time) {
        // The input is Unix seconds, multiplied to milliseconds, so 90 becomes 90000 ms.
        // Formatting uses the device's default time zone and locale.
        Date d = new Date(time * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    @Override
    public String getPageName() {
        return OTAInfoFragment.class.getSimpleName();
    }
}
