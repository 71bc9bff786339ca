package com.pridarel.wifihotspot2018.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;

/**
 * Shows one of two native ad types by filling the holder layout and placing it in the container.
 */
class AdMobNativeLoader extends BaseAdLoader {
    private com.google.android.gms.ads.b.c nativeAd;

    // Lets the load listeners store the loaded ad in this loader.
    static com.google.android.gms.ads.b.c assignNativeAd(AdMobNativeLoader loader, com.google.android.gms.ads.b.c ad) {
        loader.nativeAd = ad;
        return ad;
    }

    @Override
    void loadAd() {
        // A null or empty ad unit id fails at once, and no request is built.
        if (TextUtils.isEmpty(getAdUnitId())) {
            onAdFailed();
        } else {
            AdMobListener adListener = new AdMobListener(this);
            ContentAdLoadedListener contentAdListener = new ContentAdLoadedListener(this);
            AppInstallAdLoadedListener appInstallAdListener = new AppInstallAdLoadedListener(this);
            c_2 adRequest = AdRequestFactory.build();
            // The listeners store the delivered ad through assignNativeAd, and displayAd reads it
            // from there.
            new b_2.a(getContext(), getAdUnitId())
                    .a(contentAdListener)
                    .a(appInstallAdListener)
                    .a(adListener)
                    .a()
                    .a(adRequest);
        }
    }

    @Override
    void displayAd() {
        // Nothing is shown until an ad is stored, or if it is neither of the two handled types.
        if (nativeAd != null) {
            if (nativeAd instanceof com.google.android.gms.ads.b.f) {
                populateContentAdView();
            } else if (nativeAd instanceof com.google.android.gms.ads.b.h) {
                populateAppInstallAdView();
            }
        }
    }

    private void populateContentAdView() {
        com.google.android.gms.ads.b.f nativeContentAd = (com.google.android.gms.ads.b.f) nativeAd;
        com.google.android.gms.ads.b.g adView = new com.google.android.gms.ads.b.g(getContext());

        NativeAdViewHolder vh = new NativeAdViewHolder(getContext(), getContainer(), getLayoutId());
        vh.headline.setText(nativeContentAd.b());
        vh.body.setText(nativeContentAd.d());
        vh.callToAction.setText(nativeContentAd.f());
        vh.icon.setImageDrawable(nativeContentAd.e().a());
        vh.setExtraVisibility(View.GONE);
        vh.setSocialContext(nativeContentAd.h());
        // When j().b() holds, a media view takes the media slot. Otherwise only the first image is
        // used, and an empty list leaves the slot empty.
        if (nativeContentAd.j().b()) {
            com.google.android.gms.ads.b.b mediaView = new com.google.android.gms.ads.b.b(getContext());
            adView.setMediaView(mediaView);
            vh.mediaContainer.addView(mediaView);
        } else {
            if (nativeContentAd.c().size() > 0) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageDrawable(nativeContentAd.c().get(0).a());
                adView.setImageView(imageView);
                vh.mediaContainer.addView(imageView);
            }
        }

        // vh.root goes into adView only after its child views are registered, so the registered
        // views sit inside the ad view.
        adView.setHeadlineView(vh.headline);
        adView.setBodyView(vh.body);
        adView.setCallToActionView(vh.callToAction);
        adView.setIconView(vh.icon);
        adView.setStoreView(vh.advertiser);
        adView.setNativeAd(nativeContentAd);
        adView.addView(vh.root);

        // Clearing first keeps a single ad view in the container when displayAd runs again.
        getContainer().removeAllViews();
        getContainer().addView(adView);
    }

    private void populateAppInstallAdView() {
        com.google.android.gms.ads.b.h nativeAppInstallAd = (com.google.android.gms.ads.b.h) nativeAd;
        com.google.android.gms.ads.b.i adView = new com.google.android.gms.ads.b.i(getContext());
        NativeAdViewHolder vh = new NativeAdViewHolder(getContext(), getContainer(), getLayoutId());
        vh.headline.setText(nativeAppInstallAd.b());
        vh.body.setText(nativeAppInstallAd.d());
        vh.callToAction.setText(nativeAppInstallAd.f());
        vh.setExtraVisibility(View.GONE);
        vh.setSocialContext(nativeAppInstallAd.g());
        // Only the first image is shown. An empty list leaves the media container empty.
        if (nativeAppInstallAd.c().size() > 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(nativeAppInstallAd.c().get(0).a());
            vh.mediaContainer.addView(imageView);
            adView.setImageView(imageView);
        }

        // The icon is set only when e() is non-null; otherwise the layout's own drawable stays.
        if (nativeAppInstallAd.e() != null) {
            vh.icon.setImageDrawable(nativeAppInstallAd.e().a());
        }

        // Assign native ad object to the native view.
        adView.setHeadlineView(vh.headline);
        adView.setBodyView(vh.body);
        adView.setCallToActionView(vh.callToAction);
        // Unlike the other ad type, the icon is registered as the logo view here, and
        // vh.advertiser as the advertiser view.
        adView.setLogoView(vh.icon);
        adView.setAdvertiserView(vh.advertiser);
        adView.setNativeAd(nativeAppInstallAd);
        adView.addView(vh.root);

        getContainer().removeAllViews();
        getContainer().addView(adView);
    }
}
