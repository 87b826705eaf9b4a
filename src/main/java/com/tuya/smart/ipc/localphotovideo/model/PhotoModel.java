/*
 * Holds the photo and video lists found by AlbumTools for one device, plus two lists of items the
 * user has marked for deletion. Find and delete requests go to AlbumTools, which calls back into
 * onPhotoFinish, onVideoFinish or onDeleteFinish. Each callback posts a message to the handler
 * passed in, so the presenter that owns the handler reads the results. Toggling a selection sets
 * the bean's own flag and updates the waiting list together. After a delete finishes,
 * removeWaitingDeleteAllPhoto or removeWaitingDeleteAllVideo must be called to drop the deleted
 * items from the list that is shown.
 */
package com.tuya.smart.ipc.localphotovideo.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;
import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools;

import java.util.ArrayList;
import java.util.List;

public class PhotoModel extends BaseModel implements IPhotoModel, AlbumTools.AlbumCallback {

    /**
     * True when taps mark items instead of opening them; it is only stored here and is read by the
     * presenters.
     */
    private boolean isSelect;
    private List<MediaBean> mPhotosList;
    private List<MediaBean> mVideosList;
    private AlbumTools mAlbumTools;
    /**
     * Beans marked for deletion. Membership here matches each bean's select flag, which
     * setPhotoSelected and clearSelectPhotos keep in step.
     */
    private List<MediaBean> mWaitingDeletePhotoList;
    private List<MediaBean> mWaitingDeleteVideoList;

    public PhotoModel(Context context, SafeHandler handler) {
        super(context, handler);
        mAlbumTools = new AlbumTools();
        mAlbumTools.setCallback(this);
        mPhotosList = new ArrayList<>();
        mVideosList = new ArrayList<>();
        mWaitingDeletePhotoList = new ArrayList<>();
        mWaitingDeleteVideoList = new ArrayList<>();
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public void deletePhotos() {
        mAlbumTools.removeFiles(mWaitingDeletePhotoList);
    }

    @Override
    public void deleteVideos() {
        mAlbumTools.removeFiles(mWaitingDeleteVideoList);
    }

    @Override
    public void setPhotoSelected(MediaBean bean) {
        // Acts as a toggle: a bean already waiting is unmarked and removed, otherwise it is marked
        // and added. contains and remove rely on MediaBean's equals.
        if (!mWaitingDeletePhotoList.contains(bean)) {
            bean.setSelect(true);
            mWaitingDeletePhotoList.add(bean);
        } else {
            bean.setSelect(false);
            mWaitingDeletePhotoList.remove(bean);
        }
        // Message 2083 tells the handler's owner that the waiting count changed; it is sent on
        // both add and remove.
        mHandler.sendEmptyMessage(2083);
    }

    @Override
    public void setVideoSelected(MediaBean bean) {
        if (!mWaitingDeleteVideoList.contains(bean)) {
            bean.setSelect(true);
            mWaitingDeleteVideoList.add(bean);
        } else {
            bean.setSelect(false);
            mWaitingDeleteVideoList.remove(bean);
        }
        mHandler.sendEmptyMessage(2083);
    }

    @Override
    public int getWaitingDeletePhotoCount() {
        return mWaitingDeletePhotoList.size();
    }

    @Override
    public int getWaitingDeleteVideoCount() {
        return mWaitingDeleteVideoList.size();
    }

    @Override
    public void onPhotoFinish(List<MediaBean> list) {
        // The list is replaced rather than appended to, so a repeated find adds no duplicates. The
        // list object stays the same, so references returned earlier by getPhotos see the new
        // contents.
        mPhotosList.clear();
        mPhotosList.addAll(list);
        mHandler.sendEmptyMessage(MSG_FIND_ALL_PHOTOS);
    }

    @Override
    public void onVideoFinish(List<MediaBean> list) {
        mVideosList.clear();
        mVideosList.addAll(list);
        mHandler.sendEmptyMessage(MSG_FIND_ALL_VIDEOS);
    }

    @Override
    public void onDeleteFinish() {
        // The same message is sent for photo and video deletes; the presenter that receives it
        // decides which waiting list to drop.
        mHandler.sendEmptyMessage(MSG_DELETE_ALL_FILES);
    }
    @Override
    public void removeWaitingDeleteAllPhoto() {
        // Removes the deleted beans from the shown list, then empties the waiting list so the
        // count returns to zero. Calling this before the delete callback would hide files that
        // still exist.
        mPhotosList.removeAll(mWaitingDeletePhotoList);
        mWaitingDeletePhotoList.clear();
    }

    @Override
    public void removeWaitingDeleteAllVideo() {
        mVideosList.removeAll(mWaitingDeleteVideoList);
        mWaitingDeleteVideoList.clear();
    }

    @Override
    public void onDestroy() {
        // After this, getPhotos and getVideos return null; the waiting lists are left as they are.
        mVideosList.clear();
        mVideosList = null;
        mPhotosList.clear();
        mPhotosList = null;
    }

    @Override
    public List<MediaBean> getPhotos() {
        return mPhotosList;
    }

    @Override
    public void findAllPhotos(String devId) {
        mAlbumTools.findAllPhotos(devId);
    }

    @Override
    public void findAllVideos(String devId) {
        mAlbumTools.findAllVideo(devId);
    }

    @Override
    public List<MediaBean> getVideos() {
        return mVideosList;
    }

    @Override
    public void clearSelectPhotos() {
        // The null checks cover calls made after onDestroy. Every bean in the full list is
        // unflagged, not only the waiting ones.
        if (mWaitingDeletePhotoList != null && mPhotosList != null) {
            mWaitingDeletePhotoList.clear();
            for (int i = 0; i < mPhotosList.size(); i++) {
                mPhotosList.get(i).setSelect(false);
            }
        }
    }

    @Override
    public void clearSelectVideos() {
        if (mWaitingDeleteVideoList != null && mVideosList != null) {
            mWaitingDeleteVideoList.clear();
            for (int i = 0; i < mVideosList.size(); i++) {
                mVideosList.get(i).setSelect(false);
            }
        }
    }
}
