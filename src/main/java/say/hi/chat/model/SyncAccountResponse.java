/*
 * Extends User with four more fields: a friend list of User objects and the ad, upgrade and
 * feature configuration objects. There is only the default constructor, so each field stays null
 * until its setter runs.
 */
package say.hi.chat.model;

import java.util.List;

public class SyncAccountResponse extends User {
    /**
     * getFriendList hands back this same list, so changes a caller makes to it show through here.
     */
    private List<User> friendList;
    private AdConfigs adConfigs;
    private UpgradeConfig upgradeConfig;
    private FeatureConfig featureConfig;

    public List<User> getFriendList() {
        return this.friendList;
    }

    public void setFriendList(List<User> friendList) {
        this.friendList = friendList;
    }

    public AdConfigs getAdConfigs() {
        return adConfigs;
    }

    public void setAdConfigs(AdConfigs adConfigs) {
        this.adConfigs = adConfigs;
    }

    public UpgradeConfig getUpgradeConfig() {
        return upgradeConfig;
    }

    public void setUpgradeConfig(UpgradeConfig upgradeConfig) {
        this.upgradeConfig = upgradeConfig;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public void setFeatureConfig(FeatureConfig featureConfig) {
        this.featureConfig = featureConfig;
    }
}
