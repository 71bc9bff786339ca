/*
 * Checks how a native ad loader registered with AdHelper reports failures, counting the callbacks
 * made during loadAd and those made after the main looper runs.
 */
package com.pridarel.wifihotspot2018.core;

import android.app.Application;

import com.pridarel.wifihotspot2018.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // How many loads failed: right away, and once the network answered.
    private String failures(BaseAdLoader loader, String adUnitId) {
        // This is a one-slot array so the anonymous callback can raise a count that this method
        // still reads afterwards.
        final int[] failed = {0};
        AdHelper.register("p_test", loader, adUnitId, R.layout.layout_native_ad);
        AdHelper.loadAd(app, "p_test", new AdCallback() {
            @Override
            public void onAdFailed() {
                failed[0]++;
            }
        });
        int atOnce = failed[0];
        shadowOf(getMainLooper()).idle();
        return atOnce + "," + failed[0];
    }

    @Test
    public void emptyAdUnitIdFailsAtOnceAndOneTheNetworkRefusesFailsOnAnswer() {
        assertEquals("1,1", failures(new AdMobNativeLoader(), ""));
        assertEquals("1,1", failures(new FacebookNativeLoader(), ""));
        assertEquals("0,1", failures(new AdMobNativeLoader(), " "));
        assertEquals("0,1", failures(new FacebookNativeLoader(), " "));
    }
}
