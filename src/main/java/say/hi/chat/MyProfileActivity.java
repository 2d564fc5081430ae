/*
 * Shows the signed-in user's profile from the cached user in TempData, lets them edit name, about
 * text, gender, age, location and interests, and sends the changes to the server. onCreate fills
 * the views from the cache and wires the listeners. The photo button launches ImagePicker, whose
 * result comes back through onActivityResult and is uploaded on a worker thread. The save button
 * runs handleUpdateClick, which builds an UpdateAccountRequest on a worker thread and copies the
 * same values back into TempData.cacheUser only when the server accepts it. View updates made from
 * these worker threads are posted back with runOnUiThread.
 */
package say.hi.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.github.dhaval2404.imagepicker.ImagePicker;

import say.hi.chat.ads.AdsHelper;
import say.hi.chat.db.entity.ProfileThumbnailEntity;
import say.hi.chat.model.UpdateAccountRequest;
import say.hi.chat.model.UpdateProfileImageResponse;
import say.hi.chat.network.OkHTTP;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.constant.BundleKeys;
import say.hi.chat.util.constant.GenderType;

public class MyProfileActivity extends AppCompatActivity {

    /**
     * Set from the launching intent's extras, and false when there are none. After a successful
     * save it decides between opening FriendsActivity and staying on this screen.
     */
    private boolean isComingFromStartup;

    TextView usernameTextView;
    EditText usernameEditText;

    ImageView usernameEditImageView;
    ImageView myProfileImageView;
    ImageView profilePhotoUpdateButton;
    ProgressBar myProfileUpdateProgressBar;
    EditText myProfileAboutEditText;
    Spinner myProfileGenderSpinner;
    TextView myProfileGenderErrorView;
    Spinner myProfileAgeSpinner;
    EditText myProfileLocationEditText;

    EditText myProfileInterestsEditText;
    CardView myProfileSaveCardView;
    ProgressBar myProfileSaveProgressBar;
    TextView myProfileSaveText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        // Views are looked up once and kept in fields because the listeners, onActivityResult and
        // the save worker all reach them later.
        usernameTextView = findViewById(R.id.my_profile_user_name_textview);
        usernameEditText = findViewById(R.id.my_profile_user_name_edittext);
        usernameEditImageView = findViewById(R.id.my_profile_edit_username_button);
        myProfileImageView = findViewById(R.id.my_profile_user_pic);
        profilePhotoUpdateButton = findViewById(R.id.my_profile_update_photo);
        myProfileUpdateProgressBar = findViewById(R.id.my_profile_update_progress_bar);
        myProfileAboutEditText = findViewById(R.id.my_profile_about_edit_text);
        myProfileGenderSpinner = findViewById(R.id.my_profile_gender_spinner);
        myProfileGenderErrorView = findViewById(R.id.my_profile_gender_error);
        myProfileAgeSpinner = findViewById(R.id.my_profile_age_spinner);
        myProfileLocationEditText = findViewById(R.id.my_profile_location_edit_text);
        myProfileInterestsEditText = findViewById(R.id.my_profile_interests_edit_text);
        myProfileSaveCardView = findViewById(R.id.my_profile_save_cardview);
        myProfileSaveProgressBar = findViewById(R.id.my_profile_save_progress_bar);
        myProfileSaveText = findViewById(R.id.my_profile_save_text);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isComingFromStartup = bundle.getBoolean(BundleKeys.PROFILE_COMING_FROM_STARTUP, false);
        }

        // Ads are counted and an interstitial is loaded only when an ad config has been cached and
        // reports itself enabled.
        if(TempData.adConfigs != null && TempData.adConfigs.isEnabled()) {
            AdsHelper.incrementInterstitialCounter(getApplicationContext());
            AdsHelper.loadInterstitial(getApplicationContext(), this);
        }

        usernameTextView.setText(TempData.cacheUser.getUsername());
        usernameEditText.setText(TempData.cacheUser.getUsername());

        // The screen starts in display mode, with the edit field hidden until the pencil button is
        // tapped.
        usernameEditText.setVisibility(View.GONE);
        usernameEditImageView.setVisibility(View.VISIBLE);

        if(TempData.cacheUser.getAbout() != null){
            myProfileAboutEditText.setText(TempData.cacheUser.getAbout());
        }

        // Spinner positions are fixed here: 1 is male, 2 is female and 3 is transgender. Any other
        // stored value selects position 0, and a null gender leaves the spinner's default.
        if (TempData.cacheUser.getGender() != null) {
            if (TempData.cacheUser.getGender().equalsIgnoreCase(GenderType.MALE))
                myProfileGenderSpinner.setSelection(1);
            else if (TempData.cacheUser.getGender().equalsIgnoreCase(GenderType.FEMALE))
                myProfileGenderSpinner.setSelection(2);
            else if (TempData.cacheUser.getGender().equalsIgnoreCase(GenderType.TRANSGENDER))
                myProfileGenderSpinner.setSelection(3);
            else
                myProfileGenderSpinner.setSelection(0);
        }

        // Maps the stored age to a spinner index by subtracting 17, so an age of 18 selects
        // position 1 and 25 selects position 8.
        if (TempData.cacheUser.getAge() != null)
            myProfileAgeSpinner.setSelection(Integer.valueOf(TempData.cacheUser.getAge()) - 17);

        if (TempData.cacheUser.getLocation() != null)
            myProfileLocationEditText.setText(TempData.cacheUser.getLocation());

        if (TempData.cacheUser.getInterests() != null)
            myProfileInterestsEditText.setText(TempData.cacheUser.getInterests());

        // A cached Base64 thumbnail takes priority. Only without one does the code fall back to a
        // drawable avatar on a colored background.
        if (TempData.cacheUser.getProfileImageThumbnailBase64() != null) {
            byte[] bytes = Base64.decode(TempData.cacheUser.getProfileImageThumbnailBase64(), Base64.DEFAULT);
            final Bitmap thumbnailBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myProfileImageView.setImageBitmap(thumbnailBitmap);
                }
            });
        } else {
            // These fallbacks are used when the cached user has no background color or no default
            // profile id.
            String defaultUserBackground = "#f57842";
            String defaultUserPic = "n_user_men_1";

            if (TempData.cacheUser.getDefaultBackgroundColor() != null) {
                defaultUserBackground = TempData.cacheUser.getDefaultBackgroundColor();
            }

            // Color.parseColor throws on a string it cannot parse, so a bad stored color drops
            // back to the fixed fallback instead of ending onCreate.
            try {
                myProfileImageView.setBackgroundColor(Color.parseColor(defaultUserBackground));
            } catch (Exception e) {
                e.printStackTrace();
                myProfileImageView.setBackgroundColor(Color.parseColor("#f57842"));
            }

            if (TempData.cacheUser.getDefaultProfileId() != null) {
                defaultUserPic = TempData.cacheUser.getDefaultProfileId();
            }

            // getIdentifier returns 0 when no drawable has that name, so an unknown profile id
            // shows n_user_men_1.
            if (getResources().getIdentifier(defaultUserPic, "drawable", getPackageName()) != 0) {
                myProfileImageView.setImageResource(getResources().getIdentifier(defaultUserPic, "drawable", getPackageName()));
            } else {
                myProfileImageView.setImageResource(R.drawable.n_user_men_1);
            }
        }

        // Only swaps which username view is visible; the edited text is read from usernameEditText
        // when saving.
        usernameEditImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usernameTextView.setVisibility(View.GONE);
                usernameEditText.setVisibility(View.VISIBLE);
            }
        });

        // Any selection hides the gender error that handleUpdateClick shows when no valid gender
        // was chosen.
        myProfileGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                myProfileGenderErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        myProfileSaveCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleUpdateClick();
            }
        });

        profilePhotoUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the picker opens and made clickable again in each
                // branch of onActivityResult, so a second tap cannot open another picker while one
                // is pending.
                profilePhotoUpdateButton.setClickable(false);
                // Restricts the gallery to PNG and JPEG, crops to a square and limits the result
                // to 1080x1080 pixels and 1024 KB before it is returned to onActivityResult.
                ImagePicker.with(MyProfileActivity.this)
                        .galleryMimeTypes(new String[]{"image/png", "image/jpg", "image/jpeg"})
                        .cropSquare()
                        .compress(1024)
                        .maxResultSize(1080, 1080)
                        .start();
            }
        });

        final ImageButton backButton = findViewById(R.id.my_profile_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so that repeated taps do not call finish again while the activity is
                // closing.
                backButton.setClickable(false);
                finish();
            }
        });

        // Opens the full-size image by the original URL held in the cache, and flags the viewer
        // that it is showing a profile picture.
        myProfileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), FullScreenImageActivity.class);
                Bundle extras = new Bundle();
                extras.putString(BundleKeys.FULL_SCREEN_URL, TempData.cacheUser.getProfileImageOriginal());
                extras.putBoolean(BundleKeys.FULL_SCREEN_IS_PROFILE, true);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

    }

    /**
     * Receives the picker result started by the photo button. Each branch ends with the photo
     * button clickable again, either directly or after the upload finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            myProfileUpdateProgressBar.setVisibility(View.VISIBLE);
            final Uri uri = data.getData();
            Log.e("IMAGE picked", String.valueOf(uri));
            // The upload runs on its own thread, and the progress bar shown above stays visible
            // until that thread posts the hide.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A null response is treated as a connection failure. Otherwise the success
                    // flag selects between storing the new image and showing the response's error
                    // text.
                    final UpdateProfileImageResponse updateProfileImageResponse = OkHTTP.uploadProfileImage(MyProfileActivity.this, uri);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myProfileUpdateProgressBar.setVisibility(View.GONE);
                            profilePhotoUpdateButton.setClickable(true);
                        }
                    });
                    if (updateProfileImageResponse == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyProfileActivity.this, "Image upload failed. check your internet and try again", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (updateProfileImageResponse.isSuccess()) {
                        // The new thumbnail is stored through ProfileThumbnailEntity under the
                        // user id. The cache then gets the original, thumbnail and Base64 values,
                        // so later screens and the full-screen viewer use the new image.
                        ProfileThumbnailEntity.addOrUpdateThumbnail(TempData.cacheUser.getId(), updateProfileImageResponse.getProfileImageThumbnail(), updateProfileImageResponse.getProfileImageThumbnailBase64());

                        TempData.cacheUser.setProfileImageOriginal(updateProfileImageResponse.getProfileImageOriginal());
                        TempData.cacheUser.setProfileImageThumbnail(updateProfileImageResponse.getProfileImageThumbnail());
                        TempData.cacheUser.setProfileImageThumbnailBase64(updateProfileImageResponse.getProfileImageThumbnailBase64());

                        // Decoding happens on the worker thread; only setting the bitmap is posted
                        // to the main thread.
                        byte[] bytes = Base64.decode(updateProfileImageResponse.getProfileImageThumbnailBase64(), Base64.DEFAULT);
                        final Bitmap thumbnailBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myProfileImageView.setImageBitmap(thumbnailBitmap);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyProfileActivity.this, updateProfileImageResponse.getError(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // Picker errors arrive as ImagePicker.RESULT_ERROR with their message in the data
            // intent. Any other code, such as a cancel, just re-enables the button.
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
            profilePhotoUpdateButton.setClickable(true);
        } else {
            profilePhotoUpdateButton.setClickable(true);
        }
    }

    /**
     * Validates the form, sends one UpdateAccountRequest and mirrors the accepted values into the
     * cache. The save card stays unclickable from here until it is re-enabled by a missing gender,
     * a server failure, or a success when not coming from startup.
     */
    private void handleUpdateClick() {
        myProfileSaveCardView.setClickable(false);
        myProfileSaveProgressBar.setVisibility(View.VISIBLE);
        myProfileSaveText.setText("Updating...");
        new Thread(new Runnable() {
            @Override
            public void run() {

                UpdateAccountRequest updateAccountRequest = new UpdateAccountRequest();
                updateAccountRequest.setUserId(TempData.cacheUser.getId());

                // Each value is read once and reused for both the request and, after success, the
                // cache, so both hold the same text.
                String username = usernameEditText.getText().toString();
                String aboutMe = myProfileAboutEditText.getText().toString();
                String gender = myProfileGenderSpinner.getSelectedItem().toString();
                // Age stays null while the spinner still shows the placeholder text; otherwise the
                // item text is parsed as an integer.
                Integer age = null;
                if(!myProfileAgeSpinner.getSelectedItem().toString().equalsIgnoreCase("Select your age")){
                    age = Integer.valueOf(myProfileAgeSpinner.getSelectedItem().toString());
                }
                String location = myProfileLocationEditText.getText().toString();
                String interests = myProfileInterestsEditText.getText().toString();

                // Empty text fields are left out of both the request and the cache update, so
                // clearing a field does not clear the stored value.
                if (username.length() > 0)
                    updateAccountRequest.setUsername(username);
                if(aboutMe.length() > 0)
                    updateAccountRequest.setAbout(aboutMe);

                // Gender is the one required field. Anything other than the three GenderType
                // values restores the button, shows the error, and stops the save before any
                // request is sent.
                if (!(gender.equalsIgnoreCase(GenderType.MALE) || gender.equalsIgnoreCase(GenderType.FEMALE) || gender.equalsIgnoreCase(GenderType.TRANSGENDER))) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myProfileGenderErrorView.setVisibility(View.VISIBLE);
                            myProfileSaveCardView.setClickable(true);
                            myProfileSaveProgressBar.setVisibility(View.GONE);
                            myProfileSaveText.setText("Update");
                        }
                    });
                    return;
                } else {
                    updateAccountRequest.setGender(gender);
                    // A new default avatar is picked only when the gender differs from the cached
                    // one, ignoring case. equalsIgnoreCase returns false for a null cached gender,
                    // so a first-time gender also gets one.
                    if (!updateAccountRequest.getGender().equalsIgnoreCase(TempData.cacheUser.getGender())) {
                        if (updateAccountRequest.getGender().equalsIgnoreCase(GenderType.MALE) || updateAccountRequest.getGender().equalsIgnoreCase(GenderType.TRANSGENDER)) {
                            // floor(random*4) is 0 to 3, so the id ends in 1 to 4. For example,
                            // 0.62 gives 2.48, which floors to 2, giving n_user_men_3. Transgender
                            // also uses the men set.
                            long randomMen = Math.round(Math.floor(Math.random() * 4)) + 1;
                            updateAccountRequest.setDefaultProfileId("n_user_men_" + randomMen);
                        } else if (updateAccountRequest.getGender().equalsIgnoreCase(GenderType.FEMALE)) {
                            long randomWomen = Math.round(Math.floor(Math.random() * 4)) + 1;
                            updateAccountRequest.setDefaultProfileId("n_user_women_" + randomWomen);
                        }
                    }
                }
                // Age is sent only when the placeholder was not selected and the value is
                // positive.
                if(age != null && age > 0)
                    updateAccountRequest.setAge(age);
                if (location.length() > 0)
                    updateAccountRequest.setLocation(location);
                if (interests.length() > 0)
                    updateAccountRequest.setInterests(interests);

                // updateAccount reports success as a boolean. On false, nothing in the cache
                // changes and the label asks for a retry.
                if (!OkHTTP.updateAccount(updateAccountRequest)) {
                    Log.d("updating-profile-data", "failed to update profile data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myProfileSaveCardView.setClickable(true);
                            myProfileSaveProgressBar.setVisibility(View.GONE);
                            myProfileSaveText.setText("Update Failed, Retry!");
                        }
                    });
                } else {

                    if (username.length() > 0)
                        TempData.cacheUser.setUsername(username);

                    if(aboutMe.length() > 0)
                        TempData.cacheUser.setAbout(aboutMe);

                    // Gender is always written back, because the check above guarantees it is one
                    // of the three values.
                    TempData.cacheUser.setGender(gender);

                    // The id is only set when the gender changed, so an unchanged gender keeps the
                    // existing avatar id.
                    if (updateAccountRequest.getDefaultProfileId() != null)
                        TempData.cacheUser.setDefaultProfileId(updateAccountRequest.getDefaultProfileId());

                    if(age != null && age > 0)
                        TempData.cacheUser.setAge(age);

                    if (location.length() > 0)
                        TempData.cacheUser.setLocation(location);

                    if (interests.length() > 0)
                        TempData.cacheUser.setInterests(interests);

                    // When coming from the startup flow, a successful save moves on to
                    // FriendsActivity and closes this screen instead of resetting the form.
                    if(isComingFromStartup){
                        Intent intent = new Intent(getApplicationContext(), FriendsActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myProfileSaveCardView.setClickable(true);
                                myProfileSaveProgressBar.setVisibility(View.GONE);
                                myProfileSaveText.setText("Updated Successfully");

                                // Refreshes the name from the cache and returns the header to
                                // display mode.
                                usernameTextView.setText(TempData.cacheUser.getUsername());
                                usernameEditText.setText(TempData.cacheUser.getUsername());

                                usernameEditText.setVisibility(View.GONE);
                                usernameTextView.setVisibility(View.VISIBLE);
                                usernameEditImageView.setVisibility(View.VISIBLE);

                                // Same avatar fallback as in onCreate, applied from the possibly
                                // new default profile id. A cached thumbnail stays shown.
                                if (TempData.cacheUser.getProfileImageThumbnailBase64() == null) {
                                    String defaultUserPic = "n_user_men_1";

                                    if (TempData.cacheUser.getDefaultProfileId() != null) {
                                        defaultUserPic = TempData.cacheUser.getDefaultProfileId();
                                    }

                                    if (getResources().getIdentifier(defaultUserPic, "drawable", getPackageName()) != 0) {
                                        myProfileImageView.setImageResource(getResources().getIdentifier(defaultUserPic, "drawable", getPackageName()));
                                    } else {
                                        myProfileImageView.setImageResource(R.drawable.n_user_men_1);
                                    }
                                }

                                // Fades the save card out over 3000 ms. The delayed task then
                                // restores full opacity at once and sets the label back to Update,
                                // ready for another save.
                                myProfileSaveCardView.animate().alpha(0.f).setDuration(3000);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        myProfileSaveCardView.animate().alpha(1.f).setDuration(0);
                                        myProfileSaveText.setText("Update");
                                    }
                                }, 3000);
                            }
                        });
                    }
                }
            }
        }).start();
    }
}
