package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: the external cache folder, or the internal one without external storage.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static String getRootDir() {
        Context context = AppContextHolder.getAppContext();
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath() + File.separator;
    }
}
