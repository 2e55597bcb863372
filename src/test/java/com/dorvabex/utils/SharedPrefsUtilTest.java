/*
 * Checks the `SharedPrefsUtil` helpers that take a preferences name and a key: a string written
 * under user/token reads back, and the boolean reader is tried on that same key.
 */
package com.dorvabex.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.velrania.user.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void storedValuesReadBackAndAnotherTypeGivesTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.putString2(context, "user", "token", "abc");
        // A null default means only the stored value can produce "abc".
        assertEquals("abc", SharedPrefsUtil.getString2(context, "user", "token", null));
        // A string read as a boolean throws inside and falls back to the default
        assertEquals(Boolean.TRUE, SharedPrefsUtil.getBoolean2(context, "user", "token", true));
    }
}
