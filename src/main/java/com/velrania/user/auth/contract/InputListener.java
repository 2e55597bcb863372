/*
 * Receives text input, clear, search and retry events as callbacks.
 */
package com.velrania.user.auth.contract;

public interface InputListener {

    void onInput(String text);

    void onClear();

    void onSearch(String text);

    void onRetry();
}
