/*
 * leftClick gets the tapped category's list position, and rightClick gets the tapped device type's
 * bean.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.interfaces;

import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;

/**
 * 手动添加目录的点击: 左侧的分类, 右侧的设备类型
 */
public interface IHandClickCallBack {

    void leftClick(int position);

    void rightClick(DeviceTypeBean typeBean);
}
