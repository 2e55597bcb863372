package com.dorvabex.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilTest {

    @Test
    public void storedValuesReadBackAndAnotherTypeGivesTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.putString2(context, "user", "token", "abc");
        assertEquals("abc", SharedPrefsUtil.getString2(context, "user", "token", null));
        // A string read as a boolean throws inside and falls back to the default
        assertEquals(Boolean.TRUE, SharedPrefsUtil.getBoolean2(context, "user", "token", true));
    }
}
