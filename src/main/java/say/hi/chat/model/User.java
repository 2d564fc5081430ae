/*
 * Plain data holder with a getter and setter per field; OkHTTP fills it from JSON with Gson, as in
 * addFriend, and the same type serves as TempData.cacheUser and as the partner inside each
 * Conversation. Gson maps JSON keys to the field names, so renaming a field changes which key it
 * reads.
 */
package say.hi.chat.model;

/**
 * An account as the server sends it: the signed-in user, a friend or a random chat partner. For a
 * friend, isBlocked means blocked by the signed-in user. Every field stays null (false) until set.
 */
public class User {
    private String id;
    /**
     * The id that /account/sync takes to find or create the account; in the tests it is the
     * ANDROID_ID each new device gets.
     */
    private String deviceId;
    private String username;
    /**
     * Gson reads this from the key isBlocked, not blocked, since it follows the field name rather
     * than the setBlocked accessor; isDeleted works the same way.
     */
    private boolean isBlocked;
    private boolean isDeleted;
    private String fcmToken;
    private String about;
    private String gender;
    /**
     * Boxed so that a missing age stays null; unboxing it to int without a null check throws
     * NullPointerException.
     */
    private Integer age;
    private String location;
    private String interests;
    private String defaultBackgroundColor;
    private String defaultProfileId;
    /**
     * Stored image file names, while profileImageThumbnailBase64 carries the thumbnail's content
     * itself as a base64 string.
     */
    private String profileImageOriginal;
    private String profileImageThumbnail;
    private String profileImageThumbnailBase64;
    /**
     * Boxed like age, so it is null until the server sends a value; check it before unboxing to
     * long.
     */
    private Long lastOnlineAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getAbout() {
        return about;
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

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    public void setDefaultBackgroundColor(String defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    public String getDefaultProfileId() {
        return defaultProfileId;
    }

    public void setDefaultProfileId(String defaultProfileId) {
        this.defaultProfileId = defaultProfileId;
    }

    public String getProfileImageOriginal() {
        return profileImageOriginal;
    }

    public void setProfileImageOriginal(String profileImageOriginal) {
        this.profileImageOriginal = profileImageOriginal;
    }

    public String getProfileImageThumbnail() {
        return profileImageThumbnail;
    }

    public void setProfileImageThumbnail(String profileImageThumbnail) {
        this.profileImageThumbnail = profileImageThumbnail;
    }

    public String getProfileImageThumbnailBase64() {
        return profileImageThumbnailBase64;
    }

    public void setProfileImageThumbnailBase64(String profileImageThumbnailBase64) {
        this.profileImageThumbnailBase64 = profileImageThumbnailBase64;
    }

    public Long getLastOnlineAt() {
        return lastOnlineAt;
    }

    public void setLastOnlineAt(Long lastOnlineAt) {
        this.lastOnlineAt = lastOnlineAt;
    }
}
