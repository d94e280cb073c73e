/*
 * Stores alarm choices as one value: a pre-alarm and a main alarm, each with an enable flag, a
 * snooze flag, a snooze index and a sound selection, plus a time index for the pre-alarm only. The
 * constructor sets all nine fields by position, so the order of the arguments must match. After
 * that, each getter or setter reads or replaces a single field, and int values are stored as given
 * with no range check.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

public class AlarmSettings {
    boolean isPreAlarmEnabled;
    int preAlarmTimeIndex;
    boolean preAlarmSnooze;
    int preAlarmSnoozeIndex;
    int preSoundSelection;
    boolean isAlarmEnabled;
    int alarmSoundSelection;
    boolean alarmSnooze;
    int alarmSnoozeIndex;

    /**
     * The arguments come in two groups. The first five are pre-alarm values in the order enabled,
     * time index, snooze, snooze index, sound. The last four are main-alarm values in the order
     * enabled, sound, snooze, snooze index. The two groups list sound and snooze in different
     * orders, so swapping two adjacent ints still compiles but stores the values in the wrong
     * fields.
     */
    public AlarmSettings(boolean isPreAlarmEnabled, int preAlarmTimeIndex, boolean preAlarmSnooze, int preAlarmSnoozeIndex, int preSoundSelection, boolean isAlarmEnabled, int alarmSoundSelection, boolean alarmSnooze, int alarmSnoozeIndex) {
        this.isPreAlarmEnabled = isPreAlarmEnabled;
        this.preAlarmTimeIndex = preAlarmTimeIndex;
        this.preAlarmSnooze = preAlarmSnooze;
        this.preAlarmSnoozeIndex = preAlarmSnoozeIndex;
        this.preSoundSelection = preSoundSelection;
        this.isAlarmEnabled = isAlarmEnabled;
        this.alarmSoundSelection = alarmSoundSelection;
        this.alarmSnooze = alarmSnooze;
        this.alarmSnoozeIndex = alarmSnoozeIndex;
    }

    public int getAlarmSnoozeIndex() {
        return alarmSnoozeIndex;
    }

    public int getAlarmSoundSelection() {
        return alarmSoundSelection;
    }

    public int getPreAlarmSnoozeIndex() {
        return preAlarmSnoozeIndex;
    }

    public int getPreAlarmTimeIndex() {
        return preAlarmTimeIndex;
    }

    public int getPreSoundSelection() {
        return preSoundSelection;
    }

    public boolean isAlarmEnabled() {
        return isAlarmEnabled;
    }

    public boolean isAlarmSnooze() {
        return alarmSnooze;
    }

    public boolean isPreAlarmEnabled() {
        return isPreAlarmEnabled;
    }

    public boolean isPreAlarmSnooze() {
        return preAlarmSnooze;
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        isAlarmEnabled = alarmEnabled;
    }

    public void setAlarmSnooze(boolean alarmSnooze) {
        this.alarmSnooze = alarmSnooze;
    }

    public void setAlarmSnoozeIndex(int alarmSnoozeIndex) {
        this.alarmSnoozeIndex = alarmSnoozeIndex;
    }

    public void setAlarmSoundSelection(int alarmSoundSelection) {
        this.alarmSoundSelection = alarmSoundSelection;
    }

    public void setPreAlarmEnabled(boolean preAlarmEnabled) {
        isPreAlarmEnabled = preAlarmEnabled;
    }

    public void setPreAlarmSnooze(boolean preAlarmSnooze) {
        this.preAlarmSnooze = preAlarmSnooze;
    }

    public void setPreAlarmSnoozeIndex(int preAlarmSnoozeIndex) {
        this.preAlarmSnoozeIndex = preAlarmSnoozeIndex;
    }

    public void setPreAlarmTimeIndex(int preAlarmTimeIndex) {
        this.preAlarmTimeIndex = preAlarmTimeIndex;
    }

    public void setPreSoundSelection(int preSoundSelection) {
        this.preSoundSelection = preSoundSelection;
    }
}
