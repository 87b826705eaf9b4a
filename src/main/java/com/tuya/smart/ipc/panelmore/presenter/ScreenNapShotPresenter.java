/*
 * Drives the screen where the user picks the motion-detection area on a camera snapshot. The
 * constructor draws the last saved snapshot from the device's snapshot folder, then asks the model
 * for the stored area. The MSG_SCREENSHOT_GET reply is converted from region units into view
 * coordinates and placed on the view. setScreenSnapShot sends edited bounds to the model, and a
 * MSG_SCREENSHOT_SET reply closes the view. cancelSnapshot and publishSnapshot are forwarded to
 * the model unchanged.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.tuya.smart.camera.utils.IPCCameraUtils;
import com.tuya.smart.camera.utils.ImageUtils;
import com.tuya.smart.cmera.uiview.utils.DensityUtil;
import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.tuya.smart.ipc.panelmore.model.IScreenNapShotModel;
import com.tuya.smart.ipc.panelmore.model.ScreenNapShotModel;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.tuya.smart.ipc.panelmore.view.IScreenNapShotView;

public class ScreenNapShotPresenter extends BasePanelMorePresenter {

    private IScreenNapShotView mView;
    private IScreenNapShotModel mModel;

    public ScreenNapShotPresenter(Context context, String devId, IScreenNapShotView view) {
        super(context);
        mView = view;
        mModel = new ScreenNapShotModel(context, devId, mHandler);
        setmModel(mModel);
        // If no snapshot file exists, getImage's null result leaves the view without a picture,
        // but the area is still requested on the next line.
        renderBitmap();
        mModel.getScreenNapShot();
    }

    public void setScreenSnapShot(int left, int top, int right, int bottom) {
        mModel.setScreenNapShot(left, top, right, bottom);
    }

    public void renderBitmap() {
        // The fixed name tuya_camera.png is appended to the device's snapshot directory path.
        String tuyaSnapPath = IPCCameraUtils.recordSnapshotPath(mModel.getDevId()) + "tuya_camera.png";
        final Bitmap bitmap = ImageUtils.getImage(tuyaSnapPath);
        if (null != bitmap) {
            mView.renderBitmap(bitmap);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ScreenNapShotModel.MSG_SCREENSHOT_GET:
                handleScreenGet(msg);
                break;
            case ScreenNapShotModel.MSG_SCREENSHOT_SET:
                handleScreenSet(msg);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleScreenGet(Message msg) {
        // When arg1 is 0, msg.obj is read as the stored screen bean, and only its first region is
        // used; any other arg1 takes the default branch.
        if (msg.arg1 == 0) {
            CameraMotionDesignatedScreenBean screenSnapShotBean = (CameraMotionDesignatedScreenBean) msg.obj;
            CameraMotionDesignatedScreenBean.Region region = screenSnapShotBean.getRegion0();
            // regionToNative scales the region with the density constants and returns four ints.
            // They are passed in the same left, top, right, bottom order that setScreenSnapShot
            // takes.
            int[] screen = PanelMoreUtils.regionToNative(region, DensityUtil.SCALEX, DensityUtil.SCALEY, DensityUtil.WRATIO, DensityUtil.HRATIO);
             mView.setNapShotView(screen[0], screen[1], screen[2], screen[3]);
        } else {
            // no stored area: fall back to the whole picture and save it
            CameraMotionDesignatedScreenBean.Region area = new CameraMotionDesignatedScreenBean.Region();
            // The region starts at x 0, y 0 with a length of 100 on each axis.
            area.setX(0);
            area.setY(0);
            area.setYlen(100);
            area.setXlen(100);
            int[] defaultScreen = PanelMoreUtils.regionToNative(area, DensityUtil.SCALEX, DensityUtil.SCALEY, DensityUtil.WRATIO, DensityUtil.HRATIO);
            mView.setNapShotView(defaultScreen[0], defaultScreen[1], defaultScreen[2], defaultScreen[3]);
            // The default is also sent to the model, so the device stores it even if the user
            // edits nothing.
            setScreenSnapShot(defaultScreen[0], defaultScreen[1], defaultScreen[2], defaultScreen[3]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }

    public void cancelSnapshot() {
        mModel.cancelSnapshot();
    }

    public void publishSnapshot() {
        mModel.publishScreenNapshot();
    }

    /**
     * Any set reply closes the screen; the message content, success or not, is not examined.
     */
    private void handleScreenSet(Message msg) {
        mView.finish();
    }

}
