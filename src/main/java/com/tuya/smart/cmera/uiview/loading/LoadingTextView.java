/*
 * A frame that stacks a text layout as child 0 and a loading layout as child 1, so the text can be
 * swapped for a loading indicator in place. The layout ids come from the LVtext and LVloading
 * attributes of the LoadingItemView styleable, with built-in fallbacks, and the constructor
 * inflates them in that order. The setters restyle or wire up child 0 as a TextView. showTextView
 * and showLoading choose which child is visible.
 */
package com.tuya.smart.cmera.uiview.loading;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;

public class LoadingTextView extends FrameLayout {

    private int mTextLayout;
    private int mLoadingLayout;

    public LoadingTextView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.LoadingItemView, 0, 0);
        // Falls back to the built-in text layout when LVtext is absent, including for views
        // created in code with null attrs.
        mTextLayout = typedArray.getResourceId(R.styleable.LoadingItemView_LVtext, R.layout.camera_layout_loading_textview);
        mLoadingLayout = typedArray.getResourceId(R.styleable.LoadingItemView_LVloading, R.layout.camera_item_layout_loading);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(mTextLayout, this, true);
        // The loading layout is inflated second, so it becomes child 1 and is the child
        // showLoading reveals.
        layoutInflater.inflate(mLoadingLayout, this, true);
        typedArray.recycle();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // Hides all children but the last. With count 2, only the text child is hidden, so an
        // XML-inflated view starts by showing the loading layout until showTextView is called.
        for (int i = 0; i < count - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    public void setTextViewOnClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, which leaves any listener already set on child 0 in place.
        if (onClickListener != null) {
            View view = getChildAt(0);
            view.setOnClickListener(onClickListener);
        }
    }

    public void setViewText(String text) {
        if (mTextLayout != 0) {
            TextView tv = (TextView) getChildAt(0);
            tv.setText(text);
        }
    }

    public void setViewTextBackground(int resId, int width, int height) {
        if (mTextLayout != 0) {
            TextView tv = (TextView) getChildAt(0);
            ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
            // Width and height are used as given, so callers pass pixels or a LayoutParams
            // constant such as WRAP_CONTENT.
            layoutParams.width = width;
            layoutParams.height = height;
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundResource(resId);
        }
    }

    public void setTextViewColor(int color) {
        if (mTextLayout != 0) {
            TextView tv = (TextView) getChildAt(0);
            tv.setTextColor(color);
        }
    }

    public void showTextView() {
        int count = getChildCount();
        // Shows child 0 and sets every other child, including any beyond index 1, to GONE.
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
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (i == 1)
                view.setVisibility(VISIBLE);
            else
                view.setVisibility(View.GONE);
        }
    }

}
