/*
 * Builds ViewPager pages, each showing a face item's background image, profile image, time and
 * location. instantiateItem inflates and binds a page, adds it to the container and returns the
 * view itself as the page key. isViewFromObject compares that key by identity, and destroyItem
 * removes the same view again. viewList holds the pages that are currently instantiated.
 */
package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.item.FaceViewPagerItem;

import java.util.ArrayList;
import java.util.List;

public class FaceViewPagerAdapter extends PagerAdapter {

    private List<FaceViewPagerItem> list;

    private Context context;
    private List<View> viewList;

    public FaceViewPagerAdapter(Context context, List<FaceViewPagerItem> list) {
        this.list = list;
        this.context = context;
        viewList = new ArrayList<>();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // PagerAdapter's default reports every page as unchanged, so notifyDataSetChanged does not
        // rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent; the view is attached by container.addView below.
        View view = View.inflate(context, R.layout.camera_item_face_list_viewpager, null);
        DecryptImageView bg = (DecryptImageView) view.findViewById(R.id.iv_face_item_viewpager_bg);
        DecryptImageView profile = (DecryptImageView) view.findViewById(R.id.iv_face_item_viewpager_profile);
        TextView time = (TextView) view.findViewById(R.id.tv_face_item_vipager_time);
        TextView location = (TextView) view.findViewById(R.id.tv_face_item_vipager_location);
        FaceViewPagerItem faceViewPagerItem = list.get(position);
        JSONObject encryption = (JSONObject) faceViewPagerItem.getEncryption();
        // With a key in the encryption object, both images are decoded with the same key bytes;
        // with no key they load plainly inside a try, and with no encryption object each path is
        // parsed to a Uri first.
        if (null != encryption){
            String key = null;
            if(encryption.get("key") != null){
                key = encryption.get("key").toString();
            }

            if (null == key){
                try {
                    bg.setImageURI(faceViewPagerItem.getBackGround());
                    profile.setImageURI(faceViewPagerItem.getProfile());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                bg.setImageURI(faceViewPagerItem.getBackGround(),key.getBytes());
                profile.setImageURI(faceViewPagerItem.getProfile(),key.getBytes());
            }
        }else {
            Uri bgUri = null;
            // A parse failure is logged and leaves the Uri null, which is still passed to
            // setImageURI.
            try {
                bgUri = Uri.parse(faceViewPagerItem.getBackGround());
            } catch (Exception e) {
                e.printStackTrace();
            }

            bg.setImageURI(bgUri);

            Uri profileUri = null;
            try {
                profileUri = Uri.parse(faceViewPagerItem.getProfile());
            } catch (Exception e) {
                e.printStackTrace();
            }

            profile.setImageURI(profileUri);
        }

        // getTime must hold a decimal number, read as seconds and multiplied by 1000L;
        // Long.parseLong throws NumberFormatException otherwise, and nothing here catches it.
        time.setText(DateUtils.getDayHourMinute(Long.parseLong(faceViewPagerItem.getTime()) * 1000L));
        location.setText(faceViewPagerItem.getLocation());
        viewList.add(view);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // list must not be null, since its size is read directly.
        return list.size();
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it is dropped from viewList and
        // detached from the container.
        viewList.remove(object);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
