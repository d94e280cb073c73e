package callbacks;

/**
 * What the pre-alarm time list hands to its rows: the prayer time setting screen, the preferences
 * it saves to and the prayer names. kind tells which list built it.
 */
public final class PrayerTimeSettingHolder {
    public final Object fragment;
    public final Object preferences;
    public final Object prayerNames;
    public final int kind;

    public PrayerTimeSettingHolder(Object fragment, Object preferences, Object prayerNames, int kind) {
        this.fragment = fragment;
        this.preferences = preferences;
        this.prayerNames = prayerNames;
        this.kind = kind;
    }
}
