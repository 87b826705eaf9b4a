/*
 * Lists the talk mode choice, one way or two way, and reads the current one from the device's
 * "callmode" preference, with one way as the default. A check on a choice row becomes a
 * MSG_TALK_MODE_CHOSEN message built with the chosen number. The preference is not written here.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFactory;

/**
 * 对讲方式: 单向 (1) 或双向 (2), 存于设备的偏好 "callmode"; 选中一种时发出 11111 (obj 为其值)
 */
public class FuncTalkModeChoose implements ICameraFunc {

    public static final int MSG_TALK_MODE_CHOSEN = 11111;
    public static final int ONE_WAY = 1;
    public static final int TWO_WAY = 2;

    private final int mMsgUpdate;
    private final Context mContext;
    private final String mDevId;

    public FuncTalkModeChoose(int msgUpdate, Context context, String devId) {
        mMsgUpdate = msgUpdate;
        mContext = context;
        mDevId = devId;
    }

    @Override
    public String getId() {
        return "FuncTalkModeChoose";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_talk_mode_select;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // The preference is read on each call, so a rebuilt list shows a choice saved since; the
        // given context is used only for strings.
        int current = new SharedPreferencesUtil(mContext, mDevId).getIntValue("callmode", ONE_WAY);
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        items.add(DelegateUtil.generateTitleItem("", context.getString(getNameResId())));
        // Row ids are the func id plus the choice, "FuncTalkModeChoose1" and
        // "FuncTalkModeChoose2"; FuncListModel routes an id to the func whose id it starts with,
        // so these come back here.
        items.add(DelegateUtil.generateCheckItem(getId() + ONE_WAY, context.getString(R.string.ipc_talk_mode_one_way),
                NormaItem.LOCATE.START, current == ONE_WAY));
        items.add(DelegateUtil.generateCheckItem(getId() + TWO_WAY, context.getString(R.string.ipc_talk_mode_two_way),
                NormaItem.LOCATE.END, current == TWO_WAY));
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        if (type == OPERATE_TYPE.CHECK) {
            // The part after the func id is parsed back, so "FuncTalkModeChoose2" gives 2; an id
            // with no number after the prefix makes Integer.valueOf throw NumberFormatException.
            handler.sendMessage(MessageFactory.create(MSG_TALK_MODE_CHOSEN, Integer.valueOf(id.substring(getId().length()))));
        } else {
            // Any other operation only asks the owner to refresh, with the code given at
            // construction.
            handler.sendEmptyMessage(mMsgUpdate);
        }
    }
}
