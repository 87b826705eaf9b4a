/*
 * Creates one OTA object for the device and passes its listener's success, failure and progress to
 * the view, together with the OTA type. getUpgradeInfo asks for the firmware entries and chooses
 * which view call fits them. startDownload begins the upgrade, whose outcome comes back through
 * the listener set in the constructor. onDestroy releases the OTA object after the base presenter.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.firmware.model.IOTANewCallback;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.List;

/**
 * The firmware upgrade of a Wi-Fi device, through the SDK's ITuyaOta: the upgrade states (upgradeStatus 0 none,
 * 1 a new version, 2 upgrading), then the upgrade itself, whose progress and outcome go to the view.
 */
public class OTAPresenter extends BasePresenter {

    private static final int STATUS_NEW_VERSION = 1;
    private static final int STATUS_UPGRADING = 2;

    private final IOTANewCallback.IOTANewView mView;
    private final ITuyaOta mOta;

    public OTAPresenter(Context context, IOTANewCallback.IOTANewView view, String devId) {
        super(context);
        mView = view;
        mOta = TuyaHomeSdk.newOTAInstance(devId);
        // The listener is set before any startOta call can happen, so the first progress event
        // already reaches the view.
        mOta.setOtaListener(new IOtaListener() {
            @Override
            public void onSuccess(int otaType) {
                mView.onSuccess(otaType);
            }

            @Override
            public void onFailure(int otaType, String code, String error) {
                mView.onFailed(otaType, code, error);
            }

            @Override
            public void onProgress(int otaType, int progress) {
                mView.onProgress(otaType, progress);
            }
        });
    }

    public void getUpgradeInfo() {
        mOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                // An empty list gets its own failure code, so showOTAInfo never receives an empty
                // list.
                if (upgradeInfoBeans.isEmpty()) {
                    mView.onCheckInfoFailed("NO_FIRMWARE_INFO", "the device has no firmware information");
                    return;
                }
                boolean newVersion = false;
                for (UpgradeInfoBean bean : upgradeInfoBeans) {
                    // An upgrading entry outranks every other entry, even one that has a new
                    // version. Statuses [1, 2] call only onUpdating.
                    if (bean.getUpgradeStatus() == STATUS_UPGRADING) {
                        mView.onUpdating(upgradeInfoBeans);
                        return;
                    }
                    // True if any entry has status 1: [0, 1, 0] gives true and [0, 0] gives false.
                    newVersion |= bean.getUpgradeStatus() == STATUS_NEW_VERSION;
                }
                mView.showOTAInfo(upgradeInfoBeans, newVersion);
            }

            @Override
            public void onFailure(String code, String error) {
                mView.onCheckInfoFailed(code, error);
            }
        });
    }

    public void startDownload() {
        mOta.startOta();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOta.onDestroy();
    }
}
