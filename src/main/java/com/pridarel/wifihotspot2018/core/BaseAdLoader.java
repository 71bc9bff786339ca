package com.pridarel.wifihotspot2018.core;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One placement's ad network. AdHelper sets the ad unit id and layout when it registers the
 * placement, the context and callback on each load and the container before displayAd.
 */
abstract class BaseAdLoader {
    Context context;
    String adUnitId;
    ViewGroup container;
    int layoutId;
    AdCallback callback;

    abstract void loadAd();

    abstract void displayAd();

    Context getContext() {
        return context;
    }

    String getAdUnitId() {
        return adUnitId;
    }

    ViewGroup getContainer() {
        return container;
    }

    int getLayoutId() {
        return layoutId;
    }

    void onAdLoaded() {
        callback.onAdLoaded();
    }

    void onAdFailed() {
        callback.onAdFailed();
    }
}
