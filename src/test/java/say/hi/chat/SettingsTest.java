/*
 * Drives the settings screen and the ad helpers against the test backend. Each tap is checked
 * through the intent it starts, the dialog it opens or the state read back from the server. The
 * delete tests follow the confirm dialog to both success and failure, and the last test puts an ad
 * setup on the server before sign-in.
 */
package say.hi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import org.junit.Test;
import org.robolectric.Robolectric;

import say.hi.chat.ads.AdConstants;
import say.hi.chat.ads.AdsHelper;
import say.hi.chat.temp_data.TempData;

/** Settings and ads. */
public class SettingsTest extends AppTest {

    /**
     * Signs in before the activity exists, so that during setup() SettingsActivity finds the
     * cached user named Zoe.
     */
    private SettingsActivity openSettings() throws Exception {
        signIn("\"gender\":\"Female\",\"username\":\"Zoe\"");
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void settingsShowTheUserAndOpenEachPlace() throws Exception {
        SettingsActivity settings = openSettings();
        assertEquals("Zoe", text(settings, R.id.settings_user_name));

        settings.findViewById(R.id.settings_user_pic).performClick();
        assertTrue(nextStarted().getBooleanExtra("fullscreenIsProfile", false));
        tap(settings.findViewById(R.id.settings_share));
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing goes through a chooser, so the text sits in the wrapped intent under
        // EXTRA_INTENT, and it must contain the package id.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("id=say.hi.chat"));
        tap(settings.findViewById(R.id.settings_rate_us));
        assertEquals("market://details?id=say.hi.chat", nextStarted().getDataString());
        tap(settings.findViewById(R.id.settings_terms_of_use));
        // Terms and privacy reach the same TermsOfUseActivity. The terms are told apart by the
        // touType extra, and the privacy page must show a back button but no accept button.
        assertEquals("touTypeTou", nextStarted().getStringExtra("touType"));

        tap(settings.findViewById(R.id.settings_privacy_policy));
        TermsOfUseActivity privacy = follow(TermsOfUseActivity.class);
        assertEquals("Privacy Policy", text(privacy, R.id.tou_title_text));
        assertTrue(text(privacy, R.id.tou_text).contains("Privacy Policy"));
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.tou_back_button_layout).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.tou_accept_button_layout).getVisibility());

        tap(settings.findViewById(R.id.settings_home));
        assertEquals(FriendsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackIsSentUnlessEmpty() throws Exception {
        SettingsActivity settings = openSettings();
        tap(settings.findViewById(R.id.settings_feedback));
        // An empty field must close the dialog without sending anything. Waiting for the close
        // first means the feedback list is read only after the click is handled.
        Dialog empty = dialog();
        empty.findViewById(R.id.dialog_right_button).performClick();
        waitFor("the dialog to close", () -> !empty.isShowing());
        assertFalse(rest("GET", "/feedback", null).contains(TempData.cacheUser.getId()));

        tap(settings.findViewById(R.id.settings_feedback));
        Dialog feedback = dialog();
        ((EditText) feedback.findViewById(R.id.dialog_edit_text)).setText("Great app");
        feedback.findViewById(R.id.dialog_right_button).performClick();
        waitFor("the dialog to close", () -> !feedback.isShowing());
        // The string match depends on userId coming before text in the stored record.
        assertTrue(rest("GET", "/feedback", null).contains("{\"userId\":\"" + TempData.cacheUser.getId() + "\",\"text\":\"Great app\""));
    }

    @Test
    public void deletingTheAccountSoftDeletesItAndClosesTheApp() throws Exception {
        SettingsActivity settings = openSettings();
        tap(settings.findViewById(R.id.settings_delete_account));
        Dialog dialog = dialog();
        assertTrue(text(dialog, R.id.dialog_text).contains("Delete your account?"));
        dialog.findViewById(R.id.dialog_right_button).performClick();
        // Only after settings is finishing are the TempData flag and the server's isDeleted
        // checked.
        waitFor("the delete", () -> settings.isFinishing());
        assertTrue(TempData.isSoftDeleting);
        assertTrue(account(deviceId).get("isDeleted").getAsBoolean());
    }

    @Test
    public void aFailedDeleteLeavesTheDialogToCloseOrRetry() throws Exception {
        SettingsActivity settings = openSettings();
        // Flagging the account hardDelete first makes the delete below fail, as the following
        // assertions expect.
        update(TempData.cacheUser.getId(), "\"hardDelete\":true");
        tap(settings.findViewById(R.id.settings_delete_account));
        Dialog dialog = dialog();
        dialog.findViewById(R.id.dialog_right_button).performClick();
        // After the failure the right button is clickable again, the progress bar is gone and
        // settings stays open. The left button then closes the dialog.
        waitFor("the failure", () -> dialog.findViewById(R.id.dialog_right_button).isClickable());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_right_progressbar).getVisibility());
        assertFalse(settings.isFinishing());
        dialog.findViewById(R.id.dialog_left_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsOpenWithoutACachedUser() {
        // There is no sign-in, so there is no cached user, yet setup must still succeed.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_user_pic).getVisibility());
    }

    @Test
    public void adsFromTheServersSettingsInitializeCountAndLoad() throws Exception {
        // An interstitial every two counted screens, with interstitial and home-top-banner
        // placements and no friend-chat banner entry.
        rest("PUT", "/settings", "{\"ads\":{\"isEnabled\":true,\"interstitialActionCounter\":2,\"ads\":{"
                + "\"interstitial\":{\"isEnabled\":true,\"fanAdId\":\"stub-interstitial\"},"
                + "\"homeTopBanner\":{\"isEnabled\":true,\"fanAdId\":\"stub-home-top\"}}}}");
        signIn("\"gender\":\"Female\"");
        assertTrue(AudienceNetworkAds.isInitialized(app));
        // Sign-in alone has counted one screen, so the counter stands at 1 of the 2 needed.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt(AdConstants.INTERSTITIAL_AD_COUNTER, 0));
        // the second counted screen reaches the threshold: the counter starts again
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The default of -1 makes a missing key fail instead of passing as 0.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt(AdConstants.INTERSTITIAL_AD_COUNTER, -1));

        RelativeLayout container = new RelativeLayout(settings);
        AdsHelper.loadBanner(app, settings, AdConstants.KEY_HOME_TOP_BANNER, container);
        AdView banner = (AdView) container.getChildAt(0);
        // AdView posts its load to the main looper and, given a non-empty placement id, adds one
        // label, so one child means the banner loaded.
        waitFor("the banner to load", () -> banner.getChildCount() == 1);
        AdsHelper.loadBanner(app, settings, AdConstants.KEY_FRIEND_CHAT_TOP_BANNER, container);
        // The friend-chat banner has no entry in the ad settings, so the container must keep only
        // the home banner.
        assertEquals(1, container.getChildCount());
    }
}
