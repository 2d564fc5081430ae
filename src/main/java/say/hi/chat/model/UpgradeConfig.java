/*
 * Describes an upgrade prompt as two flag-and-message pairs, one for a forced upgrade and one for
 * a recommended one. The constructor sets all four fields and setters can replace them. Nothing
 * here links the pairs, so both flags may be true at once, and a message may be null while its
 * flag is set.
 */
package say.hi.chat.model;

public class UpgradeConfig {
    private boolean force;
    private String forceMessage;
    private boolean recommend;
    private String recommendMessage;

    public UpgradeConfig(boolean force, String forceMessage, boolean recommend, String recommendMessage) {
        this.force = force;
        this.forceMessage = forceMessage;
        this.recommend = recommend;
        this.recommendMessage = recommendMessage;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getForceMessage() {
        return forceMessage;
    }

    public void setForceMessage(String forceMessage) {
        this.forceMessage = forceMessage;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getRecommendMessage() {
        return recommendMessage;
    }

    public void setRecommendMessage(String recommendMessage) {
        this.recommendMessage = recommendMessage;
    }
}
