/*
 * Saves a prayer alarm's on/off state when its switch in the notifications list is toggled. It
 * changes the item at the holder's position in place, persists the whole list through the
 * activity's preferences and then redraws the list.
 */
package app.ui;

import android.widget.CompoundButton;

import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.ui.onboarding.NotificationsActivity;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PrayerSwitchViewHolder holder;
    public final int position;

    public NotificationSwitchListener(PrayerSwitchViewHolder prayerSwitchViewHolder, int i) {
        this.holder = prayerSwitchViewHolder;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The adapter's primaryData is cast to the notifications activity, which owns the list,
        // the first item and the preferences.
        NotificationsActivity notificationsActivity = (NotificationsActivity) this.holder.adapter.primaryData;
        // position must be the index in the shown list, which excludes the first item.
        AlarmSettings alarmSettings = (AlarmSettings) notificationsActivity.recyclerItems.get(this.position);
        alarmSettings.setAlarmEnabled(isChecked);
        // The first item is only put back for saving, then removed from the shown list again
        notificationsActivity.recyclerItems.add(0, notificationsActivity.firstItem);
        notificationsActivity.preferences.saveAlarmSettings(notificationsActivity.recyclerItems);
        notificationsActivity.recyclerItems.remove(0);
        // The whole list is redrawn, not just the toggled row.
        notificationsActivity.adapter.notifyDataSetChanged();
    }
}
