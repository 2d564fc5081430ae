/*
 * Holds the settings for one ad entry: an enabled flag, whether AdMob is used, a fallback flag, an
 * AdMob percentage and two ad ids. The constructor sets every field except fallbackEnabled, which
 * stays false until setFallbackEnabled is called. AdConfigs keeps these in a map by string key.
 */
package say.hi.chat.model;

public class AdDTO {
    private boolean isEnabled;
    private boolean isAdmob;
    private boolean fallbackEnabled;
    /**
     * No range is enforced here; any int passed to the constructor or setter is kept as given.
     */
    private int admobPercentage;
    private String admobAdId;
    private String fanAdId;

    public AdDTO(boolean isEnabled, boolean isAdmob, int admobPercentage, String admobAdId, String fanAdId) {
        this.isEnabled = isEnabled;
        this.isAdmob = isAdmob;
        this.admobPercentage = admobPercentage;
        this.admobAdId = admobAdId;
        this.fanAdId = fanAdId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public boolean isAdmob() {
        return isAdmob;
    }

    public void setAdmob(boolean admob) {
        isAdmob = admob;
    }

    public boolean isFallbackEnabled() {
        return fallbackEnabled;
    }

    public void setFallbackEnabled(boolean fallbackEnabled) {
        this.fallbackEnabled = fallbackEnabled;
    }

    public int getAdmobPercentage() {
        return admobPercentage;
    }

    public void setAdmobPercentage(int admobPercentage) {
        this.admobPercentage = admobPercentage;
    }

    public String getAdmobAdId() {
        return admobAdId;
    }

    public void setAdmobAdId(String admobAdId) {
        this.admobAdId = admobAdId;
    }

    public String getFanAdId() {
        return fanAdId;
    }

    public void setFanAdId(String fanAdId) {
        this.fanAdId = fanAdId;
    }
}
