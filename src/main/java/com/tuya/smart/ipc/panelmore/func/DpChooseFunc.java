/*
 * Base for a single-choice group of rows tied to one device value. Each option becomes a check
 * item whose id is getId() followed by the option key. The option whose DP value equals the
 * device's current value, compared as strings, is checked. A check event whose id starts with
 * getId() has its suffix stripped and passed to choose, which writes the value or forwards it
 * through the handler.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一组单选行: 每个可选的 DP 值一行 (id 为 getId() + 该项的 key), 当前值打勾; 选中时交给 choose
 */
public abstract class DpChooseFunc extends DpFunc {

    /**
     * Parallel arrays indexed alike: option i has key mKeys[i], DP value mDpValues[i] and name
     * resource mNames[i].
     */
    private String[] mKeys;
    private String[] mDpValues;
    private int[] mNames;

    /**
     * Leaves the three arrays null, so a subclass using this constructor must override
     * getDpValues, getKey and getName.
     */
    public DpChooseFunc(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    /**
     * 固定的几项: 各项的 key (行 id 的后缀), DP 值与名字
     */
    public DpChooseFunc(ITuyaMqttCameraDeviceManager iTuyaCameraDevice, String[] keys, String[] dpValues, int[] names) {
        super(iTuyaCameraDevice);
        mKeys = keys;
        mDpValues = dpValues;
        mNames = names;
    }

    /** 各项的 DP 值 */
    List<String> getDpValues() {
        return Arrays.asList(mDpValues);
    }

    /** 行 id 中该项的 key */
    String getKey(int index) {
        return mKeys[index];
    }

    String getName(Context context, int index) {
        return context.getString(mNames[index]);
    }

    abstract void choose(String key, Handler handler);

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        List<String> values = getDpValues();
        // String.valueOf turns a null current value into "null", which matches no option, so
        // nothing is checked.
        String current = String.valueOf(getCurrentValue());
        for (int i = 0; i < values.size(); i++) {
            // Example: getId() "FuncChangeChime" and key "DIGITAL" give the row id
            // "FuncChangeChimeDIGITAL".
            items.add(DelegateUtil.generateCheckItem(getId() + getKey(i), getName(context, i),
                    NormaItem.LOCATE.MIDDLE, values.get(i).equals(current)));
        }
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean checked, Handler handler) {
        if (type == OPERATE_TYPE.CHECK && id.startsWith(getId())) {
            // Reverses the id built above: removing the 15-character prefix from
            // "FuncChangeChimeDIGITAL" leaves "DIGITAL".
            choose(id.substring(getId().length()), handler);
        }
    }

    @Override
    public int getNameResId() {
        // The option rows take their text from getName, so no title resource is given.
        return 0;
    }

    @Override
    String getDescribe(Context context) {
        return "";
    }
}
