package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.panel.firmware.model.IDownloadPackageCallback;

/**
 * Watches the download of a firmware package: when its progress stays the same for TIMEOUT_MS, the view hears
 * onTimeOut. A finished download (100) is no longer watched.
 */
public class DownloadPackagePresenter {

    static final long TIMEOUT_MS = 60 * 1000;

    private final IDownloadPackageCallback.IDownloadPackageView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            mView.onTimeOut();
        }
    };
    private int mProgress = -1;

    public DownloadPackagePresenter(Context context, IDownloadPackageCallback.IDownloadPackageView view) {
        mView = view;
    }

    public void updateProgress(int progress) {
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        mHandler.removeCallbacks(mTimeOut);
        if (progress < 100) {
            mHandler.postDelayed(mTimeOut, TIMEOUT_MS);
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacks(mTimeOut);
    }
}
