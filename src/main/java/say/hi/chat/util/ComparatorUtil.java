/*
 * Orders conversations by the timestamp of the last entry in each friend message list, newest
 * first. Conversations with no messages sort after all others, and two empty ones count as equal.
 */
package say.hi.chat.util;

import java.util.Comparator;

import say.hi.chat.model.Conversation;

public class ComparatorUtil implements Comparator<Conversation> {
    @Override
    public int compare(Conversation conv1, Conversation conv2) {
        int compareResult = 0;
        if (conv1.getFriendMessageList().size() == 0 && conv2.getFriendMessageList().size() == 0)
            compareResult = 0;
        else if (conv1.getFriendMessageList().size() == 0)
            compareResult = -1;
        else if (conv2.getFriendMessageList().size() == 0 ||
                conv1.getFriendMessageList().get(conv1.getFriendMessageList().size() - 1).getTimestamp() >
                        conv2.getFriendMessageList().get(conv2.getFriendMessageList().size() - 1).getTimestamp())
            compareResult = 1;
        else if (conv1.getFriendMessageList().get(conv1.getFriendMessageList().size() - 1).getTimestamp() <
                conv2.getFriendMessageList().get(conv2.getFriendMessageList().size() - 1).getTimestamp())
            compareResult = -1;
        // The branches give ascending order, with an empty list counted as oldest; negating turns
        // it into descending, so a later last timestamp sorts first and equal timestamps return 0.
        return compareResult * -1;
    }
}
