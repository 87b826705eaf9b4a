package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.tuya.smart.panel.R;

/**
 * The pin that marks the robot's go-to point on the laser map, drawn once from its drawable.
 */
public class AppointIconManager {

    private static final AppointIconManager INSTANCE = new AppointIconManager();

    private Bitmap mBitmap;

    public static AppointIconManager getInstance() {
        return INSTANCE;
    }

    /** The pin, or null when the app has no context yet. */
    public synchronized Bitmap getAppointBitmap() {
        if (mBitmap == null && AppContextHolder.getContext() != null) {
            Drawable pin = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.panel_laser_appoint);
            mBitmap = Bitmap.createBitmap(pin.getIntrinsicWidth(), pin.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            pin.setBounds(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            pin.draw(new Canvas(mBitmap));
        }
        return mBitmap;
    }
}
