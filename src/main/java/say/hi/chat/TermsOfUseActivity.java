/*
 * Shows the terms of use or the privacy policy from a bundled HTML asset, chosen by the intent
 * extras. When the terms are not yet accepted, the accept button stores the flag and routes on
 * with the same rule as StartupActivity: profile setup if the cached user has no gender, otherwise
 * the friends list. Opening the screen with the back-button flag also counts an interstitial and
 * loads one when ads are enabled.
 */
package say.hi.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import say.hi.chat.ads.AdsHelper;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.constant.BundleKeys;
import say.hi.chat.util.constant.Generic;

public class TermsOfUseActivity extends AppCompatActivity {

    /**
     * These defaults apply when the screen is launched without extras, as StartupActivity launches
     * it: no back button and the terms text.
     */
    private Boolean showBackButton = false;
    private String type = BundleKeys.TOU_TYPE_TOU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);

        final RelativeLayout backButtonLayout = findViewById(R.id.tou_back_button_layout);
        final ImageButton backButton = findViewById(R.id.tou_back_button);
        final TextView title = findViewById(R.id.tou_title_text);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showBackButton = bundle.getBoolean(BundleKeys.TOU_SHOW_BACK_BUTTON, false);
            type = bundle.getString(BundleKeys.TOU_TYPE, BundleKeys.TOU_TYPE_TOU);
            Log.e("TAGG", showBackButton.toString());
            Log.e("TAGG", type);
        }

        if (showBackButton) {
            backButtonLayout.setVisibility(View.VISIBLE);
            // The ad counter and load run only on the back-button path, and only when the synced
            // ad config exists and is enabled.
            if (TempData.adConfigs != null && TempData.adConfigs.isEnabled()) {
                AdsHelper.incrementInterstitialCounter(getApplicationContext());
                AdsHelper.loadInterstitial(getApplicationContext(), this);
            }
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean tnc = sharedPreferences.getBoolean(Generic.IS_TNC_ACCEPTED, false);
        final TextView touText = findViewById(R.id.tou_text);
        try {
            InputStream inputStream = getAssets().open("tou.html");
            // Only a case-insensitive match on the privacy type switches assets. Any other value
            // shows the terms. The terms stream is closed before the privacy one replaces it.
            if (type.equalsIgnoreCase(BundleKeys.TOU_TYPE_PRIVACY)) {
                title.setText("Privacy Policy");
                inputStream.close();
                inputStream = getAssets().open("privacy.html");
            }
            // The whole asset is read in one call into a buffer sized by available(). On
            // IOException the text view keeps its layout default.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            touText.setText(Html.fromHtml(new String(buffer)));
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        //accept terms of use button
        final RelativeLayout relativeLayout = findViewById(R.id.tou_accept_button_layout);
        final ProgressBar progressBar = findViewById(R.id.tou_progress_bar);
        final TextView textView = findViewById(R.id.tou_accept_button_text);

        // Once the terms are accepted the accept button is hidden, so a repeat visit only displays
        // the text.
        if (tnc) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    relativeLayout.setClickable(false);
                    progressBar.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    // apply writes in the background. StartupActivity.moveToNextScreen reads this
                    // flag on later launches to skip the terms screen.
                    sharedPreferences.edit().putBoolean(Generic.IS_TNC_ACCEPTED, true).apply();
                    Intent intent = null;
                    // This matches the profile-or-friends rule in
                    // StartupActivity.moveToNextScreen. Both target activities are started and
                    // this screen finishes.
                    if (TempData.cacheUser != null && TempData.cacheUser.getGender() == null) {
                        intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(BundleKeys.PROFILE_COMING_FROM_STARTUP, true);
                        intent.putExtras(bundle);
                    } else {
                        intent = new Intent(getApplicationContext(), FriendsActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
            });
        }

        //back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled so a second tap does nothing while the screen closes.
                backButton.setClickable(false);
                finish();
            }
        });
    }
}
