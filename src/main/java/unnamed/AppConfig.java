package unnamed;

/**
 * The app's identity towards the cloud and the third-party pages.
 */
public final class AppConfig {
    public static final String clientId = "unnamedledhome";

    private AppConfig() {
    }
}
