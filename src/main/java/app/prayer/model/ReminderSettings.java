/*
 * Holds reminder preferences with fixed defaults: reminders off, a time of 21:30, five per-entry
 * flags all off and a default entry of 4. The getters and setters pass each value straight
 * through, with no range checks on the hour, the minute or the list size.
 */
package app.prayer.model;

import java.util.ArrayList;
import java.util.List;

public class ReminderSettings {

    private boolean isRemindMe = false;
    private int remindMeHour = 21;
    private int remindMeMinute = 30;
    /**
     * One flag per entry; the constructor adds five, but setIndividualReminders can swap in a list
     * of any length.
     */
    private List<Boolean> individualReminders;
    private int defaultEntry;

    public ReminderSettings() {
        individualReminders = new ArrayList<>();
        individualReminders.add(false);
        individualReminders.add(false);
        individualReminders.add(false);
        individualReminders.add(false);
        individualReminders.add(false);
        this.defaultEntry = 4;
    }

    public int getDefaultEntry() {
        return defaultEntry;
    }

    /**
     * Returns the live list, so changes made by the caller change these settings too.
     */
    public List<Boolean> getIndividualReminders() {
        return individualReminders;
    }

    public int getRemindMeHour() {
        return remindMeHour;
    }

    public int getRemindMeMinute() {
        return remindMeMinute;
    }

    public boolean isRemindMe() {
        return isRemindMe;
    }

    public void setDefaultEntry(int defaultEntry) {
        this.defaultEntry = defaultEntry;
    }

    public void setIndividualReminders(List<Boolean> individualReminders) {
        this.individualReminders = individualReminders;
    }

    public void setRemindMe(boolean remindMe) {
        isRemindMe = remindMe;
    }

    public void setRemindMeHour(int remindMeHour) {
        this.remindMeHour = remindMeHour;
    }

    public void setRemindMeMinute(int remindMeMinute) {
        this.remindMeMinute = remindMeMinute;
    }
}
