/*
 * Shows one image full screen in a zoomable PhotoView, loaded by Picasso from a URL in the intent
 * extras. A loading layout stays visible until the load succeeds. A failure, whether thrown at
 * once or reported through the callback, shows a toast and closes the screen. The close icon also
 * finishes the activity.
 */
package say.hi.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import say.hi.chat.ads.AdsHelper;
import say.hi.chat.temp_data.TempData;
import say.hi.chat.util.constant.BundleKeys;

public class FullScreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        RelativeLayout loadingLayout = findViewById(R.id.fullscreen_loading_layout);
        PhotoView photoView = findViewById(R.id.fullscreen_photo_view);

        // Load interstitial ad
        if (TempData.adConfigs != null && TempData.adConfigs.isEnabled()) {
            // The counter goes up and the interstitial loads only when an ad config is loaded and
            // enabled.
            AdsHelper.incrementInterstitialCounter(getApplicationContext());
            AdsHelper.loadInterstitial(getApplicationContext(), FullScreenImageActivity.this);
        }

        Bundle extras = getIntent().getExtras();
        // The caller must supply extras. A missing FULL_SCREEN_IS_PROFILE reads as false, so the
        // URL is then used unchanged.
        String fullscreenURL = extras.getString(BundleKeys.FULL_SCREEN_URL);
        boolean fullscreenIsProfile = extras.getBoolean(BundleKeys.FULL_SCREEN_IS_PROFILE);

        // Profile images get the configured source prefixed, e.g. "base/" + "a.jpg" gives
        // "base/a.jpg". Any other image is loaded from the URL as passed.
        String fullscreenURLFinal = fullscreenIsProfile ? TempData.featureConfig.getProfileImageSource() + fullscreenURL : fullscreenURL;

        // The catch handles synchronous throws such as an empty path. Load failures arrive
        // through onError.
        try {
            Picasso.get()
                    .load(fullscreenURLFinal)
                    .into(photoView, new Callback() {
                        @Override
                        public void onSuccess() {

                            loadingLayout.setVisibility(View.GONE);
                            photoView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {

                            e.printStackTrace();
                            Toast.makeText(FullScreenImageActivity.this, "Error loading image", Toast.LENGTH_SHORT).show();
                            // Closes the viewer, so a failed image never leaves the loading layout
                            // on screen.
                            finish();
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Error loading image", Toast.LENGTH_SHORT).show();
            finish();
        }

        ImageView closeView = findViewById(R.id.fullscreen_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before finishing, so repeated taps do nothing further.
                closeView.setClickable(false);
                finish();
            }
        });
    }
}
