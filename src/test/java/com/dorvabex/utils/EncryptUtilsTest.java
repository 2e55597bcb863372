/*
 * Checks that AesUtils hex output decrypts back to the original text under the same password, and
 * that encrypting the same text twice gives different hex.
 */
package com.dorvabex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilsTest {

    @Test
    public void textEncryptedWithAPasswordReadsBackWithItAndNeverTheSameTwice() {
        String text = "签到地点：示例理工大学 签到地点：示例理工大学";
        String hidden = EncryptUtils.AesUtils.encryptToHex("intern2024", text);
        assertEquals(text, EncryptUtils.AesUtils.decryptFromHex("intern2024", hidden));
        // The same text and password must not give the same output twice.
        assertNotEquals(hidden, EncryptUtils.AesUtils.encryptToHex("intern2024", text));
    }
}
