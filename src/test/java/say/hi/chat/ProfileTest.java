/*
 * Tests the first-run terms and profile setup, profile editing and the profile photo flow, against
 * the stub with an app built by AppTest. Views are filled in and saved, and each test then checks
 * the stored account, the TempData.cacheUser cache and, for photos, the local thumbnail store.
 * Photo picks go through pick, which answers the system picker's request with a file URI.
 * Full-screen photos are started with an intent whose extras choose between a profile photo and a
 * plain image address.
 */
package say.hi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import say.hi.chat.db.entity.ProfileThumbnailEntity;
import say.hi.chat.temp_data.TempData;

/** Terms, my profile, the profile photo, full-screen photos, friend profiles. */
public class ProfileTest extends AppTest {

    @Test
    public void acceptingTheTermsLeadsToProfileSetupAndSavingAGenderToFriends() throws Exception {
        // On a fresh start the app goes to the terms, and its back button is hidden.
        start();
        TermsOfUseActivity terms = follow(TermsOfUseActivity.class);
        assertEquals(View.GONE, terms.findViewById(R.id.tou_back_button_layout).getVisibility());
        terms.findViewById(R.id.tou_accept_button_layout).performClick();
        // Accepting stores the IS_TNC_ACCEPTED preference and then moves on to profile setup.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("IS_TNC_ACCEPTED", false));
        MyProfileActivity profile = follow(MyProfileActivity.class);

        ((EditText) profile.findViewById(R.id.my_profile_location_edit_text)).setText("Lisbon");
        ((Spinner) profile.findViewById(R.id.my_profile_age_spinner)).setSelection(25 - 17);
        ((Spinner) profile.findViewById(R.id.my_profile_gender_spinner)).setSelection(2);
        profile.findViewById(R.id.my_profile_save_cardview).performClick();
        follow(FriendsActivity.class);

        JsonObject saved = account(deviceId);
        assertEquals("Female", saved.get("gender").getAsString());
        assertEquals(25, saved.get("age").getAsInt());
        assertEquals("Lisbon", saved.get("location").getAsString());
        // The default avatar id is chosen by gender, so a female account gets one beginning
        // "n_user_women_".
        assertTrue(saved.get("defaultProfileId").getAsString().startsWith("n_user_women_"));
        assertEquals("Female", TempData.cacheUser.getGender());
        assertEquals(saved.get("defaultProfileId").getAsString(), TempData.cacheUser.getDefaultProfileId());
    }

    @Test
    public void withoutAGenderNothingIsSent() throws Exception {
        start();
        // The terms are accepted without checking the preference again, which leads straight to
        // the profile screen.
        follow(TermsOfUseActivity.class).findViewById(R.id.tou_accept_button_layout).performClick();
        MyProfileActivity profile = follow(MyProfileActivity.class);
        ((EditText) profile.findViewById(R.id.my_profile_about_edit_text)).setText("Hi there");
        // Saving with no gender shows the gender error. Nothing is sent, so the stub account has
        // no "about" and the cache does not have one either.
        profile.findViewById(R.id.my_profile_save_cardview).performClick();
        TextView error = profile.findViewById(R.id.my_profile_gender_error);
        waitFor("the gender error", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(account(deviceId).has("about"));
        assertNull(TempData.cacheUser.getAbout());
    }

    @Test
    public void editingTheProfileFillsItFromTheCacheAndSavesChanges() throws Exception {
        // The screen is filled from the cached user: gender "Male" is position 1, and age 30
        // appears as the string item "30".
        signIn("\"gender\":\"Male\",\"age\":30,\"interests\":\"chess\"");
        MyProfileActivity profile = buildProfile();
        assertEquals(1, ((Spinner) profile.findViewById(R.id.my_profile_gender_spinner)).getSelectedItemPosition());
        assertEquals("30", ((Spinner) profile.findViewById(R.id.my_profile_age_spinner)).getSelectedItem());
        assertEquals("chess", ((EditText) profile.findViewById(R.id.my_profile_interests_edit_text)).getText().toString());

        // The edit button makes the username field editable, and after the save the text view
        // shows the new name.
        profile.findViewById(R.id.my_profile_edit_username_button).performClick();
        ((EditText) profile.findViewById(R.id.my_profile_user_name_edittext)).setText("Sam");
        profile.findViewById(R.id.my_profile_save_cardview).performClick();
        waitFor("the save", () -> "Sam".equals(((TextView) profile.findViewById(R.id.my_profile_user_name_textview)).getText().toString()));
        assertEquals("Sam", account(deviceId).get("username").getAsString());
        assertEquals("Sam", TempData.cacheUser.getUsername());
        // Same gender: the avatar stays.
        assertEquals(account(deviceId).get("defaultProfileId").getAsString(), TempData.cacheUser.getDefaultProfileId());
    }

    @Test
    public void aPickedPhotoIsUploadedShownStoredAndOpensFullScreen() throws Exception {
        signIn("\"gender\":\"Male\"");
        MyProfileActivity profile = buildProfile();
        pick(profile, new File("src/main/res/drawable/n_user_women_2.png"));
        // The base64 thumbnail in the cache marks the end of the upload. Its file name must then
        // match both the local thumbnail row and the stub account.
        waitFor("the thumbnail", () -> TempData.cacheUser.getProfileImageThumbnailBase64() != null);
        String thumbnail = TempData.cacheUser.getProfileImageThumbnail();
        assertEquals(thumbnail, ProfileThumbnailEntity.getProfileThumbnailByUserId(TempData.cacheUser.getId()).getFileName());
        assertEquals(thumbnail, account(deviceId).get("profileImageThumbnail").getAsString());

        // Tapping the photo opens it full screen. Once loaded, the photo shows and the loading
        // layout is hidden.
        profile.findViewById(R.id.my_profile_user_pic).performClick();
        FullScreenImageActivity full = follow(FullScreenImageActivity.class);
        View photo = full.findViewById(R.id.fullscreen_photo_view);
        waitFor("the photo", () -> photo.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, full.findViewById(R.id.fullscreen_loading_layout).getVisibility());

        // saving the profile keeps the photo
        MyProfileActivity again = buildProfile();
        ImageView shown = again.findViewById(R.id.my_profile_user_pic);
        // The drawable shown before saving is kept. assertSame checks that saving leaves the same
        // drawable instance in place.
        Drawable thumbnailShown = shown.getDrawable();
        View save = again.findViewById(R.id.my_profile_save_cardview);
        save.performClick();
        // The save button becomes clickable again when the save has ended.
        waitFor("the save", () -> save.isClickable());
        assertSame(thumbnailShown, shown.getDrawable());
    }

    @Test
    public void aFileThatIsNoImageIsRefusedWithAToast() throws Exception {
        signIn("\"gender\":\"Male\"");
        MyProfileActivity profile = buildProfile();
        // A file that is not an image is refused with a toast. The cache gets no thumbnail, and
        // the photo button works again.
        pick(profile, new File("pom.xml"));
        waitFor("the toast", () -> "The file is not an image".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TempData.cacheUser.getProfileImageThumbnail());
        assertTrue(profile.findViewById(R.id.my_profile_update_photo).isClickable());
    }

    @Test
    public void aPhotoThatFailsToLoadClosesTheFullScreenView() throws Exception {
        signIn("\"gender\":\"Male\"");
        // With fullscreenIsProfile true, the image named in fullscreenURL is looked up as a
        // profile photo. A name the stub does not have ends in an error toast, and the activity
        // finishes.
        Intent intent = new Intent(app, FullScreenImageActivity.class)
                .putExtra("fullscreenURL", "missing.png").putExtra("fullscreenIsProfile", true);
        Activity full = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        waitFor("the error", () -> full.isFinishing());
        assertEquals("Error loading image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageThatIsNoProfilePhotoLoadsFromItsOwnAddress() throws Exception {
        signIn("\"gender\":\"Male\"");
        String image = Uri.fromFile(new File("src/main/res/drawable/n_user_women_2.png").getAbsoluteFile()).toString();
        Intent intent = new Intent(app, FullScreenImageActivity.class)
                .putExtra("fullscreenURL", image).putExtra("fullscreenIsProfile", false);
        Activity full = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        waitFor("the image", () -> full.findViewById(R.id.fullscreen_photo_view).getVisibility() == View.VISIBLE);
        assertFalse(full.isFinishing());
    }

    private MyProfileActivity buildProfile() {
        return Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    }

    /** The user picks the file in the system's picker. */
    private static void pick(MyProfileActivity profile, File file) {
        // Tapping the update-photo button must start a GET_CONTENT request for a result, with a
        // list of MIME types. The file is then returned as a RESULT_OK reply to that same request.
        profile.findViewById(R.id.my_profile_update_photo).performClick();
        Intent request = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertNotNull(request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
    }
}
