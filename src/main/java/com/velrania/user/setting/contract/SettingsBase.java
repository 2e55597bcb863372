/*
 * Empty marker interface with no methods; implementing it requires nothing.
 */
package com.velrania.user.setting.contract;

public interface SettingsBase {
}
