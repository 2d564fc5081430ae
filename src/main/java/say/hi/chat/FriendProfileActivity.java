/*
 * Shows a read-only profile of another user, built entirely in onCreate. The intent either carries
 * a friend id, which is resolved to a user through the conversation cache in TempData, or a
 * JSON-serialized User from a random chat, which also changes the screen title. Each text field
 * shows its value or "Not Filled". The picture is a Base64 thumbnail when one exists; otherwise it
 * is a background colour plus a drawable avatar looked up by name. With a thumbnail, tapping the
 * picture opens FullScreenImageActivity with the original image. When ads are enabled, the
 * activity also counts an interstitial step and preloads an interstitial.
 */
package say.hi.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import say.hi.chat.ads.AdsHelper;
import say.hi.chat.model.Conversation;
import say.hi.chat.model.User;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.constant.BundleKeys;

public class FriendProfileActivity extends AppCompatActivity {

    // temp-data
    private String userId;
    /**
     * User decoded from the JSON extra; it is used only when no friend id was passed.
     */
    private User randomChatUserInfo;


    /**
     * One Gson instance is shared across all instances of this activity.
     */
    private static final Gson gson = new Gson();

    // UI elements;
    TextView friendProfileTitleTextView;
    TextView friendUsernameTextView;

    ImageView friendProfileImageView;
    TextView friendProfileAboutTextView;
    TextView friendProfileGenderTextView;
    TextView friendProfileAgeTextView;
    TextView friendProfileLocationTextView;
    TextView friendProfileInterestsTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_profile);

        friendProfileTitleTextView = findViewById(R.id.friend_profile_title);
        friendUsernameTextView = findViewById(R.id.friend_profile_user_name_textview);
        friendProfileImageView = findViewById(R.id.friend_profile_user_pic);
        friendProfileAboutTextView = findViewById(R.id.friend_profile_about_text_view);
        friendProfileGenderTextView = findViewById(R.id.friend_profile_gender_text_view);
        friendProfileAgeTextView = findViewById(R.id.friend_profile_age_text_view);
        friendProfileLocationTextView = findViewById(R.id.friend_profile_location_text_view);
        friendProfileInterestsTextView = findViewById(R.id.friend_profile_interests_text_view);




        // Without extras, both userId and randomChatUserInfo stay null, and the screen shows the
        // fresh User created below.
        Bundle b =getIntent().getExtras();
        if(b != null){
            userId = b.getString(BundleKeys.PROFILE_FRIEND_ID, null);
            // If the key is absent, Gson parses the JSON of a new User instead, so
            // randomChatUserInfo is non-null whenever extras exist.
            randomChatUserInfo = gson.fromJson(b.getString(BundleKeys.PROFILE_RANDOM_CHAT_USER_INFO, gson.toJson(new User())),  User.class);
        }

        // Ads are touched only once configs have been loaded and are enabled; the counter is
        // incremented before the interstitial is loaded.
        if(TempData.adConfigs != null && TempData.adConfigs.isEnabled()){
            // increment counter for interstitial ads pattern;
            AdsHelper.incrementInterstitialCounter(getApplicationContext());
            // prepare interstitial;
            AdsHelper.loadInterstitial(getApplicationContext(), this);
        }

        // get the user info from TempData;
        User user = new User();

        // A friend id takes precedence over random-chat info; if no conversation matches, user
        // stays the fresh User.
        if(userId != null){
            Conversation conv = TempData.getConversationByUserId(userId);
            if(conv != null) {
                user = conv.getUser();
            }
        }
        else if(randomChatUserInfo != null){
            // Only the random-chat case changes the title.
            friendProfileTitleTextView.setText("User Profile");
            user = randomChatUserInfo;
        }


        // update ui accordingly;
        friendUsernameTextView.setText(user.getUsername());

        if(user.getAbout() != null)
            friendProfileAboutTextView.setText(user.getAbout());
        else
            friendProfileAboutTextView.setText("Not Filled");

        if(user.getGender() != null)
            friendProfileGenderTextView.setText(user.getGender());
        else
            friendProfileGenderTextView.setText("Not Filled");

        // Age is shown with a unit suffix, e.g. 25 becomes "25 yrs".
        if(user.getAge() != null)
            friendProfileAgeTextView.setText(String.valueOf(user.getAge()).concat(" yrs"));
        else
            friendProfileAgeTextView.setText("Not Filled");

        if(user.getLocation() != null)
            friendProfileLocationTextView.setText(user.getLocation());
        else
            friendProfileLocationTextView.setText("Not Filled");

        if(user.getInterests() != null)
            friendProfileInterestsTextView.setText(user.getInterests());
        else
            friendProfileInterestsTextView.setText("Not Filled");


        // user's profile-pic;
        if(user.getProfileImageThumbnailBase64() != null) {
            // Padding is cleared and FIT_XY is set so the decoded thumbnail fills the whole view.
            friendProfileImageView.setPadding(0, 0, 0, 0);
            friendProfileImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            byte[] bytes = Base64.decode(user.getProfileImageThumbnailBase64(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            friendProfileImageView.setImageBitmap(bitmap);
        }
        else{
            // no dp set;

            String colorString = "#f57842"; // default color;
            // set default-background;
            if (user.getDefaultBackgroundColor() != null) {
                colorString = user.getDefaultBackgroundColor();
            }
            // Color.parseColor throws on a malformed string such as "blue-ish", so the fixed
            // default colour is applied instead.
            try {
                friendProfileImageView.setBackgroundColor(Color.parseColor(colorString));
            } catch (Exception e) {
                e.printStackTrace();
                friendProfileImageView.setBackgroundColor(Color.parseColor("#f57842"));
            }

            // set default avatar;
            String avatarNameString = "n_user_men_1"; // default avatar;
            // get default profile id;
            if (user.getDefaultProfileId() != null) {
                avatarNameString = user.getDefaultProfileId();
            }

            // getIdentifier returns 0 when no drawable has that name, so an unknown id falls back
            // to n_user_men_1.
            if (getResources().getIdentifier(avatarNameString, "drawable", getPackageName()) != 0)
                friendProfileImageView.setImageResource(getResources().getIdentifier(avatarNameString, "drawable", getPackageName()));
            else
                // default image;
                friendProfileImageView.setImageResource(R.drawable.n_user_men_1);
        }


        // The click handler is attached only when a thumbnail exists, so default avatars do not
        // open the full-screen view.
        if(user.getProfileImageThumbnailBase64() != null){
            // The anonymous listener can only capture an effectively final variable, and user is
            // reassigned above, so a final copy is taken.
            final User finalFriendUser = user;
            friendProfileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), FullScreenImageActivity.class);

                    Bundle b = new Bundle();
                    b.putString(BundleKeys.FULL_SCREEN_URL, finalFriendUser.getProfileImageOriginal());
                    // Marks the opened image as a profile picture for FullScreenImageActivity.
                    b.putBoolean(BundleKeys.FULL_SCREEN_IS_PROFILE, true);
                    intent.putExtras(b);

                    startActivity(intent);
                }
            });
        }


        // back button;
        final ImageButton backButton = findViewById(R.id.friend_profile_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // make back-button non-clickable;
                backButton.setClickable(false);
                finish();
            }
        });

    }


}
