package common;

/**
 * What a prayer list row needs of its day: the PrayerDayView that shows the list and the prayer
 * settings (a PrayerTimeSettingsModel) the day's times were worked out with.
 */
public final class PrayerTimesState {
    public final Object dayView;
    public final Object settings;

    public PrayerTimesState(Object dayView, Object settings) {
        this.dayView = dayView;
        this.settings = settings;
    }
}
