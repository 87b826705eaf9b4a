/*
 * Contract for a model that loads one device's local photos and videos, tracks which of them the
 * user has marked for deletion, and deletes the marked files.
 */
package com.tuya.smart.ipc.localphotovideo.model;

import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;

import java.util.List;

public interface IPhotoModel {

    /**
     * These values are the what codes of handler messages the model posts when a find or delete
     * finishes; callers read getPhotos or getVideos only after the matching message arrives.
     */
    static final int MSG_FIND_ALL_PHOTOS = 1;
    static final int MSG_FIND_ALL_VIDEOS = 2;
    static final int MSG_DELETE_ALL_FILES = 3;

    public List<MediaBean> getPhotos();
    public List<MediaBean> getVideos();
    public boolean isSelect();
    public void setSelect(boolean select);
    public void deletePhotos();
    public void deleteVideos();
    public void findAllPhotos(String devId);
    public void findAllVideos(String devId);
    public void setPhotoSelected(MediaBean media);
    public void setVideoSelected(MediaBean media);
    public int getWaitingDeletePhotoCount();
    public int getWaitingDeleteVideoCount();
    public void removeWaitingDeleteAllPhoto();
    public void removeWaitingDeleteAllVideo();
    public void clearSelectPhotos();
    public void clearSelectVideos();
}
