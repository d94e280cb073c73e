package settings;

/**
 * The 99 names player's options, stored as JSON under "names99_settings": keep the screen on,
 * scroll along with the recitation, repeat at the end, and the chosen reciter (1-based).
 */
public class NinetyNineNamesSettings {
    private boolean keepScreenOn = false;
    private boolean autoScroll = true;
    private boolean repeatActive = false;
    private int selectedSr = 1;

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public boolean isRepeatActive() {
        return repeatActive;
    }

    public void setRepeatActive(boolean repeatActive) {
        this.repeatActive = repeatActive;
    }

    public int getSelectedSr() {
        return selectedSr;
    }

    public void setSelectedSr(int selectedSr) {
        this.selectedSr = selectedSr;
    }
}
