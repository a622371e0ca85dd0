/*
 * Empties the internal and external cache directories, depth first, leaving the two directories
 * themselves in place.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's cached files.
 */
public final class AppCacheCleaner {
    private AppCacheCleaner() {
    }

    public static void clean(Context context) {
        // getExternalCacheDir can return null when external storage isn't available; delete treats
        // that as nothing to do.
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first so each directory is empty before File.delete, which can't
                // remove a directory with entries; the same happens for plain files, where
                // listFiles returns null and the recursion stops.
                delete(file);
                file.delete();
            }
        }
    }
}
