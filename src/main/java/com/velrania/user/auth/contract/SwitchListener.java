/*
 * Callback with a single method that receives a boolean on or off value.
 */
package com.velrania.user.auth.contract;

public interface SwitchListener {
    void onToggle(boolean isOn);
}
