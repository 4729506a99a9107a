package com.vellarel.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.vellarel.AppTest;
import com.vellarel.R;
import com.vellarel.utility.Prefs;

import org.junit.Test;

public class HomeActivityTest extends AppTest {

    @Test
    public void homeShowsBannerAndSliderRegistersDeviceAndStoresAdKeys() {
        assertEquals(4, ((ViewPager) find(home, R.id.pager)).getAdapter().getCount());
        waitUntil("the slider is filled", () -> ((ViewPager) find(home, R.id.customViewPager)).getAdapter() != null);
        assertEquals(3, ((ViewPager) find(home, R.id.customViewPager)).getAdapter().getCount());
        waitUntil("the device is registered", () -> backend.devices.contains(DEVICE));
        waitUntil("the ad keys are stored", () -> Prefs.getPrefInstance().getValue(home, "googleadskey", "").endsWith("0001"));
        assertTrue(Prefs.getPrefInstance().getValue(home, "android_interstitial", "").endsWith("0002"));
    }
}
