/*
 * Builds one GalleryPickManager from the max count extra and shares it with the grid adapter. The
 * adapter shows a cursor over the device's images, and the done button puts the manager's picked
 * paths into the result and finishes.
 */
package com.tuya.smart.gallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.gallery.R;
import com.tuya.smart.gallery.fragment.AlbumItemDecoration;
import com.tuya.smart.gallery.fragment.GalleryAdapter;
import com.tuya.smart.gallery.fragment.GalleryItemDecoration;
import com.tuya.smart.gallery.fragment.GalleryPickManager;
import com.tuyasmart.stencil.base.activity.BaseActivity;

/**
 * 选图页: 系统相册 (MediaStore) 的图片排成网格, 最多选 EXTRA_MAX_COUNT 张, 确认后把选中图片的路径 (EXTRA_PICKED_PATHS) 带回
 */
public class GalleryActivity extends BaseActivity {
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_PICKED_PATHS = "picked_paths";
    /**
     * Shared by the adapter and the layout manager so that both agree on four columns.
     */
    private static final int SPAN_COUNT = 4;
    /**
     * The image id, file path, orientation, size and mime type of each row, in this order.
     */
    private static final String[] COLUMNS = {"_id", "_data", "orientation", "width", "height", "mime_type"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity_picker);
        // Without EXTRA_MAX_COUNT at most one image can be picked; no pick listener is given.
        final GalleryPickManager pickManager = new GalleryPickManager(getIntent().getIntExtra(EXTRA_MAX_COUNT, 1), null);
        GalleryAdapter adapter = new GalleryAdapter(SPAN_COUNT);
        adapter.setGalleryPickManager(pickManager);
        RecyclerView grid = findViewById(R.id.rv_gallery);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // The density is cast to a whole number, so 2.75 becomes 2.
        grid.addItemDecoration(new GalleryItemDecoration(SPAN_COUNT, (int) getResources().getDisplayMetrics().density, 0, false));
        grid.addItemDecoration(new AlbumItemDecoration(this));
        grid.setAdapter(adapter);
        // Newest images come first.
        adapter.swapCursor(getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"));
        findViewById(R.id.tv_gallery_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paths come back in the order they were picked.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PICKED_PATHS, pickManager.getPickedPaths()));
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return "GalleryActivity";
    }
}
