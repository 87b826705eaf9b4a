/*
 * Checks and requests the microphone and storage runtime permissions. Checks go through
 * ContextCompat, and requests go through ActivityCompat only when the context is an Activity.
 * After each request it records in a preferences file that the permission was asked for.
 */
package com.tuya.smart.camera.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;

/**
 * 摄像头需要的运行时权限: 麦克风 (对讲) 与存储 (截图, 录像)
 */
public class PermissionChecker {

    /**
     * The order matters: index 0 is audio and index 1 is storage, and hasRecordPermission,
     * hasStoragePermission and requestPermission use those indexes.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 记录 "已经请求过" 的偏好文件与键 (PermissionDialog 据此区分 "未请求" 与 "被永久拒绝") */
    private static final String PREFERENCES = "ipc_permission";
    /**
     * These keys are stored exactly as spelled; readers of the file must use the same strings.
     */
    private static final String KEY_AUDIO = "audio_permisson";
    private static final String KEY_STORAGE = "storage_permisson";

    public static int permissionState(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static boolean lacksPermissions(Context context, String[] permissions) {
        // Stops at the first permission that is missing. An empty array gives false, meaning
        // nothing is lacking.
        for (String permission : permissions) {
            if (permissionState(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasStoragePermission() {
        // Uses the app context from AppUtils, so no Activity is needed to check.
        return !lacksPermissions(AppUtils.getContext(), new String[]{PERMISSIONS[1]});
    }

    public static boolean hasRecordPermission() {
        return !lacksPermissions(AppUtils.getContext(), new String[]{PERMISSIONS[0]});
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        // The platform returns true after an earlier denial, and false if the user was never asked
        // or chose not to be asked again.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 已有权限时返回 true; 否则 (context 是 Activity 时) 请求它, 需要时先提示 rationale, 返回 false
     */
    public static boolean requestPermission(Context context, String permission, int requestCode, @StringRes int rationale) {
        if (permissionState(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Only an Activity can show the system request, so with any other context nothing is asked
        // and false is returned.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (shouldShowRequestPermissionRationale(activity, permission)) {
                Toast.makeText(context, rationale, Toast.LENGTH_SHORT).show();
            }
            // The user's answer arrives later in the Activity's onRequestPermissionsResult, so
            // this method cannot report it.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            // The flag is written as soon as the request is made, whatever the user answers. Any
            // permission other than RECORD_AUDIO is recorded under the storage key.
            new SharedPreferencesUtil(context, PREFERENCES).putBooleanValue(PERMISSIONS[0].equals(permission) ? KEY_AUDIO : KEY_STORAGE, true);
        }
        // False means "not granted yet", both after a request and when none could be made.
        return false;
    }
}
