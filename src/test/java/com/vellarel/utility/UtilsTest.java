/*
 * Checks that Utils converts between clock text and milliseconds both ways, and that a value
 * written through one Prefs reads back through another.
 */
package com.vellarel.utility;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void clockTextsBecomeMillisecondsAndBadTextIsZero() {
        Utils utils = Utils.getInstance();
        // 3 minutes and 25 seconds is 205 s, which is 205 000 ms.
        assertEquals(205_000, utils.strToMilli("03:25"));
        // 1×3600 + 2×60 + 15 = 3735 s.
        assertEquals(3_735_000, utils.strToMilli("1:02:15"));
        assertEquals(0, utils.strToMilli(null));
        assertEquals(0, utils.strToMilli(""));
        // Text that is not colon-separated numbers yields 0 instead of throwing.
        assertEquals(0, utils.strToMilli("3 min"));
    }

    @Test
    public void millisecondsShowAsHoursMinutesSeconds() {
        // 3 725 000 ms is 1 h, 2 min and 5 s.
        assertEquals("01:02:05", Utils.getInstance().milliToString(3_725_000));
        assertEquals("00:00:00", Utils.getInstance().milliToString(0));
    }

    @Test
    public void prefsKeepAValueAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.getPrefInstance().setValue(context, "onair", "1");
        assertEquals("1", new Prefs().getValue(context, "onair", "0"));
        // A key never written returns the default that was passed in.
        assertEquals("0", new Prefs().getValue(context, "missing", "0"));
    }
}
