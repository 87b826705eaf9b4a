/*
 * Holds the name, avatar and id of one face member, set together by init and read back through
 * getters. Nothing is fetched, and onDestroy has nothing to release.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

public class FaceMemberModel extends BaseModel {
    private String name, avatar, id;

    public FaceMemberModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Stores the values exactly as given, nulls included.
     */
    public void init(String name, String avatar, String id) {
        this.name = name;
        this.avatar = avatar;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    @Override
    public void onDestroy() {

    }
}
