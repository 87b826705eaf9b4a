/*
 * Shows download progress for one device's firmware package and hands over to installation at 100.
 * Its arguments carry the device id, the cached progress text and the theme flag. OTAActivity
 * pushes progress in through downloadProgress and routes results to onSuccess and onFailed. Each
 * progress value is also written to OTAStatusCache and reported to DownloadPackagePresenter.
 */
package com.tuya.smart.panel.firmware.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.tuya.ota.R;
import com.tuya.smart.panel.firmware.activity.OTAActivity;
import com.tuya.smart.panel.firmware.model.IDownloadPackageCallback;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.DownloadPackagePresenter;
import unnamed.OTAStatusCache;
import unnamed.ToastUtils;

public class DownloadingFragment extends OTABaseFragment implements IDownloadPackageCallback.IDownloadPackageView {

    private String devId;


    private DownloadPackagePresenter downloadingPresenter;

    /**
     * Bound to the looper of the thread that creates the fragment, which is the main thread in
     * OTAActivity.initView. Timer ticks posted here therefore touch views on that thread; only
     * what 0 is handled, with arg1 as the percent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int downloadProgress = msg.arg1;
                downloadProgress(0, downloadProgress);
            }

        }
    };


    public static final String PROGRESS = "progress";

    public static final String STATUS_THEME = "is_night_mode";


    /**
     * The progress argument may be null or "installing" when it comes from the cache; initUI turns
     * anything non-numeric into 0.
     */
    public static DownloadingFragment getInstance(String devId, String progress, boolean nightMode) {

        DownloadingFragment downloadingFragment = new DownloadingFragment();
        Bundle args = new Bundle();
        args.putString("devId", devId);
        args.putString(PROGRESS, progress);
        args.putBoolean(STATUS_THEME, nightMode);
        downloadingFragment.setArguments(args);

        return downloadingFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadingPresenter = new DownloadPackagePresenter(getContext(), this);
    }

    @Override
    void initUI() {
        mInfoIv.setVisibility(View.GONE);
        mDeviceIv.setVisibility(View.VISIBLE);
        mSetTv.setVisibility(View.GONE);
        mTransferProgressBar.setVisibility(View.VISIBLE);
        mTransferProgressBar.setText(getContext().getString(R.string.ota_downloading_without_dot));
        // A null value falls back to "0", "installing" fails isDigitsOnly and gives 0, and "45"
        // gives 45.
        String progress = getArguments().getString(PROGRESS, "0");
        mTransferProgressBar.setProgress(TextUtils.isDigitsOnly(progress) ? Integer.parseInt(progress) : 0);
        mTransferProgressBar.setMax(100);
        if (getArguments().getBoolean(STATUS_THEME)) {
            mTransferProgressBar.setPaintColor(Color.WHITE);
        } else {
            mTransferProgressBar.setPaintColor(Color.BLACK);
        }

        mTitleTv.setText(R.string.ota_downloading_package);
        mInfoTv.setText(R.string.ota_download_remind);
        devId = getArguments().getString("devId");
    }

    @Override
    void initListener() {

    }


    /**
     * Posts 0, 1, … 100 through the handler, one per second after a two-second delay. Past 100 the
     * timer keeps firing but sends nothing.
     */
    private void mockProgress() {
        final Timer timer = new Timer();
        TimerTask progressTask = new TimerTask() {
            int progress = 0;

            @Override
            public void run() {

                if (progress <= 100) {
                    Message progressMessage = Message.obtain();
                    progressMessage.what = 0;
                    progressMessage.arg1 = progress++;
                    handler.sendMessage(progressMessage);
                }
            }
        };
        timer.schedule(progressTask, 2000, 1000);
    }

    public void downloadProgress(int type, int progress) {
        // At 100 the cache holds "100" only until OTAActivity's install case replaces it with
        // "installing".
        downloadingPresenter.updateProgress(progress);
        mTransferProgressBar.setProgress(progress);
        //存储升级的进度
        OTAStatusCache.statuses.put(devId,progress+"");

        if (progress == 100) {
            //开始安装，升级
            mListener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_PACKAGE_INSTALL));
        }

    }



    /**
     * 固件升级失败
     *
     * @param scope
     * @param type
     * @param desc
     */
    public void onFailed(int scope, String type, String desc) {
        // Every failure shows the same confirm dialog as a timeout; scope, type and desc are
        // ignored.
        onTimeOut();
    }

    @Override
    public void onTimeOut() {
        FamilyDialogUtils.showConfirmDialog(getActivity(), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_failure), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_failure_description), new FamilyDialogUtils.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                // Confirming closes the whole OTA activity, not just this page.
                getActivity().finish();
            }
        });
    }

    public void onSuccess(int type) {
        ToastUtils.showToast(getContext(), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_success));
        mListener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_SUCCESS));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter when the fragment leaves its host.
        if (downloadingPresenter != null)
            downloadingPresenter.onDestroy();
    }

    @Override
    public String getPageName() {
        return "DownloadingFragment";
    }
}
