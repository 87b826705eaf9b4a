/*
 * Decodes an image file at a path into a Bitmap at full size.
 */
package com.tuya.smart.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 读图片文件
 */
public class ImageUtils {

    /**
     * @return 图片, 文件不存在或不是图片时为 null
     */
    public static Bitmap getImage(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
