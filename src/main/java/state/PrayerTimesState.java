package state;

/**
 * What a snooze row (prayer.GreetingCardViewHolder) reads of its page through the adapter's
 * items: the PrayerSnoozeSettingFragment being edited and the AppSharedPreferences that store its
 * alarms. The page hands it in as a handlers.SelectionHandler.
 */
public class PrayerTimesState {
    public final Object fragment;
    public final Object preferences;

    public PrayerTimesState(Object fragment, Object preferences) {
        this.fragment = fragment;
        this.preferences = preferences;
    }
}
