/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): a native ad: b() headline,
 * c() images, d() body, e() icon, f() call to action. Image a() gives the drawable.
 */
package com.google.android.gms.ads.b;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.Collections;
import java.util.List;

public abstract class c {
    private final String headline;
    private final int color;

    protected c(String headline, int color) {
        this.headline = headline;
        this.color = color;
    }

    public String b() {
        return headline;
    }

    // One landscape image of 1200 x 628 pixels.
    public List<a> c() {
        GradientDrawable image = new GradientDrawable();
        image.setColor(color);
        image.setSize(1200, 628);
        return Collections.singletonList(new a(image));
    }

    public String d() {
        return "A plain ad from the ad stand-in.";
    }

    public a e() {
        return new a(new ColorDrawable(color));
    }

    public String f() {
        return "Open";
    }

    public static class a {
        private final Drawable drawable;

        a(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}
