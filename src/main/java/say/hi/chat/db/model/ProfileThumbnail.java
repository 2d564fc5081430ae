package say.hi.chat.db.model;

/**
 * A row of the thumbnail table: a user's thumbnail file name and its base64 content.
 */
public class ProfileThumbnail {
    private String userId;
    private String fileName;
    private String fileContent;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
