/*
 * Mutable holder for app settings: sound and haptic toggles, the tasbeeh theme name, and a
 * first-run flag. The no-argument constructor keeps the field defaults (sound on, haptics off,
 * first run true, theme "tasbeeh_beed_07"), while the four-argument constructor replaces all four
 * values.
 */
package app.settings;

public class AppSettings {
    private boolean isHapticOn = false;
    private boolean isRunningFirstTime = true;
    private boolean isSoundOn = true;
    private String tasbeehTheme = "tasbeeh_beed_07";

    public String getTasbeehTheme() {
        return this.tasbeehTheme;
    }

    public boolean isHapticOn() {
        return this.isHapticOn;
    }

    public boolean isRunningFirstTime() {
        return this.isRunningFirstTime;
    }

    public boolean isSoundOn() {
        return this.isSoundOn;
    }

    public void setHapticOn(boolean hapticOn) {
        this.isHapticOn = hapticOn;
    }

    public void setRunningFirstTime(boolean runningFirstTime) {
        this.isRunningFirstTime = runningFirstTime;
    }

    public void setSoundOn(boolean soundOn) {
        this.isSoundOn = soundOn;
    }

    public void setTasbeehTheme(String tasbeehTheme) {
        this.tasbeehTheme = tasbeehTheme;
    }

    public AppSettings() {
    }

    /**
     * Argument order differs from field order: sound, haptic, theme, then first-run.
     */
    public AppSettings(boolean isSoundOn, boolean isHapticOn, String tasbeehTheme, boolean isRunningFirstTime) {
        this.isSoundOn = isSoundOn;
        this.isHapticOn = isHapticOn;
        this.tasbeehTheme = tasbeehTheme;
        this.isRunningFirstTime = isRunningFirstTime;
    }
}
