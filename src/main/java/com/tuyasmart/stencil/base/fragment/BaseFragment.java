/*
 * Base fragment that finds its Toolbar in the given view once and sets the title and back icon on
 * it. Each setter does nothing until initToolbar has found the bar.
 */
package com.tuyasmart.stencil.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tuyasmart.stencil.R;

/**
 * A part of a screen with its own tool bar (id toolbar_top_view; its title goes to toolbar_title when there is one).
 */
public abstract class BaseFragment extends Fragment {

    protected Toolbar mToolBar;
    protected int mTitleColor;

    public abstract String getPageName();

    public void initToolbar(View view) {
        if (mToolBar == null) {
            mToolBar = view.findViewById(R.id.toolbar_top_view);
        }
    }

    public void setTitle(String title) {
        if (mToolBar == null) {
            return;
        }
        // A title view inside the bar takes the text in place of the bar's own title, so the text
        // appears in only one place.
        TextView titleView = mToolBar.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            mToolBar.setTitle(title);
        }
    }

    public void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(R.drawable.tysmart_back);
            mToolBar.setNavigationContentDescription(R.string.ty_back);
            // The listener is used as given; a null one leaves the icon with no tap action.
            mToolBar.setNavigationOnClickListener(listener);
        }
    }

    public void finishActivity() {
        // A detached fragment has no activity, so nothing closes.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
