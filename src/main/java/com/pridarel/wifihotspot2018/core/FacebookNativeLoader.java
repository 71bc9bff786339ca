/*
 * Loads a Facebook Audience Network native ad and renders it into the base loader's container.
 * loadAd reports failure through onAdFailed when the ad unit id is empty; otherwise it creates a
 * fresh NativeAd whose FacebookAdListener holds this loader. displayAd acts only when that ad
 * reports itself loaded. It fills a NativeAdViewHolder from the layout id, adds the media and
 * ad-choices views, registers clicks on the container and then replaces the container's contents.
 */
package com.pridarel.wifihotspot2018.core;

import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

class FacebookNativeLoader extends BaseAdLoader {
    private NativeAd nativeAd;

    @Override
    void loadAd() {
        if (TextUtils.isEmpty(getAdUnitId())) {
            onAdFailed();
        } else {
            // Each load replaces the previous NativeAd, which is destroyed first, and the listener
            // reports the result.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = new NativeAd(getContext(), getAdUnitId());
            FacebookAdListener adListener = new FacebookAdListener(this);
            nativeAd.setAdListener(adListener);
            nativeAd.loadAd();
        }
    }

    @Override
    void displayAd() {
        // Calling displayAd before the load finishes does nothing, because isAdLoaded stays false
        // until then.
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            NativeAdViewHolder vh = new NativeAdViewHolder(getContext(), getContainer(), getLayoutId());
            vh.headline.setText(nativeAd.getAdTitle());
            vh.body.setText(nativeAd.getAdBody());
            vh.setSocialContext(nativeAd.getAdSocialContext());
            vh.callToAction.setText(nativeAd.getAdCallToAction());
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), vh.icon);
            MediaView mediaView = new MediaView(getContext());
            mediaView.setNativeAd(nativeAd);
            vh.mediaContainer.addView(mediaView);

            // Layouts that have no ad-choices container skip this view entirely.
            if (vh.adChoicesContainer != null) {
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                vh.adChoicesContainer.removeAllViews();
                vh.adChoicesContainer.addView(adChoicesView);
            }

            // Only the headline, icon and call-to-action are registered as clickable; the body and
            // media views are not.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(vh.headline);
            clickableViews.add(vh.icon);
            clickableViews.add(vh.callToAction);
            nativeAd.registerViewForInteraction(getContainer(), clickableViews);

            getContainer().removeAllViews();
            getContainer().addView(vh.root);
        }
    }
}
