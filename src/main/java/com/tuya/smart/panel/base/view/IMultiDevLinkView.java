package com.tuya.smart.panel.base.view;

/**
 * 多开关设备的多控关联页
 */
public interface IMultiDevLinkView {

    /** 当前选中的开关页 */
    void currentPosition(int position);
}
