/*
 * Tests the friends screens against the stub, with Peer sockets standing in for other users' apps.
 * Each test seeds accounts and friendships through account, befriend and rest, signs in, acts on
 * the views, and then checks three things: the views, the TempData cache and the account the stub
 * has stored. Asynchronous results are checked with waitFor and a condition. Activity launches are
 * read back with nextStarted or follow.
 */
package say.hi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import say.hi.chat.model.FriendMessagePayload;
import say.hi.chat.temp_data.TempData;

/** The friends list, blocked contacts, navigation, the chat menu, being blocked. */
public class FriendsTest extends AppTest {

    private static final Gson gson = new Gson();

    /** The row of the friend with that name, once the list shows it. */
    static View row(RecyclerView list, String name) {
        // A one-slot array lets the lambda pass the matching row out, since a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        // Only the children the RecyclerView has laid out are scanned, so a friend scrolled out of
        // view would not be found and waitFor would keep polling.
        waitFor("the row of " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // The match is on the exact displayed name, so two friends with the same name
                // resolve to whichever row comes first.
                if (((TextView) row.findViewById(R.id.friend_name)).getText().toString().equals(name)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void sendFriendMessage(Peer from, String to, String text) {
        // A fresh random id keeps each message distinct, and the status starts as "pending", as a
        // newly sent message would.
        FriendMessagePayload payload = new FriendMessagePayload(UUID.randomUUID().toString(), from.id, to, text, "pending", 0, System.currentTimeMillis());
        from.socket.emit("send_friend_msg", to, gson.toJson(payload), true, false, from.name);
    }

    @Test
    public void theListFollowsPresenceTypingAndMessagesAndAddsUnknownSenders() throws Exception {
        // The app's own account on the stub, keyed by the test device id; its id is the address
        // Ann's events go to.
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", "");
        befriend(me, ann.id);
        FriendsActivity friends = signIn("\"gender\":\"Male\"");
        RecyclerView list = friends.findViewById(R.id.friends_recyclerview);
        View row = row(list, "Ann");
        // Before Ann sends anything her row shows the empty-conversation text, and the online
        // marker stays hidden while she is offline.
        assertEquals("No message", text(row, R.id.friend_last_message));
        assertEquals(View.GONE, row.findViewById(R.id.friend_online_layout).getVisibility());

        // Ann passes this account's id, so going online should reach this app's list.
        ann.joinFriends(me);
        // The row is looked up again on every poll instead of reusing row, because the list may
        // rebind its children when an item changes.
        waitFor("Ann online", () -> row(list, "Ann").findViewById(R.id.friend_online_layout).getVisibility() == View.VISIBLE);
        ann.socket.emit("send_friend_typing_start", me);
        // While typing, the last-message field holds the typing text rather than a message.
        waitFor("Ann typing", () -> text(row(list, "Ann"), R.id.friend_last_message).equals(friends.getString(R.string.typing_text)));
        ann.socket.emit("send_friend_typing_end", me);
        sendFriendMessage(ann, me, "hello there");
        waitFor("the message", () -> text(row(list, "Ann"), R.id.friend_last_message).equals("hello there"));
        View annRow = row(list, "Ann");
        // An unread message shows in bold with an unseen count of 1.
        assertEquals(Typeface.BOLD, ((TextView) annRow.findViewById(R.id.friend_last_message)).getTypeface().getStyle());
        assertEquals("1", text(annRow, R.id.friend_unseen_msg_count));
        // The first entry of an awaited event is its name, so [1] is the JSON payload; the app
        // reports the message back to Ann as delivered.
        assertEquals("delivered", gson.fromJson(ann.await("receive_friend_msg_status")[1].toString(), java.util.Map.class).get("status"));

        // Bob is not a friend and joins with no friend ids, so his messages come from an unknown
        // sender.
        Peer bob = peer("Bob", "");
        bob.joinFriends();
        sendFriendMessage(bob, me, "hi");
        sendFriendMessage(bob, me, "who are you?");
        View bobRow = row(list, "Bob");
        // Both of Bob's messages must reach his single cached conversation before the list size is
        // checked.
        waitFor("Bob's messages", () -> TempData.getConversationByUserId(bob.id) != null
                && TempData.getConversationByUserId(bob.id).getFriendMessageList().size() == 2);
        // both messages arrived before Bob was cached: he is added once
        assertEquals(2, TempData.cacheConversationList.size());
        // The last entry in Bob's message list is the one his row should show.
        String last = TempData.getConversationByUserId(bob.id).getFriendMessageList().get(1).getText();
        waitFor("Bob's message", () -> text(row(list, "Bob"), R.id.friend_last_message).equals(last));
        // An unknown sender is also added to this account's friend list on the stub.
        assertTrue(account(deviceId).get("friendList").toString().contains(bob.id));
        // newest message first
        assertEquals("Bob", text(list.getChildAt(0), R.id.friend_name));

        // Tapping a row opens the chat with that friend's id as the conversationUserId extra.
        row(list, "Ann").performClick();
        Intent chat = nextStarted();
        assertEquals(ann.id, chat.getStringExtra("conversationUserId"));
    }

    @Test
    public void withoutFriendsTheEmptyStateShows() throws Exception {
        // With no friends, the placeholder image shows and the list is hidden.
        FriendsActivity friends = signIn("\"gender\":\"Male\"");
        assertEquals(View.VISIBLE, friends.findViewById(R.id.friends_no_friend_imageview).getVisibility());
        assertEquals(View.GONE, friends.findViewById(R.id.friends_recyclerview).getVisibility());
    }

    @Test
    public void blockedContactsListsOnlyBlockedFriendsAndBackReturns() throws Exception {
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", "");
        Peer bob = peer("Bob", "");
        befriend(me, ann.id);
        befriend(me, bob.id);
        // Bob is blocked on the stub before sign-in, so the main list must hold Ann alone: one
        // item.
        rest("POST", "/friends/sync", "{\"userId\":\"" + me + "\",\"friendId\":\"" + bob.id + "\",\"type\":\"BLOCK\"}");
        FriendsActivity friends = signIn("\"gender\":\"Male\"");
        RecyclerView list = friends.findViewById(R.id.friends_recyclerview);
        row(list, "Ann");
        assertEquals(1, list.getAdapter().getItemCount());

        // The blocked-contacts entry opens another FriendsActivity, which lists only Bob under the
        // "Blocked Contacts" title.
        friends.findViewById(R.id.friends_blocked_layout).performClick();
        FriendsActivity blocked = follow(FriendsActivity.class);
        assertEquals("Blocked Contacts", text(blocked, R.id.friends_title));
        RecyclerView blockedList = blocked.findViewById(R.id.friends_recyclerview);
        row(blockedList, "Bob");
        assertEquals(1, blockedList.getAdapter().getItemCount());

        blocked.findViewById(R.id.friend_back_button_layout).performClick();
        // The default passed to getBooleanExtra is true, so the check also fails if back starts an
        // intent without the blockedScreen extra.
        assertFalse(nextStarted().getBooleanExtra("blockedScreen", true));
        assertTrue(blocked.isFinishing());
    }

    @Test
    public void theBottomBarAndTheButtonOpenTheirScreens() throws Exception {
        FriendsActivity friends = signIn("\"gender\":\"Male\"");
        BottomNavigationView bar = friends.findViewById(R.id.friends_bottom_navigation_view);
        // Each bottom-bar item and the floating button start their own activity, read back in
        // order with nextStarted.
        bar.setSelectedItemId(R.id.bottom_nav_chat);
        assertEquals(RandomChatActivity.class.getName(), nextStarted().getComponent().getClassName());
        bar.setSelectedItemId(R.id.bottom_nav_profile);
        assertEquals(MyProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        bar.setSelectedItemId(R.id.bottom_nav_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        friends.findViewById(R.id.friends_fab).performClick();
        assertEquals(RandomChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }


    /** Opens the chat menu and picks the item, then confirms its dialog. */
    @Test
    public void blockUnblockAndRemoveActOnTheServerThenInTheApp() throws Exception {
        // Block, unblock and remove each confirm through the menu dialog's right button, then
        // close the chat. The test waits for that before checking the cache and the stub.
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", "");
        befriend(me, ann.id);
        signIn("\"gender\":\"Male\"");

        FriendChatActivity chat = openChat(ann.id);
        Dialog block = choose(chat, R.id.friend_chat_menu, R.id.friend_chat_menu_block_user);
        assertEquals("Block", text(block, R.id.dialog_right_button_text));
        block.findViewById(R.id.dialog_right_button).performClick();
        // The chat finishes only after the block has gone through, so the cache and stub checks
        // follow the wait.
        waitFor("the block", () -> chat.isFinishing());
        assertTrue(TempData.getConversationByUserId(ann.id).getUser().isBlocked());
        // Ann is the only friend, so entry 0 of the stored friend list is hers.
        assertTrue(account(deviceId).get("friendList").getAsJsonArray().get(0).getAsJsonObject().get("isBlocked").getAsBoolean());

        FriendChatActivity blocked = openChat(ann.id);
        // In a blocked chat the message input is hidden, and the menu offers unblock instead of
        // block.
        assertEquals(View.GONE, blocked.findViewById(R.id.friend_chat_send_msg_layout).getVisibility());
        choose(blocked, R.id.friend_chat_menu, R.id.blocked_friend_chat_menu_unblock_user)
                .findViewById(R.id.dialog_right_button).performClick();
        waitFor("the unblock", () -> blocked.isFinishing());
        assertFalse(TempData.getConversationByUserId(ann.id).getUser().isBlocked());

        FriendChatActivity again = openChat(ann.id);
        choose(again, R.id.friend_chat_menu, R.id.friend_chat_menu_remove_friend)
                .findViewById(R.id.dialog_right_button).performClick();
        waitFor("the removal", () -> again.isFinishing());
        // Removing the friend drops her conversation from the cache and empties the friend list on
        // the stub.
        assertNull(TempData.getConversationByUserId(ann.id));
        assertEquals(0, account(deviceId).get("friendList").getAsJsonArray().size());
    }

    @Test
    public void aFailedFriendActionLeavesTheDialogToCancelOrRetry() throws Exception {
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", "");
        befriend(me, ann.id);
        signIn("\"gender\":\"Male\"");
        // The friendship is deleted on the stub after sign-in, so the app still lists Ann but the
        // stub no longer has her as a friend.
        rest("POST", "/friends/sync", "{\"userId\":\"" + me + "\",\"friendId\":\"" + ann.id + "\",\"type\":\"DELETE\"}");

        FriendChatActivity chat = openChat(ann.id);
        Dialog block = choose(chat, R.id.friend_chat_menu, R.id.friend_chat_menu_block_user);
        block.findViewById(R.id.dialog_right_button).performClick();
        // The right button becomes clickable again once the request has ended. Its label shows
        // again, the chat stays open and the cache is unchanged.
        waitFor("the failure", () -> block.findViewById(R.id.dialog_right_button).isClickable());
        assertEquals(View.VISIBLE, block.findViewById(R.id.dialog_right_button_text).getVisibility());
        assertFalse(chat.isFinishing());
        assertFalse(TempData.getConversationByUserId(ann.id).getUser().isBlocked());
        // The left button cancels and closes the dialog.
        block.findViewById(R.id.dialog_left_button).performClick();
        assertFalse(block.isShowing());
    }

    @Test
    public void reportingAFriendStoresTheReportAndEnoughReportsBlockThem() throws Exception {
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", "");
        // Ann's socket must be connected and joined to receive the user_blocked event that the
        // report leads to.
        ann.joinFriends();
        befriend(me, ann.id);
        signIn("\"gender\":\"Male\"");
        // With reportsToBlock at 1, this single report is enough to block Ann.
        rest("PUT", "/settings", "{\"reportsToBlock\":1}");

        FriendChatActivity chat = openChat(ann.id);
        Dialog report = choose(chat, R.id.friend_chat_menu, R.id.friend_chat_menu_report_user);
        ((EditText) report.findViewById(R.id.dialog_edit_text)).setText("spam");
        report.findViewById(R.id.dialog_right_button).performClick();
        // The user_blocked event carries the blocked user's id as its first argument.
        assertEquals(ann.id, ann.await("user_blocked")[1]);
    }

    @Test
    public void whenThisAccountIsBlockedEveryChatScreenShowsTheBlockedDialog() throws Exception {
        String me = account(deviceId).get("id").getAsString();
        Peer ann = peer("Ann", "");
        befriend(me, ann.id);
        FriendsActivity friends = signIn("\"gender\":\"Male\"");
        FriendChatActivity chat = openChat(ann.id);
        // The random chat screen is built directly, giving three screens open at once: the friends
        // list, the chat and random chat.
        RandomChatActivity random = Robolectric.buildActivity(RandomChatActivity.class).setup().get();
        rest("PUT", "/settings", "{\"reportsToBlock\":1}");
        // Ann reports this account, and with the limit at 1 that blocks it.
        rest("POST", "/report", "{\"reporterId\":\"" + ann.id + "\",\"userId\":\"" + me + "\",\"reason\":\"abuse\"}");

        // At least three dialogs are expected, one per open screen. Confirming each one finishes
        // its screen.
        waitFor("three blocked dialogs", () -> ShadowDialog.getShownDialogs().size() >= 3);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(text(dialog, R.id.dialog_text).contains("Your account has been blocked."));
            dialog.findViewById(R.id.dialog_right_button).performClick();
        }
        assertTrue(friends.isFinishing());
        assertTrue(chat.isFinishing());
        assertTrue(random.isFinishing());
    }
}
