/*
 * Drives the hotspot setup screen: it shows the saved network name, security protocol and
 * password, and lets the user turn the access point on or off with them. Each saved value is read
 * from Hawk first and falls back to WifiApHelper.getApConfigValue. refreshHotspotState redraws the
 * whole screen from WifiApHelper.isApEnabled and is called at startup, when the AP-state broadcast
 * changes and after a failed start. Two broadcast receivers are registered in onResume and removed
 * in onPause, and a Handler loop started in onResume updates the connected-device count every
 * second. onCreate must bind the views before it sets up the drawer, refreshes the screen or
 * attaches listeners, because those steps dereference the bound fields.
 */
package com.pridarel.wifihotspot2018.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.orhanobut.hawk.Hawk;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.pridarel.wifihotspot2018.R;
import com.pridarel.wifihotspot2018.core.AdCallback;
import com.pridarel.wifihotspot2018.core.AdHelper;
import com.pridarel.wifihotspot2018.util.ShareUtils;
import com.pridarel.wifihotspot2018.util.UiHelper;
import com.pridarel.wifihotspot2018.util.WifiApHelper;
import com.pridarel.wifihotspot2018.view.NotificationHelper;

import java.lang.reflect.Method;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own click and navigation-drawer listener, so onClick dispatches on the clicked
 * view's id and onNavigationItemSelected dispatches on the menu item id.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * True only while the "p_active" ad has loaded (see onResume). It does not reflect the
     * hotspot's state.
     */
    boolean activeAdLoaded = false;
    /**
     * Reacts to access-point state broadcasts and compares each one with wifiApState, so a
     * repeated broadcast of the state already recorded does nothing.
     */
    BroadcastReceiver apStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The AP-state extra defaults to 0, which matches neither case, so an intent without
            // it is ignored. 13, 11 and 14 are the platform's AP enabled, disabled and failed states.
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                switch (intent.getIntExtra("wifi_state", 0)) {
                    case 13: {
                        // wifiApState starts as whatever the reflective call in onCreate returned,
                        // so a broadcast that repeats the starting state shows no toast; if that
                        // call failed, the field is 0 and the first enabled or disabled broadcast
                        // is always handled.
                        if (wifiApState == 13) {
                            break;
                        }

                        Log.d("MainActivity", "WIFI is enable");
                        // The spinner that the turn-on click made visible is dismissed here, once
                        // the platform confirms the AP is up.
                        loadingView.a();
                        loadingView.setVisibility(View.GONE);
                        Toast.makeText(context, context.getString(R.string.mobile_hotspot_is_activate), Toast.LENGTH_SHORT).show();
                        // The screen is redrawn before the new state is recorded;
                        // refreshHotspotState reads the AP state from WifiApHelper, not from
                        // wifiApState, so the order does not change what it shows.
                        refreshHotspotState();
                        wifiApState = 13;
                        break;
                    }
                    case 11: {
                        // Logged even when the state is a duplicate, because the check comes after
                        // the log call.
                        Log.d("MainActivity", "WIFI is disabled");
                        if (wifiApState == 11) {
                            break;
                        }

                        Toast.makeText(context, context.getString(R.string.mobile_hotspot_is_turn_off), Toast.LENGTH_SHORT).show();
                        refreshHotspotState();
                        wifiApState = 11;
                        break;
                    }
                    case 14: {
                        // wifiApState is left unchanged here, so a later enabled or disabled
                        // broadcast is still compared with the last successful state.
                        stopActivating();
                        break;
                    }
                }
            }
        }
    };
    /**
     * Listens for Wi-Fi client state changes and, when Wi-Fi becomes enabled, shows whichever ads
     * are currently loaded; every other Wi-Fi state is ignored.
     */
    BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
                switch (intent.getIntExtra("wifi_state", 0)) {
                    // The two flags only say whether each ad has loaded.
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (activeAdLoaded) {
                            AdHelper.showAd(context, "p_active");
                        }
                        // Like activeAdLoaded, this only tracks whether the "p_device" ad loaded.
                        if (deviceAdLoaded) {
                            AdHelper.showAd(context, "p_device");
                        }

                        break;
                }
            }
        }
    };
    private DrawerLayout drawerLayout;
    private NavigationView navView;
    private EditText networkNameInput;
    private TextView protocolText;
    private EditText passwordInput;
    /**
     * Blank configuration created in bindViews; it is what the turn-off click passes to
     * setApEnabled.
     */
    private WifiConfiguration wifiConfig;
    private AppCompatCheckBox showPasswordCheck;
    private RelativeLayout protocolContainer;
    private RelativeLayout networkNameContainer;
    private TextView versionText;
    private ImageView appIconView;
    private TextView rateText;
    /**
     * Replaced by a new Handler on every onResume; onPause removes all its pending callbacks,
     * which ends the device-count loop.
     */
    private Handler handler;
    /**
     * Set by the first back press and cleared two seconds later, so only a second press inside
     * that window exits.
     */
    private boolean backPressedOnce;
    private WifiManager wifiManager;
    private RelativeLayout contentContainer;
    /**
     * Cached once in onCreate; refreshHotspotState uses it to choose which circle view to show
     * when the AP is on.
     */
    private int sdkVersion;

    TextView apStateText;
    RelativeLayout deviceConnectedContainer;
    ImageView dropDownIcon;
    ValueAnimator animator;
    TextView noneOptionText;
    TextView wpaText;
    TextView wpa2Text;
    /**
     * Last AP state code the receiver acted on; it is 0 if the reflective read in onCreate failed.
     */
    int wifiApState;
    TextView deviceCountText;
    TextView passwordLabel;
    ImageView settingIcon;
    RelativeLayout rootView;
    ImageView imgGradientCircle;
    TextView txtNoneHint;
    View circleView;
    RelativeLayout offContainer;
    RelativeLayout onContainer;
    RelativeLayout showPasswordContainer;
    RelativeLayout passwordContainer;
    RelativeLayout backgroundLayout;
    ImageView noneTicked;
    ImageView imgWpaTicked;
    ImageView imgWpa2Ticked;
    RelativeLayout noneContainer;
    RelativeLayout wpa2Container;
    RelativeLayout wpaContainer;
    RelativeLayout layoutTop;

    RippleBackground rippleBackground;
    TextView turnOnText;
    TextView turnOffText;

    LottieAnimationView triggerAnimation;
    AVLoadingIndicatorView loadingView;
    boolean deviceAdLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The WifiManager is taken from the application context rather than the activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        sdkVersion = Build.VERSION.SDK_INT;

        // getWifiApState is hidden, so it is called by reflection
        try {
            // On any failure, such as the method being absent or the result not being an Integer,
            // only the message is logged and wifiApState keeps its default of 0.
            Method localMethod = wifiManager.getClass().getMethod("getWifiApState");
            wifiApState = (Integer) localMethod.invoke(wifiManager);
        } catch (Exception ex) {
            Log.d("MainActivity", "" + ex.getMessage());
        }
        // bindViews must run first, because setupDrawer, refreshHotspotState and setupListeners
        // all use the fields it assigns; handleLaunchIntent runs last because it may finish the
        // activity.
        bindViews();
        setupDrawer();
        refreshHotspotState();
        setupListeners();
        handleLaunchIntent();
        // Debug log of the two text sizes only; it has no effect on the UI.
        Log.d("MainActivity", "EDIT TEXT " + networkNameInput.getTextSize() + "-----TEXTVIEW  " + protocolText.getTextSize());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a fresh one-second polling loop; the loop from the previous resume was cancelled
        // in onPause.
        startDeviceCountUpdates();
        IntentFilter apState = new IntentFilter();
        apState.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        // Registration happens here and unregistration in onPause, so the receivers only run while
        // the screen is in the foreground; the two calls must stay paired, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        registerReceiver(apStateReceiver, apState);

        IntentFilter wifiState = new IntentFilter();
        wifiState.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(wifiStateReceiver, wifiState);

        // Both ads are requested again on every resume; each flag becomes true on load and false
        // on failure, and the receivers and refreshHotspotState read these flags.
        AdHelper.loadAd(this, "p_active", new AdCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                activeAdLoaded = true;
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                activeAdLoaded = false;
            }
        });
        AdHelper.loadAd(this, "p_device", new AdCallback() {
            @Override
            public void onAdFailed() {
                super.onAdFailed();
                deviceAdLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                deviceAdLoaded = true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(apStateReceiver);
        unregisterReceiver(wifiStateReceiver);
        // Passing null removes every pending callback and message, which stops the device-count
        // runnable from re-posting itself.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * First shows any loaded ads, then fills the inputs from saved or current AP values, and
     * finally restyles the screen for the AP's on or off state.
     */
    private void refreshHotspotState() {
        if (activeAdLoaded) {
            AdHelper.showAd(this, "p_active");
        }
        if (deviceAdLoaded) {
            AdHelper.showAd(this, "p_device");
        }

        // A value saved by a previous turn-on takes priority; only when Hawk has no entry is the
        // value read through WifiApHelper.getApConfigValue.
        String protocolDisplay = Hawk.get("protocol_user_for_wifi_hot_spot", WifiApHelper.getApConfigValue(this, 3));
        // The same mode codes drive the turn-on click: 0 is set up as open, 1 as WPA and 2 as
        // WPA2.
        int currentSecMode = WifiApHelper.getSecurityType(protocolDisplay.toLowerCase());

        networkNameInput.setText(Hawk.get("name_of_wifi_hotspot", WifiApHelper.getApConfigValue(this, 1)));
        // In open mode the password rows are hidden and the password is not reloaded, so
        // passwordInput keeps whatever text it already had.
        if (currentSecMode == 0) {
            protocolText.setText(protocolDisplay);
            showPasswordContainer.setVisibility(View.INVISIBLE);
            passwordContainer.setVisibility(View.INVISIBLE);
        } else {
            showPasswordContainer.setVisibility(View.VISIBLE);
            passwordContainer.setVisibility(View.VISIBLE);
            passwordInput.setText(Hawk.get("password_of_wifi_hotspot", WifiApHelper.getApConfigValue(this, 2)));
            protocolText.setText(protocolDisplay);
        }
        // While the AP is running, all four inputs are disabled so the configuration cannot be
        // edited until the AP is turned off.
        if (WifiApHelper.isApEnabled(this)) {
            networkNameInput.setEnabled(false);
            protocolText.setEnabled(false);
            dropDownIcon.setEnabled(false);
            passwordInput.setEnabled(false);
            // Before Lollipop the image-based gradient circle is shown, and from Lollipop on the
            // circleView is shown; whichever one is visible is the view passed to the animation
            // chain.
            if (sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                circleView.setVisibility(View.GONE);
                imgGradientCircle.setVisibility(View.VISIBLE);
                com.a.a.a.c.a(new View[]{imgGradientCircle}).g(360.0F).a(new LinearInterpolator()).a(-1).a(1000L).c();
            } else {
                circleView.setVisibility(View.VISIBLE);
                imgGradientCircle.setVisibility(View.GONE);
                com.a.a.a.c.a(new View[]{circleView}).g(360.0F).a(new LinearInterpolator()).a(-1).a(1000L).c();
            }

            // setText above leaves the cursor at the start, so it is moved to the end of each
            // input.
            networkNameInput.setSelection(networkNameInput.getText().length());
            passwordInput.setSelection(passwordInput.getText().length());
            rippleBackground.startRippleAnimation();
            offContainer.setVisibility(View.GONE);
            onContainer.setVisibility(View.VISIBLE);
            apStateText.setText(" " + getString(R.string.enabled));
            deviceConnectedContainer.setVisibility(View.VISIBLE);
            // The count is the number of entries WifiApHelper.readArpTable returns; with 3 entries
            // the text reads "3 devices ". This fills the label at once, before the polling loop's
            // first tick one second later.
            deviceCountText.setText(WifiApHelper.readArpTable().size() + " " + getString(R.string.devices) + " ");

            networkNameInput.setTextColor(getResources().getColor(R.color.colorWhite));
            networkNameInput.setBackgroundResource(R.drawable.bg_edt_10percent_black);
            protocolText.setTextColor(getResources().getColor(R.color.colorWhite));
            protocolContainer.setBackgroundResource(R.drawable.bg_edt_10percent_black);
            dropDownIcon.setImageResource(R.drawable.ic_drop_down_white);
            noneOptionText.setTextColor(getResources().getColor(R.color.colorWhite));
            wpaText.setTextColor(getResources().getColor(R.color.colorWhite));
            wpa2Text.setTextColor(getResources().getColor(R.color.colorWhite));
            passwordInput.setTextColor(getResources().getColor(R.color.colorWhite));
            passwordInput.setBackgroundResource(R.drawable.bg_edt_10percent_black);
            turnOffText.setVisibility(View.VISIBLE);
            turnOnText.setVisibility(View.GONE);
            txtNoneHint.setVisibility(View.GONE);
        } else {
            networkNameInput.setSelection(networkNameInput.getText().length());
            passwordInput.setSelection(passwordInput.getText().length());
            rippleBackground.stopRippleAnimation();
            offContainer.setVisibility(View.VISIBLE);
            onContainer.setVisibility(View.GONE);
            apStateText.setText(" " + getString(R.string.disable));
            deviceConnectedContainer.setVisibility(View.INVISIBLE);

            networkNameInput.setTextColor(getResources().getColor(R.color.colorBlack));
            networkNameInput.setBackgroundResource(R.drawable.bg_network_name);
            protocolText.setTextColor(getResources().getColor(R.color.colorBlack));
            protocolContainer.setBackgroundResource(R.drawable.bg_network_name);
            dropDownIcon.setImageResource(R.drawable.ic_drop_down);
            noneOptionText.setTextColor(getResources().getColor(R.color.colorBlack));
            wpaText.setTextColor(getResources().getColor(R.color.colorBlack));
            wpa2Text.setTextColor(getResources().getColor(R.color.colorBlack));
            passwordInput.setTextColor(getResources().getColor(R.color.colorBlack));
            passwordInput.setBackgroundResource(R.drawable.bg_network_name);

            turnOnText.setVisibility(View.VISIBLE);
            turnOffText.setVisibility(View.GONE);
            txtNoneHint.setVisibility(View.GONE);

            networkNameInput.setEnabled(true);
            protocolText.setEnabled(true);
            dropDownIcon.setEnabled(true);
            passwordInput.setEnabled(true);
        }
    }

    /**
     * Ends a turn-on that failed: the spinner stops and the screen shows the AP's real state.
     */
    private void stopActivating() {
        loadingView.a();
        loadingView.setVisibility(View.GONE);
        // The turn-on click hid turnOnText; refreshHotspotState shows it again if the AP is still
        // off after the failure.
        refreshHotspotState();
    }

    /**
     * Looks up every view the activity uses and creates the blank wifiConfig; it must run before
     * any method that reads these fields.
     */
    private void bindViews() {
        wifiConfig = new WifiConfiguration();
        layoutTop = (RelativeLayout) findViewById(R.id.rl_top);
        rippleBackground = (RippleBackground) findViewById(R.id.rp_container_image);
        contentContainer = (RelativeLayout) findViewById(R.id.rl_contnainer_content);
        rootView = (RelativeLayout) findViewById(R.id.rl_root_view);
        offContainer = (RelativeLayout) findViewById(R.id.rl_container_image_off);
        onContainer = (RelativeLayout) findViewById(R.id.rl_container_image_on);
        backgroundLayout = (RelativeLayout) findViewById(R.id.back_ground);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.loading_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.nav_view);
        noneTicked = (ImageView) findViewById(R.id.img_none_ticked);
        imgWpaTicked = (ImageView) findViewById(R.id.img_wpa_ticked);
        imgWpa2Ticked = (ImageView) findViewById(R.id.img_wpa2_ticked);
        circleView = findViewById(R.id.circle_view);
        imgGradientCircle = (ImageView) findViewById(R.id.img_gradient_circle);
        txtNoneHint = (TextView) findViewById(R.id.txt_text_none);
        showPasswordContainer = (RelativeLayout) findViewById(R.id.rl_container_show_password);
        passwordContainer = (RelativeLayout) findViewById(R.id.rl_container_password);
        apStateText = (TextView) findViewById(R.id.txt_state_of_ap);
        dropDownIcon = (ImageView) findViewById(R.id.img_drop_down);
        networkNameInput = (EditText) findViewById(R.id.edt_network_name);
        // Places the cursor after any text the layout already supplies.
        networkNameInput.setSelection(networkNameInput.getText().length());
        protocolText = (TextView) findViewById(R.id.txt_select_protocol);
        passwordInput = (EditText) findViewById(R.id.edt_password);
        passwordInput.setSelection(passwordInput.getText().length());
        turnOnText = (TextView) findViewById(R.id.txt_turn_on_hotspot);
        turnOffText = (TextView) findViewById(R.id.txt_turn_off_hotspot);
        protocolContainer = (RelativeLayout) findViewById(R.id.rl_container_protocol);
        showPasswordCheck = (AppCompatCheckBox) findViewById(R.id.cb_show_password);
        networkNameContainer = (RelativeLayout) findViewById(R.id.rl_container_network_name);
        wpaText = (TextView) findViewById(R.id.txt_wpa);
        wpa2Text = (TextView) findViewById(R.id.txt_wpa2);
        noneOptionText = (TextView) findViewById(R.id.txt_none);
        noneContainer = (RelativeLayout) findViewById(R.id.rl_container_text_none);
        wpa2Container = (RelativeLayout) findViewById(R.id.rl_container_text_wpa2);
        wpaContainer = (RelativeLayout) findViewById(R.id.rl_container_text_wpa);
        rateText = (TextView) findViewById(R.id.txt_give_us_5_stars);
        deviceConnectedContainer = (RelativeLayout) findViewById(R.id.rl_container_device_connected);
        deviceCountText = (TextView) findViewById(R.id.txt_device_connected);
        passwordLabel = (TextView) findViewById(R.id.txt_text_password);
        settingIcon = (ImageView) findViewById(R.id.img_setting);
        triggerAnimation = (LottieAnimationView) findViewById(R.id.lt_triggger);

        ImageView imgBgNavi = (ImageView) findViewById(R.id.img_bg_navi);
        // The drawer's bottom background image is loaded through Picasso instead of being set in
        // the layout.
        Picasso.with(this).load(R.drawable.bg_navigation_bot).into(imgBgNavi);
    }

    /**
     * Routes every clickable view to onClick, which tells them apart by id. The two focus
     * listeners get the same set of views and differ only in which input they watch.
     */
    public void setupListeners() {

        deviceConnectedContainer.setOnClickListener(this);
        turnOnText.setOnClickListener(this);
        turnOffText.setOnClickListener(this);
        showPasswordCheck.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        dropDownIcon.setOnClickListener(this);
        protocolContainer.setOnClickListener(this);
        rateText.setOnClickListener(this);
        noneContainer.setOnClickListener(this);
        wpa2Container.setOnClickListener(this);
        wpaContainer.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        rootView.setOnClickListener(this);
        triggerAnimation.setOnClickListener(this);
        contentContainer.setOnClickListener(this);
        layoutTop.setOnClickListener(this);

        UiHelper.setupInputFocusListener(this, networkNameInput, protocolContainer, networkNameContainer, animator, protocolText, passwordLabel, passwordInput, showPasswordCheck, showPasswordContainer, passwordContainer);
        UiHelper.setupInputFocusListener(this, passwordInput, protocolContainer, networkNameContainer, animator, protocolText, passwordLabel, passwordInput, showPasswordCheck, showPasswordContainer, passwordContainer);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the background areas moves the cursor, hides the keyboard and collapses the
            // protocol list if it is open.
            case R.id.rl_contnainer_content:
                UiHelper.updateCursorVisibility(passwordInput, networkNameInput);
                UiHelper.hideKeyboard(MainActivity.this);
                collapseProtocolList();
                break;
            case R.id.rl_top:
                UiHelper.updateCursorVisibility(passwordInput, networkNameInput);
                UiHelper.hideKeyboard(MainActivity.this);
                collapseProtocolList();
                break;
            case R.id.img_setting:
                UiHelper.updateCursorVisibility(passwordInput, networkNameInput);
                UiHelper.hideKeyboard(MainActivity.this);
                collapseProtocolList();
                // The settings icon does the same cleanup and then also opens the navigation
                // drawer.
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.lt_triggger:
                Intent triggerIntent = new Intent(this, TriggerActivity.class);
                startActivity(triggerIntent);
                break;
            case R.id.cb_show_password:
                // When checked, the password is shown as plain multi-line text; when unchecked,
                // the password variation masks it. In both cases the cursor is moved to the end
                // after the input type changes.
                if (showPasswordCheck.isChecked()) {
                    passwordInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                    passwordInput.setFocusable(true);
                    passwordInput.setCursorVisible(true);
                    passwordInput.setSelection(passwordInput.getText().length());
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordInput.setFocusable(true);
                    passwordInput.setCursorVisible(true);
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                break;
            case R.id.txt_give_us_5_stars:
                // Only acts while the drawer is open: it closes the drawer and then opens the
                // rating flow.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    ShareUtils.rateApp(this);
                }
                break;
            case R.id.txt_select_protocol:
            case R.id.img_drop_down:
                UiHelper.updateCursorVisibility(passwordInput, networkNameInput);
                UiHelper.hideKeyboard(MainActivity.this);
                // The container height doubles as the list's state. A height greater than the name
                // row's means the list is expanded, so it is collapsed to the name row's height.
                // An equal height means it is collapsed, so it is expanded to 165dp. Any other
                // height does nothing.
                if (protocolContainer.getHeight() > networkNameContainer.getHeight()) {
                    protocolContainer.setBackgroundResource(R.drawable.bg_network_name);
                    UiHelper.animateLayoutHeight(
                            view.getContext(),
                            animator,
                            400, protocolContainer, networkNameContainer,
                            protocolContainer.getHeight(),
                            networkNameContainer.getHeight(),
                            R.id.rl_container_network_name,
                            R.id.rl_container_security);

                    // The password rows reappear unless the protocol label is exactly "OPEN".
                    if (!protocolText.getText().toString().equals("OPEN")) {
                        passwordLabel.setVisibility(View.VISIBLE);
                        passwordInput.setVisibility(View.VISIBLE);
                        showPasswordCheck.setVisibility(View.VISIBLE);
                        showPasswordContainer.setVisibility(View.VISIBLE);
                        passwordContainer.setVisibility(View.VISIBLE);
                    } else {
                        passwordLabel.setVisibility(View.INVISIBLE);
                        passwordInput.setVisibility(View.INVISIBLE);
                        showPasswordCheck.setVisibility(View.INVISIBLE);
                        showPasswordContainer.setVisibility(View.INVISIBLE);
                        passwordContainer.setVisibility(View.INVISIBLE);
                    }

                } else if (protocolContainer.getHeight() == networkNameContainer.getHeight()) {
                    protocolContainer.setBackgroundResource(R.drawable.bg_container_protocol);
                    String protocolString = protocolText.getText().toString();
                    // The tick is placed on the option whose text matches the current protocol
                    // label; if none match, the tick images keep their previous visibility.
                    if (protocolString.equals(noneOptionText.getText().toString())) {
                        noneTicked.setVisibility(View.VISIBLE);
                        imgWpaTicked.setVisibility(View.GONE);
                        imgWpa2Ticked.setVisibility(View.GONE);
                    } else if (protocolString.equals(wpaText.getText().toString())) {
                        noneTicked.setVisibility(View.GONE);
                        imgWpaTicked.setVisibility(View.VISIBLE);
                        imgWpa2Ticked.setVisibility(View.GONE);

                    } else if (protocolString.equals(wpa2Text.getText().toString())) {
                        noneTicked.setVisibility(View.GONE);
                        imgWpaTicked.setVisibility(View.GONE);
                        imgWpa2Ticked.setVisibility(View.VISIBLE);
                    }
                    // The password field and checkbox are hidden while the list is open, so the
                    // expanded options take their place.
                    passwordInput.setVisibility(View.INVISIBLE);
                    showPasswordCheck.setVisibility(View.INVISIBLE);
                    // The 165dp target is converted to pixels with UiHelper.dpToPx; on a 2.0
                    // density screen that is 330 pixels, animated over 200 ms.
                    UiHelper.animateLayoutHeight(view.getContext(), animator, 200, protocolContainer, networkNameContainer,
                            networkNameContainer.getHeight(), (int) UiHelper.dpToPx(view.getContext(), 165.0F), R.id.rl_container_network_name, R.id.rl_container_security);
                }
                break;
            // Picking an option sets the protocol label, collapses the list back to the name row's
            // height and shows or hides the password rows. The open option uses a 100 ms animation
            // and the WPA options use 200 ms.
            case R.id.rl_container_text_none:
                protocolContainer.setBackgroundResource(R.drawable.bg_network_name);
                protocolText.setText(getString(R.string.open));
                UiHelper.animateLayoutHeight(
                        view.getContext(), animator, 100, protocolContainer, networkNameContainer,
                        protocolContainer.getHeight(),
                        networkNameContainer.getHeight(), R.id.rl_container_network_name,
                        R.id.rl_container_security);
                passwordLabel.setVisibility(View.INVISIBLE);
                passwordInput.setVisibility(View.INVISIBLE);
                showPasswordCheck.setVisibility(View.INVISIBLE);

                break;
            case R.id.rl_container_text_wpa:
                protocolContainer.setBackgroundResource(R.drawable.bg_network_name);
                protocolText.setText(getString(R.string.wpa));
                UiHelper.animateLayoutHeight(view.getContext(), animator, 200, protocolContainer, networkNameContainer,
                        protocolContainer.getHeight(),
                        networkNameContainer.getHeight(), R.id.rl_container_network_name, R.id.rl_container_security);
                passwordLabel.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                showPasswordCheck.setVisibility(View.VISIBLE);
                showPasswordContainer.setVisibility(View.VISIBLE);
                passwordContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_container_text_wpa2:
                protocolContainer.setBackgroundResource(R.drawable.bg_network_name);
                protocolText.setText(getString(R.string.wpa2));
                UiHelper.animateLayoutHeight(view.getContext(), animator, 200, protocolContainer, networkNameContainer,
                        protocolContainer.getHeight(),
                        networkNameContainer.getHeight(), R.id.rl_container_network_name, R.id.rl_container_security);
                passwordLabel.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                showPasswordCheck.setVisibility(View.VISIBLE);
                showPasswordContainer.setVisibility(View.VISIBLE);
                passwordContainer.setVisibility(View.VISIBLE);
                break;
            // Turning on collapses the list, builds a new WifiConfiguration from the trimmed
            // inputs, validates it, saves the values and asks WifiApHelper to enable the AP. The
            // spinner stays up until the AP-state broadcast arrives.
            case R.id.txt_turn_on_hotspot:
                UiHelper.updateCursorVisibility(passwordInput, networkNameInput);
                AdHelper.requestAd(this, "p_active");
                WifiConfiguration newApConfig = new WifiConfiguration();
                collapseProtocolList();
                // Leading and trailing spaces are trimmed from the name and password, so a name of
                // only spaces becomes empty and fails the check below.
                String newSSID = networkNameInput.getText().toString().trim();
                String newPassword = passwordInput.getText().toString().trim();
                String protocolString = protocolText.getText().toString();
                int currentSecMode = WifiApHelper.getSecurityType(protocolString.toLowerCase());
                // The mode chooses the configuration helper. A mode other than 0, 1 or 2 calls no
                // helper but still goes through the password validation in the else branch.
                if (currentSecMode == 0) {
                    Log.d("MainActivity", "SECURITYNONE");
                    WifiApHelper.configureOpen(newApConfig, newSSID);
                } else if (currentSecMode == 1) {
                    Log.d("MainActivity", "WPA");
                    WifiApHelper.configureWpa(newApConfig, newSSID, newPassword);
                } else if (currentSecMode == 2) {
                    Log.d("MainActivity", "WPA2");
                    WifiApHelper.configureWpa2(newApConfig, newSSID, newPassword);
                }
                // Open mode needs only a non-empty name; secured modes also need
                // UiHelper.isValidPassword to accept the password. If the check fails, a warning
                // toast is shown and nothing is saved.
                if (currentSecMode == 0) {
                    if (!TextUtils.isEmpty(newSSID)) {
                        txtNoneHint.setVisibility(View.VISIBLE);
                        turnOnText.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.b();
                        // The values are saved before setApEnabled is called, so they stay saved
                        // even if enabling fails, and refreshHotspotState then shows them.
                        Hawk.put("password_of_wifi_hotspot", newPassword);
                        Hawk.put("name_of_wifi_hotspot", newSSID);
                        Hawk.put("protocol_user_for_wifi_hot_spot", protocolString);
                        // A false result ends the attempt through stopActivating, and the break
                        // skips the is_activate flag, the notification and the input lock.
                        if (!WifiApHelper.setApEnabled(view.getContext(), newApConfig)) {
                            stopActivating();
                            break;
                        }
                        Hawk.put("is_activate", true);
                        NotificationHelper.showNotification(view.getContext());
                        networkNameInput.setEnabled(false);
                        protocolText.setEnabled(false);
                        dropDownIcon.setEnabled(false);
                        passwordInput.setEnabled(false);
                    } else
                        Toast.makeText(view.getContext(), getString(R.string.warning), Toast.LENGTH_SHORT).show();
                } else {
                    if (UiHelper.isValidPassword(newPassword) && !TextUtils.isEmpty(newSSID)) {
                        txtNoneHint.setVisibility(View.VISIBLE);
                        turnOnText.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.b();

                        Hawk.put("password_of_wifi_hotspot", newPassword);
                        Hawk.put("name_of_wifi_hotspot", newSSID);
                        Hawk.put("protocol_user_for_wifi_hot_spot", protocolString);
                        if (!WifiApHelper.setApEnabled(view.getContext(), newApConfig)) {
                            stopActivating();
                            break;
                        }
                        Hawk.put("is_activate", true);
                        NotificationHelper.showNotification(view.getContext());
                        networkNameInput.setEnabled(false);
                        protocolText.setEnabled(false);
                        dropDownIcon.setEnabled(false);
                        passwordInput.setEnabled(false);
                    } else {
                        Toast.makeText(view.getContext(), getString(R.string.warning), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Turning off re-enables the inputs straight away and passes the blank wifiConfig; the
            // AP-disabled broadcast that follows then redraws the screen through
            // refreshHotspotState.
            case R.id.txt_turn_off_hotspot:
                UiHelper.updateCursorVisibility(passwordInput, networkNameInput);
                networkNameInput.setEnabled(true);
                protocolText.setEnabled(true);
                dropDownIcon.setEnabled(true);
                passwordInput.setEnabled(true);
                WifiApHelper.setApEnabled(view.getContext(), wifiConfig);
                Hawk.put("is_activate", false);
                NotificationHelper.showNotification(view.getContext());
                break;
            case R.id.rl_container_device_connected:
                // Requests the device ad before opening the connected-devices screen.
                AdHelper.requestAd(view.getContext(), "p_device");
                Intent intent = new Intent(view.getContext(), DeviceConnectedActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise the first press shows a toast and arms
        // backPressedOnce, and a second press within two seconds exits.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            try {
                if (backPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                backPressedOnce = true;
                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                // A new Handler is used here instead of the handler field, so onPause removing
                // that field's callbacks does not cancel this reset.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.about) {
            // The isFinishing check keeps the dialog from being shown on an activity that is
            // already finishing.
            if (!isFinishing())
                showAboutDialog();

        } else if (id == R.id.recommend) {
            ShareUtils.openLink(this, getString(R.string.directrecomendlink));
        } else if (id == R.id.policy) {
            ShareUtils.openLink(this, getString(R.string.directurl));
        } else if (id == R.id.feedback) {
            ShareUtils.sendFeedbackEmail(this, new String[]{"contact@mail.example"},
                    "FeedBack " + getString(R.string.app_name) + " " + getString(R.string.on) + ShareUtils.getDeviceName());
        }
        // The drawer is closed after every item, including ids that match no branch, and returning
        // true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void setupDrawer() {
        // Passing null for the toolbar means the toggle only tracks the drawer's state; syncState
        // must follow setDrawerListener so the toggle starts out matching the drawer.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navView.setNavigationItemSelectedListener(this);
    }

    /**
     * Builds a title-less dialog with a transparent window background, fills its version label
     * through ShareUtils.setAppVersion and shows it. A new dialog is built on each call.
     */
    private void showAboutDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_about_dialog);
        versionText = (TextView) dialog.findViewById(R.id.txt_version);
        appIconView = (ImageView) dialog.findViewById(R.id.img_icon_app);
        ShareUtils.setAppVersion(MainActivity.this, versionText);
        dialog.show();
    }

    // Refreshes the connected device count every second while resumed
    public void startDeviceCountUpdates() {
        // The first update runs one second after onResume. Each run then re-posts the same
        // runnable for another 1000 ms, so the loop continues until onPause removes the callbacks.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateDeviceCount();
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    public void updateDeviceCount() {
        // The label is made visible on every tick; while the AP is off, its invisible container
        // still keeps it hidden.
        deviceCountText.setVisibility(View.VISIBLE);
        deviceCountText.setText(WifiApHelper.readArpTable().size() + " " + getString(R.string.devices) + " ");
    }

    /**
     * Does nothing unless the list is expanded. It then collapses the list over 200 ms and applies
     * the same "OPEN" rule for the password rows as the dropdown click.
     */
    public void collapseProtocolList() {
        if (protocolContainer.getHeight() > networkNameContainer.getHeight()) {
            UiHelper.animateLayoutHeight(
                    this,
                    animator,
                    200, protocolContainer, networkNameContainer,
                    protocolContainer.getHeight(),
                    networkNameContainer.getHeight(),
                    R.id.rl_container_network_name, R.id.rl_container_security);

            if (!protocolText.getText().toString().equals("OPEN")) {
                passwordLabel.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                showPasswordCheck.setVisibility(View.VISIBLE);
                showPasswordContainer.setVisibility(View.VISIBLE);
                passwordContainer.setVisibility(View.VISIBLE);
            } else {
                passwordLabel.setVisibility(View.INVISIBLE);
                passwordInput.setVisibility(View.INVISIBLE);
                showPasswordCheck.setVisibility(View.INVISIBLE);
                showPasswordContainer.setVisibility(View.INVISIBLE);
                passwordContainer.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the activity's text views get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * An intent with no action, or no intent at all, leaves the activity as it is. The
     * "return_splash_activity" action starts SplashActivity and finishes this one, and any other
     * action is ignored.
     */
    public void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        switch (intent.getAction()) {
            case "return_splash_activity":
                Intent splashIntent = new Intent(this, SplashActivity.class);
                startActivity(splashIntent);
                finish();
                break;
        }
    }

}
