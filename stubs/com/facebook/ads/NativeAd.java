/*
 * Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): a native ad. A load answers on
 * the main thread with one plain ad, or fails when the placement id is blank.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;
    private boolean adLoaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (placementId.trim().isEmpty()) {
                    adListener.onError(NativeAd.this, new AdError("Invalid placement id"));
                } else {
                    adLoaded = true;
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    // A destroyed ad is no longer loaded and reports no answer.
    public void destroy() {
        adListener = null;
        adLoaded = false;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public String getAdTitle() {
        return "Audience ad";
    }

    public String getAdBody() {
        return "A plain ad from the ad stand-in.";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public Image getAdIcon() {
        return new Image(Color.rgb(0x3B, 0x59, 0x98));
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(image.color));
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }
    }
}
