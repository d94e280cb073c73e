package listeners;

import android.widget.CompoundButton;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelIndividualFragment;

import java.util.List;

import app.prayer.model.ReminderSettings;

/**
 * One prayer's switch on the prayer log's individual reminders page: the prayer's reminder entry
 * (0 fajr to 4 isha) follows the switch and the reminder settings are stored at once.
 */
public final class ContentListener implements CompoundButton.OnCheckedChangeListener {
    public final CalviVelIndividualFragment fragment;
    public final List<Boolean> reminders;
    public final ReminderSettings settings;
    public final AppSharedPreferences preferences;
    public final int index;

    public ContentListener(CalviVelIndividualFragment fragment, List<Boolean> reminders, ReminderSettings settings,
            AppSharedPreferences preferences, int index) {
        this.fragment = fragment;
        this.reminders = reminders;
        this.settings = settings;
        this.preferences = preferences;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        reminders.set(index, checked);
        settings.setIndividualReminders(reminders);
        preferences.setCalviVelSettings(settings);
    }
}
