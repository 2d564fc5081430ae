/*
 * Message delivery states as lowercase strings, with a numeric rank for comparing them.
 */
package say.hi.chat.util.constant;

public class MessageStatus {
    public static final String PENDING = "pending";
    public static final String SENT = "sent";
    public static final String DELIVERED = "delivered";
    public static final String SEEN = "seen";

    /**
     * Ranks pending 0, sent 1, delivered 2 and seen 3, ignoring case. Any other string gives -1,
     * and a null argument throws.
     */
    public static int getPriority(String messageStatus) {
        if (messageStatus.equalsIgnoreCase(MessageStatus.PENDING)) return 0; // 0th priority
        if (messageStatus.equalsIgnoreCase(MessageStatus.SENT)) return 1; // 1st priority
        if (messageStatus.equalsIgnoreCase(MessageStatus.DELIVERED)) return 2; // 2nd priority
        if (messageStatus.equalsIgnoreCase(MessageStatus.SEEN)) return 3; // 3rd priority
        return -1;
    }

}
