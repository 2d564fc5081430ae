/*
 * Set once by the constructor and read back through getters only, so a payload cannot change after
 * it is built; it names both sender and receiver where FriendMessage keeps a single userId.
 */
package say.hi.chat.model;

/**
 * A friend chat message as it travels over the socket, with both ends named.
 */
public class FriendMessagePayload {
    private String id;
    private String senderId;
    private String receiverId;
    private String text;
    private String status;
    private int type;
    private long timestamp;

    /**
     * senderId comes before receiverId and both are Strings, so swapped arguments compile without
     * any error.
     */
    public FriendMessagePayload(String id, String senderId, String receiverId, String text, String status, int type, long timestamp) {
        this.id = id;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.text = text;
        this.status = status;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getText() {
        return text;
    }

    public String getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
