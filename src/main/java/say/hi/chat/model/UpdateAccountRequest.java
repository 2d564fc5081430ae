/*
 * Request body for OkHTTP.updateAccount, which hands the whole object to Gson and posts it to
 * /account/update; only gender and defaultProfileId can be read back, the other fields are
 * set-only.
 */
package say.hi.chat.model;

/**
 * A change to an account: a hard or soft delete, or the profile fields to store. Null fields are
 * left as they are on the server.
 */
public class UpdateAccountRequest {
    private String userId;
    private String deviceId;
    /**
     * Unlike the nullable fields, the two delete flags are primitives that Gson always writes, as
     * false when never set.
     */
    private boolean hardDelete;
    private boolean softDelete;
    private String username;
    private String about;
    private String gender;
    private String defaultProfileId;
    /**
     * Integer rather than int, so an age that was never set stays null and is left out instead of
     * being sent as 0.
     */
    private Integer age;
    private String location;
    private String interests;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHardDelete(boolean hardDelete) {
        this.hardDelete = hardDelete;
    }

    public void setSoftDelete(boolean softDelete) {
        this.softDelete = softDelete;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDefaultProfileId() {
        return defaultProfileId;
    }

    public void setDefaultProfileId(String defaultProfileId) {
        this.defaultProfileId = defaultProfileId;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }
}
