/*
 * Converts a raw RGB565 frame into a Bitmap and writes a Bitmap to disk as a full-quality JPEG.
 * Both methods return null on bad input or a failed write.
 */
package com.tuya.smart.camera.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 视频帧转图片, 图片存文件
 */
public class BitmapUtils {

    /**
     * 一帧 RGB565 原始数据 (每像素两字节, 低字节在前) 转成图片
     *
     * @return 图片, 数据不足一帧时为 null
     */
    public static Bitmap bytes2Bmp(byte[] data, int width, int height) {
        // Needs at least width*height*2 bytes, and any extra bytes are ignored; a 2x2 frame needs
        // 8.
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 2) {
            return null;
        }
        int[] colors = new int[width * height];
        for (int i = 0; i < colors.length; i++) {
            // Little-endian: the bytes 0x1F, 0x00 give p = 0x001F.
            int p = (data[2 * i] & 0xff) | (data[2 * i + 1] & 0xff) << 8;
            // Scales 5-bit red and blue and 6-bit green up to 0..255; p = 0x001F gives red 0,
            // green 0 and blue 31*255/31 = 255.
            colors[i] = Color.rgb((p >> 11) * 255 / 31, (p >> 5 & 0x3f) * 255 / 63, (p & 0x1f) * 255 / 31);
        }
        // Stored as RGB_565, so the expanded 8-bit colours are packed back to 16 bits per pixel.
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.RGB_565);
    }

    /**
     * 存成 JPEG; path 是目录时存到其下 "当前毫秒.jpg"
     *
     * @return 存下的文件路径, 失败时为 null
     */
    public static String savePhotoToSDCard(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(path);
        // A path ending in the separator counts as a directory even when it does not exist yet.
        if (file.isDirectory() || path.endsWith(File.separator)) {
            file.mkdirs();
            // Named by the current milliseconds, so two saves in the same millisecond write the
            // same file.
            file = new File(file, System.currentTimeMillis() + ".jpg");
        } else if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Any failure to open or write the file, including a missing parent directory, yields
            // null.
            return null;
        }
    }
}
