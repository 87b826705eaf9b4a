package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the camera screens keep the pictures and videos that they save: folders of the shared storage.
 */
public class StoragePathUtils {

    public static String getPicturePath() {
        return folder(Environment.DIRECTORY_PICTURES);
    }

    public static String getVideoPath() {
        return folder(Environment.DIRECTORY_MOVIES);
    }

    private static String folder(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
