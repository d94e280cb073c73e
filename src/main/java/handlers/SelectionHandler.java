package handlers;

import state.PrayerTimesState;

/**
 * Kind 8: the snooze page's selection state, set as its MultiViewTypeAdapter's items, which the
 * snooze rows read to store a tapped duration.
 */
public final class SelectionHandler extends PrayerTimesState {
    public final int kind;

    public SelectionHandler(int kind, Object fragment, Object preferences) {
        super(fragment, preferences);
        this.kind = kind;
    }
}
