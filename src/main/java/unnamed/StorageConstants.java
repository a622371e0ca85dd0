/*
 * Holds one folder-name constant; the class cannot be instantiated.
 */
package unnamed;

/**
 * Folders under StorageUtils.getRootDir().
 */
public final class StorageConstants {
    public static final String IMAGE_DIR = "images";

    private StorageConstants() {
    }
}
