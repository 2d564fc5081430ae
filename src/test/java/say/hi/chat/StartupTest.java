/*
 * Starts the app from StartupActivity against the test backend and checks where each startup path
 * ends. A new or recreated account ends on the terms, a returning user ends on friends, and the
 * other cases end in a startup dialog. Each test first shapes the backend, preferences, local
 * database, network or device id, then starts the app and follows the result. Retry paths restore
 * the broken input before pressing the dialog's right button.
 */
package say.hi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.junit.Test;

import java.util.List;

import say.hi.chat.db.DbInstance;
import say.hi.chat.db.entity.MessageEntity;
import say.hi.chat.model.FriendMessage;
import say.hi.chat.socket.SocketUtility;
import say.hi.chat.temp_data.TempData;

/** The start, account sync and the startup dialogs. */
public class StartupTest extends AppTest {

    @Test
    public void firstStartSyncsANewAccountAndShowsTheTerms() {
        // A first start has no stored terms acceptance, so it ends on the terms screen. By then
        // sync has filled the cached user with a server id, this device's id and a name starting
        // with User.
        start();
        follow(TermsOfUseActivity.class);
        assertNotNull(TempData.cacheUser.getId());
        assertEquals(deviceId, TempData.cacheUser.getDeviceId());
        assertTrue(TempData.cacheUser.getUsername().startsWith("User"));
        assertNotNull(TempData.featureConfig.getProfileImageSource());
        waitFor("the socket to connect", () -> SocketUtility.socket.connected());
    }

    @Test
    public void returningUserGoesToFriendsWithStoredMessagesAndSendsPendingOnes() throws Exception {
        // A gender and a friendship are set on the server, and storing IS_TNC_ACCEPTED sends
        // startup past the terms to friends.
        String me = account(deviceId).get("id").getAsString();
        String friend = account("friend-of-" + deviceId).get("id").getAsString();
        update(me, "\"gender\":\"Female\"");
        rest("POST", "/friends/add", "{\"userId\":\"" + me + "\",\"friendId\":\"" + friend + "\"}");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_TNC_ACCEPTED", true).apply();
        // The database is set up before start so two messages can be stored: one seen, and one
        // pending with the later 2000 value, which the checks expect at index 1.
        DbInstance.initDbHandler(app);
        MessageEntity.insertMessage(new FriendMessage("m1", friend, "hello", "seen", 1, 1000));
        MessageEntity.insertMessage(new FriendMessage("m2", friend, "still pending", "pending", 0, 2000));

        start();
        follow(FriendsActivity.class);
        List<FriendMessage> messages = TempData.getConversationByUserId(friend).getFriendMessageList();
        assertEquals(2, messages.size());
        // The queued pending message is sent once the socket connects.
        waitFor("the pending message to be sent", () -> "sent".equals(messages.get(1).getStatus()));
        // Once the message is sent, the pending list must be empty and the stored row updated too,
        // not only the message in memory.
        assertTrue(TempData.cachePendingMessageList.isEmpty());
        assertEquals("sent", MessageEntity.getMessagesByUserId(friend).get(1).getStatus());
    }

    @Test
    public void withoutNetworkTheDialogOffersTryAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored, and with null set startup sees
        // no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        Dialog dialog = dialog();
        assertEquals("No connection. Check your internet connection and try again!", text(dialog, R.id.dialog_text));
        assertEquals("Try Again", text(dialog, R.id.dialog_right_button_text));

        // Restoring the network before Try Again lets the retry reach the terms screen and close
        // the dialog.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.dialog_right_button).performClick();
        follow(TermsOfUseActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedSyncShowsTheErrorDialogAndTryAgainSyncs() {
        // Clearing ANDROID_ID makes the account sync fail, as the error dialog below expects. The
        // id is restored before the retry.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        start();
        Dialog dialog = dialog();
        assertEquals("Error in getting account information. Please try again.", text(dialog, R.id.dialog_text));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        dialog.findViewById(R.id.dialog_right_button).performClick();
        follow(TermsOfUseActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBlockedAccountSeesOnlyTheBlockedDialog() throws Exception {
        String me = account(deviceId).get("id").getAsString();
        String reporter = account("reporter-" + deviceId).get("id").getAsString();
        // Three spam reports from one reporter are expected to leave the account blocked.
        for (int i = 0; i < 3; i++) {
            rest("POST", "/report", "{\"reporterId\":\"" + reporter + "\",\"userId\":\"" + me + "\",\"reason\":\"spam\"}");
        }
        StartupActivity startup = start();
        Dialog dialog = dialog();
        assertTrue(text(dialog, R.id.dialog_text).contains("Your account has been blocked."));
        // The blocked dialog offers no left button, and its right button finishes startup.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_left_button).getVisibility());
        dialog.findViewById(R.id.dialog_right_button).performClick();
        assertTrue(startup.isFinishing());
    }

    @Test
    public void aDeletedAccountCanStartOverWithANewAccount() throws Exception {
        String old = account(deviceId).get("id").getAsString();
        rest("POST", "/account/update", "{\"userId\":\"" + old + "\",\"softDelete\":true}");
        start();
        Dialog dialog = dialog();
        assertTrue(text(dialog, R.id.dialog_text).contains("This account has been deleted."));
        assertEquals("Create New Account", text(dialog, R.id.dialog_right_button_text));
        // For a soft-deleted account, the right button starts an intent for ProcessPhoenix.
        dialog.findViewById(R.id.dialog_right_button).performClick();

        Intent rebirth = nextStarted();
        assertEquals(ProcessPhoenix.class.getName(), rebirth.getComponent().getClassName());
        // The host restarts the process, which syncs the same device again.
        resetProcess();
        start();
        follow(TermsOfUseActivity.class);
        // The same device gets a new account id, so the deleted account is not reused.
        assertNotEquals(old, TempData.cacheUser.getId());
        assertEquals(deviceId, TempData.cacheUser.getDeviceId());
    }

    @Test
    public void aForcedUpgradeOffersOnlyUpdate() throws Exception {
        // With both force and recommend set, the forced message wins, and its only button opens
        // the store listing.
        rest("PUT", "/settings", "{\"upgrade\":{\"force\":true,\"forceMessage\":\"Update to go on\",\"recommend\":true,\"recommendMessage\":\"New version\"}}");
        start();
        Dialog dialog = dialog();
        assertEquals("Update to go on", text(dialog, R.id.dialog_text));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_left_button).getVisibility());
        dialog.findViewById(R.id.dialog_right_button).performClick();
        assertEquals("market://details?id=say.hi.chat", nextStarted().getDataString());
    }

    @Test
    public void aRecommendedUpgradeCanBeClosed() throws Exception {
        rest("PUT", "/settings", "{\"upgrade\":{\"force\":false,\"recommend\":true,\"recommendMessage\":\"New version\"}}");
        start();
        Dialog dialog = dialog();
        assertEquals("New version", text(dialog, R.id.dialog_text));
        // The left button closes a recommended upgrade, and startup goes on to the terms screen.
        dialog.findViewById(R.id.dialog_left_button).performClick();
        follow(TermsOfUseActivity.class);
    }
}
