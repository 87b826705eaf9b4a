/*
 * Drives the local photo grid for one device. It creates a PhotoModel wired to this presenter's
 * handler and starts the photo scan in the constructor. Results from the model come back as
 * handler messages and are pushed to the view. A tap either toggles a photo's deletion mark or
 * opens the photo viewer, depending on the select mode set by onSelect.
 */
package com.tuya.smart.ipc.localphotovideo.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.utils.MediaType;
import com.tuya.smart.ipc.localphotovideo.activity.LocalCameraVideoActivity;
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;
import com.tuya.smart.ipc.localphotovideo.model.IPhotoModel;
import com.tuya.smart.ipc.localphotovideo.model.PhotoModel;
import com.tuya.smart.ipc.localphotovideo.view.IPhotoFragmentView;

import java.util.List;

public class LocalPhotoPresenter extends BasePresenter {

    private Context mContext;
    private IPhotoFragmentView mView;
    private IPhotoModel mModel;
    private String mDevId;

    public LocalPhotoPresenter(Context context, IPhotoFragmentView view, String devId) {
        super(context);
        mView = view;
        mContext = context;
        mDevId = devId;
        // The model posts its results to mHandler, so handleMessage receives them; the scan starts
        // at once, before any view call.
        mModel = new PhotoModel(context, mHandler);
        mModel.findAllPhotos(mDevId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Video-found messages are not handled here, because this presenter only loads photos;
        // every message still goes on to the base class.
        switch (msg.what) {
            case IPhotoModel.MSG_FIND_ALL_PHOTOS:
                handleFindAllPhotos(msg);
                break;
            case IPhotoModel.MSG_DELETE_ALL_FILES:
                handleDeleteFiles(msg);
                break;
            case 2083:
                handleWaitingDelete(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleDeleteFiles(Message msg) {
        // Deleted beans are removed first, so updateData shows only what is left; then the shown
        // count is reset to zero.
        mModel.removeWaitingDeleteAllPhoto();
        List<MediaBean> photos = mModel.getPhotos();
        mView.updateData(photos);
        mView.updateDeleteFileCount(0);
    }

    private void handleWaitingDelete(Message msg) {
        int count = mModel.getWaitingDeletePhotoCount();
        mView.updateDeleteFileCount(count);
    }

    private void handleFindAllPhotos(Message msg) {
        List<MediaBean> photos = mModel.getPhotos();
        // An empty result leaves the view unchanged instead of clearing it.
        if (photos.size() > 0) {
            mView.updateData(photos);
        }
    }

    public void onMediaClick(MediaBean bean) {
        // In select mode the tap toggles the mark, and the resulting 2083 message refreshes the
        // count. Otherwise the photo opens in the viewer as a picture file.
        if (mModel.isSelect()) {
            mModel.setPhotoSelected(bean);
        } else {
            onPicClick(bean.getPath());
        }
    }

    public void onPicClick(String path) {
        mView.gotoActivity(LocalCameraVideoActivity.getLocalVideoActivity(path, MediaType.PIC, "file",
                mContext));
    }

    public void onSelect(boolean select) {
        mModel.setSelect(select);
        // Leaving select mode unmarks every photo and refreshes the grid so that no check marks
        // remain.
        if (!select) {
            mModel.clearSelectPhotos();
            mView.updateData(mModel.getPhotos());
            mView.updateDeleteFileCount(0);
        }
    }

    public void deletePhoto() {
        mModel.deletePhotos();
    }
}
