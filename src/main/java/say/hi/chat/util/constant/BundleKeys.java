/*
 * String keys and values shared by screens that pass data to one another. Each value is distinct,
 * so two keys never read the same entry.
 */
package say.hi.chat.util.constant;

public class BundleKeys {
    public static final String FULL_SCREEN_IS_PROFILE = "fullscreenIsProfile";
    public static final String FULL_SCREEN_URL = "fullscreenURL";
    public static final String PROFILE_RANDOM_CHAT_USER_INFO = "profileRandomChatUserInfo";
    public static final String PROFILE_COMING_FROM_STARTUP = "profileComingFromStartup";
    public static final String PROFILE_FRIEND_ID = "profileFriendId";
    public static final String BLOCKED_SCREEN = "blockedScreen";
    public static final String TOU_TYPE = "touType";
    public static final String TOU_SHOW_BACK_BUTTON = "touShowBackButton";
    public static final String TOU_TYPE_TOU = "touTypeTou";
    public static final String TOU_TYPE_PRIVACY = "touTypePrivacy";
    public static final String CONVERSATION_USER_ID = "conversationUserId";
}
