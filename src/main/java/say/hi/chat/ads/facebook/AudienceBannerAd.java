/*
 * Creates an Audience Network banner view for one placement, attaches it to the caller's container
 * and starts loading it. The height is 50 or 90, as the caller chooses. The listener only writes
 * log lines for load, click, impression and error events, tagged with the placement key.
 */
package say.hi.chat.ads.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import say.hi.chat.model.AdDTO;
import say.hi.chat.util.GenericUtil;

public class AudienceBannerAd {

    public static void show(Context context, Activity activity, String key, AdDTO bannerAdConfig, RelativeLayout container, boolean large, boolean isFallback) {
        // The tag carries the placement key, so log lines from several banners on one screen can
        // be told apart.
        final String TAG = "AudienceBannerAd-" + key;
        AdSize adSize = AdSize.BANNER_HEIGHT_50;
        if (large) {
            adSize = AdSize.BANNER_HEIGHT_90;
        }
        // Each call builds a fresh AdView from the config's Audience Network id. Calling twice for
        // the same container therefore adds two banners.
        AdView adView = new AdView(activity, bannerAdConfig.getFanAdId(), adSize);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Banner ad failed to load: " + adError.getErrorMessage());
                if (bannerAdConfig.isFallbackEnabled() && !GenericUtil.isEmptyString(bannerAdConfig.getAdmobAdId())) {
                    if (!isFallback) {
                        Log.d(TAG, "Fallback enabled, falling back to Admob");
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Banner ad loaded.");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Banner ad clicked.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Banner ad impression logged.");
            }
        };
        // The view is attached before loading starts and nothing here removes it, so after a
        // failed load the empty view stays in the container.
        container.addView(adView);
        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

}
