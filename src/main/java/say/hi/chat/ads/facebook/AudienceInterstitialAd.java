/*
 * Requests a full-screen Audience Network interstitial for the given config and shows it as soon
 * as loading finishes, so a single call covers both loading and display. The listener logs each
 * lifecycle event under one shared tag. An error is only logged, so nothing appears when the load
 * fails.
 */
package say.hi.chat.ads.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import say.hi.chat.model.AdDTO;
import say.hi.chat.util.GenericUtil;

public class AudienceInterstitialAd {

    /**
     * A single tag is shared by every interstitial log line, unlike the banner helper, which adds
     * the placement key to its tag.
     */
    private static final String TAG = "AudienceInterstitialAd";

    public static void show(Context context, Activity activity, AdDTO interstitialAdConfig, boolean isFallback) {
        // Built from the context rather than the activity, with the config's Audience Network id.
        // AdsHelper checks that this id is non-empty before calling.
        InterstitialAd interstitialAd = new InterstitialAd(context, interstitialAdConfig.getFanAdId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.d(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.d(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                if (interstitialAdConfig.isFallbackEnabled() && !GenericUtil.isEmptyString(interstitialAdConfig.getAdmobAdId())) {
                    if (!isFallback) {
                        Log.d(TAG, "Fallback enabled, falling back to Admob");
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                if (interstitialAd.isAdLoaded()) {
                    // The ad is shown only when the SDK reports its content ready, so show is
                    // never called on an unloaded ad from this callback.
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // Loading is asynchronous, so this method returns at once and the ad appears later from
        // onAdLoaded, on whatever screen is current at that moment.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}
