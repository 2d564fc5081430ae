/*
 * Names the string keys that look up per-placement ad settings in the loaded ad config map, plus
 * one preferences key.
 */
package say.hi.chat.ads;

public class AdConstants {
    public static final String KEY_HOME_TOP_BANNER = "homeTopBanner";
    public static final String KEY_HOME_BOTTOM_BANNER = "homeBottomBanner";
    public static final String KEY_RANDOM_CHAT_TOP_BANNER = "randomChatTopBanner";
    public static final String KEY_FRIEND_LIST_TOP_BANNER = "friendListTopBanner";
    public static final String KEY_FRIEND_CHAT_TOP_BANNER = "friendChatTopBanner";
    public static final String KEY_INTERSTITIAL = "interstitial";
    /**
     * A SharedPreferences key, not an ad-map key: it stores how many counted actions have happened
     * since the last interstitial was requested.
     */
    public static final String INTERSTITIAL_AD_COUNTER = "interstitialAdCounter";
}
