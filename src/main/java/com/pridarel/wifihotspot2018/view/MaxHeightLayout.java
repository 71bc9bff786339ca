/*
 * Caps this RelativeLayout's height at 320dp by rewriting the incoming height MeasureSpec before
 * RelativeLayout measures itself and its children, while the width spec passes through unchanged.
 * The four constructors only forward to the matching RelativeLayout constructors, so the view can
 * be created in code or inflated from XML.
 */
package com.pridarel.wifihotspot2018.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pridarel.wifihotspot2018.util.UiHelper;

public class MaxHeightLayout extends RelativeLayout {
    public MaxHeightLayout(Context context) {
        super(context);
    }

    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is limited to 320dp
        int MAX_HEIGHT = (int) UiHelper.dpToPx(getContext(), 320.0F);

        //Get the height measurement
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measureMode = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY keeps its mode and gets the smaller size. UNSPECIFIED becomes AT_MOST at the
        // cap, so unbounded content still stops there. AT_MOST keeps the tighter bound: if the cap
        // converts to 640px, AT_MOST 1000px becomes AT_MOST 640px, while AT_MOST 400px stays
        // 400px.
        switch (measureMode) {
            case MeasureSpec.EXACTLY:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(heightSize, MAX_HEIGHT), MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        MAX_HEIGHT, MeasureSpec.AT_MOST);
                break;
            case MeasureSpec.AT_MOST:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(heightSize, MAX_HEIGHT), MeasureSpec.AT_MOST);
                break;
        }

        // The children are measured against the rewritten spec, so they see the capped height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
