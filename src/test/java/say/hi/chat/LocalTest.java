/*
 * Runs without the stub and with no sign-in. It checks the screens and view bindings inflated from
 * the app's layouts, the tables of the local SQLite store and the rule that a cached message
 * status only moves forward. Each store test calls DbInstance.initDbHandler with the Robolectric
 * application before touching an entity class. The last test replaces TempData's static
 * conversation cache and empties it again at the end.
 */
package say.hi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.viewbinding.ViewBinding;
import say.hi.chat.databinding.*;
import say.hi.chat.db.DbInstance;
import say.hi.chat.db.entity.FriendEntity;
import say.hi.chat.db.entity.MessageEntity;
import say.hi.chat.db.entity.ProfileThumbnailEntity;
import say.hi.chat.db.model.Friend;
import say.hi.chat.model.Conversation;
import say.hi.chat.model.FriendMessage;
import say.hi.chat.model.User;
import say.hi.chat.temp_data.TempData;

/** The message status rule, screens and bindings on the shipped layouts, the local store. */
@RunWith(RobolectricTestRunner.class)
public class LocalTest {

    @Test
    public void theRandomVideoChatScreenOpensWithItsLayout() {
        // The bound view is the first child of the content frame, which is the root that the
        // activity's setContentView placed there.
        Activity video = Robolectric.buildActivity(RandomChatVideoActivity.class).setup().get();
        assertNotNull(ActivityRandomChatVideoBinding.bind(((android.view.ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0)));
    }

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The emoji provider is installed before inflating, so that any emoji views in these
        // layouts can be created.
        EmojiManager.install(new GoogleEmojiProvider());
        // The inflater comes from a real activity, so layouts that depend on the activity's theme
        // can inflate.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(RandomChatVideoActivity.class).setup().get());
        for (Class<?> binding : Arrays.asList(ActivityFriendChatBinding.class, ActivityFriendProfileBinding.class,
                ActivityFriendsBinding.class, ActivityFullScreenImageBinding.class, ActivityMyProfileBinding.class,
                ActivityRandomChatBinding.class, ActivityRandomChatVideoBinding.class, ActivitySettingsBinding.class,
                ActivityStartupBinding.class, ActivityTermsOfUseBinding.class, AdminMessageBinding.class,
                CustomDialogLayoutBinding.class, CustomDialogTextLayoutBinding.class, FriendLayoutBinding.class,
                ReceiverMessageBinding.class, SenderMessageBinding.class)) {
            // Each generated binding has a static inflate(LayoutInflater), so the reflective call
            // uses a null receiver. A missing method or a layout that fails to inflate throws and
            // fails the test.
            ViewBinding inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // The class name is the assertion message, which names the binding that failed.
            assertNotNull(binding.getSimpleName(), inflated.getRoot());
        }
    }

    /**
     * Counts the sqlite_master rows that have the given type and name, which is 1 when the table
     * or index exists and 0 when it does not.
     */
    private static int count(String type, String name) {
        try (Cursor cursor = DbInstance.dbHandler.getReadableDatabase().rawQuery(
                "SELECT count(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{type, name})) {
            // A count(*) query always returns exactly one row, so moving to the first row needs no
            // check.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void theStoreCreatesItsTablesAndKeepsFriends() {
        // Initialising the handler creates the schema, so the three tables and the thumbnail index
        // must exist straight after.
        DbInstance.initDbHandler(RuntimeEnvironment.getApplication());
        assertEquals(1, count("table", "friend"));
        assertEquals(1, count("table", "message"));
        assertEquals(1, count("table", "thumbnail"));
        assertEquals(1, count("index", "thumbnail_user_id_idx"));

        FriendEntity friends = new FriendEntity();
        Friend ann = new Friend();
        ann.setId("ann");
        ann.setUsername("Ann");
        friends.addFriend(ann);
        ann.setUsername("Other");
        // Adding a friend with an id that is already stored leaves the first record as it is, so
        // the name stays "Ann" and not "Other".
        friends.addFriend(ann);
        // getFriends(false) returns the unblocked friends and getFriends(true) the blocked ones,
        // so Ann is only in the first list.
        assertEquals("Ann", friends.getFriends(false).get(0).getUsername());
        assertTrue(friends.getFriends(true).isEmpty());

        ann.setBlocked(true);
        // updateFriend writes the object's current state: the name "Other", set earlier, together
        // with the blocked flag. Ann therefore moves to the blocked list.
        friends.updateFriend(ann);
        assertEquals("Other", friends.getFriends(true).get(0).getUsername());
        assertTrue(friends.getFriends(false).isEmpty());
        friends.deleteFriend(ann);
        assertTrue(friends.getFriends(true).isEmpty());
    }

    @Test
    public void messagesAreKeptPerFriendOldestFirst() {
        DbInstance.initDbHandler(RuntimeEnvironment.getApplication());
        MessageEntity.insertMessage(new FriendMessage("b", "ann", "second", "sent", 0, 2000));
        // These are inserted out of order. Messages are returned oldest first by the last
        // argument, so "first" (1000) comes before "second" (2000).
        MessageEntity.insertMessage(new FriendMessage("a", "ann", "first", "seen", 1, 1000));
        // A second insert with the existing id "a" is not kept, or its value of 500 would have put
        // "duplicate" first.
        MessageEntity.insertMessage(new FriendMessage("a", "ann", "duplicate", "seen", 1, 500));
        MessageEntity.insertMessage(new FriendMessage("c", "bob", "other", "seen", 1, 100));
        List<FriendMessage> messages = MessageEntity.getMessagesByUserId("ann");
        assertEquals(Arrays.asList("first", "second"), Arrays.asList(messages.get(0).getText(), messages.get(1).getText()));
        assertEquals(1, messages.get(0).getType());

        // The status is updated by message id alone, and deleting by user id leaves Bob's message
        // in place.
        MessageEntity.updateMessageStatus("b", "delivered");
        assertEquals("delivered", MessageEntity.getMessagesByUserId("ann").get(1).getStatus());
        MessageEntity.deleteMessagesByUserId("ann");
        assertTrue(MessageEntity.getMessagesByUserId("ann").isEmpty());
        assertEquals(1, MessageEntity.getMessagesByUserId("bob").size());
    }

    @Test
    public void thumbnailsAreAddedThenUpdatedAndDeleted() {
        DbInstance.initDbHandler(RuntimeEnvironment.getApplication());
        // An absent thumbnail comes back as an object with a null file name, not as null.
        assertNull(ProfileThumbnailEntity.getProfileThumbnailByUserId("ann").getFileName());
        ProfileThumbnailEntity.addOrUpdateThumbnail("ann", "a.png", "AAAA");
        // A second write for the same user replaces both the file name and the content.
        ProfileThumbnailEntity.addOrUpdateThumbnail("ann", "b.png", "BBBB");
        assertEquals("b.png", ProfileThumbnailEntity.getProfileThumbnailByUserId("ann").getFileName());
        assertEquals("BBBB", ProfileThumbnailEntity.getProfileThumbnailByUserId("ann").getFileContent());
        ProfileThumbnailEntity.deleteThumbnail("ann");
        assertNull(ProfileThumbnailEntity.getProfileThumbnailByUserId("ann").getFileName());
    }

    @Test
    public void aMessageStatusNeverGoesBack() {
        DbInstance.initDbHandler(RuntimeEnvironment.getApplication());
        User ann = new User();
        ann.setId("ann");
        FriendMessage message = new FriendMessage("m", "ann", "hi", "pending", 0, 1);
        MessageEntity.insertMessage(message);
        List<FriendMessage> messages = new ArrayList<>(Arrays.asList(message));
        // The message object is shared by the cache and the check below, so the assertions see the
        // status updateMessageStatus left in the cache.
        TempData.cacheConversationList = new ArrayList<>(Arrays.asList(new Conversation(ann, messages)));

        TempData.updateMessageStatus("ann", "m", "seen");
        // A later "delivered" does not replace "seen" in either the cache or the store, because
        // the status only moves forward.
        TempData.updateMessageStatus("ann", "m", "delivered");
        assertEquals("seen", message.getStatus());
        assertEquals("seen", MessageEntity.getMessagesByUserId("ann").get(0).getStatus());
        // Lookups are scoped by user, so id "m" under "bob" is not found.
        assertFalse(TempData.existsMessageForMessageId("bob", "m"));
        // Resets the static cache so that later tests start with no conversations.
        TempData.cacheConversationList = new ArrayList<>();
    }
}
