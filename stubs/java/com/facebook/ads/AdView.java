/*
 * Stand-in for the Audience Network ad SDK (not served by the registries reached here): no
 * network; loads and views are reported through the listeners.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A banner: a strip of the size's height that shows the word "Ad" once loaded.
 */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdLoader buildLoadAdConfig() {
        return new AdLoader();
    }

    public void loadAd(final AdLoader config) {
        config.load(this, new Runnable() {
            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.round(adSize.getHeight() * density)));
                setBackgroundColor(Color.parseColor("#FFE082"));
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setTextColor(Color.BLACK);
                label.setGravity(Gravity.CENTER);
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                config.listener().onLoggingImpression(AdView.this);
            }
        });
    }
}
