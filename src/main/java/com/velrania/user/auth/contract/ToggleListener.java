/*
 * Callback with the same single boolean method shape as SwitchListener, declared as a separate
 * type.
 */
package com.velrania.user.auth.contract;

public interface ToggleListener {

    void onToggle(boolean isOn);
}
