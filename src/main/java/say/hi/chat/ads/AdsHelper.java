/*
 * Decides whether an ad placement should run, using the global config in TempData.adConfigs, and
 * passes Audience Network placements to the banner or interstitial helpers in the facebook
 * package. A placement runs only when the global config, the placement's own config and a
 * non-empty Audience Network id are all present and enabled. Placements whose config is marked as
 * Admob are skipped here. Interstitials are rate-limited by a counter in the default
 * SharedPreferences. Callers raise it through incrementInterstitialCounter on each counted action,
 * and loadInterstitial resets it and requests an ad once the configured threshold is reached.
 */
package say.hi.chat.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RelativeLayout;

import say.hi.chat.ads.facebook.AudienceBannerAd;
import say.hi.chat.ads.facebook.AudienceInterstitialAd;
import say.hi.chat.ads.facebook.AudienceNetworkInitializeHelper;
import say.hi.chat.model.AdDTO;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.GenericUtil;

public class AdsHelper {
    public static void init(Context context, Activity activity) {
        AudienceNetworkInitializeHelper.initialize(context);
        Log.e("AdsHelper", "init");
    }

    /**
     * Reads the stored count, starting from 0 when the key is absent, and writes it back plus one.
     * The apply call updates the in-memory preferences at once, so a later loadInterstitial in the
     * same process sees the new value.
     */
    public static void incrementInterstitialCounter(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int interstitialAdCounter = preferences.getInt(AdConstants.INTERSTITIAL_AD_COUNTER, 0);
        interstitialAdCounter += 1;
        preferences.edit().putInt(AdConstants.INTERSTITIAL_AD_COUNTER, interstitialAdCounter).apply();
    }

    public static void loadInterstitial(Context context, Activity activity) {
        AdDTO interstitialAdConfig = TempData.adConfigs != null
                ? TempData.adConfigs.getAds().get(AdConstants.KEY_INTERSTITIAL) : null;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (TempData.adConfigs != null && TempData.adConfigs.isEnabled() && interstitialAdConfig != null && interstitialAdConfig.isEnabled()) {
            // A threshold of 0 or below turns interstitials off, even when both configs are
            // enabled.
            if (TempData.adConfigs.getInterstitialActionCounter() > 0) {
                int count = preferences.getInt(AdConstants.INTERSTITIAL_AD_COUNTER, 0);
                Log.e("AdsHelper count ", String.valueOf(count));
                // Example: with a threshold of 3, the third increment makes count 3, the counter
                // goes back to 0 and an ad is requested. The next ad then needs three more
                // increments. The reset happens before the request, so a failed load still uses up
                // the turn.
                if (count >= TempData.adConfigs.getInterstitialActionCounter()) {
                    preferences.edit().putInt(AdConstants.INTERSTITIAL_AD_COUNTER, 0).apply();
                    if (!interstitialAdConfig.isAdmob()) {
                        if (!GenericUtil.isEmptyString(interstitialAdConfig.getFanAdId())) {
                            AudienceInterstitialAd.show(context, activity, interstitialAdConfig, false);
                        }
                    }
                }
            }
        }
    }


    public static void loadBanner(Context context, Activity activity, String key, RelativeLayout container) {
        AdDTO bannerAdConfig = TempData.adConfigs != null ? TempData.adConfigs.getAds().get(key) : null;
        // Only the home bottom placement gets the taller banner, and the match ignores case. The
        // key must be non-null because it is dereferenced here.
        boolean large = (key.equalsIgnoreCase(AdConstants.KEY_HOME_BOTTOM_BANNER));
        if (TempData.adConfigs != null && TempData.adConfigs.isEnabled() && bannerAdConfig != null && bannerAdConfig.isEnabled()) {
            if (!bannerAdConfig.isAdmob()) {
                if (!GenericUtil.isEmptyString(bannerAdConfig.getFanAdId())) {
                    AudienceBannerAd.show(context, activity, key, bannerAdConfig, container, large, false);
                }
            }
        }
    }
}
