/*
 * Lets the user pick a firmware file and push it to a BLE device through BleFirmwareUpgrader. The
 * select button opens a system file chooser, and onActivityResult turns the returned Uri into a
 * filesystem path with getPath and stores it in filePath. The update button refuses to start until
 * filePath is set. It looks up the device's uuid in the SDK cache using the dev_id intent extra,
 * and the upgrade callbacks write start, progress and error text onto the update button.
 */
package com.tuya.smart.bleconfig.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.tuya.bleconfig.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.bluetooth.response.OnBleUpgradeListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import unnamed.BleFirmwareUpgrader;
import unnamed.ToastUtils;

public class BLEUpgradeActivity extends BaseActivity {

    private static final String TAG = "BLEUpgradeActivity";

    /**
     * Request code passed to startActivityForResult; onActivityResult acts only on this code.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * Set to whatever getPath returns for each OK chooser result, which can be null, and
     * overwritten by every later pick.
     */
    private String filePath;
    private String mDevId;

    private Button select;
    private Button update;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bleconfig_upgrade_log);
        // Device id from the launching intent; the update handler uses it to find the device's
        // uuid when an upgrade starts.
        mDevId = getIntent().getStringExtra("dev_id");
        select = (Button) findViewById(R.id.btn_select);
        select.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFileChooser();
            }
        });
        update = (Button) findViewById(R.id.btn_update);
        update.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No upgrade without a chosen file; the toast asks the user to pick one first.
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.showToast(BLEUpgradeActivity.this, "choose File");
                    return;
                }
                // Blocks repeat taps while the upgrade runs; only the start and failure callbacks
                // make the button clickable again.
                update.setClickable(false);

                String uuid = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId).getUuid();
                // The upgrader gets the device uuid, the fixed version string "1.0.0" and the
                // local file path, and reports back through the listener below.
                BleFirmwareUpgrader.INSTANCE.deviceFirmwareUpgrade(uuid, "1.0.0", filePath, new OnBleUpgradeListener() {
                    @Override
                    public void onUpgradeStart() {
                        update.setClickable(true);
                        update.setText("upload Success");
                    }
                    @Override
                    public void onUpgradeProgress(int percent) {
                        // Each progress event overwrites the button text, e.g. percent 42 shows
                        // "percent 42%".
                        update.setText("percent " + percent + "%");
                    }
                    @Override
                    public void onUpgradeFailure(String code, String msg) {
                        update.setClickable(true);
                        update.setText("ERROR code[" + code + "],msg =" + msg);
                    }
                });
            }
        });
    }

    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed, but only items the content resolver can open are offered.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.showToast(this, "Please install a File Manager.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FILE_SELECT_CODE:
                // A cancelled pick leaves the previous filePath and button text in place.
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    L.d(TAG, "File Uri: " + uri.toString());
                    filePath = getPath(this, uri);
                    select.setText(filePath);
                    L.d(TAG, "File Path: " + filePath);
                }
                break;
        }
        // Forwarded to the base class for every request code, including this one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getPath(Context context, Uri uri) {
        // A content Uri is resolved by querying the provider's _data column and taking the first
        // row's value as the path. A failed query or missing column shows a toast and falls
        // through to null, and the cursor is closed in every case.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                ToastUtils.showToast(context, "Cannot read the file path: " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries the path.
            return uri.getPath();
        }
        // Any other scheme, an empty cursor or a caught exception yields null.
        return null;
    }

    @Override
    public String getPageName() {
        // The page name reported to the base activity is the log tag.
        return TAG;
    }

}
