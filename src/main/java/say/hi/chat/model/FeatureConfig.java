/*
 * Carries two string settings, an image service URL and a profile image source, set by the
 * constructor and replaceable through setters. SyncAccountResponse holds one; neither value is
 * checked or parsed here.
 */
package say.hi.chat.model;

public class FeatureConfig {

    private String imageServiceUrl;
    private String profileImageSource;

    public FeatureConfig(String imageServiceUrl, String profileImageSource) {
        this.imageServiceUrl = imageServiceUrl;
        this.profileImageSource = profileImageSource;
    }

    public String getImageServiceUrl() {
        return imageServiceUrl;
    }

    public void setImageServiceUrl(String imageServiceUrl) {
        this.imageServiceUrl = imageServiceUrl;
    }

    public String getProfileImageSource() {
        return profileImageSource;
    }

    public void setProfileImageSource(String profileImageSource) {
        this.profileImageSource = profileImageSource;
    }
}
