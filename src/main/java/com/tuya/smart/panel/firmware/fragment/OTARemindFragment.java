package com.tuya.smart.panel.firmware.fragment;

import android.net.Uri;
import android.view.View;

import com.tuya.ota.R;
import com.tuya.smart.panel.firmware.activity.OTAActivity;

/**
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class OTARemindFragment extends OTABaseFragment {



    public OTARemindFragment() {
        // Required empty public constructor
    }


    @Override
    void initUI() {

        mInfoIv.setBackgroundResource(R.drawable.ota_failed);
        mInfoTv.setText(R.string.ota_update_remind);
        mTitleTv.setText(R.string.ota_remind);
        mSetTv.setText(R.string.ota_download_package);
    }

    @Override
    void initListener() {

        // mSetTv from the shared base layout serves as the download button here.
        mSetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_FILE_DOWNLOAD_URI));
            }
        });
    }

    @Override
    public String getPageName() {
        return OTARemindFragment.class.getSimpleName();
    }

}
