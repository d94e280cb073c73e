/*
 * Receives a switch's new on/off state; SettingsSwitchListener mode 0 calls it.
 */
package app.recordings;

public interface ToggleCallback {

    void onToggle(boolean enabled);
}
