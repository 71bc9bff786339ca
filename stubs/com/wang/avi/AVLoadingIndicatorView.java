/*
 * Stand-in for the loading indicator library's view (not served): a spinning progress bar that
 * a() hides and b() shows.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        setVisibility(View.GONE);
    }

    public void b() {
        setVisibility(View.VISIBLE);
    }
}
