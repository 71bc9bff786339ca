/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): a native ad with its
 * headline, images, body and call to action, and the image that the two ad types show as icon or
 * logo. An Image gives its drawable.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
    private final CharSequence headline;
    private final int color;

    NativeAd(CharSequence headline, int color) {
        this.headline = headline;
        this.color = color;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    // One landscape image of 1200 x 628 pixels.
    public List<Image> getImages() {
        GradientDrawable image = new GradientDrawable();
        image.setColor(color);
        image.setSize(1200, 628);
        return Collections.singletonList(new Image(image));
    }

    public CharSequence getBody() {
        return "A plain ad from the ad stand-in.";
    }

    Image squareImage() {
        return new Image(new ColorDrawable(color));
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
