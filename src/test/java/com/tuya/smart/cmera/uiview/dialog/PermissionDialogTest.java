/*
 * Robolectric tests for PermissionDialog shown from a FragmentActivity. Next is enabled only once
 * both microphone and storage are granted, and a dialog made before a newer getInstance call
 * closes itself on next. Skip with a permission missing opens a confirmation first. The app's
 * manifest must declare every permission PermissionChecker asks for. After each grant through the
 * shadow application the test calls permissionChecker() so the dialog reads the grants again.
 */
package com.tuya.smart.cmera.uiview.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.cmera.uiview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own host activity.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * executePendingTransactions commits the show at once, and idling runs posted work, so
     * getDialog() returns the window.
     */
    private PermissionDialog show() {
        PermissionDialog dialog = PermissionDialog.getInstance("cam1");
        dialog.show(host.getSupportFragmentManager(), "permission");
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void nextOnlyWhenMicrophoneAndStorageAreGranted() {
        PermissionDialog dialog = show();
        Dialog window = dialog.getDialog();
        assertFalse(window.findViewById(R.id.iv_permission_next).isEnabled());
        // The microphone row is enabled while that permission is missing and disabled once it is
        // granted.
        assertTrue(window.findViewById(R.id.rv_micro_permission).isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        dialog.permissionChecker();
        assertFalse(window.findViewById(R.id.rv_micro_permission).isEnabled());
        // With storage still missing, next stays disabled after the microphone grant.
        assertFalse(window.findViewById(R.id.iv_permission_next).isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.permissionChecker();
        assertTrue(window.findViewById(R.id.iv_permission_next).isEnabled());
        // When enabled, next is drawn at full opacity.
        assertEquals(1f, window.findViewById(R.id.iv_permission_next).getAlpha(), 0f);
        window.findViewById(R.id.iv_permission_next).performClick();
        ShadowLooper.idleMainLooper();
        // After dismissal, getDialog() returns null.
        assertNull(dialog.getDialog());
    }

    @Test
    public void theShownDialogClosesItselfWhenAnotherWasMadeSince() {
        PermissionDialog dialog = show();
        // Making an instance for cam2 leaves the shown dialog as the older one, so next must close
        // it.
        PermissionDialog.getInstance("cam2");
        // Grants every listed permission at once so that next becomes enabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionChecker.PERMISSIONS);
        dialog.permissionChecker();
        dialog.getDialog().findViewById(R.id.iv_permission_next).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(dialog.getDialog());
    }

    @Test
    public void skipWithAPermissionMissingAsksFirst() {
        PermissionDialog dialog = show();
        dialog.getDialog().findViewById(R.id.tv_permission_skip).performClick();
        // The confirmation is the latest dialog, and the permission dialog stays shown behind it
        // until the positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(dialog.getDialog().isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(dialog.getDialog());
    }

    @Test
    public void theAppDeclaresThePermissionsThatItAsksFor() throws Exception {
        // requestedPermissions lists what the package manifest declares.
        String[] declared = host.getPackageManager().getPackageInfo(host.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(PermissionChecker.PERMISSIONS)));
    }
}
