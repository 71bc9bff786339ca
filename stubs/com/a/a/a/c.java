/*
 * Stand-in for the view animation builder library (not served), on android.animation:
 * a(View...) picks the views, g(float) rotates them to the given degrees, a(Interpolator),
 * a(int) repeat count and a(long) duration set the timing, c() starts.
 */
package com.a.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private Interpolator interpolator;
    private int repeatCount;
    private long duration = 300;

    private c(View[] views) {
        this.views = views;
    }

    public static c a(View... views) {
        return new c(views);
    }

    public c g(float degrees) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, View.ROTATION, degrees));
        }
        return this;
    }

    public c a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public c a(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public c a(long duration) {
        this.duration = duration;
        return this;
    }

    public void c() {
        for (Animator animator : animators) {
            ((ValueAnimator) animator).setRepeatCount(repeatCount);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.setInterpolator(interpolator);
        set.start();
    }
}
