/*
 * Mutable holder for one friend entry: an id, a username and a blocked flag, each set through its
 * setter; a new instance has null strings and blocked false.
 */
package say.hi.chat.db.model;

/**
 * A row of the friend table.
 */
public class Friend {
    private String id;
    private String username;
    private boolean blocked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
