/*
 * App-wide constants: package name, admin sender id, store link and two preference keys.
 */
package say.hi.chat.util.constant;

public class Generic {
    public static final String APP_PACKAGE_NAME = "say.hi.chat";
    public static final String ADMIN_SENDER_ID = "admin";
    /**
     * Built from APP_PACKAGE_NAME, so the store link follows the package name.
     */
    public static final String APP_PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME;
    public static final String KEY_RECOMMEND_UPGRADE = "KEY_RECOMMEND_UPGRADE";
    public static final String IS_TNC_ACCEPTED = "IS_TNC_ACCEPTED";
}
