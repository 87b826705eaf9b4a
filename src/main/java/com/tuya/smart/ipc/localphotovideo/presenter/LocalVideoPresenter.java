/*
 * Drives the local video grid for one device, in the same way as the photo presenter. It builds a
 * PhotoModel on this presenter's handler and starts the video scan in the constructor. Model
 * callbacks arrive as handler messages and update the view. Taps either toggle a video's deletion
 * mark or open the player, depending on the mode passed to onSelect.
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

public class LocalVideoPresenter extends BasePresenter {

    private Context mContext;
    private IPhotoFragmentView mView;
    private IPhotoModel mModel;
    private String mDevId;

    public LocalVideoPresenter(Context context, IPhotoFragmentView view,String devId) {
        super(context);
        mView = view;
        mContext = context;
        mDevId = devId;
        // Because the model posts to mHandler, its finds and deletes are answered in handleMessage
        // below; the video scan begins immediately.
        mModel = new PhotoModel(context, mHandler);
        mModel.findAllVideos(this.mDevId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Photo-found messages are ignored here, since only videos are loaded; the base class
        // still sees every message.
        switch (msg.what) {
            case IPhotoModel.MSG_FIND_ALL_VIDEOS:
                handleFindAllVideos(msg);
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
        // The waiting videos are dropped from the list before the view is updated, and the count
        // shown goes back to zero.
        mModel.removeWaitingDeleteAllVideo();
        List<MediaBean> videos = mModel.getVideos();
        mView.updateData(videos);
        mView.updateDeleteFileCount(0);
    }

    private void handleWaitingDelete(Message msg) {
        int count = mModel.getWaitingDeleteVideoCount();
        mView.updateDeleteFileCount(count);
    }

    private void handleFindAllVideos(Message msg) {
        List<MediaBean> videos = mModel.getVideos();
        // When no videos are found, the view keeps whatever it showed before.
        if (videos.size() > 0) {
            mView.updateData(videos);
        }
    }

    public void onMediaClick(MediaBean bean) {
        // While selecting, a tap marks or unmarks the video, and message 2083 updates the count.
        // Otherwise the path opens in the viewer as a video file.
        if (mModel.isSelect()) {
            mModel.setVideoSelected(bean);
        } else {
            onVideoClick(bean.getPath());
        }
    }

    public void onVideoClick(String path) {
        mView.gotoActivity(LocalCameraVideoActivity.getLocalVideoActivity(path, MediaType.VIDEO, "file",
                mContext));
    }

    public void onSelect(boolean select) {
        mModel.setSelect(select);
        // Turning select mode off clears every mark and redraws the grid with a count of zero.
        if (!select) {
            mModel.clearSelectVideos();
            mView.updateData(mModel.getVideos());
            mView.updateDeleteFileCount(0);
        }
    }

    public void deleteVideo() {
        mModel.deleteVideos();
    }
}
