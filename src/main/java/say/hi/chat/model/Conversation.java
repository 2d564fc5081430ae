/*
 * Mutable holder that pairs a User with that user's FriendMessage list and two presence flags,
 * which start false and change only through their setters.
 */
package say.hi.chat.model;

import java.util.List;

/**
 * One friend and the messages exchanged with them, oldest first, with the friend's live online and
 * typing state.
 */
public class Conversation {
    private User user;
    private List<FriendMessage> friendMessageList;
    private boolean isOnline;
    private boolean isTyping;

    /**
     * Leaves user and the list null, so both must be set before the messages are read.
     */
    public Conversation() {}

    /**
     * Keeps the caller's list object itself, not a copy, so adding to either reference changes
     * both.
     */
    public Conversation(User user, List<FriendMessage> friendMessageList) {
        this.user = user;
        this.friendMessageList = friendMessageList;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<FriendMessage> getFriendMessageList() {
        return friendMessageList;
    }

    public void setFriendMessageList(List<FriendMessage> friendMessageList) {
        this.friendMessageList = friendMessageList;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isTyping() {
        return isTyping;
    }

    public void setTyping(boolean typing) {
        isTyping = typing;
    }
}
