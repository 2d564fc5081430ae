/*
 * Shows the settings screen for the cached user: their name, an avatar and seven menu rows that
 * each highlight on touch-down and act on touch-up. It reads shared state from TempData (the
 * cached user and the ad configs), and on a successful account delete it writes
 * TempData.isSoftDeleting. Row highlighting is kept consistent by resetLayoutBackgroundColors.
 * Each touch passes in the touched row, while onResume and dialog closing pass null to clear every
 * row. The feedback and delete-account dialogs run their network calls on background threads and
 * post view changes back through runOnUiThread.
 */
package say.hi.chat;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.io.IOException;
import java.io.InputStream;

import say.hi.chat.ads.AdsHelper;
import say.hi.chat.model.UpdateAccountRequest;
import say.hi.chat.network.OkHTTP;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.constant.BundleKeys;
import say.hi.chat.util.constant.Generic;

public class SettingsActivity extends AppCompatActivity {

    CardView settingsImageCardView;
    ImageView settingsImageView;

    /**
     * The seven menu rows. resetLayoutBackgroundColors handles each one by field and by layout id,
     * so a new row needs a branch in both halves of that method.
     */
    RelativeLayout homeLayout, feedbackLayout, shareLayout, rateUsLayout, deleteAccountLayout, privacyPolicyLayout, termsOfUseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.activity_settings);

        // Without a cached user the name view keeps whatever text the layout gives it.
        if(TempData.cacheUser != null) {
            TextView userNameTextView = findViewById(R.id.settings_user_name);
            userNameTextView.setText(TempData.cacheUser.getUsername());
        }

        homeLayout = findViewById(R.id.settings_home);
        feedbackLayout = findViewById(R.id.settings_feedback);
        shareLayout = findViewById(R.id.settings_share);
        rateUsLayout = findViewById(R.id.settings_rate_us);
        deleteAccountLayout = findViewById(R.id.settings_delete_account);
        privacyPolicyLayout = findViewById(R.id.settings_privacy_policy);
        termsOfUseLayout = findViewById(R.id.settings_terms_of_use);

        settingsImageCardView = findViewById(R.id.settings_user_pic_cardview);
        settingsImageView = findViewById(R.id.settings_user_pic);

        //load interstitial ads
        if(TempData.adConfigs != null && TempData.adConfigs.isEnabled()) {
            // Runs only when ad configs exist and are enabled. The counter is bumped on every
            // visit to this screen, before the load call.
            AdsHelper.incrementInterstitialCounter(getApplicationContext());
            AdsHelper.loadInterstitial(getApplicationContext(), this);
        }

        // A stored thumbnail wins. Without one, the avatar is built from a stored background color
        // and a bundled drawable name, each with its own default. Without a cached user the
        // layout's picture stays.
        if(TempData.cacheUser != null && TempData.cacheUser.getProfileImageThumbnailBase64() != null) {
            // BitmapFactory returns null when the decoded bytes don't form an image, and in that
            // case the view is given a null bitmap.
            byte[] imageBytes = Base64.decode(TempData.cacheUser.getProfileImageThumbnailBase64(), Base64.DEFAULT);
            final Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            // onCreate already runs on the UI thread, so runOnUiThread executes this runnable
            // immediately instead of queuing it.
            SettingsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settingsImageView.setImageBitmap(decodedImage);
                }
            });
        }
        else if(TempData.cacheUser != null) {

            // Used when the user has no stored color; the same value is the fallback in the catch
            // below.
            String defaultBackgroundColor;
            if(TempData.cacheUser.getDefaultBackgroundColor() != null)
                defaultBackgroundColor = TempData.cacheUser.getDefaultBackgroundColor();
            else defaultBackgroundColor = "#f57842";

            // Color.parseColor throws IllegalArgumentException on a string it can't parse, for
            // example "orange" or "#12", and then the card falls back to the default color.
            try {
                settingsImageCardView.setCardBackgroundColor(Color.parseColor(defaultBackgroundColor));
            }
            catch (Exception ex) {
                ex.printStackTrace();
                settingsImageCardView.setCardBackgroundColor(Color.parseColor("#f57842"));
            }

            String defaultProfileName;
            // The stored profile id is used as the name of a drawable resource in this package.
            if(TempData.cacheUser.getDefaultProfileId() != null)
                defaultProfileName = TempData.cacheUser.getDefaultProfileId();
            else defaultProfileName = "n_user_men_1";

            // getIdentifier returns 0 when no drawable has that name, so an unknown id such as
            // "n_user_x" shows n_user_men_1 instead. The lookup is done twice, once to test and
            // once to set.
            if(getResources().getIdentifier(defaultProfileName, "drawable", getPackageName()) != 0)
                settingsImageView.setImageResource(getResources().getIdentifier(defaultProfileName, "drawable", getPackageName()));
            else settingsImageView.setImageResource(R.drawable.n_user_men_1);

        }

        // Opens the full-screen viewer with the user's original image URL and a flag marking it as
        // a profile picture. The cached user is read when the click happens, not when the listener
        // is set.
        settingsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent startFullscreenImageActivity = new Intent(getApplicationContext(), FullScreenImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.FULL_SCREEN_URL, TempData.cacheUser.getProfileImageOriginal());
                bundle.putBoolean(BundleKeys.FULL_SCREEN_IS_PROFILE, true);
                startFullscreenImageActivity.putExtras(bundle);
                startActivity(startFullscreenImageActivity);
            }
        });

        final ImageButton backButton = findViewById(R.id.settings_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is made unclickable before finish() so extra taps while the screen
                // closes don't fire again.
                backButton.setClickable(false);
                finish();
            }
        });

        // Every row follows the same pattern. ACTION_DOWN paints this row and whitens the others,
        // and ACTION_UP runs the row's action. Returning true consumes ACTION_DOWN, which is what
        // lets the row receive the later ACTION_UP. Other actions, such as a move or a cancel,
        // leave the highlight as it is until onResume or a dialog clears it.
        homeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    homeLayout.setBackgroundColor(Color.parseColor("#E3FFF5"));
                    resetLayoutBackgroundColors(homeLayout);
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Home opens the friends screen and finishes this one, so settings is not left
                    // on the back stack.
                    Intent startFriendsActivity = new Intent(getApplicationContext(), FriendsActivity.class);
                    v.performClick();
                    startActivity(startFriendsActivity);
                    finish();
                }
                return true;
            }
        });

        feedbackLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    feedbackLayout.setBackgroundColor(Color.parseColor("#E3FFF5"));
                    resetLayoutBackgroundColors(feedbackLayout);
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The row stays highlighted while the dialog is open; the dialog's buttons
                    // clear it.
                    dialogFeedback();
                    v.performClick();
                }
                return true;
            }
        });

        shareLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    shareLayout.setBackgroundColor(Color.parseColor("#E3FFF5"));
                    resetLayoutBackgroundColors(shareLayout);
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A plain-text share with a subject and a message that contains the app's
                    // store link, offered through the system chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Random Chat");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nCheckout this cool app for making new friends. No login required!\n\nhttps://play.google.com/store/apps/details?id=say.hi.chat");
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                    v.performClick();
                }
                return true;
            }
        });

        rateUsLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    rateUsLayout.setBackgroundColor(Color.parseColor("#E3FFF5"));
                    resetLayoutBackgroundColors(rateUsLayout);
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        // The market scheme is tried first. If no installed app handles it,
                        // startActivity throws ActivityNotFoundException and the web URL from
                        // Generic is opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=say.hi.chat")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Generic.APP_PLAYSTORE_URL)));
                    }
                    v.performClick();
                }
                return true;
            }
        });

        deleteAccountLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    deleteAccountLayout.setBackgroundColor(Color.parseColor("#E3FFF5"));
                    resetLayoutBackgroundColors(deleteAccountLayout);
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The account is only changed if the user confirms inside this dialog.
                    dialogDeleteAccount();
                    v.performClick();
                }
                return true;
            }
        });

        privacyPolicyLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    privacyPolicyLayout.setBackgroundColor(Color.parseColor("#E3FFF5"));
                    resetLayoutBackgroundColors(privacyPolicyLayout);
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The privacy and terms rows open the same activity. Only the TOU_TYPE value
                    // differs, and both ask for a back button.
                    Intent startTouActivity = new Intent(getApplicationContext(), TermsOfUseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(BundleKeys.TOU_SHOW_BACK_BUTTON, true);
                    bundle.putString(BundleKeys.TOU_TYPE, BundleKeys.TOU_TYPE_PRIVACY);

                    startTouActivity.putExtras(bundle);
                    startActivity(startTouActivity);
                    v.performClick();
                }
                return true;
            }
        });

        termsOfUseLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    termsOfUseLayout.setBackgroundColor(Color.parseColor("#E3FFF5"));
                    resetLayoutBackgroundColors(termsOfUseLayout);
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    Intent startTouActivity = new Intent(getApplicationContext(), TermsOfUseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(BundleKeys.TOU_SHOW_BACK_BUTTON, true);
                    bundle.putString(BundleKeys.TOU_TYPE, BundleKeys.TOU_TYPE_TOU);
                    startTouActivity.putExtras(bundle);
                    startActivity(startTouActivity);
                    v.performClick();
                }
                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears every highlight, so a row touched before leaving for another screen is white
        // again on return.
        resetLayoutBackgroundColors(null);
    }

    /**
     * With null, all seven rows are set to white. Otherwise every row except the caller is
     * whitened, matched by view id. The caller's own highlight is set by its touch listener just
     * before this call, so this method never paints it.
     */
    private void resetLayoutBackgroundColors(RelativeLayout callerRelativeLayout) {

        if (callerRelativeLayout == null) {
            homeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            feedbackLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            shareLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            rateUsLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            deleteAccountLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            privacyPolicyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            termsOfUseLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {

            if (callerRelativeLayout.getId() != R.id.settings_home)
                homeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (callerRelativeLayout.getId() != R.id.settings_feedback)
                feedbackLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (callerRelativeLayout.getId() != R.id.settings_share)
                shareLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (callerRelativeLayout.getId() != R.id.settings_rate_us)
                rateUsLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (callerRelativeLayout.getId() != R.id.settings_delete_account)
                deleteAccountLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (callerRelativeLayout.getId() != R.id.settings_privacy_policy)
                privacyPolicyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (callerRelativeLayout.getId() != R.id.settings_terms_of_use)
                termsOfUseLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void dialogFeedback() {
        // Not cancelable: back presses and outside touches don't close the dialog, so only its two
        // buttons can dismiss it and reset the rows.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_text_layout);
        // The dialog's window exists once the Dialog is constructed, so the background drawable
        // can be set before show().
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        //components
        TextView dialogTitleTextView = dialog.findViewById(R.id.dialog_title_text);
        TextView dialogTextView = dialog.findViewById(R.id.dialog_text);
        TextView dialogLeftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);
        // The hint and the texts below fill a generic text-input dialog layout that is shared by
        // more than one dialog.
        final EditText editText = dialog.findViewById(R.id.dialog_edit_text);

        editText.setHint("Type your feedback here");
        dialogTitleTextView.setText("Submit Your Feedback");
        dialogTextView.setText("Do you have any suggestions to improve our app?");
        dialogLeftButtonText.setText("Maybe Later");
        dialogRightButtonText.setText("Send Feedback");

        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without sending also clears the feedback row's highlight.
                resetLayoutBackgroundColors(null);
                dialog.dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons are disabled as soon as sending starts, so a second tap can't start
                // another send while the thread runs.
                leftButton.setClickable(false);
                rightButton.setClickable(false);

                final ProgressBar dialogRightProgressbar = dialog.findViewById(R.id.dialog_right_progressbar);
                final TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);
                // The button label is swapped for a spinner while the request is in flight.
                dialogRightButtonText.setVisibility(View.GONE);
                dialogRightProgressbar.setVisibility(View.VISIBLE);

                // The request runs off the UI thread because Android throws
                // NetworkOnMainThreadException for network calls made on the main thread.
                Thread addFeedbackThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String feedbackText = editText.getText().toString();

                        // Empty text or a missing cached user skips the request. In every case,
                        // including a failed send that is only logged, the dialog is dismissed
                        // afterwards.
                        if(feedbackText.length() > 0 && TempData.cacheUser != null) {
                            if(!OkHTTP.feedback(TempData.cacheUser.getId(), feedbackText)) {
                                Log.d("User Feedback", "failed to add feedback");
                            }
                        }

                        // The rows are views, so they are reset on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetLayoutBackgroundColors(null);
                                dialog.dismiss();
                            }
                        });
                    }
                });
                addFeedbackThread.start();
            }
        });
        dialog.show();

    }

    private void dialogDeleteAccount() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        // Uses the image dialog layout, not the text-input one used for feedback.
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        //components
        ImageView dialogImageView = dialog.findViewById(R.id.dialog_image);
        TextView dialogTextView = dialog.findViewById(R.id.dialog_text);
        TextView dialogLeftButtonText = dialog.findViewById(R.id.dialog_left_button_text);
        TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);

        dialogImageView.setImageResource(R.drawable.n_dialog_account_delete);
        try {
            // The body text is an HTML asset rendered through Html.fromHtml. If opening or reading
            // it throws IOException, the stack trace is printed and the layout's default text
            // stays.
            InputStream is = this.getAssets().open("delete_account.html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String deleteAccountText = new String(buffer);
            dialogTextView.setText(Html.fromHtml(deleteAccountText));


        } catch (IOException ex) {
            ex.printStackTrace();
        }

        dialogLeftButtonText.setText("Close");
        dialogRightButtonText.setText("Delete Account");

        final CardView leftButton = dialog.findViewById(R.id.dialog_left_button);
        final CardView rightButton = dialog.findViewById(R.id.dialog_right_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled before dismissing so a quick second tap can't trigger
                // the other action.
                leftButton.setClickable(false);
                rightButton.setClickable(false);
                resetLayoutBackgroundColors(null);
                dialog.dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                leftButton.setClickable(false);
                rightButton.setClickable(false);

                // Like the feedback dialog, the label is hidden and the spinner shown until the
                // request returns.
                final ProgressBar dialogRightProgressbar = dialog.findViewById(R.id.dialog_right_progressbar);
                final TextView dialogRightButtonText = dialog.findViewById(R.id.dialog_right_button_text);
                dialogRightButtonText.setVisibility(View.GONE);
                dialogRightProgressbar.setVisibility(View.VISIBLE);

                Thread softDeleteAccountThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a soft-delete flag and the cached user's id are sent; nothing in
                        // this method removes any data locally.
                        UpdateAccountRequest updateAccountRequest = new UpdateAccountRequest();
                        updateAccountRequest.setUserId(TempData.cacheUser.getId());
                        updateAccountRequest.setSoftDelete(true);
                        // On failure the result is logged, this screen stays open and the
                        // dialog's buttons work again, so the user can close it or retry.
                        if(!OkHTTP.updateAccount(updateAccountRequest)) {
                            Log.d("Delete Account", "failed to delete account");
                            // Button and visibility changes touch views, so they are posted to the
                            // UI thread from this worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    leftButton.setClickable(true);
                                    rightButton.setClickable(true);
                                    dialogRightProgressbar.setVisibility(View.GONE);
                                    dialogRightButtonText.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        else {
                            // The flag is written to shared TempData before finish(), so it is
                            // already set when this screen closes. The dialog is not dismissed on
                            // this path.
                            TempData.isSoftDeleting = true;
                            finish();
                        }
                    }
                });
                softDeleteAccountThread.start();
            }
        });
        dialog.show();
    }

}
