package say.hi.chat.model;

/**
 * The server's answer about a profile image: the stored file names and the thumbnail as base64,
 * or success false with an error text.
 */
public class UpdateProfileImageResponse {
    private boolean success;
    private String error;
    private String profileImageOriginal;
    private String profileImageThumbnail;
    private String profileImageThumbnailBase64;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getProfileImageOriginal() {
        return profileImageOriginal;
    }

    public String getProfileImageThumbnail() {
        return profileImageThumbnail;
    }

    public String getProfileImageThumbnailBase64() {
        return profileImageThumbnailBase64;
    }
}
