/*
 * Base screen that locks portrait orientation in onCreate unless a subclass overrides
 * isDefaultScreenOrientation. It also wraps the layout's Toolbar for the title, back navigation
 * and menu. initToolbar must run after the subclass sets its content view. Until then mToolBar is
 * null and every tool-bar method does nothing. onTitleChanged forwards title changes to the bar.
 */
package com.tuyasmart.stencil.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tuyasmart.stencil.R;

/**
 * The app's screen: portrait unless it says otherwise, with the tool bar (id toolbar_top_view) of its layout for
 * title, back icon and menu.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Toolbar mToolBar;
    protected View mPanelTopView;

    public abstract String getPageName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked during onCreate, so a subclass can return false to leave the orientation
        // unlocked.
        if (isDefaultScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A hook called during onCreate; it is empty here.
        initSystemBarColor();
    }

    public boolean isDefaultScreenOrientation() {
        return true;
    }

    public void initSystemBarColor() {
    }

    public void initToolbar() {
        // Looks the bar up only once, and later calls keep the first result. The field stays null
        // if the layout has no such id.
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Mirrors the activity title into the bar once the bar exists.
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    public void setToolBarColor(int color) {
        if (mToolBar != null) {
            mToolBar.setBackgroundColor(color);
        }
    }

    public void setDisplayHomeAsUpEnabled() {
        setDisplayHomeAsUpEnabled(R.drawable.tysmart_back, null);
    }

    /**
     * Shows the back icon; a tap calls the listener, or goes back when there is none.
     */
    public void setDisplayHomeAsUpEnabled(int iconResId, final View.OnClickListener listener) {
        if (mToolBar == null) {
            return;
        }
        mToolBar.setNavigationIcon(iconResId);
        mToolBar.setNavigationContentDescription(R.string.ty_back);
        // A null listener makes the tap act as the back key.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    onBackPressed();
                }
            }
        });
    }

    public void setMenu(int menuResId, Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar != null) {
            // Inflates into the bar's existing menu, so each call adds items and replaces the
            // click listener.
            mToolBar.inflateMenu(menuResId);
            mToolBar.setOnMenuItemClickListener(listener);
        }
    }

    public void finishActivity() {
        finish();
    }
}
