package say.hi.chat.model;

import java.util.Date;
import java.util.UUID;

import say.hi.chat.util.constant.MessageStatus;

/**
 * A random chat message, kept only while the chat lasts.
 */
public class RandomMessage {
    private String id;
    private String text;
    private String senderId;
    private String receiverId;
    private String status;
    private long timestamp;

    /**
     * A new message gets a unique id, status pending and the current time.
     */
    public RandomMessage(String text, String senderId, String receiverId) {
        this.id = UUID.randomUUID().toString();
        this.text = text;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.status = MessageStatus.PENDING;
        this.timestamp = new Date().getTime();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
