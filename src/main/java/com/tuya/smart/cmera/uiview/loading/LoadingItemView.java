/*
 * A frame that stacks an image layout as child 0 and a loading layout as child 1, and shows one of
 * them at a time. Both layout ids come from the LoadingItemView style attributes with built-in
 * fallbacks. The constructor inflates them in that order, which fixes the indices every method
 * uses. showImageView and showLoading toggle between the two children. The other methods change
 * child 0's image, selection, preset size or background.
 */
package com.tuya.smart.cmera.uiview.loading;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.utils.DensityUtil;

public class LoadingItemView extends FrameLayout {

    private int mImageLayout;
    private int mLoadingLayout;
    private static final int MUTE_IMAGE_BIG_WIDTH = 40;
    private static final int MUTE_IMAGE_BIG_HEIGHT = 40;
    private static final int MUTE_IMAGE_RULER_IMAGE_WIDTH = 55;
    private static final int MUTE_IMAGE_RULER_IMAGE_HEIGHT = 55;
    private static final int MUTE_IMAGE_ORIGIN_WIDTH = 60;
    private static final int MUTE_IMAGE_ORIGIN_HEIGHT = 28;
    /**
     * Computed once in the static initializer; the size constants are passed through
     * DensityUtil.dip2px each time they are used.
     */
    private static final int MUTE_IMAGE_RULER_PADDING = DensityUtil.dip2px(10);

    public LoadingItemView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.LoadingItemView, 0, 0);
        // When LVImage is not set, getResourceId returns the built-in image layout, so a view
        // built in code with null attrs still gets both children.
        mImageLayout = typedArray.getResourceId(R.styleable.LoadingItemView_LVImage, R.layout.camera_newuilayout_iamgeview);
        mLoadingLayout = typedArray.getResourceId(R.styleable.LoadingItemView_LVloading, R.layout.camera_item_layout_loading);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The image layout is inflated first so it becomes child 0, and the loading layout becomes
        // child 1.
        layoutInflater.inflate(mImageLayout, this, true);
        layoutInflater.inflate(mLoadingLayout, this, true);

        // The TypedArray must be recycled after its values have been read.
        typedArray.recycle();

    }

    public void setImageResource(int imgResId) {
        int count = getChildCount();
        // The guard is the child count rather than mImageLayout, so the call does nothing only
        // when no child exists.
        if (count > 0) {
            ImageView imageView = (ImageView) getChildAt(0);
            imageView.setImageResource(imgResId);
        }
    }

    /**
     * True applies the 55x55 preset on black with MUTE_IMAGE_RULER_PADDING on every side. False
     * applies the 40x40 preset, transparent and without padding. The layout params object is
     * edited in place.
     */
    public void showBigIcon(boolean isBigIcon) {
        if (mImageLayout != 0) {
            ImageView imageView = (ImageView) getChildAt(0);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (isBigIcon) {
                layoutParams.width = DensityUtil.dip2px(MUTE_IMAGE_RULER_IMAGE_WIDTH);
                layoutParams.height = DensityUtil.dip2px(MUTE_IMAGE_RULER_IMAGE_HEIGHT);
                imageView.setBackgroundColor(Color.BLACK);
                imageView.setPadding(MUTE_IMAGE_RULER_PADDING,
                        MUTE_IMAGE_RULER_PADDING,
                        MUTE_IMAGE_RULER_PADDING,
                        MUTE_IMAGE_RULER_PADDING);
            } else {
                layoutParams.width = DensityUtil.dip2px(MUTE_IMAGE_BIG_WIDTH);
                layoutParams.height = DensityUtil.dip2px(MUTE_IMAGE_BIG_HEIGHT);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // Hides all children but the last. With only the two inflated children (count 2), the loop
        // runs once and hides child 0, so the loading layout shows after XML inflation.
        for (int i = 0; i < count - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Width and height are used as given, with no dp conversion, so callers pass pixels or a
     * LayoutParams constant.
     */
    public void setViewTextBackground(int resId, int width, int height) {
        if (mImageLayout != 0) {
            TextView textView = (TextView) getChildAt(0);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(resId);
        }
    }

    public void setImageSelected(boolean isSelect){
        View view = getChildAt(0);
        view.setSelected(isSelect);

    }

    public void showImageView() {
        int count = getChildCount();
        // Child 0 becomes visible and every other child, however many there are, is set to GONE.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (i == 0)
                view.setVisibility(VISIBLE);
            else
                view.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        int count = getChildCount();
        // The opposite of showImageView: child 1 is the only child left visible.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (i == 1)
                view.setVisibility(VISIBLE);
            else
                view.setVisibility(View.GONE);
        }
    }

}
