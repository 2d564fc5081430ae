/*
 * Bundles ad settings: an overall enabled flag, an interstitial action counter, and AdDTO entries
 * looked up by string key. It is a plain bean with a no-argument constructor and setters, and
 * SyncAccountResponse carries one.
 */
package say.hi.chat.model;

import java.util.Map;

public class AdConfigs {
    private boolean isEnabled;
    private int interstitialActionCounter;
    /**
     * Stays null when built with the empty constructor; getAds returns this same map, not a copy.
     */
    private Map<String, AdDTO> ads;

    public AdConfigs () {}

    public AdConfigs (boolean isEnabled, int interstitialActionCounter, Map<String, AdDTO> ads) {
        this.isEnabled = isEnabled;
        this.interstitialActionCounter = interstitialActionCounter;
        this.ads = ads;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public int getInterstitialActionCounter() {
        return interstitialActionCounter;
    }

    public void setInterstitialActionCounter(int interstitialActionCounter) {
        this.interstitialActionCounter = interstitialActionCounter;
    }

    public Map<String, AdDTO> getAds() {
        return ads;
    }

    public void setAds(Map<String, AdDTO> ads) {
        this.ads = ads;
    }
}
