/*
 * Helpers for the hotspot settings screen: unit conversion, keyboard hiding, a minimum password
 * length check and the animation that shrinks the protocol container. When a watched input field
 * is touched, setupInputFocusListener defers focusing it and calls updateSecurityViews. That
 * method animates the protocol container back to the network name container's height through
 * animateLayoutHeight and shows or hides the password views according to the selected protocol.
 */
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
        // densityDpi divided by the 160 dpi baseline gives the scale; at 480 dpi, 8 dp becomes 3.0
        // × 8 = 24 px. Callers that cast to int truncate the float.
        return context.getResources().getDisplayMetrics().densityDpi / 160f * dip;
    }

    /**
     * The valueAnimator argument is replaced by a new animator, so the caller's reference is never
     * the one started.
     */
    public static void animateLayoutHeight(final Context context, ValueAnimator valueAnimator,int durationMillis, final View target,
                                                  final View source, int pxFrom, int pxTo,
                                                  final int viewBottomId, final int viewLeftId) {
        valueAnimator = ValueAnimator.ofInt(pxFrom, pxTo);
        valueAnimator.setDuration(durationMillis);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // On each frame the animator supplies a height between pxFrom and pxTo; going from
                // 300 to 120 over 200 ms, the halfway frame gives about 210.
                int height = (Integer) valueAnimator.getAnimatedValue();
                // Margins are recomputed from dp every frame, giving 8 dp top and bottom and 20 dp
                // on the right at any screen density.
                int marginBottom = (int) UiHelper.dpToPx(context, 8.0F);
                int marginTop = (int) UiHelper.dpToPx(context, 8.0F);
                int marginRight = (int) UiHelper.dpToPx(context, 20.0F);
                // The cast requires target to sit inside a RelativeLayout; otherwise a
                // ClassCastException is thrown during the animation.
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();

                // Width follows source's current width on every frame, so both containers stay
                // equally wide while only the height moves.
                relativeLayoutParams.width = source.getWidth();
                relativeLayoutParams.height = height;
                relativeLayoutParams.addRule(RelativeLayout.BELOW, viewBottomId);
                relativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, viewLeftId);
                relativeLayoutParams.setMargins(0, marginTop, marginRight, marginBottom);
                target.setLayoutParams(relativeLayoutParams);
            }
        });
        valueAnimator.start();
    }

    public static boolean isValidPassword(String password) {
        // Only length is checked, so "abcdefg" (7 characters) fails and "12345678" passes; a null
        // password throws NullPointerException.
        return password.length() >= 8;
    }

    public static void setupInputFocusListener(final Context context, final EditText inputField,
                                          final RelativeLayout protocolContainer, final RelativeLayout networkNameContainer,
                                          final ValueAnimator valueAnimator, final TextView protocolText,
                                          final TextView passwordLabel, final EditText passwordInput,
                                          final AppCompatCheckBox cbShowPassword, final RelativeLayout showPasswordContainer,
                                          final RelativeLayout passwordContainer) {
        inputField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The Handler binds to the looper of the thread handling the touch, and a 0 ms
                // delay runs the work after the current touch event has been dispatched.
                final Handler focusHandler = new Handler();
                focusHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputField.setFocusable(true);
                        inputField.setCursorVisible(true);
                        updateSecurityViews(context,protocolContainer,networkNameContainer,valueAnimator,
                                protocolText,passwordLabel,passwordInput,cbShowPassword,showPasswordContainer,passwordContainer);
                        inputField.setSelection(inputField.getText().length());
                    }
                }, 0);
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // itself.
                return false;
            }
        });
    }

    /**
     * The cursor of field is hidden when either field is focusable. It is left alone only when
     * neither is.
     */
    public static void updateCursorVisibility(EditText otherField, EditText field){
        // This method only ever hides the cursor; the touch listener above is what turns it back
        // on.
        if (field.isFocusable()){
            field.setCursorVisible(false);
        }else {
            if (otherField.isFocusable()){
                field.setCursorVisible(false);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the call is skipped and the
        // keyboard stays as it is.
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * When the protocol container is not taller than the network name container, nothing happens,
     * not even a visibility update, so repeated calls after it has shrunk change nothing.
     */
    public static void updateSecurityViews(final Context context, final RelativeLayout protocolContainer, final RelativeLayout networkNameContainer,
                                           final ValueAnimator valueAnimator, TextView protocolText,
                                            TextView passwordLabel, EditText passwordInput,
                                           AppCompatCheckBox cbShowPassword, RelativeLayout showPasswordContainer,
                                           RelativeLayout passwordContainer) {

        // Shrink the protocol container back to the network name container's height
        if (protocolContainer.getHeight() > networkNameContainer.getHeight()) {
            // The 200ms animation re-anchors protocolContainer below rl_container_network_name and
            // right of rl_container_security.
            animateLayoutHeight(context, valueAnimator,
                    200, protocolContainer, networkNameContainer,
                    protocolContainer.getHeight(), networkNameContainer.getHeight(),
                    R.id.rl_container_network_name, R.id.rl_container_security);

            // Exact, case-sensitive match on "OPEN". These views change only while the protocol
            // container is taller than the network name container.
            if (!protocolText.getText().toString().equals("OPEN")){
                // Both branches set the same five views, so all password controls appear or vanish
                // together; INVISIBLE keeps their layout space.
                passwordLabel.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                cbShowPassword.setVisibility(View.VISIBLE);
                showPasswordContainer.setVisibility(View.VISIBLE);
                passwordContainer.setVisibility(View.VISIBLE);
            }else {
                passwordLabel.setVisibility(View.INVISIBLE);
                passwordInput.setVisibility(View.INVISIBLE);
                cbShowPassword.setVisibility(View.INVISIBLE);
                showPasswordContainer.setVisibility(View.INVISIBLE);
                passwordContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

}
