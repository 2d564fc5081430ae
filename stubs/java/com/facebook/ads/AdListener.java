/*
 * Stand-in for the Audience Network ad SDK (not served by the registries reached here): no
 * network; loads and views are reported through the listeners.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
