/*
 * Rotates each decoded image in the image pipeline by a fixed angle, and keys its cached results
 * by path and angle so that different rotations of one file are cached apart.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Turns a photo upright: rotates its bitmap by the orientation (degrees) that the media store gives.
 */
public class RotatePostprocessor extends BasePostprocessor {

    private final String path;
    private final int orientation;

    public RotatePostprocessor(String path, int orientation) {
        this.path = path;
        this.orientation = orientation;
    }

    @Override
    public String getName() {
        return "RotatePostprocessor";
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
        // Any multiple of 360, such as 0, 360 or -360, leaves the picture as it is, so the base
        // class's plain copy is used instead of the matrix.
        if (orientation % 360 == 0) {
            return super.process(source, bitmapFactory);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // The bitmap takes the rotated bounds and filtering smooths the pixels: at 90 degrees a
        // 400x300 source gives a 300x400 bitmap.
        return bitmapFactory.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // The key for a path of /a.jpg and an orientation of 90 is "/a.jpg@90".
        return new SimpleCacheKey(path + "@" + orientation);
    }
}
