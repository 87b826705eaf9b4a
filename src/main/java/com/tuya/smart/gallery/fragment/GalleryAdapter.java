/*
 * Binds rows of an image cursor into a grid of square thumbnails with pick checkboxes. The cursor
 * arrives through swapCursor, and each bind moves it to the row, reads the id, file path,
 * orientation and size, and hands them to the view holder. The holder loads the file at the cell
 * size and drives selection through the shared GalleryPickManager: it records picks and unpicks,
 * locks further checkboxes once no more can be picked, and forwards clicks and check changes to
 * the manager's pick listener. Rows bound with no manager set show the image but carry no pick
 * state or checkbox listeners.
 */
package com.tuya.smart.gallery.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.smart.gallery.R;
import com.tuya.smart.uispecs.component.CheckBox;

import java.io.File;

import unnamed.RotatePostprocessor;
import unnamed.ToastUtils;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageViewHolder> {
    /**
     * Index of the _id column, found once per cursor in swapCursor and set to -1 when the cursor
     * is cleared.
     */
    private int mRowIDColumn;
    private Cursor mCursor;
    private int mSpanCount;
    private GalleryPickManager mGalleryPickManager;

    public GalleryAdapter(int spanCount) {
        mSpanCount = spanCount;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each cell's square size comes from the span count, worked out in the holder's
        // constructor.
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item, null), mSpanCount);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder, int i) {
        // A closed or absent cursor binds nothing, and getItemCount then reports zero, so no rows
        // are requested.
        if (isDataValid(mCursor)) {
            if (mCursor.moveToPosition(i)) {
                // Columns are looked up by name on every bind; _id identifies the row for picking,
                // and path is the file the thumbnail loads from.
                long id = mCursor.getLong(mCursor.getColumnIndex("_id"));
                String path = mCursor.getString(mCursor.getColumnIndex("_data"));
                int orientation = mCursor.getInt(mCursor.getColumnIndex("orientation"));
                int width = mCursor.getInt(mCursor.getColumnIndex("width"));
                int height = mCursor.getInt(mCursor.getColumnIndex("height"));
                mCursor.getString(mCursor.getColumnIndex("mime_type"));
                imageViewHolder.bindData(id, path, orientation, mGalleryPickManager, width, height, GalleryAdapter.this);
            }
        }
    }

    public void setGalleryPickManager(GalleryPickManager manager) {
        mGalleryPickManager = manager;
    }

    @Override
    public int getItemCount() {
        if (isDataValid(mCursor)) {
            return mCursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the cursor's _id value at that row; 0 is returned when there is no data
        // or the row cannot be reached.
        if (isDataValid(mCursor) && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIDColumn);
        } else {
            return 0;
        }
    }

    public void swapCursor(Cursor value) {
        // The count is taken before the swap so the removal notice covers exactly the rows that
        // were shown from the old cursor.
        int oldCount = getItemCount();
        mCursor = value;
        if (value != null) {
            // Throws if the new cursor has no _id column; otherwise every row is rebound from the
            // new cursor.
            mRowIDColumn = mCursor.getColumnIndexOrThrow("_id");
            notifyDataSetChanged();
        } else {
            notifyItemRangeRemoved(0, oldCount);
            // Null is kept as the no-data state, and the column index is reset to -1 to match it.
            mCursor = null;
            mRowIDColumn = -1;
        }
    }

    private boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImage;
        CheckBox mCheckBox;
        View mMask;
        View mCheckboxCover;
        /**
         * Side length in pixels of the square cell, also used as the decode size for the
         * thumbnail.
         */
        int itemWidth;

        public ImageViewHolder(@NonNull View itemView, int spanCount) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image_pic);
            mCheckBox = itemView.findViewById(R.id.img_check);
            mMask = itemView.findViewById(R.id.img_mask);
            mCheckboxCover = itemView.findViewById(R.id.checkbox_cover);
            // 每个item的宽度为屏幕宽度除以列数
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            // E.g. a 1080-pixel-wide screen with 4 columns gives 270-pixel cells; integer division
            // drops any remainder.
            itemWidth = screenWidth / spanCount;
            ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
            layoutParams.height = layoutParams.width = itemWidth;
            ViewGroup.LayoutParams maskLP = mMask.getLayoutParams();
            maskLP.height = maskLP.width = itemWidth;
        }

        public void bindData(long id, String path, int orientation, GalleryPickManager pickManager, int width, int height, GalleryAdapter adapter) {

            Uri uri = Uri.fromFile(new File(path));
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(itemWidth, itemWidth))
                    .setPostprocessor(new RotatePostprocessor(path, orientation))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            mImage.setController(controller);

            // Listeners are set again on every bind so the captured id, path and size belong to
            // the row this recycled holder now shows.
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pickManager != null && pickManager.getPickListener() != null) {
                        pickManager.getPickListener().onImageClick(path, width, height, orientation);
                    }
                }
            });
            if (pickManager != null) {
                mCheckBox.setChecked(pickManager.isPicked(id));
                boolean enableSelected = false;
                // A checkbox stays usable while more items can be picked, or when its own item is
                // already picked so it can still be unchecked.
                if (pickManager.canPickMore() || pickManager.isPicked(id)) {
                    enableSelected = true;
                }
                mCheckBox.setEnabled(enableSelected);
                // The cover sits over disabled checkboxes and catches their taps, showing the
                // max-count message instead.
                mCheckboxCover.setVisibility(enableSelected ? View.GONE : View.VISIBLE);
                mCheckboxCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pickManager != null) {
                            ToastUtils.showToast(v.getContext(),
                                    String.format(
                                            v.getContext().getString(R.string.ty_max_pick_tip),
                                            pickManager.getMaxCount()));
                        }
                    }
                });
                mMask.setVisibility(pickManager.isPicked(id) ? View.VISIBLE : View.GONE);
                mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checkbox's current checked state decides whether this click picks or
                        // unpicks the item, and the mask follows it.
                        boolean checked = mCheckBox.isChecked();
                        mMask.setVisibility(checked ? View.VISIBLE : View.GONE);
                        if (checked) {
                            pickManager.pick(id, path, orientation);
                            // 需要刷新当前页面
                            if (!pickManager.canPickMore()) {
                                // Once canPickMore reports false, every row is rebound so the
                                // other unchecked boxes turn disabled and covered.
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            pickManager.unpick(id);
                            // 刚点的是最后一个选择项
                            if (pickManager.getPickedCount() == pickManager.getMaxCount() - 1) {
                                // A count one below the maximum means the limit was reached before
                                // this uncheck, e.g. with a maximum of 9 the count drops from 9 to
                                // 8; rebinding re-enables the other checkboxes.
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (pickManager != null && pickManager.getPickListener() != null) {
                            // The listener hears of the new state only after the pick records have
                            // been updated.
                            pickManager.getPickListener().onCheckChanged(checked);
                        }

                    }
                });
            }
        }
    }
}
