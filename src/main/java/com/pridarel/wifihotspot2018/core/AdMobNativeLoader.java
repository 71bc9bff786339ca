/*
 * Loads an AdMob native ad in either the app-install or the content format and renders it into the
 * base loader's container. loadAd reports failure through onAdFailed when the ad unit id is empty;
 * otherwise it builds a single AdLoader that registers both format listeners and a general ad
 * listener, each holding this loader. The private nativeAd field is written only through
 * assignNativeAd, so displayAd does nothing until a listener has stored an ad there. displayAd
 * picks a populate method by the ad's runtime type. Each populate method inflates a
 * NativeAdViewHolder from the layout id, fills its views, registers them on the matching AdMob ad
 * view and swaps that view into the container.
 */
package com.pridarel.wifihotspot2018.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class AdMobNativeLoader extends BaseAdLoader {
    private NativeAd nativeAd;

    // Lets the load listeners store the loaded ad in this loader.
    static NativeAd assignNativeAd(AdMobNativeLoader loader, NativeAd ad) {
        loader.nativeAd = ad;
        return ad;
    }

    @Override
    void loadAd() {
        // TextUtils.isEmpty is true for both null and "", so either case fails at once without
        // building a request.
        if (TextUtils.isEmpty(getAdUnitId())) {
            onAdFailed();
        } else {
            AdMobListener adListener = new AdMobListener(this);
            AppInstallAdLoadedListener appInstallAdListener = new AppInstallAdLoadedListener(this);
            ContentAdLoadedListener contentAdListener = new ContentAdLoadedListener(this);
            AdRequest adRequest = AdRequestFactory.build();
            // One request can be answered with either format, and only the listener for the
            // returned format receives the ad.
            new AdLoader.Builder(getContext(), getAdUnitId())
                    .forAppInstallAd(appInstallAdListener)
                    .forContentAd(contentAdListener)
                    .withAdListener(adListener)
                    .build()
                    .loadAd(adRequest);
        }
    }

    @Override
    void displayAd() {
        // With no stored ad, or an ad of neither format, nothing is rendered and the container
        // keeps its current views.
        if (nativeAd != null) {
            if (nativeAd instanceof NativeAppInstallAd) {
                populateAppInstallAdView();
            } else if (nativeAd instanceof NativeContentAd) {
                populateContentAdView();
            }
        }
    }

    private void populateAppInstallAdView() {
        NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) nativeAd;
        // The holder's layout is added inside this AdMob view, so the SDK can track the asset
        // views registered on it below.
        NativeAppInstallAdView adView = new NativeAppInstallAdView(getContext());

        NativeAdViewHolder vh = new NativeAdViewHolder(getContext(), getContainer(), getLayoutId());
        vh.headline.setText(nativeAppInstallAd.getHeadline());
        vh.body.setText(nativeAppInstallAd.getBody());
        vh.callToAction.setText(nativeAppInstallAd.getCallToAction());
        vh.icon.setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        vh.setExtraVisibility(View.GONE);
        // For app-install ads the store name fills the social-context slot, and the holder's
        // advertiser view is registered as the store view.
        vh.setSocialContext(nativeAppInstallAd.getStore());
        // When the ad has video, a media view takes the media slot. Otherwise only the first image
        // is used, and an empty list leaves the slot empty.
        if (nativeAppInstallAd.getVideoController().hasVideoContent()) {
            MediaView mediaView = new MediaView(getContext());
            adView.setMediaView(mediaView);
            vh.mediaContainer.addView(mediaView);
        } else {
            if (nativeAppInstallAd.getImages().size() > 0) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());
                adView.setImageView(imageView);
                vh.mediaContainer.addView(imageView);
            }
        }

        // These calls map each holder view to an asset role, and setNativeAd is made only after
        // all of them.
        adView.setHeadlineView(vh.headline);
        adView.setBodyView(vh.body);
        adView.setCallToActionView(vh.callToAction);
        adView.setIconView(vh.icon);
        adView.setStoreView(vh.advertiser);
        adView.setNativeAd(nativeAppInstallAd);
        adView.addView(vh.root);

        // Clearing first means a repeated displayAd call replaces the shown ad instead of stacking
        // a second one.
        getContainer().removeAllViews();
        getContainer().addView(adView);
    }

    private void populateContentAdView() {
        NativeContentAd nativeContentAd = (NativeContentAd) nativeAd;
        NativeContentAdView adView = new NativeContentAdView(getContext());
        NativeAdViewHolder vh = new NativeAdViewHolder(getContext(), getContainer(), getLayoutId());
        vh.headline.setText(nativeContentAd.getHeadline());
        vh.body.setText(nativeContentAd.getBody());
        vh.callToAction.setText(nativeContentAd.getCallToAction());
        vh.setExtraVisibility(View.GONE);
        vh.setSocialContext(nativeContentAd.getAdvertiser());
        // Content ads never get a MediaView here, so a video in the ad is not shown in the media
        // slot.
        if (nativeContentAd.getImages().size() > 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(nativeContentAd.getImages().get(0).getDrawable());
            vh.mediaContainer.addView(imageView);
            adView.setImageView(imageView);
        }

        // The logo is set only when the ad has one; otherwise the layout's own drawable stays.
        if (nativeContentAd.getLogo() != null) {
            vh.icon.setImageDrawable(nativeContentAd.getLogo().getDrawable());
        }

        // Assign native ad object to the native view.
        adView.setHeadlineView(vh.headline);
        adView.setBodyView(vh.body);
        adView.setCallToActionView(vh.callToAction);
        // The same holder icon view is registered as the logo view here, where app-install ads
        // register it as the icon view.
        adView.setLogoView(vh.icon);
        adView.setAdvertiserView(vh.advertiser);
        adView.setNativeAd(nativeContentAd);
        adView.addView(vh.root);

        getContainer().removeAllViews();
        getContainer().addView(adView);
    }
}
