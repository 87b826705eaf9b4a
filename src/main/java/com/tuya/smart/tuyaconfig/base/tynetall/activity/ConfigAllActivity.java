/*
 * Sets up the toolbar and, on first creation only, adds ConfigAllLeftFragment to the container;
 * finish decides whether a result goes back.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.activity;

import android.os.Bundle;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.tynetall.fragment.ConfigAllLeftFragment;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import unnamed.ConfigResultHelper;

/**
 * 手动添加设备 (Intent 参数 "pid": 父产品, 可无): 目录在 ConfigAllLeftFragment 中; 添加了设备时把它的 id
 * (extra_device_id) 作为结果返回
 */
public class ConfigAllActivity extends BaseActivity {

    @Override
    public String getPageName() {
        return "ConfigAllActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_all);
        initToolbar();
        setTitle(R.string.tuyaconfig_add_device);
        setDisplayHomeAsUpEnabled();
        // A recreated activity gets the fragment back from the FragmentManager, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.config_all_container, new ConfigAllLeftFragment()).commit();
        }
    }

    @Override
    public void finish() {
        // When the activity's own Intent carries EXTRA_DEVICE_ID, that Intent is returned with
        // RESULT_OK; otherwise no result is set and the caller sees RESULT_CANCELED.
        if (getIntent().hasExtra(ConfigResultHelper.EXTRA_DEVICE_ID)) {
            setResult(RESULT_OK, getIntent());
        }
        super.finish();
    }
}
