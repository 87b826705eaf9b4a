package com.tuya.smart.panel.firmware.fragment;

import android.net.Uri;
import android.view.View;

import com.tuya.ota.R;
import com.tuya.smart.panel.firmware.activity.OTAActivity;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.ToastUtils;

/**
 * Activities that contain this fragment must implement the
 * {@link OTABaseFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class OTAInstallFragment extends OTABaseFragment {

    @Override
    void initUI() {
        // Shows the install graphic and install section and hides the retry/download button from
        // the shared layout.
        mInfoIv.setVisibility(View.VISIBLE);
        mInfoIv.setBackgroundResource(R.drawable.ota_install);
        mInstallRl.setVisibility(View.VISIBLE);
        mSetTv.setVisibility(View.GONE);

        mTitleTv.setText(R.string.ota_installing_package);
        mInfoTv.setText(R.string.ota_install_remind);

    }

    @Override
    void initListener() {
    }



    /**
     * 设备升级 成功
     *
     * @param i
     */
    public void onSuccess(int i) {
        ToastUtils.showToast(getContext(), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_success));
        mListener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_SUCCESS));
    }

    /**
     * 固件安装失败，展示弹窗
     *
     * @param scope
     * @param type
     * @param desc
     */
    public void onFailed(int scope, String type, String desc) {
        // scope, type and desc are not shown to the user; confirming finishes the host activity.
        FamilyDialogUtils.showConfirmDialog(getActivity(), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_failure), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_failure_description), new FamilyDialogUtils.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                getActivity().finish();
            }
        });

    }

    @Override
    public String getPageName() {
        return null;
    }
}
