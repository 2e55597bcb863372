/*
 * Callback pair that delivers a text string and, separately, a boolean flag.
 */
package com.velrania.user.auth.contract;

public interface TextListener {

    void onText(String text);

    void onFlag(boolean flag);
}
