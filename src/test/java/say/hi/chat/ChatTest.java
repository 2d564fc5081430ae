/*
 * Robolectric scenarios that drive the chat screens against the stub backend while Peer objects
 * play the other users over their own sockets. Each test creates accounts on the stub, signs this
 * device in through AppTest.signIn, then acts on views and emits peer events, using waitFor
 * wherever the app answers on its own threads. Results are checked in three places: what the
 * screens show, the TempData caches with the rows MessageEntity reads back, and the events a
 * peer's socket records.
 */
package say.hi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static say.hi.chat.FriendsTest.sendFriendMessage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import say.hi.chat.db.entity.MessageEntity;
import say.hi.chat.model.FriendMessage;
import say.hi.chat.model.MessageStatusPayload;
import say.hi.chat.socket.SocketUtility;
import say.hi.chat.temp_data.TempData;

/** Friend chat, clearing it, profiles from the chat headers, random chat. */
public class ChatTest extends AppTest {

    /**
     * Encodes the status payloads that peers emit and decodes the message JSON a peer receives.
     */
    private static final Gson gson = new Gson();


    /**
     * Sets the input text, then presses send: a button with a click listener is clicked and any
     * other gets a touch through tap, since a send button may react to touch only.
     */
    private static void type(android.app.Activity screen, int input, int send, String text) {
        ((EditText) screen.findViewById(input)).setText(text);
        View button = screen.findViewById(send);
        if (button.hasOnClickListeners()) button.performClick();
        else tap(button);
    }

    /** The text of the status of the last message shown, once the list is laid out. */
    private static String lastStatus(RecyclerView list) {
        // The last laid-out child is the newest row only while the list shows its end; an empty
        // list or a row with no status view gives an empty string, so waitFor keeps polling
        // instead of failing.
        View row = list.getChildAt(list.getChildCount() - 1);
        return row == null || row.findViewById(R.id.sender_message_status) == null ? "" : text(row, R.id.sender_message_status);
    }

    /**
     * One scenario in fixed order: later steps index into the message list that earlier ones
     * built, so inserting a step that sends or receives shifts those indexes.
     */
    @Test
    public void friendsChatWithStatusesTypingPresenceAndStoredMessages() throws Exception {
        // The account is made before signIn so its id can befriend Ann first; signIn syncs the
        // same device and gets the same account back.
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", "");
        befriend(me, ann.id);
        signIn("\"gender\":\"Male\"");
        FriendChatActivity chat = openChat(ann.id);
        RecyclerView list = chat.findViewById(R.id.friend_chat_recyclerview);

        // presence and typing
        ann.joinFriends(me);
        // The online layout appears only after Ann's join reaches the app, so it is polled.
        waitFor("Ann online", () -> chat.findViewById(R.id.friend_chat_online_layout).getVisibility() == View.VISIBLE);
        // Ann addresses the typing event to this device's user by id.
        ann.socket.emit("send_friend_typing_start", me);
        waitFor("Ann typing", () -> chat.findViewById(R.id.friend_chat_typing_layout).getVisibility() == View.VISIBLE);
        // The label is Ann's username, as given to peer(), followed by a fixed suffix.
        assertEquals("Ann is typing…", text(chat, R.id.friend_chat_typing_message));
        ann.socket.emit("send_friend_typing_end", me);
        waitFor("Ann done typing", () -> chat.findViewById(R.id.friend_chat_typing_layout).getVisibility() == View.GONE);

        // sending: pending, then sent, delivered and seen as Ann's app reports
        type(chat, R.id.friend_chat_input_box, R.id.friend_chat_send_cardview, "hi Ann");
        // Held by reference: the app keeps adding to and updating this same list, so the later
        // size and status checks see live values.
        List<FriendMessage> messages = TempData.getConversationByUserId(ann.id).getFriendMessageList();
        // Index 0 is the message just typed, since the conversation started empty.
        FriendMessage sent = messages.get(0);
        // await returns the event's arguments; the second holds the message JSON whose text must
        // match what was typed.
        assertEquals("hi Ann", gson.fromJson(ann.await("receive_friend_msg")[1].toString(), JsonObject.class).get("text").getAsString());
        waitFor("Sent", () -> lastStatus(list).equals("Sent"));
        // Reported in order, and each status must show on screen before the next one is emitted.
        for (String status : new String[]{"delivered", "seen"}) {
            // Ann is the senderId because she changed the status, with this user as receiver; the
            // timestamp 0 is not checked here.
            ann.socket.emit("send_friend_msg_status", me, gson.toJson(new MessageStatusPayload(sent.getId(), ann.id, me, status, 0)), true);
            // Stored statuses are lowercase and shown capitalized, e.g. delivered becomes
            // Delivered.
            String shown = status.substring(0, 1).toUpperCase() + status.substring(1);
            waitFor(shown, () -> lastStatus(list).equals(shown));
        }
        // The stored row holds seen, so the status changes reached the database as well as the
        // screen.
        assertEquals("seen", MessageEntity.getMessagesByUserId(ann.id).get(0).getStatus());

        // receiving: stored, acknowledged delivered, reported seen once shown
        sendFriendMessage(ann, me, "hello back");
        // Ann's reply lands in the same list object, making two entries: index 0 is hi Ann, index
        // 1 is hello back.
        waitFor("the reply", () -> messages.size() == 2);
        // With the chat open, the app must report seen to Ann unasked; the check looks for the
        // quoted word in the second argument's text.
        waitFor("seen reported", () -> ann.last("receive_friend_msg_status") != null
                && ann.last("receive_friend_msg_status")[1].toString().contains("\"seen\""));
        assertEquals("hello back", MessageEntity.getMessagesByUserId(ann.id).get(1).getText());

        // while offline a message stays pending and is sent again on reconnect
        SocketUtility.socket.disconnect();
        // Sent while the socket is down, so the app can only keep it queued.
        type(chat, R.id.friend_chat_input_box, R.id.friend_chat_send_cardview, "are you there?");
        // Index 2 is this third message, after hi Ann and hello back.
        assertEquals("pending", messages.get(2).getStatus());
        SocketUtility.socket.connect();
        // Reconnecting alone must bring the resend; the status moves from pending to sent with no
        // other step.
        waitFor("the resend", () -> "sent".equals(messages.get(2).getStatus()));

        // after a restart the messages are back
        resetProcess();
        // resetProcess cleared every cache, so signing in again as the same device can only get
        // the messages from the database.
        signIn("\"gender\":\"Male\"");
        // Three: two sent by this user and one received.
        assertEquals(3, TempData.getConversationByUserId(ann.id).getFriendMessageList().size());
    }

    @Test
    public void closedChatScreensLeaveNoListenersOnTheSocket() throws Exception {
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", "");
        befriend(me, ann.id);
        signIn("\"gender\":\"Male\"");
        // Every socket event that the three chat screens may subscribe to.
        String[] events = {"friend_online_status", "my_friends_status", "receive_friend_msg", "receive_friend_msg_status",
                "receive_friend_typing_start", "receive_msg_sent", "room_status", "receive_message", "listen_chat_end", "user_blocked"};
        // Counted after signIn, so listeners the app keeps for its whole run are part of the
        // baseline.
        int[] before = new int[events.length];
        for (int i = 0; i < events.length; i++) before[i] = SocketUtility.socket.listeners(events[i]).size();

        // setup runs create through resume, and destroy must then remove every listener the screen
        // added.
        Robolectric.buildActivity(FriendsActivity.class).setup().destroy();
        Intent chat = new Intent(app, FriendChatActivity.class).putExtra("conversationUserId", ann.id);
        Robolectric.buildActivity(FriendChatActivity.class, chat).setup().destroy();
        Robolectric.buildActivity(RandomChatActivity.class).setup().destroy();
        // The event name is the failure message, so a leak names its event.
        for (int i = 0; i < events.length; i++) assertEquals(events[i], before[i], SocketUtility.socket.listeners(events[i]).size());
    }

    @Test
    public void clearChatEmptiesTheChatOnThisDeviceOnly() throws Exception {
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", "");
        ann.joinFriends(me);
        befriend(me, ann.id);
        signIn("\"gender\":\"Male\"");
        sendFriendMessage(ann, me, "hello");
        // The message must be cached before the chat opens, so the screen starts with one row to
        // clear.
        waitFor("the message", () -> TempData.getConversationByUserId(ann.id).getFriendMessageList().size() == 1);

        FriendChatActivity chat = openChat(ann.id);
        // The right button of the confirmation dialog performs the clear.
        choose(chat, R.id.friend_chat_menu, R.id.friend_chat_menu_delete_chat).findViewById(R.id.dialog_right_button).performClick();
        // The cached list, the stored rows and the adapter's item count must all reach zero.
        assertEquals(0, TempData.getConversationByUserId(ann.id).getFriendMessageList().size());
        assertEquals(0, MessageEntity.getMessagesByUserId(ann.id).size());
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.friend_chat_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void theChatHeaderOpensTheFriendsProfile() throws Exception {
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", ",\"about\":\"I like tea\",\"age\":31");
        befriend(me, ann.id);
        signIn("\"gender\":\"Male\"");
        tap(openChat(ann.id).findViewById(R.id.friend_chat_user_info_layout));
        FriendProfileActivity profile = follow(FriendProfileActivity.class);
        assertEquals("Ann", text(profile, R.id.friend_profile_user_name_textview));
        assertEquals("I like tea", text(profile, R.id.friend_profile_about_text_view));
        // Age 31 from Ann's fields is shown with the yrs suffix.
        assertEquals("31 yrs", text(profile, R.id.friend_profile_age_text_view));
        // Ann never set a location, so the placeholder text is shown.
        assertEquals("Not Filled", text(profile, R.id.friend_profile_location_text_view));
    }

    /** The app's user and a peer waiting for random chat are matched. */
    private RandomChatActivity match(Peer peer) {
        RandomChatActivity random = Robolectric.buildActivity(RandomChatActivity.class).setup().get();
        // Ann asks for a room with her id, her name and a JSON profile whose gender, Female, later
        // shows on her profile screen.
        peer.socket.emit("get_a_room", peer.id, peer.name, "", 20, "{\"username\":\"" + peer.name + "\",\"gender\":\"Female\"}");
        // Her name in the header shows that the match reached this screen.
        waitFor("the match", () -> text(random, R.id.random_chat_other_username).equals(peer.name));
        // The third room_status argument is this device's user id, so Ann was paired with this app
        // and not with another waiting user.
        assertEquals(TempData.cacheUser.getId(), peer.await("room_status")[2]);
        return random;
    }

    @Test
    public void randomPartnersChatWithStatusesAndTypingAndSeeEachOthersProfile() throws Exception {
        signIn("\"gender\":\"Male\"");
        Peer ann = peer("Ann", "");
        RandomChatActivity random = match(ann);
        RecyclerView list = random.findViewById(R.id.random_chat_recyclerview);
        // The image card is visible once the match is made.
        assertEquals(View.VISIBLE, random.findViewById(R.id.random_chat_image_cardview).getVisibility());

        type(random, R.id.random_chat_input_box, R.id.random_chat_send_cardview, "hey");
        // received holds the text at index 1 and the message id at index 2; Ann echoes that id
        // back in her status events.
        Object[] received = ann.await("receive_message");
        assertEquals("hey", received[1]);
        waitFor("Sent", () -> lastStatus(list).equals("Sent"));
        ann.socket.emit("send_random_msg_status", received[2], "delivered");
        waitFor("Delivered", () -> lastStatus(list).equals("Delivered"));
        ann.socket.emit("send_random_msg_status", received[2], "seen");
        waitFor("Seen", () -> lastStatus(list).equals("Seen"));

        // m-1 is the id Ann gives her own message.
        ann.socket.emit("send_message", "hello you", "m-1");
        waitFor("her message", () -> list.getAdapter().getItemCount() == 3);
        // Ann gets two status reports for m-1, and the later one must be seen.
        waitFor("seen reported", () -> ann.count("receive_random_msg_status") == 2);
        assertEquals("seen", ann.last("receive_random_msg_status")[2]);

        ann.socket.emit("trigger_typing_start");
        waitFor("typing", () -> random.findViewById(R.id.random_chat_typing_layout).getVisibility() == View.VISIBLE);

        // The header tap opens the same profile screen that friends use, titled User Profile for a
        // partner.
        tap(random.findViewById(R.id.random_chat_other_userinfo_layout));
        FriendProfileActivity profile = follow(FriendProfileActivity.class);
        assertEquals("User Profile", text(profile, R.id.friend_profile_title));
        assertEquals("Female", text(profile, R.id.friend_profile_gender_text_view));
    }

    @Test
    public void whenThePartnerEndsTheChatAddFriendCopiesIt() throws Exception {
        signIn("\"gender\":\"Male\"");
        Peer ann = peer("Ann", "");
        RandomChatActivity random = match(ann);
        type(random, R.id.random_chat_input_box, R.id.random_chat_send_cardview, "nice to meet you");
        ann.await("receive_message");
        ann.socket.emit("send_message", "you too", "m-2");
        waitFor("her message", () -> ((RecyclerView) random.findViewById(R.id.random_chat_recyclerview)).getAdapter().getItemCount() == 3);

        // Ann ending the chat makes the app ask whether to add her: the right button adds her and
        // the left skips.
        ann.socket.emit("trigger_chat_end");
        Dialog dialog = dialog();
        assertEquals("Add Friend", text(dialog, R.id.dialog_right_button_text));
        dialog.findViewById(R.id.dialog_right_button).performClick();
        // Polled, unlike in the skip test, because adding the friend finishes the screen only
        // after further work.
        waitFor("the chat to end", () -> random.isFinishing());
        List<FriendMessage> copied = TempData.getConversationByUserId(ann.id).getFriendMessageList();
        // Both random messages are copied as friend messages in chat order: type 0 for the one
        // this user sent, 1 for Ann's reply.
        assertEquals(2, copied.size());
        assertEquals(0, copied.get(0).getType());
        assertEquals(1, copied.get(1).getType());
        assertEquals(2, MessageEntity.getMessagesByUserId(ann.id).size());
        // A fresh sync of this device shows Ann in the server's friend list.
        assertTrue(account(deviceId).get("friendList").toString().contains(ann.id));
    }

    @Test
    public void skippingAfterThePartnerEndsAddsNoFriend() throws Exception {
        signIn("\"gender\":\"Male\"");
        Peer ann = peer("Ann", "");
        RandomChatActivity random = match(ann);
        ann.socket.emit("trigger_chat_end");
        Dialog dialog = dialog();
        assertEquals("Skip", text(dialog, R.id.dialog_left_button_text));
        dialog.findViewById(R.id.dialog_left_button).performClick();
        // Skip finishes the screen at once, so no waiting is needed.
        assertTrue(random.isFinishing());
        // No conversation was made for Ann, and the server's friend list stays empty.
        assertNull(TempData.getConversationByUserId(ann.id));
        assertEquals(0, account(deviceId).get("friendList").getAsJsonArray().size());
    }

    @Test
    public void endingTheChatAsksFirstAndTellsThePartner() throws Exception {
        signIn("\"gender\":\"Male\"");
        Peer ann = peer("Ann", "");
        RandomChatActivity random = match(ann);
        // Back does not leave at once; it first shows a confirmation.
        random.onBackPressed();
        Dialog dialog = dialog();
        assertEquals("Are you sure you want to end chat?", text(dialog, R.id.dialog_text));
        dialog.findViewById(R.id.dialog_right_button).performClick();
        assertTrue(random.isFinishing());
        // Confirming tells Ann, whose socket receives listen_chat_end.
        assertNotNull(ann.await("listen_chat_end"));
    }

    @Test
    public void reportingThePartnerEndsTheChat() throws Exception {
        signIn("\"gender\":\"Male\"");
        Peer ann = peer("Ann", "");
        ann.joinFriends();
        RandomChatActivity random = match(ann);
        // Set to one report after matching, so this single report blocks Ann; AppTest puts the
        // default settings back after each test.
        rest("PUT", "/settings", "{\"reportsToBlock\":1}");
        Dialog report = choose(random, R.id.random_chat_menu, R.id.random_chat_menu_report_user);
        ((EditText) report.findViewById(R.id.dialog_edit_text)).setText("rude");
        // Sending the report also ends the chat.
        report.findViewById(R.id.dialog_right_button).performClick();
        waitFor("the chat to end", () -> random.isFinishing());
        assertNotNull(ann.await("listen_chat_end"));
        // the report reached the server: one report blocks here
        assertEquals(ann.id, ann.await("user_blocked")[1]);
    }
}
