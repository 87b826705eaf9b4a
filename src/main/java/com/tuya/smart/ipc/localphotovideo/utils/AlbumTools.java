/*
 * Lists files in one folder on external storage by extension, newest first, and reports results
 * and deletions through one optional callback. Each method runs on the caller's thread, so the
 * callback fires before the method returns. With no callback set, the work is still done but
 * nothing is reported.
 */
package com.tuya.smart.ipc.localphotovideo.utils;

import android.os.Environment;

import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设备的本地相册: 相机页面把截图与录像存在外部存储的 "Camera/" 下 (CutFunc, RecordFunc, CameraCloudModel), 新的在前
 */
public class AlbumTools {

    private static final String[] PHOTO_SUFFIXES = {".jpg", ".jpeg", ".png"};
    private static final String[] VIDEO_SUFFIXES = {".mp4"};

    private AlbumCallback mCallback;

    public interface AlbumCallback {
        void onPhotoFinish(List<MediaBean> list);

        void onVideoFinish(List<MediaBean> list);

        void onDeleteFinish();
    }

    public static File getAlbumDir() {
        return new File(Environment.getExternalStorageDirectory(), "Camera");
    }

    public void setCallback(AlbumCallback callback) {
        mCallback = callback;
    }

    public void findAllPhotos(String devId) {
        List<MediaBean> list = find(PHOTO_SUFFIXES);
        if (mCallback != null) {
            mCallback.onPhotoFinish(list);
        }
    }

    public void findAllVideo(String devId) {
        List<MediaBean> list = find(VIDEO_SUFFIXES);
        if (mCallback != null) {
            mCallback.onVideoFinish(list);
        }
    }

    /**
     * The callback runs once after every file has been tried, whether or not each delete
     * succeeded.
     */
    public void removeFiles(List<MediaBean> list) {
        for (MediaBean bean : list) {
            new File(bean.getPath()).delete();
        }
        if (mCallback != null) {
            mCallback.onDeleteFinish();
        }
    }

    private List<MediaBean> find(String[] suffixes) {
        List<MediaBean> list = new ArrayList<>();
        File[] files = getAlbumDir().listFiles();
        // listFiles gives null when the folder is missing or cannot be read. That case returns an
        // empty list, so callers get an empty result rather than an exception.
        if (files == null) {
            return list;
        }
        // Sorts by modification time, descending: a file changed at 2000 ms comes before one
        // changed at 1000 ms.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Lower-casing lets "IMG.JPG" match ".jpg". The isFile test skips folders whose names
            // end in a suffix, and break moves on after the first match.
            String name = file.getName().toLowerCase();
            for (String suffix : suffixes) {
                if (file.isFile() && name.endsWith(suffix)) {
                    list.add(new MediaBean(file.getAbsolutePath()));
                    break;
                }
            }
        }
        return list;
    }
}
