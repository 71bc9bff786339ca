/*
 * Checks rules that need no user flow: how the two max-height layouts clamp their measured height,
 * how security names map to types, and how vendor strings are shortened.
 */
package com.pridarel.wifihotspot2018.util;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.pridarel.wifihotspot2018.view.MaxHeightLayout;
import com.pridarel.wifihotspot2018.view.MaxHeightLayoutMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private int measuredHeight(ViewGroup layout, int heightSpec) {
        // A 100 x 5000 px child asks for more than any cap, so the result shows either the cap or
        // the parent's bound. Each call needs a new layout, since it adds another child.
        layout.addView(new View(app), new ViewGroup.LayoutParams(100, 5000));
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), heightSpec);
        return layout.getMeasuredHeight();
    }

    @Test
    public void maxHeightLayoutsCapTheHeightTheParentOffers() {
        // 320 dp, truncated to whole pixels, is the cap whether the parent offers no bound or
        // exactly cap + 50. An AT_MOST bound of cap - 50 is smaller, so it wins.
        int cap = (int) UiHelper.dpToPx(app, 320);
        assertEquals(cap, measuredHeight(new MaxHeightLayout(app), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)));
        assertEquals(cap, measuredHeight(new MaxHeightLayout(app), MeasureSpec.makeMeasureSpec(cap + 50, MeasureSpec.EXACTLY)));
        assertEquals(cap - 50, measuredHeight(new MaxHeightLayout(app), MeasureSpec.makeMeasureSpec(cap - 50, MeasureSpec.AT_MOST)));
        assertEquals((int) UiHelper.dpToPx(app, 180),
                measuredHeight(new MaxHeightLayoutMain(app), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)));
    }

    @Test
    public void unknownSecurityIsOpenAndVendorSuffixesAreCut() {
        // Lowercase "wpa2" maps to 2, while "WPA2" is not matched and falls to 0.
        assertEquals(2, WifiApHelper.getSecurityType("wpa2"));
        assertEquals(0, WifiApHelper.getSecurityType("WPA2"));
        // Trailing company-form words are cut, including "Ind." and the final period. A null name
        // gives null.
        assertEquals("Huawei Technologies", MacVendorLookup.simplifyVendorName("Huawei Technologies Co.,Ltd"));
        assertEquals("Hon Hai Precision", MacVendorLookup.simplifyVendorName("Hon Hai Precision Ind. Co.,Ltd."));
        assertNull(MacVendorLookup.simplifyVendorName(null));
    }
}
