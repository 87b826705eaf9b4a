package unnamed;

/**
 * The app's build settings.
 */
public class AppConfig {

    /** The app's client id at the Tuya cloud, handed to third-party linking pages. */
    public static String clientId = "";
}
