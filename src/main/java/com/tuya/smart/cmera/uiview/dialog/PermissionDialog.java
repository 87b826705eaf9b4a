/*
 * A full-screen dialog that asks for the two permissions at PERMISSIONS[0] (microphone row) and
 * PERMISSIONS[1] (storage row). onCreate opens the "ipc_permission" preferences. onCreateView
 * inflates the layout through BaseDialog, whose convertView binds the views and calls
 * permissionChecker to paint each row from its grant state. Row clicks either request the
 * permission or, when a stored flag is set and no rationale is due, open the system settings. Next
 * is active only when both are granted. Back is swallowed, and dismissal is forwarded to an
 * optional listener.
 */
package com.tuya.smart.cmera.uiview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.OSSystemSettingUtils;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class PermissionDialog extends BaseDialog {
    /**
     * One handler shared by skip, next and both permission rows, dispatched on the clicked view's
     * id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (R.id.tv_permission_skip == view.getId()) {
                // While any permission is still missing, skip asks for confirmation first;
                // cancelling leaves the dialog open.
                if (PermissionChecker.lacksPermissions(getContext(), PermissionChecker.PERMISSIONS)) {
                    FamilyDialogUtils.showConfirmAndCancelDialog(getContext(), getString(R.string.ipc_permission_skip_dialog), "", new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            dismiss();
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                } else {
                    dismiss();
                }
            } else if (R.id.iv_permission_next == view.getId()) {
                // Permissions are checked again at click time, so next only dismisses if both are
                // still granted.
                if (!PermissionChecker.lacksPermissions(getContext(), PermissionChecker.PERMISSIONS)) {
                    dismiss();
                }
            } else if (R.id.rv_storage_permission == view.getId()) {
                // With the "storage_permisson" flag unset, storage is requested directly with
                // request code 10. With the flag set, it is requested again only if a rationale is
                // due; otherwise the user is sent to system settings.
                if (!sharedPreferencesUtil.getBooleanValue("storage_permisson", false)) {
                    PermissionChecker.requestPermission(getContext(), PermissionChecker.PERMISSIONS[1], 10, R.string.pps_open_storage);
                } else {
                    if (PermissionChecker.shouldShowRequestPermissionRationale(getActivity(), PermissionChecker.PERMISSIONS[1])) {
                        PermissionChecker.requestPermission(getContext(), PermissionChecker.PERMISSIONS[1], 10, R.string.pps_open_storage);
                    } else {
                        OSSystemSettingUtils.goToSetting();
                    }
                }
            } else if (R.id.rv_micro_permission == view.getId()) {
                // Same three-way choice as the storage row, using the "audio_permisson" flag,
                // PERMISSIONS[0] and request code 11.
                if (!sharedPreferencesUtil.getBooleanValue("audio_permisson", false)) {
                    PermissionChecker.requestPermission(getContext(), PermissionChecker.PERMISSIONS[0], 11, R.string.pps_open_recording);
                } else {
                    if (PermissionChecker.shouldShowRequestPermissionRationale(getActivity(), PermissionChecker.PERMISSIONS[0])) {
                        PermissionChecker.requestPermission(getContext(), PermissionChecker.PERMISSIONS[0], 11, R.string.pps_open_recording);
                    } else {
                        OSSystemSettingUtils.goToSetting();
                    }
                }
            }
        }
    };
    private TextView mTvSkip;

    private ImageView mIvPermissionMicro;
    private ImageView mIvPermissionStorage;
    private RelativeLayout mRvMicroPermission;
    private RelativeLayout mRvStoragePermission;
    private ImageView mIvNext;
    /**
     * Optional external listener, called from onDismiss after the base handling.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * The device id goes into the fragment arguments under "deviceId", which the framework keeps
     * across fragment re-creation.
     */
    public static PermissionDialog getInstance(String deviceId) {

        PermissionDialog dialog = new PermissionDialog();

        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        dialog.setArguments(args);

        return dialog;
    }
    /**
     * Created in onCreate, so the click handler and permissionChecker must not run before
     * onCreate.
     */
    SharedPreferencesUtil sharedPreferencesUtil;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.permissionDialog);
        sharedPreferencesUtil = new SharedPreferencesUtil(AppUtils.getContext(),"ipc_permission");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id must be set before super.onCreateView inflates it. mTvSkip is only
        // assigned in convertView, so the next line depends on the super call having run
        // convertView.
        setLayoutId(R.layout.camera_permission_dialog);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvSkip.setOnClickListener(mOnClickListener);
        return view;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        mTvSkip = holder.getView(R.id.tv_permission_skip);
        mIvPermissionMicro = holder.getView(R.id.iv_permission_micro);
        mIvPermissionStorage = holder.getView(R.id.iv_permission_storage);
        mRvMicroPermission = holder.getView(R.id.rv_micro_permission);
        mRvStoragePermission = holder.getView(R.id.rv_storage_permission);
        // Only the two rows get the listener here. Skip gets it in onCreateView, and next gets it
        // in permissionChecker only when both permissions are granted.
        mRvMicroPermission.setOnClickListener(mOnClickListener);
        mRvStoragePermission.setOnClickListener(mOnClickListener);
        mIvNext = holder.getView(R.id.iv_permission_next);
        if (mViewConvertListener != null) {
            mViewConvertListener.convertView(holder, dialog);
        }
        // Paints the first state as soon as the views are bound.
        permissionChecker();
    }

    /**
     * Does nothing while getDialog() is null. A granted permission shows the success icon and a
     * disabled row. A denied one with its flag unset shows the default icon on an enabled
     * background. A denied one with the flag set and no rationale due shows the failure icon and
     * disabled background, but the row stays enabled so a click can open settings.
     */
    public void permissionChecker() {
        if (getDialog() != null) {
            int micro = PermissionChecker.permissionState(getContext(), PermissionChecker.PERMISSIONS[0]);
            if (micro == PackageManager.PERMISSION_GRANTED) {
                mIvPermissionMicro.setImageResource(R.drawable.camera_permission_success);
                mRvMicroPermission.setBackgroundResource(R.drawable.camera_permission_unable_bg);
                mRvMicroPermission.setEnabled(false);
            } else if (micro == PackageManager.PERMISSION_DENIED) {
                mRvMicroPermission.setEnabled(true);
                if (!sharedPreferencesUtil.getBooleanValue("audio_permisson", false)) {
                    mIvPermissionMicro.setImageResource(R.drawable.camera_permission_microphone);
                    mRvMicroPermission.setBackgroundResource(R.drawable.camera_permission_enable_bg);
                } else {
                    if (!PermissionChecker.shouldShowRequestPermissionRationale(getActivity(), PermissionChecker.PERMISSIONS[0])) {
                        mIvPermissionMicro.setImageResource(R.drawable.camera_permission_failure);
                        mRvMicroPermission.setBackgroundResource(R.drawable.camera_permission_unable_bg);
                    } else {
                        mIvPermissionMicro.setImageResource(R.drawable.camera_permission_microphone);
                        mRvMicroPermission.setBackgroundResource(R.drawable.camera_permission_enable_bg);
                    }
                }
            }
            int storage = PermissionChecker.permissionState(getContext(), PermissionChecker.PERMISSIONS[1]);
            if (storage == PackageManager.PERMISSION_GRANTED) {
                mIvPermissionStorage.setImageResource(R.drawable.camera_permission_success);
                mRvStoragePermission.setBackgroundResource(R.drawable.camera_permission_unable_bg);
                mRvStoragePermission.setEnabled(false);
            } else if (storage == PackageManager.PERMISSION_DENIED) {
                mRvStoragePermission.setEnabled(true);
                if (!sharedPreferencesUtil.getBooleanValue("storage_permisson", false)) {
                    mIvPermissionStorage.setImageResource(R.drawable.camera_permission_storage);
                    mRvStoragePermission.setBackgroundResource(R.drawable.camera_permission_enable_bg);
                } else {
                    if (!PermissionChecker.shouldShowRequestPermissionRationale(getActivity(), PermissionChecker.PERMISSIONS[1])) {
                        mIvPermissionStorage.setImageResource(R.drawable.camera_permission_failure);
                        mRvStoragePermission.setBackgroundResource(R.drawable.camera_permission_unable_bg);
                    } else {
                        mIvPermissionStorage.setImageResource(R.drawable.camera_permission_storage);
                        mRvStoragePermission.setBackgroundResource(R.drawable.camera_permission_enable_bg);
                    }
                }

            }
            // The listener is attached and cleared along with the enabled state and alpha, so a
            // disabled next button cannot dismiss.
            if (storage == PackageManager.PERMISSION_GRANTED && micro == PackageManager.PERMISSION_GRANTED) {
                mIvNext.setEnabled(true);
                mIvNext.setAlpha(1f);
                mIvNext.setOnClickListener(mOnClickListener);
            } else {
                mIvNext.setEnabled(false);
                mIvNext.setOnClickListener(null);
                mIvNext.setAlpha(0.4f);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Returns true for the back key so back cannot dismiss the dialog; all other keys pass
            // through.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode==KeyEvent.KEYCODE_BACK;
                }
            });
            Window window = getDialog().getWindow();
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            //设置宽度为屏宽、靠近屏幕底部。
            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is also MATCH_PARENT, so the window fills the screen.
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also runs for the dismiss() calls from skip and next, so the listener sees every
        // dismissal.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

}
