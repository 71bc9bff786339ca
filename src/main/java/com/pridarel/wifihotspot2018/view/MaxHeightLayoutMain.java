/*
 * Caps this RelativeLayout's height at 180dp by rewriting the height MeasureSpec before
 * RelativeLayout runs its normal measuring, while the width spec is left as given. The
 * constructors only forward to RelativeLayout, so the view works both from code and from XML
 * inflation.
 */
package com.pridarel.wifihotspot2018.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pridarel.wifihotspot2018.util.UiHelper;

public class MaxHeightLayoutMain extends RelativeLayout {
    public MaxHeightLayoutMain(Context context) {
        super(context);
    }

    public MaxHeightLayoutMain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLayoutMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightLayoutMain(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is limited to 180dp
        int MAX_HEIGHT = (int) UiHelper.dpToPx(getContext(), 180.0F);

        //Get the height measurement
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measureMode = MeasureSpec.getMode(heightMeasureSpec);

        // An exact request larger than the cap is cut down to it, for example EXACTLY 800px
        // becomes EXACTLY 360px if 180dp converts to 360px. An unbounded request becomes AT_MOST
        // the cap, so content can be shorter but never taller. AT_MOST keeps whichever limit is
        // smaller.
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

        // The capped spec is used to measure the children and set this view's own measured height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
