/*
 * Stand-in for the Audience Network ad SDK (not served by the registries reached here): no
 * network; loads and views are reported through the listeners.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What an ad loads with, and the load itself: after the caller returns, an ad with a placement id
 * is reported loaded, one without it fails.
 */
public class AdLoader {
    private AdListener listener;

    public AdLoader withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdLoader build() {
        return this;
    }

    void load(final Ad ad, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.getPlacementId() == null || ad.getPlacementId().isEmpty()) {
                    listener.onError(ad, new AdError("No placement id"));
                } else {
                    onLoaded.run();
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    AdListener listener() {
        return listener;
    }
}
