/*
 * Drives MainActivity through Robolectric, with a HotspotWifiManager installed as the Wi-Fi system
 * service. Each test calls launch() after setUp, acts through click(), type() and the looper
 * helpers, and then asserts on view text, visibility, Hawk storage and the manager's AP state. The
 * main looper is paused, so nothing posted or broadcast runs until idle() advances it. A test that
 * skips the idle therefore sees the in-between state.
 */
package com.pridarel.wifihotspot2018.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pridarel.wifihotspot2018.R;
import com.pridarel.wifihotspot2018.core.AdHelper;
import com.pridarel.wifihotspot2018.util.DateTimeHelper;
import com.pridarel.wifihotspot2018.util.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import device.HotspotWifiManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The manager most assertions read; FailingHotspot replaces it as the service only in the
     * failing turn-on test.
     */
    private HotspotWifiManager wifi;
    /**
     * Set by launch(), or built directly from the splash's intent, and fresh for each launch.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        wifi = new HotspotWifiManager(app);
        // Installed before any launch(), so it is in place when the activity is built.
        shadowOf(app).setSystemService(Context.WIFI_SERVICE, wifi);
    }

    private void launch() {
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // drop-down test can read view heights right after.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // idleFor moves the paused looper's clock forward by millis and runs every task due by
        // then; idle(0) runs only what is already queued, such as a pending broadcast.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Half a second of looper time after every click lets the work the click posted for up to
        // 500 ms run before the test looks.
        idle(500);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events or focus change.
     */
    private void type(int id, String value) {
        ((TextView) main.findViewById(id)).setText(value);
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void launcherOpensMainScreenShowingApConfigurationUntilSettingsAreStored() {
        // setupActivity runs the splash through resume; its startActivity is recorded, not
        // performed.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the recorded intent, so MainActivity receives exactly what the splash sent.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // With nothing in Hawk, the form shows the AP configuration the manager reports; the state
        // label carries a leading space.
        assertEquals("AndroidAP", text(R.id.edt_network_name));
        assertEquals("WPA2", text(R.id.txt_select_protocol));
        assertEquals(wifi.getWifiApConfiguration().preSharedKey, text(R.id.edt_password));
        assertEquals(" Disabled", text(R.id.txt_state_of_ap));
        // INVISIBLE keeps the device row's space in the layout while the AP is off.
        assertEquals(View.INVISIBLE, visibility(R.id.rl_container_device_connected));

        // These are the keys turn-on writes; on the next launch stored values take precedence over
        // the AP configuration, and OPEN hides the password row.
        Hawk.put("name_of_wifi_hotspot", "Cafe");
        Hawk.put("protocol_user_for_wifi_hot_spot", "OPEN");
        launch();
        assertEquals("Cafe", text(R.id.edt_network_name));
        assertEquals("OPEN", text(R.id.txt_select_protocol));
        assertEquals(View.INVISIBLE, visibility(R.id.rl_container_password));
    }

    @Test
    public void dropDownTicksTheCurrentChoiceAndEachPickSetsLabelAndPasswordRows() {
        launch();
        View list = main.findViewById(R.id.rl_container_protocol);
        // The list's height when closed; opening and closing are checked by height, not by
        // visibility.
        int closed = list.getHeight();
        // The arrow opens the list, and only the current protocol, WPA2 by default, is ticked.
        click(R.id.img_drop_down);
        assertTrue(list.getHeight() > closed);
        assertEquals(View.VISIBLE, visibility(R.id.img_wpa2_ticked));
        assertEquals(View.GONE, visibility(R.id.img_none_ticked));

        // Picking OPEN sets the label, shrinks the list back to its closed height and hides the
        // password field.
        click(R.id.rl_container_text_none);
        assertEquals("OPEN", text(R.id.txt_select_protocol));
        assertEquals(closed, list.getHeight());
        assertEquals(View.INVISIBLE, visibility(R.id.edt_password));

        // The label also opens the list, which now ticks OPEN.
        click(R.id.txt_select_protocol);
        assertEquals(View.VISIBLE, visibility(R.id.img_none_ticked));
        assertEquals(View.GONE, visibility(R.id.img_wpa2_ticked));
        // Choosing a WPA protocol shows the password field again.
        click(R.id.rl_container_text_wpa);
        assertEquals("WPA", text(R.id.txt_select_protocol));
        assertEquals(View.VISIBLE, visibility(R.id.edt_password));

        click(R.id.img_drop_down);
        click(R.id.rl_container_text_wpa2);
        assertEquals("WPA2", text(R.id.txt_select_protocol));

        // A tap outside the open list closes it and keeps the choice.
        click(R.id.img_drop_down);
        click(R.id.rl_contnainer_content);
        assertEquals(closed, list.getHeight());
        assertEquals(View.VISIBLE, visibility(R.id.edt_password));
    }

    @Test
    public void showPasswordSwitchesBetweenPlainAndHiddenText() {
        launch();
        TextView password = (TextView) main.findViewById(R.id.edt_password);
        click(R.id.cb_show_password);
        // Only the password-variation bit is compared: the first click clears it, so the text
        // reads plainly, and the second sets it again.
        assertEquals(0, password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD);
        click(R.id.cb_show_password);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Test
    public void turnOnWarnsOnEmptyNameOrShortPasswordAndOpenNeedsOnlyAName() {
        launch();
        // A name of only a space counts as empty, so turn-on shows the warning.
        type(R.id.edt_network_name, " ");
        click(R.id.txt_turn_on_hotspot);
        assertEquals(main.getString(R.string.warning), ShadowToast.getTextOfLatestToast());

        type(R.id.edt_network_name, "Cafe");
        // Seven characters are refused under WPA2, while the later test accepts the nine of
        // secret123; nothing is stored and the AP stays off.
        type(R.id.edt_password, "1234567");
        click(R.id.txt_turn_on_hotspot);
        assertEquals(main.getString(R.string.warning), ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get("name_of_wifi_hotspot", null));
        assertFalse(wifi.isWifiApEnabled());

        // Under OPEN the same seven-character password no longer blocks turn-on, and the AP starts
        // with key management NONE.
        click(R.id.img_drop_down);
        click(R.id.rl_container_text_none);
        click(R.id.txt_turn_on_hotspot);
        assertTrue(wifi.isWifiApEnabled());
        assertEquals("Cafe", wifi.getWifiApConfiguration().SSID);
        assertTrue(wifi.getWifiApConfiguration().allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }

    @Test
    public void turnOnStoresSettingsAndStartsTheApAndTurnOffStopsIt() {
        launch();
        // The spaces around the name are trimmed both before storing and before use as the SSID,
        // as the assertions on Cafe below require.
        type(R.id.edt_network_name, " Cafe ");
        type(R.id.edt_password, "secret123");
        // Station Wi-Fi is on before turn-on and is expected off right after the click.
        wifi.setWifiEnabled(true);
        // performClick without idling, so the in-between state can be checked: the spinner is
        // shown and the inputs are locked until the AP reports its state.
        main.findViewById(R.id.txt_turn_on_hotspot).performClick();
        assertFalse(wifi.isWifiEnabled());
        assertFalse(main.findViewById(R.id.edt_network_name).isEnabled());
        assertEquals(View.VISIBLE, visibility(R.id.loading_view));
        // The three settings go into Hawk under the same keys the first test stores before
        // launching.
        assertEquals("Cafe", Hawk.get("name_of_wifi_hotspot", null));
        assertEquals("secret123", Hawk.get("password_of_wifi_hotspot", null));
        assertEquals("WPA2", Hawk.get("protocol_user_for_wifi_hot_spot", null));
        WifiConfiguration config = wifi.getWifiApConfiguration();
        assertEquals("Cafe", config.SSID);
        assertEquals("secret123", config.preSharedKey);
        assertTrue(config.allowedKeyManagement.get(4));

        // Running the queued work delivers the AP state change: the toast, the Enabled label, the
        // turn-off button, and the device row with a count text that ends in a space.
        idle(0);
        assertEquals(main.getString(R.string.mobile_hotspot_is_activate), ShadowToast.getTextOfLatestToast());
        assertEquals(" Enabled", text(R.id.txt_state_of_ap));
        assertEquals(View.VISIBLE, visibility(R.id.txt_turn_off_hotspot));
        assertEquals(View.GONE, visibility(R.id.loading_view));
        assertEquals(View.VISIBLE, visibility(R.id.rl_container_device_connected));
        assertEquals("2 devices ", text(R.id.txt_device_connected));

        // Turning off stops the AP, restores the Disabled label and the turn-on button, and
        // re-enables the inputs.
        click(R.id.txt_turn_off_hotspot);
        assertFalse(wifi.isWifiApEnabled());
        assertEquals(main.getString(R.string.mobile_hotspot_is_turn_off), ShadowToast.getTextOfLatestToast());
        assertEquals(" Disabled", text(R.id.txt_state_of_ap));
        assertEquals(View.VISIBLE, visibility(R.id.txt_turn_on_hotspot));
        assertTrue(main.findViewById(R.id.edt_network_name).isEnabled());
    }

    /** A device whose AP does not start: the call fails, or it is taken and the failed state follows. */
    public static class FailingHotspot extends HotspotWifiManager {
        /**
         * Read on every setWifiApEnabled call, so one instance serves both cases of the loop
         * below.
         */
        public boolean reportsFailedState;

        public FailingHotspot(Context context) {
            super(context);
        }

        @Override
        public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
            // When set, the state-change broadcast carrying state 14 is sent before the call
            // returns true, so the outcome reaches the activity as a broadcast; otherwise the call
            // itself returns false.
            if (reportsFailedState) {
                RuntimeEnvironment.getApplication().sendBroadcast(
                        new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 14));
            }
            return reportsFailedState;
        }
    }

    @Test
    public void aTurnOnThatFailsStopsTheSpinnerAndUnlocksTheInputs() {
        FailingHotspot failing = new FailingHotspot(RuntimeEnvironment.getApplication());
        // Replaces the manager from setUp; every launch in the loop uses this one.
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.WIFI_SERVICE, failing);
        // false makes the call fail outright, while true accepts it and the failed-state broadcast
        // follows; either way, after click()'s 500 ms idle the form must be unlocked and
        // is_activate must not be true.
        for (boolean reportsFailedState : new boolean[]{false, true}) {
            failing.reportsFailedState = reportsFailedState;
            // A fresh activity for each case, so the second case does not start from the first
            // case's state.
            launch();
            type(R.id.edt_password, "secret123");
            click(R.id.txt_turn_on_hotspot);
            assertEquals(View.GONE, visibility(R.id.loading_view));
            assertEquals(View.VISIBLE, visibility(R.id.txt_turn_on_hotspot));
            assertTrue(main.findViewById(R.id.edt_network_name).isEnabled());
            assertFalse(Hawk.get("is_activate", false));
        }
    }

    @Test
    public void deviceCountRefreshesEverySecondWhileResumed() {
        launch();
        // Nothing is shown at resume; the first refresh, one second later, fills in the count.
        assertEquals("", text(R.id.txt_device_connected));
        idle(1000);
        assertEquals("2 devices ", text(R.id.txt_device_connected));
    }

    // The drawer slides by computeScroll, which only drawing calls; this plays the frames.
    private boolean drawerOpenAfterSliding() {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // 40 frames of 16 ms give the slide 640 ms of looper time before the drawer state is read.
        for (int i = 0; i < 40; i++) {
            idle(16);
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.START);
    }

    @Test
    public void backClosesTheDrawerElseExitsOnASecondPressWithinTwoSeconds() {
        launch();
        click(R.id.img_setting);
        assertTrue(drawerOpenAfterSliding());
        // With the drawer open, back only closes it and the activity keeps running.
        main.onBackPressed();
        assertFalse(drawerOpenAfterSliding());
        assertFalse(main.isFinishing());

        // The first back press with the drawer closed arms the exit and shows the toast.
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next press only re-arms; the press after
        // that, with no time passed, finishes the activity.
        idle(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private Intent pickFromDrawer(int item) {
        click(R.id.img_setting);
        assertTrue(drawerOpenAfterSliding());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction runs the menu item as if it were tapped, and the drawer must
        // then close.
        assertFalse(drawerOpenAfterSliding());
        // getNextStartedActivity removes the intent it returns, so each pick sees only what it
        // started itself; it returns null when the item started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerItemsShowAboutOpenLinksAndStartFeedback() {
        launch();
        // About shows a dialog rather than starting an activity; its version text comes from the
        // package info.
        assertNull(pickFromDrawer(R.id.about));
        assertEquals("1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_version)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Recommend and policy open string-resource links with ACTION_VIEW; feedback composes an
        // email whose subject ends with the manufacturer and model.
        Intent recommend = pickFromDrawer(R.id.recommend);
        assertEquals(Intent.ACTION_VIEW, recommend.getAction());
        assertEquals(main.getString(R.string.directrecomendlink), recommend.getDataString());
        assertEquals(main.getString(R.string.directurl), pickFromDrawer(R.id.policy).getDataString());

        Intent feedback = pickFromDrawer(R.id.feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("contact@mail.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("FeedBack Wi-Fi Hotspot on " + Build.MANUFACTURER + " " + Build.MODEL,
                feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensTheStorePageOnlyWhileTheDrawerIsOpen() {
        launch();
        // While the drawer is closed, the rate row starts nothing.
        click(R.id.txt_give_us_5_stars);
        assertNull(shadowOf(main).getNextStartedActivity());

        click(R.id.img_setting);
        assertTrue(drawerOpenAfterSliding());
        // With the drawer open, the same row starts the store-app link, and the drawer closes
        // afterwards.
        click(R.id.txt_give_us_5_stars);
        assertEquals("market://details?id=com.pridarel.wifihotspot2018", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(drawerOpenAfterSliding());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        launch();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for any intent
        // nothing resolves. Only the web page is registered, so the store-app link throws and
        // rateApp falls back.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pridarel.wifihotspot2018"));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        ShareUtils.rateApp(main);
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void triggerAnimationOpensTheTimeAndDateScreen() {
        launch();
        click(R.id.lt_triggger);
        // Written after the click but before TriggerActivity is built, because its onCreate reads
        // the time format only once.
        Settings.System.putString(main.getContentResolver(), Settings.System.TIME_12_24, "24");
        TriggerActivity screen = Robolectric.buildActivity(TriggerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // 24-hour form: a two-digit hour, e.g. 09:05.
        assertTrue(((TextView) screen.findViewById(R.id.txt_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("EEEE, MMMM dd").format(new Date()),
                ((TextView) screen.findViewById(R.id.txt_date)).getText().toString());

        // 12-hour form, checked on a new view: an hour from 1 to 12 with no leading zero, e.g.
        // 9:05.
        Settings.System.putString(main.getContentResolver(), Settings.System.TIME_12_24, "12");
        TextView time = new TextView(main);
        DateTimeHelper.showTime(main, time);
        assertTrue(time.getText().toString().matches("([1-9]|1[0-2]):\\d\\d"));
    }

    private List<String> adHeadlines() {
        List<String> headlines = new ArrayList<>();
        // Dialogs without the ad layout, such as the about dialog, have no headline view and are
        // skipped; the list keeps the order the dialogs were shown in.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView headline = (TextView) dialog.findViewById(R.id.txt_ad_headline);
            if (headline != null) headlines.add(headline.getText().toString());
        }
        return headlines;
    }

    @Test
    public void resumeLoadsBothAdsWhichAnApChangeShowsAndTurnOnRequestsANewOne() {
        launch();
        // Running the queued work lets both placement loads answer.
        idle(0);
        assertTrue(main.activeAdLoaded);
        assertTrue(main.deviceAdLoaded);

        // Turns the AP on directly on the manager, not through the form, with no configuration.
        wifi.setWifiApEnabled(null, true);
        idle(0);
        List<String> shown = adHeadlines();
        // One dialog shows per placement; the first one shown is read as the AdMob ad, and the
        // Facebook headline must be among them.
        assertEquals(2, shown.size());
        assertTrue(shown.contains("Audience ad"));
        Dialog admob = ShadowDialog.getShownDialogs().get(0);
        assertEquals("A plain ad from the ad stand-in.", ((TextView) admob.findViewById(R.id.txt_ad_body)).getText().toString());
        assertEquals("Open", ((TextView) admob.findViewById(R.id.btn_ad_call_to_action)).getText().toString());

        click(R.id.txt_turn_off_hotspot);
        type(R.id.edt_password, "secret123");
        click(R.id.txt_turn_on_hotspot);
        List<String> afterTurnOn = adHeadlines();
        // Six ad dialogs have shown since launch; the fifth must carry a different headline from
        // the first, so it comes from a later load and not from the first ad.
        assertEquals(6, afterTurnOn.size());
        assertFalse(afterTurnOn.get(4).equals(shown.get(0)));

        // The device row starts a new p_device load: its ad shows again only once that answers.
        main.findViewById(R.id.rl_container_device_connected).performClick();
        // Before idling, the new load has not answered, so showAd has nothing to put in its slot
        // and no dialog is added.
        AdHelper.showAd(main, "p_device");
        assertEquals(6, adHeadlines().size());
        // Once the queued answer runs, the same call adds a seventh dialog.
        idle(0);
        AdHelper.showAd(main, "p_device");
        assertEquals(7, adHeadlines().size());
    }
}
