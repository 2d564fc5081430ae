/*
 * Handles the chat side of the Socket.IO link by turning server events into changes to the shared
 * TempData cache and the message DB, and by emitting the client's own events. onConnect registers
 * only the "connected" listener; when it fires, setupFriendChatEvents registers the per-event
 * listeners and asks for rooms, and then pending messages are resent. An incoming message flows
 * through handleMessageReceived, which stores it and answers with a DELIVERED status through
 * sendMessageStatus. Every status change, sent or received, ends in TempData.updateMessageStatus,
 * which never lowers a message's status priority. SocketUtility.socket and TempData.cacheUser must
 * be set before any of these run.
 */
package say.hi.chat.socket;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import say.hi.chat.db.entity.MessageEntity;
import say.hi.chat.db.entity.ProfileThumbnailEntity;
import say.hi.chat.model.Conversation;
import say.hi.chat.model.FriendMessage;
import say.hi.chat.model.FriendMessagePayload;
import say.hi.chat.model.MessageStatusPayload;
import say.hi.chat.model.UpdateProfileImageResponse;
import say.hi.chat.model.User;
import say.hi.chat.network.OkHTTP;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.constant.MessageStatus;
import say.hi.chat.util.constant.MessageType;

public class Events {

    /**
     * One Gson instance is shared by all listeners; Gson is thread-safe, so concurrent callbacks
     * can use it.
     */
    private static Gson gson = new Gson();

    /**
     * Nothing else is registered until the server emits "connected". Event setup runs before the
     * pending resend so that the receive_msg_sent listener is in place when the server confirms a
     * resent message.
     */
    public static void onConnect(){
        SocketUtility.socket.on("connected", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("info", "connected to socket server");

                //setup messaging events
                setupFriendChatEvents();

                //broadcast all pending messages
                broadcastPendingMessages();
            }
        });
    }

    /**
     * Registers all friend-chat listeners on the shared socket, then emits get_personal_room; that
     * last step dereferences TempData.cacheUser, so the user must be cached first.
     */
    public static void setupFriendChatEvents(){

        //server sends user online status
        SocketUtility.socket.on("friend_online_status", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try{
                    Log.d("info","friend_online_status");
                    // args[0] is the friend's user id and args[1] the online flag; parseBoolean
                    // yields true only for "true" in any case, and anything else counts as
                    // offline.
                    String data = args[0].toString();
                    Log.d("friend_online_status", args[1].toString());
                    boolean isOnline = Boolean.parseBoolean(args[1].toString());

                    // Passing true stamps lastOnlineAt with the current time when the friend goes
                    // offline.
                    TempData.updateOnlineStatusByUserId(data,isOnline, true);

                }catch (Exception e){

                }
            }
        });

        //server sends all friend's initial status
        SocketUtility.socket.on("my_friends_status", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try{
                    Log.d("info", "my_friends_status");
                    String data = args[0].toString();
                    // The payload is a JSON object mapping user id to a "true" or "false" string,
                    // for example {"u1":"true","u2":"false"}; a null or empty map changes nothing.
                    Map<String, String> map = gson.fromJson(data,  new TypeToken<Map<String, String>>(){}.getType());

                    if(map != null && map.size() > 0){
                        for(Map.Entry<String, String> entry: map.entrySet()){
                            // false here keeps this initial snapshot from stamping lastOnlineAt,
                            // since it only reports current state.
                            TempData.updateOnlineStatusByUserId(entry.getKey(), Boolean.parseBoolean(entry.getValue()), false);
                        }
                    }

                }catch (Exception e){

                }
            }
        });

        //server sends message to receiver
        SocketUtility.socket.on("receive_friend_msg", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try{
                    Log.d("info", "receive_friend_msg");
                    String data = args[0].toString();
                    FriendMessagePayload payload = gson.fromJson(data, FriendMessagePayload.class);

                    //if conversation doesn't exist, add friend and proceed
                    Conversation conversation =  TempData.getConversationByUserId(payload.getSenderId());
                    // An unknown sender gets a new friend and conversation; the network calls run
                    // on a separate thread so this listener returns without waiting for them.
                    if(conversation == null){

                        new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        User aUser = OkHTTP.addFriend(payload.getSenderId());
                                        // When addFriend returns null, the message is dropped:
                                        // nothing is cached, stored or acknowledged.
                                        if(aUser != null){

                                            //download profile image
                                            UpdateProfileImageResponse response = OkHTTP.downloadProfileImage(aUser.getId());

                                            // A failed or null image download still creates the
                                            // conversation, just without the profile image fields.
                                            if(response != null && response.isSuccess()){
                                                aUser.setProfileImageOriginal(response.getProfileImageOriginal());
                                                aUser.setProfileImageThumbnail(response.getProfileImageThumbnail());
                                                aUser.setProfileImageThumbnailBase64(response.getProfileImageThumbnailBase64());

                                                //insert the new thumbnail to DB
                                                ProfileThumbnailEntity.addOrUpdateThumbnail(aUser.getId(),
                                                        response.getProfileImageThumbnail(), response.getProfileImageThumbnailBase64());

                                            }

                                            Conversation newConversation = new Conversation();
                                            newConversation.setUser(aUser);
                                            newConversation.setFriendMessageList(new ArrayList<FriendMessage>());
                                            // The new conversation starts out marked online rather
                                            // than waiting for a status event.
                                            newConversation.setOnline(true);

                                            // The conversation is cached before handling, so the
                                            // duplicate check in handleMessageReceived searches
                                            // this conversation. Another message from the same
                                            // sender may have cached one meanwhile; that one is
                                            // used.
                                            synchronized (TempData.cacheConversationList) {
                                                Conversation cached = TempData.getConversationByUserId(payload.getSenderId());
                                                if (cached == null) TempData.cacheConversationList.add(newConversation);
                                                else newConversation = cached;
                                            }
                                            handleMessageReceived(payload, newConversation);
                                        }
                                    }
                                })
                                .start();
                    }else{
                        // A known sender is handled directly on the socket callback thread.
                        handleMessageReceived(payload, conversation);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        //server sends start typing info
        SocketUtility.socket.on("receive_friend_typing_start", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try{
                    String data = args[0].toString();

                    // args[0] is the typing user's id; if no conversation matches, nothing
                    // changes.
                    TempData.updateTypingStatusByUserId(data, true);

                }catch (Exception e){

                }
            }
        });

        //server sends end typing info
        SocketUtility.socket.on("receive_friend_typing_end", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try{
                    String data = args[0].toString();

                    TempData.updateTypingStatusByUserId(data, false);

                }catch (Exception e){

                }
            }
        });

        //server sends msg_sent confirmation
        SocketUtility.socket.on("receive_msg_sent", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try{
                    Log.d("info", "receive_msg_sent");
                    Log.d("##########events", "receive_msg_sent");
                    String data = args[0].toString();
                    FriendMessagePayload payload = gson.fromJson(data, FriendMessagePayload.class);

                    //handle successful msg received
                    handleReceivedMessageStatus(payload.getId(), payload.getReceiverId(), MessageStatus.SENT);


                    //delete message from pending list
                    TempData.deletePendingMessage(payload.getId());


                }catch (Exception e){
                }
            }
        });

        //server sends message status to the msg sender
        SocketUtility.socket.on("receive_friend_msg_status", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try{
                    Log.d("info", "receive_friend_msg_status");
                    String data = args[0].toString();
                    MessageStatusPayload payload = gson.fromJson(data, MessageStatusPayload.class);

                    // The payload's senderId is the peer who reports the status, and that peer's
                    // id keys the conversation that holds the message.
                    handleReceivedMessageStatus(payload.getMessageId(), payload.getSenderId(), payload.getStatus());


                }catch (Exception e){

                }
            }
        });

        SocketUtility.socket.on("user_blocked", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try{
                    // args[0] is compared with the logged-in user's own id, case-insensitively; a
                    // block aimed at anyone else is ignored here.
                    String friendId = args[0].toString();
                    if(TempData.cacheUser != null){
                        if(friendId.equalsIgnoreCase(TempData.cacheUser.getId())){
                            TempData.cacheUser.setBlocked(true);
                        }
                    }
                }catch (Exception e){

                }
            }
        });

        //pass information to get rooms
        SocketUtility.socket.emit("get_personal_room", TempData.cacheUser.getId(), gson.toJson(TempData.getUnblockedFriendIds()));
    }

    //Send message receiving Informations
    public static void handleMessageReceived(FriendMessagePayload payload, Conversation conversation){
        // Stores a message only if its id is not yet in the sender's cached conversation and the
        // sender is not blocked. The steps run in order: add to the in-memory list, insert into
        // the DB, then acknowledge DELIVERED. The duplicate check looks the conversation up by
        // sender id, not through the conversation parameter.
        try{

            if(!TempData.existsMessageForMessageId(payload.getSenderId(), payload.getId()) && !conversation.getUser().isBlocked()){

                FriendMessage friendMessage = new FriendMessage(payload.getId(), payload.getSenderId(),
                        payload.getText(), MessageStatus.DELIVERED, MessageType.TEXT_RECEIVED, payload.getTimestamp());

                //add to conversation model
                conversation.getFriendMessageList().add(friendMessage);

                //add message to DB
                MessageEntity.insertMessage(friendMessage);

                // Tells the sender the message arrived and also sets the local copy to DELIVERED
                // through TempData.updateMessageStatus.
                sendMessageStatus(payload.getId(), payload.getSenderId(), MessageStatus.DELIVERED);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //broadcast all pending messages
    public static void broadcastPendingMessages(){

        // Each pending message is resent with isPendingMsg true; entries stay in the list until a
        // receive_msg_sent confirmation removes them.
        if(TempData.cachePendingMessageList != null){
            for(int i = 0; i < TempData.cachePendingMessageList.size(); i++){

                // The size is read again before each get because other threads may shrink the
                // synchronized list between the loop test and the read.
                if(i < TempData.cachePendingMessageList.size()){
                    sendTextMessage(TempData.cachePendingMessageList.get(i),TempData.cachePendingMessageList.get(i).getUserId(), true);
                }

            }
        }
    }

    //send text message event

    public static void sendTextMessage(FriendMessage friendMessage, String receiverId, boolean isPendingMsg){

        // The payload carries the message's own id, status, type and timestamp, with the logged-in
        // user as the sender.
        FriendMessagePayload payload = new FriendMessagePayload(
                friendMessage.getId(), TempData.cacheUser.getId(),
                receiverId,
                friendMessage.getText(),
                friendMessage.getStatus(),
                friendMessage.getType(),
                friendMessage.getTimestamp());

        // A receiver with no cached conversation is reported as offline.
        boolean receiverOnline = TempData.getOnlineStatusByUserId(receiverId);
        Log.d("info", "send_friend_msg");
        // The emit arguments, in order, are receiver id, JSON payload, receiver online flag,
        // pending flag and own username.
        SocketUtility.socket.emit("send_friend_msg", receiverId, gson.toJson(payload), receiverOnline, isPendingMsg, TempData.cacheUser.getUsername());
    }

    //send message status event
    public static void sendMessageStatus(String messageId, String receiverId, String status){

        // The status timestamp is the current time in epoch milliseconds.
        MessageStatusPayload messageStatusPayload = new MessageStatusPayload(messageId, TempData.cacheUser.getId(), receiverId, status, new Date().getTime());
        boolean receiverOnline = TempData.getOnlineStatusByUserId(receiverId);

        Log.d("info", "send_friend_msg_status");
        SocketUtility.socket.emit("send_friend_msg_status", receiverId, gson.toJson(messageStatusPayload), receiverOnline);

        //update message locally
        TempData.updateMessageStatus(receiverId, messageId, status);
    }

    //handle received Message status
    public static void handleReceivedMessageStatus(String messageId, String senderId, String status){

        // Only the local cache and DB are updated. Nothing is emitted back.
        //update message locally
        TempData.updateMessageStatus(senderId, messageId, status);
    }
}
