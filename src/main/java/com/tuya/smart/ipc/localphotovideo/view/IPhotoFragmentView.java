/*
 * Declares what a photo list view gets from its presenter: the media to show, how many items are
 * marked for deletion, and an intent to start.
 */
package com.tuya.smart.ipc.localphotovideo.view;

import android.content.Intent;

import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;

import java.util.List;

public interface IPhotoFragmentView {

    void updateData(List<MediaBean> list);

    void updateDeleteFileCount(int count);

    void gotoActivity(Intent intent);
}
