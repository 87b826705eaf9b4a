/*
 * Shows a device's local photos or videos as a list of file names. One presenter at a time, photo
 * or video, loads the media and calls back updateData and updateDeleteFileCount. Which presenter
 * field is non-null decides where taps, selection and delete go. Switching kinds destroys the old
 * presenter and builds the other one from a cleared screen.
 */
package com.tuya.smart.ipc.localphotovideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.camera.base.utils.MediaType;
import com.tuya.smart.ipc.localphotovideo.R;
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;
import com.tuya.smart.ipc.localphotovideo.presenter.LocalPhotoPresenter;
import com.tuya.smart.ipc.localphotovideo.presenter.LocalVideoPresenter;
import com.tuya.smart.ipc.localphotovideo.view.IPhotoFragmentView;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils;

/**
 * 设备的本地相册: 照片或视频 (extra_media_type, 按钮切换), 点开看, 选中后删除
 */
public class LocalAlbumActivity extends BaseActivity implements IPhotoFragmentView {
    public static final String EXTRA_MEDIA_TYPE = "extra_media_type";

    /**
     * After onCreate exactly one of these two is non-null; every handler tests the photo one
     * first.
     */
    private LocalPhotoPresenter mPhotoPresenter;
    private LocalVideoPresenter mVideoPresenter;
    private final List<MediaBean> mList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Button mSelectBtn;
    private Button mDeleteBtn;
    private Button mMediaBtn;
    private TextView mEmptyView;
    private boolean mSelect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_local_album);
        setTitle(R.string.ipc_album_title);
        mSelectBtn = findViewById(R.id.btn_album_select);
        mDeleteBtn = findViewById(R.id.btn_album_delete);
        mEmptyView = findViewById(R.id.tv_album_empty);
        mMediaBtn = findViewById(R.id.btn_album_media);
        ListView listView = findViewById(R.id.lv_album);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into mList, because showList adds rows in the same order.
                MediaBean bean = mList.get(position);
                if (mPhotoPresenter != null) {
                    mPhotoPresenter.onMediaClick(bean);
                } else {
                    mVideoPresenter.onMediaClick(bean);
                }
                // Redraws the rows after the presenter handles the tap, so the bean's current
                // select state shows as a check mark.
                showList();
            }
        });
        mSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection mode flips on each press, and the button then reads cancel or select
                // to match.
                mSelect = !mSelect;
                mSelectBtn.setText(mSelect ? R.string.ipc_album_cancel : R.string.ipc_album_select);
                if (mPhotoPresenter != null) {
                    mPhotoPresenter.onSelect(mSelect);
                } else {
                    mVideoPresenter.onSelect(mSelect);
                }
            }
        });
        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhotoPresenter != null) {
                    mPhotoPresenter.deletePhoto();
                } else {
                    mVideoPresenter.deleteVideo();
                }
            }
        });
        mMediaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In photo mode this switches to videos, and in video mode to photos.
                showMedia(mPhotoPresenter != null);
            }
        });
        // Videos show only when the extra equals the VIDEO constant's name; a missing or other
        // value starts with photos.
        showMedia(MediaType.VIDEO.name().equals(getIntent().getStringExtra(EXTRA_MEDIA_TYPE)));
    }

    /**
     * 显示视频或照片, 从未选中开始; 切换按钮写着另一种
     */
    private void showMedia(boolean video) {
        // The old presenter is destroyed and the list, selection and delete count are reset before
        // the new presenter exists, so nothing from the previous kind stays on screen.
        destroyPresenters();
        mSelect = false;
        mSelectBtn.setText(R.string.ipc_album_select);
        updateData(new ArrayList<MediaBean>());
        updateDeleteFileCount(0);
        // The device ID is read from the intent on every switch.
        String devId = getIntent().getStringExtra("extra_camera_uuid");
        if (video) {
            mVideoPresenter = new LocalVideoPresenter(this, this, devId);
        } else {
            mPhotoPresenter = new LocalPhotoPresenter(this, this, devId);
        }
        // The button names the kind that is not shown.
        mMediaBtn.setText(video ? R.string.ipc_album_photos : R.string.ipc_album_videos);
    }

    @Override
    public void updateData(List<MediaBean> list) {
        mList.clear();
        mList.addAll(list);
        showList();
    }

    private void showList() {
        mAdapter.clear();
        for (MediaBean bean : mList) {
            // Each row is the file's name, prefixed with a check mark when selected.
            mAdapter.add((bean.isSelect() ? "\u2713 " : "") + new File(bean.getPath()).getName());
        }
        if (mList.isEmpty()) {
            ViewUtils.show(mEmptyView);
        } else {
            ViewUtils.hide(mEmptyView);
        }
    }

    @Override
    public void updateDeleteFileCount(int count) {
        mDeleteBtn.setText(getString(R.string.ipc_album_delete_count, count));
        // Deleting is possible only with at least one file selected.
        mDeleteBtn.setEnabled(count > 0);
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    private void destroyPresenters() {
        if (mPhotoPresenter != null) {
            mPhotoPresenter.onDestroy();
            mPhotoPresenter = null;
        }
        if (mVideoPresenter != null) {
            mVideoPresenter.onDestroy();
            mVideoPresenter = null;
        }
    }

    @Override
    public void onDestroy() {
        // Presenters are released before the activity itself is torn down.
        destroyPresenters();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "LocalAlbumActivity";
    }
}
