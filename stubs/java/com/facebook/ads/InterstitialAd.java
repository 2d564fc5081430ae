/*
 * Stand-in for the Audience Network ad SDK (not served by the registries reached here): no
 * network; loads and views are reported through the listeners.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad: shown by show() once loaded, reported displayed at once.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private AdLoader config;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdLoader buildLoadAdConfig() {
        return new AdLoader();
    }

    public void loadAd(AdLoader config) {
        this.config = config;
        config.load(this, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        ((InterstitialAdListener) config.listener()).onInterstitialDisplayed(this);
        config.listener().onLoggingImpression(this);
    }
}
