package com.tuya.smart.panel.firmware.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panel.firmware.view.TextProgressBar;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

/**
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public abstract class OTABaseFragment extends BaseFragment {

    private static String TAG = "OTABaseFragment";


    protected TextView mTitleTv;

    protected TextView mInfoTv;

    protected ImageView mInfoIv;

    /*设备图片*/
    protected ImageView mDeviceIv;

    /*重试 or 下载升级包*/
    protected TextView mSetTv;

    /*升级进度*/
    protected TextProgressBar mTransferProgressBar;


    protected RelativeLayout mInstallRl;

    protected TextView mInstallFinishTv;


    protected OnFragmentInteractionListener mListener;

    public OTABaseFragment() {
        // Required empty public constructor

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initUI and initListener read the view fields bound in initView, so they must run after
        // it.
        View view = inflater.inflate(R.layout.ota_fragment_base, container, false);
        initToolbar(view);
        initView(view);
        initUI();
        initListener();
        return view;
    }


    protected void initView(View view) {

        setTitle(getContext().getString(R.string.ota_firmware_update));
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });


        mTitleTv = view.findViewById(R.id.tv_ota_title);
        mInfoTv = view.findViewById(R.id.tv_ota_info);
        mSetTv = view.findViewById(R.id.tv_ota_again);
        mInfoIv = view.findViewById(R.id.iv_info);
        mTransferProgressBar = view.findViewById(R.id.pb_tranfer);
        mDeviceIv = view.findViewById(R.id.iv_device);
        mInstallRl = view.findViewById(R.id.rl_install);
        mInstallFinishTv = view.findViewById(R.id.tv_install_finish);

    }

    abstract void initUI();

    abstract void initListener();






    /**
     * OTAActivity implements this and switches on the URI authority.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener fails immediately with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void initToolbar(View view) {
        // Looks the toolbar up only once. If the layout lacks it, a warning is logged and
        // mTitleColor is left as it was.
        if (mToolBar == null) {
            mToolBar = (Toolbar) view.findViewById(R.id.toolbar_top_view);
            if (mToolBar == null) {
                L.w(TAG, "BaseActivity.getToolbarTopView().Must include ToolbarTopView layout in content view");
            } else {
                mTitleColor = getContext().getResources().getColor(R.color.ota_ipc_font_black);
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, any page code that still calls mListener would hit null, so callbacks must
        // come only while attached.
        mListener = null;
    }
}
