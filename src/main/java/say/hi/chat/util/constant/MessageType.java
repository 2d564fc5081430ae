/*
 * Integer codes telling sent and received text messages apart.
 */
package say.hi.chat.util.constant;

public class MessageType {
    public static final int TEXT_SENT = 0;
    public static final int TEXT_RECEIVED = 1;
}
