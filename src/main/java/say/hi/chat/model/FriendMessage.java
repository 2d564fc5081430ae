/*
 * Mutable record of one stored chat message with a getter and setter per field; the full
 * constructor sets all six fields, while the empty one leaves the strings null and type and
 * timestamp at zero.
 */
package say.hi.chat.model;

/**
 * A stored friend chat message. userId is the friend's id for both directions; type 0 is sent by
 * the signed-in user and 1 received (MessageType).
 */
public class FriendMessage {
    private String id;
    private String userId;
    private String text;
    /**
     * Lowercase words such as pending, sent, delivered and seen, as the chat tests store and
     * compare them.
     */
    private String status;
    /**
     * Zero on a new empty instance, which reads as sent by the signed-in user, so set it before
     * storing a received message.
     */
    private int type;
    private long timestamp;

    public FriendMessage() {}

    public FriendMessage(String id, String userId, String text, String status, int type, long timestamp) {
        this.id = id;
        this.userId = userId;
        this.text = text;
        this.status = status;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
