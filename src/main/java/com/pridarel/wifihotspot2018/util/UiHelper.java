package com.pridarel.wifihotspot2018.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridarel.wifihotspot2018.R;

public class UiHelper {
    public static float dpToPx(Context context, float dip) {
        // densityDpi / 160 dp-to-pixel scale, e.g. 8dp at 480 dpi gives 24px. Callers cast the
        // result to int, which truncates.
        return context.getResources().getDisplayMetrics().densityDpi / 160f * dip;
    }

    /**
     * The valueAnimator argument is replaced by a new animator, so the caller's reference is never
     * the one started. delayMillis is the duration.
     */
    public static void animateLayoutHeight(final Context context, ValueAnimator valueAnimator,int delayMillis, final View target,
                                                  final View source, int pxFrom, int pxTo,
                                                  final int viewBottomId, final int viewLeftId) {
        valueAnimator = ValueAnimator.ofInt(pxFrom, pxTo);
        valueAnimator.setDuration((long)delayMillis);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int height = ((Integer)valueAnimator.getAnimatedValue()).intValue();
                int dpHeight = (int) UiHelper.dpToPx(context, 8.0F);
                int marginBottom = (int) UiHelper.dpToPx(context, 8.0F);
                int marginRight = (int) UiHelper.dpToPx(context, 20.0F);
                int widthLayout = (int) UiHelper.dpToPx(context, 160.0F);
                // target must be inside a RelativeLayout, or this cast throws.
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();

                // Width follows source on every frame, so it tracks source if source resizes
                // mid-animation.
                relativeLayoutParams.width = source.getWidth();
                relativeLayoutParams.height = height;
                relativeLayoutParams.addRule(RelativeLayout.BELOW, viewBottomId);
                relativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, viewLeftId);
                // 8dp above and below, 20dp on the right.
                relativeLayoutParams.setMargins(0, marginBottom, marginRight, dpHeight);
                target.setLayoutParams(relativeLayoutParams);
            }
        });
        valueAnimator.start();
    }

    public static boolean isValidPassword(String password) {
        // Eight characters is the WPA passphrase minimum. A null password throws.
        return password.length() >= 8;
    }

    public static void setupInputFocusListener(final Context context, final EditText passwordField,
                                          final RelativeLayout container, final RelativeLayout tvSecurityContainer,
                                          final ValueAnimator valueAnimator, final TextView tvSecurity,
                                          final TextView tvActivate, final EditText edtNetworkName,
                                          final AppCompatCheckBox cbShowPassword, final RelativeLayout layoutDisplayName,
                                          final RelativeLayout tvSecurityContainerEmpty) {
        passwordField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Runs for every touch event, not only a tap.
                final Handler focusHandler = new Handler();
                // Posting with no delay runs after the EditText has handled this touch. The cursor
                // then ends up at the end of the text, not where the user tapped.
                focusHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passwordField.setFocusable(true);
                        passwordField.setCursorVisible(true);
                        updateSecurityViews(context,container,tvSecurityContainer,valueAnimator,
                                tvSecurity,tvActivate,edtNetworkName,cbShowPassword,layoutDisplayName,tvSecurityContainerEmpty);
                        passwordField.setSelection(passwordField.getText().length());
                    }
                }, 0);
                // false lets the EditText process the touch as usual.
                return false;
            }
        });
    }

    /**
     * The cursor of ciraLater is hidden when either field is focusable. It is left alone only when
     * neither is.
     */
    public static void updateCursorVisibility(EditText former, EditText ciraLater){
        if (ciraLater.isFocusable()){
            ciraLater.setCursorVisible(false);
        }else {
            if (former.isFocusable()){
                ciraLater.setCursorVisible(false);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public static void updateSecurityViews(final Context context, final RelativeLayout container, final RelativeLayout tvSecurityContainer,
                                           final ValueAnimator valueAnimator, TextView tvSecurity,
                                            TextView tvActivate, EditText edtNetworkName,
                                           AppCompatCheckBox cbShowPassword, RelativeLayout layoutDisplayName,
                                           RelativeLayout tvSecurityContainerEmpty) {

        // Shrink the container back to the security container's height
        if (container.getHeight() > tvSecurityContainer.getHeight()) {
            // The 200ms animation re-anchors container below rl_container_network_name and right
            // of rl_container_security.
            animateLayoutHeight(context, valueAnimator,
                    200, container, tvSecurityContainer,
                    container.getHeight(), tvSecurityContainer.getHeight(),
                    R.id.rl_container_network_name, R.id.rl_container_security);

            // Exact, case-sensitive match on "OPEN". These views change only while the container
            // is taller than the security container.
            if (!tvSecurity.getText().toString().equals("OPEN")){
                tvActivate.setVisibility(View.VISIBLE);
                edtNetworkName.setVisibility(View.VISIBLE);
                cbShowPassword.setVisibility(View.VISIBLE);
                layoutDisplayName.setVisibility(View.VISIBLE);
                tvSecurityContainerEmpty.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE keeps the space these views occupy in the layout.
                tvActivate.setVisibility(View.INVISIBLE);
                edtNetworkName.setVisibility(View.INVISIBLE);
                cbShowPassword.setVisibility(View.INVISIBLE);
                layoutDisplayName.setVisibility(View.INVISIBLE);
                tvSecurityContainerEmpty.setVisibility(View.INVISIBLE);
            }
        }
    }

}
