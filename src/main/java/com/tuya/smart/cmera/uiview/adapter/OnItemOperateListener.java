package com.tuya.smart.cmera.uiview.adapter;

/**
 * What a settings row hands back when it is used: a tap, a switch, a check, a seek bar moved or a third-party icon tapped.
 */
public interface OnItemOperateListener {

    void onClick(String id);

    void onSwitched(String id, boolean open);

    void onChecked(String id, boolean checked);

    void onProgressChanged(String id, int progress);

    void onThirdSupportClick(String url);
}
