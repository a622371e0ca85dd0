package unnamed;

/**
 * The app's route address of a target, such as "tuyaSmart://bind_cellphone".
 */
public final class SchemeUtils {
    private SchemeUtils() {
    }

    public static String getUri(String target) {
        return "tuyaSmart://" + target;
    }
}
