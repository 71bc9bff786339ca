/*
 * Inflates the layout that a loader was registered with and keeps references to the views an ad
 * fills in. Each loader binds its own ad's assets to these fields and adds root to its container
 * itself. Only the AdChoices container's visibility and the advertiser text have helpers here.
 */
package com.pridarel.wifihotspot2018.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridarel.wifihotspot2018.R;

/**
 * The views of one inflated native ad layout.
 */
class NativeAdViewHolder {
    final View root;
    final TextView headline;
    final TextView body;
    final TextView callToAction;
    final ImageView icon;
    final TextView advertiser;
    final ViewGroup mediaContainer;
    final ViewGroup adChoicesContainer;

    NativeAdViewHolder(Context context, ViewGroup container, int layoutId) {
        // attachToRoot is false: the container only supplies layout parameters, so root is not yet
        // in the container and the caller must add it.
        root = LayoutInflater.from(context).inflate(layoutId, container, false);
        // An id missing from the layout leaves its field null, and any later use of that field,
        // such as in the setters below, then throws.
        headline = (TextView) root.findViewById(R.id.txt_ad_headline);
        body = (TextView) root.findViewById(R.id.txt_ad_body);
        callToAction = (TextView) root.findViewById(R.id.btn_ad_call_to_action);
        icon = (ImageView) root.findViewById(R.id.img_ad_icon);
        advertiser = (TextView) root.findViewById(R.id.txt_ad_advertiser);
        mediaContainer = (ViewGroup) root.findViewById(R.id.rl_ad_media);
        adChoicesContainer = (ViewGroup) root.findViewById(R.id.fl_ad_choices);
    }

    void setSocialContext(CharSequence text) {
        advertiser.setText(text);
    }

    // Only the Facebook ad fills the AdChoices container.
    void setExtraVisibility(int visibility) {
        adChoicesContainer.setVisibility(visibility);
    }
}
