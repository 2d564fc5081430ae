/*
 * Holds process-wide state in static fields: the logged-in user, outgoing messages still waiting
 * for server confirmation, app configuration, and the cached conversations with their messages.
 * Lookups match user and message ids case-insensitively by scanning the lists linearly and
 * returning the first match. Message status changes pass a priority gate from MessageStatus before
 * they touch the cached message and are mirrored to the DB through MessageEntity. The unseen
 * counters scan the cached conversations for received messages not yet marked SEEN.
 */
package say.hi.chat.temp_data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import say.hi.chat.db.entity.MessageEntity;
import say.hi.chat.model.AdConfigs;
import say.hi.chat.model.Conversation;
import say.hi.chat.model.FeatureConfig;
import say.hi.chat.model.FriendMessage;
import say.hi.chat.model.UpgradeConfig;
import say.hi.chat.model.User;
import say.hi.chat.util.constant.MessageStatus;
import say.hi.chat.util.constant.MessageType;

/**
 * Process-wide static cache shared by socket callbacks, background threads and other callers. The
 * lists are synchronized, so each single add, remove or get is safe across threads; a walk over
 * one is not.
 */
public class TempData {

    //user specific data
    public static User cacheUser;
    /**
     * Outgoing messages that have no server confirmation yet; deletePendingMessage removes each
     * one by id when receive_msg_sent arrives.
     */
    public static List<FriendMessage> cachePendingMessageList = Collections.synchronizedList(new ArrayList<>());

    //app specific data
    public static FeatureConfig featureConfig;
    public static UpgradeConfig upgradeConfig;
    public static AdConfigs adConfigs;
    public static Boolean isSoftDeleting = false;

    /**
     * Events synchronizes on this list to make its check-then-add of a new conversation atomic.
     */
    public static List<Conversation> cacheConversationList = Collections.synchronizedList(new ArrayList<>());

    /**
     * A null or empty id returns null. An exception during the scan, such as a conversation whose
     * user is null, also returns null.
     */
    public static Conversation getConversationByUserId(String senderId){

        if(cacheConversationList == null || senderId == null || senderId.length() <= 0){
            return null;
        }

        try{
            for(int i =0; i < cacheConversationList.size(); i++){
                // The size is read again because another thread may remove entries between the
                // loop test and get.
                if(i < cacheConversationList.size()){
                    Conversation conversation = cacheConversationList.get(i);
                    if(senderId.equalsIgnoreCase(conversation.getUser().getId())){
                        return conversation;
                    }
                }
            }
        }catch (Exception e){

        }

        return null;
    }

    /**
     * Returns a new list, so callers can change it without touching the cache. Unlike
     * getConversationByUserId, any exception from the scan propagates to the caller.
     */
    public static List<Conversation> getConversationByBlocked(boolean isBlocked){
        List<Conversation> blockedConversations = new ArrayList<>();

        for(int i = 0; i < cacheConversationList.size(); i++){
            if(i < cacheConversationList.size()){
                Conversation conversation = cacheConversationList.get(i);
                if(conversation.getUser().isBlocked() == isBlocked){
                    blockedConversations.add(conversation);
                }
            }
        }

        return blockedConversations;
    }

    /**
     * Its result feeds the get_personal_room request in Events.setupFriendChatEvents.
     */
    public static List<String> getUnblockedFriendIds(){
        List<String> list = new ArrayList<>();
        for(int i = 0; i < cacheConversationList.size(); i++){
            if(i < cacheConversationList.size()){
                Conversation conversation = cacheConversationList.get(i);
                if(!conversation.getUser().isBlocked()){
                    list.add(conversation.getUser().getId());
                }
            }
        }

        return list;
    }

    public static void updateTypingStatusByUserId(String userId, boolean isTyping){

        Conversation conversation = TempData.getConversationByUserId(userId);
        if(conversation != null){
            conversation.setTyping(isTyping);
        }
    }

    /**
     * lastOnlineAt changes only when going offline with updateLastOnline true: (id, false, true)
     * stamps the current time, while (id, false, false) or any online update leaves it alone.
     */
    public static void updateOnlineStatusByUserId(String userId, boolean isOnline, boolean updateLastOnline){


        Conversation conversation = TempData.getConversationByUserId(userId);


        if(conversation != null){

            conversation.setOnline(isOnline);

            if(!isOnline && updateLastOnline){
                conversation.getUser().setLastOnlineAt(new Date().getTime());
            }


        }
    }

    /**
     * A null list or id returns null; an exception during the scan is printed and also returns
     * null.
     */
    public static FriendMessage getFriendMessageById(List<FriendMessage> friendMessageList, String messageId){

        if(friendMessageList == null || messageId == null){
            return null;
        }

        try{

            for(int i = 0; i < friendMessageList.size(); i++){
                if(i < friendMessageList.size()){
                    FriendMessage message = friendMessageList.get(i);
                    if(messageId.equalsIgnoreCase(message.getId())){
                        return message;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Takes the peer id first. If the cached message's current status has a higher priority than
     * the new one, neither cache nor DB changes; equal or higher new priority overwrites both. For
     * example, present 2 and new 1 skips the update, while present 1 and new 2 writes it.
     */
    public static void updateMessageStatus(String senderId, String messageId, String status){

        boolean dontUpdate = false;

        Conversation conversation = TempData.getConversationByUserId(senderId);

        if(conversation != null){

            FriendMessage message = getFriendMessageById(conversation.getFriendMessageList(), messageId);

            if(message != null){

                int presentPriority = MessageStatus.getPriority(message.getStatus());
                int newPriority = MessageStatus.getPriority(status);

                if(presentPriority > newPriority){
                    dontUpdate = true;
                }else{
                    message.setStatus(status);
                }



            }

        }

        // The DB is still written when the conversation or message is missing from the cache, so
        // messages held only in the DB get the new status.
        if(!dontUpdate){
            MessageEntity.updateMessageStatus(messageId, status);
        }
    }

    /**
     * Users without a cached conversation count as offline.
     */
    public static boolean getOnlineStatusByUserId(String userId){
        Conversation conversation = TempData.getConversationByUserId(userId);
        if(conversation != null){
            return conversation.isOnline();
        }else{
            return false;
        }
    }

    /**
     * Removes only the first message whose id matches case-insensitively; a null messageId throws
     * inside the try and is printed.
     */
    public static void deletePendingMessage(String messageId){

        if(cachePendingMessageList == null){
            return;
        }

        try{

            for(int i = 0; i < cachePendingMessageList.size(); i++){
                if(i < cachePendingMessageList.size()){
                    FriendMessage message = cachePendingMessageList.get(i);

                    if(messageId.equalsIgnoreCase(message.getId())){
                        // The loop stops here because remove(int) shifts the later indices down.
                        cachePendingMessageList.remove(i);
                        break;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when no conversation matches the id.
     */
    public static void updateUserBlockedStatus(String friendId, boolean isBlocked){

        Conversation conversation = TempData.getConversationByUserId(friendId);
        if(conversation != null){
            conversation.getUser().setBlocked(isBlocked);
        }

    }

    /**
     * Drops only the first matching conversation from the cache; the DB is not touched here.
     */
    public static void deleteUserFromConversation(String userId){

        if(cacheConversationList == null || userId == null || userId.length() <= 0){
            return;
        }

        try{

            for(int i = 0; i < cacheConversationList.size(); i++){
                if(i < cacheConversationList.size()){
                    Conversation conversation = cacheConversationList.get(i);

                    if(userId.equalsIgnoreCase(conversation.getUser().getId())){
                        cacheConversationList.remove(i);
                        break;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Swaps in a fresh empty list rather than clearing the old one, so code still holding the old
     * list keeps its messages; the DB is not touched here.
     */
    public static void deleteChatHistory(String userId){

        if(cacheConversationList == null || userId == null || userId.length() <= 0){
            return;
        }

        try{

            for(int i = 0; i < cacheConversationList.size(); i++){
                if(i < cacheConversationList.size()){
                    Conversation conversation = cacheConversationList.get(i);

                    if(userId.equalsIgnoreCase(conversation.getUser().getId())){
                        conversation.setFriendMessageList(new ArrayList<FriendMessage>());
                        break;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Counts TEXT_RECEIVED messages whose status is not SEEN, ignoring case, across all
     * conversations. For example, received DELIVERED, SEEN, DELIVERED plus two sent messages gives
     * 2. An exception stops the scan and returns the count so far.
     */
    public static int getAllUnseenMessageCount(){

        int allUnseenCount = 0;

        if(TempData.cacheConversationList != null){

            try{
                for(int i = 0; i < TempData.cacheConversationList.size(); i++){
                    if(i < TempData.cacheConversationList.size()){
                        Conversation conversation = TempData.cacheConversationList.get(i);

                        for(int j = 0; j < conversation.getFriendMessageList().size(); j++){
                            if(j < conversation.getFriendMessageList().size()){
                                FriendMessage friendMessage = conversation.getFriendMessageList().get(j);
                                // type 1 marks a received message
                                if(friendMessage.getType() == MessageType.TEXT_RECEIVED && !friendMessage.getStatus().equalsIgnoreCase(MessageStatus.SEEN)){
                                    allUnseenCount++;
                                }

                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        return allUnseenCount;
    }

    /**
     * The same count for one conversation; a null conversation or null message list is caught and
     * yields 0.
     */
    public static int getUnseenMessageCount(Conversation conversation){

        int unseenCount = 0;

        try{
            for(int i = 0; i < conversation.getFriendMessageList().size(); i++){
                if(i < conversation.getFriendMessageList().size()){
                    FriendMessage friendMessage = conversation.getFriendMessageList().get(i);
                    if(friendMessage.getType() == MessageType.TEXT_RECEIVED && !friendMessage.getStatus().equalsIgnoreCase(MessageStatus.SEEN)){
                        unseenCount++;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return unseenCount;
    }

    /**
     * The duplicate check covers only the sender's cached conversation; an unknown sender always
     * gives false.
     */
    public static boolean existsMessageForMessageId(String senderId, String messageId){

        Conversation conversation = getConversationByUserId(senderId);
        if(conversation != null){
            return getFriendMessageById(conversation.getFriendMessageList(), messageId) != null;
        }else{
            return false;
        }
    }



}
