/*
 * Shrinks image files by decoding them at a reduced sample size and re-encoding them as JPEG at
 * quality 60. Each path first decodes only the bounds to learn the source size, then picks
 * inSampleSize and decodes the pixels. The public static method writes a thumbnail file. The
 * private instance methods return a cropped thumbnail bitmap, or write a compressed copy whose
 * sample size comes from computeSize.
 */
package com.tuya.smart.ipc.localphotovideo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompressUtil {

    public static void getImageThumbnail(String srcPath, String desPath, int width, int height) throws IOException {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(desPath)) {
            return;
        }
        // The first pass with inJustDecodeBounds fills outWidth and outHeight without allocating
        // pixels. The flag must be reset before the real decode, or no bitmap comes back.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        int beWidth = options.outWidth;
        int beHeight = options.outHeight;
        int be = 1;
        // The smaller of the two ratios is used so that neither side falls below the target. For
        // example, 4000x3000 scaled to 200x200 gives we 20 and he 15, so be is 15. A target that
        // is not positive keeps the full size.
        if (width > 0 && height > 0) {
            int we = beWidth / width;
            int he = beHeight / height;
            if (we < he) {
                be = we;
            } else {
                be = he;
            }
            // A source smaller than the target gives a ratio of 0, which is raised to 1.
            if (be <= 0) {
                be = 1;
            }
        }
        options.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }

        // The bitmap is encoded in memory and recycled before the file is opened; the finally
        // block closes the file even if the write throws.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 60;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        bitmap.recycle();

        FileOutputStream fos = new FileOutputStream(desPath);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        baos.close();
    }

    private Bitmap getImageThumbnail(String imagePath, int width, int height) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int beWidth = options.outWidth;
        int beHeight = options.outHeight;
        int be = 1;
        // Unlike the public method, this one requires width and height to be positive, because
        // they are used directly as divisors.
        int we = beWidth / width;
        int he = beHeight / height;
        if (we < he) {
            be = we;
        } else {
            be = he;
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // extractThumbnail scales and center-crops to exactly width by height, and recycles the
        // sampled bitmap because of OPTIONS_RECYCLE_INPUT.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    private void compress(String srcPath, String desPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        // The sample size depends only on the source dimensions; no target size is involved.
        options.inSampleSize = computeSize(options.outWidth, options.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 60;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        bitmap.recycle();

        FileOutputStream fos = new FileOutputStream(desPath);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        baos.close();
    }

    // Picks a sample size from the aspect ratio and the length of the long side.
    private int computeSize(int srcWidth, int srcHeight) {
        // Odd sides are rounded up to even before the ratio is taken; for example, 1001 becomes
        // 1002.
        srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
        srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        float scale = ((float) shortSide / longSide);
        // Shapes between square and 16:9 step by the long side: 1500 gives 1, 3000 gives 2, and
        // 6000 gives 4.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide >= 1664 && longSide < 4990) {
                return 2;
            } else if (longSide >= 4990 && longSide < 10240) {
                return 4;
            } else {
                // From 10240 upward, the long side is divided by 1280; for example, 12800 gives
                // 10.
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // Ratios just below 16:9 divide the long side by 1280, with a minimum of 1; for
            // example, 1920x1000 gives 1.
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            // Narrower images divide the long side by 1280/scale and round up. For example,
            // 4000x1000 has a scale of 0.25, so 4000/5120 = 0.78, which rounds up to 1.
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
