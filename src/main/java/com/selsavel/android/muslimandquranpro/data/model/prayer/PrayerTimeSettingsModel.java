/*
 * Holds prayer-time calculation settings: the method index and name, an Asr calculation index, a
 * high-latitude method, an Imsak flag and time, a daylight-saving value, an automatic flag, a
 * custom method, per-prayer manual corrections and a verified source. The constructor seeds seven
 * corrections and a default CustomCalcMethod, and leaves prayerVerified null. The public int and
 * String fields can be written directly or through the setters, and neither path does any
 * checking.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;
import java.util.ArrayList;

public class PrayerTimeSettingsModel implements Serializable {
    //calc
    public int calMethodIndex = 0;
    /**
     * The default name is kept in its own field, and setCalMethodIndex does not update it, so
     * changing the method means setting both the index and the name.
     */
    public String calMethodName = "University of Islamic Sciences,Karachi";
    public int asarCalculationIndex = 0;

    public int highLatitudeMethod = 3;
    boolean isImsakEnabled = false;
    public int imsakTime = 0;

    public int dayLightSaving = 0;
    boolean isAutomaticEnabled = true;

    CustomCalcMethod prayerCustomMethod;

    ArrayList<PrayerTimeCorrection> manualCorrectionsList;

    /**
     * No default is assigned, so getPrayerVerified returns null on a new instance until
     * setPrayerVerified is called.
     */
    PrayerSource prayerVerified;

    public PrayerTimeSettingsModel() {
        super();
        // Seeds seven entries in the order Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha, Qiyam, each
        // built with the same arguments 0 and 60. getManualCorrectionsList returns this mutable
        // list by reference, so edits to it change this model directly.
        manualCorrectionsList = new ArrayList<>();
        manualCorrectionsList.add(new PrayerTimeCorrection("Fajr", 0, 60));
        manualCorrectionsList.add(new PrayerTimeCorrection("Sunrise", 0, 60));
        manualCorrectionsList.add(new PrayerTimeCorrection("Dhuhr", 0, 60));
        manualCorrectionsList.add(new PrayerTimeCorrection("Asr", 0, 60));
        manualCorrectionsList.add(new PrayerTimeCorrection("Maghrib", 0, 60));
        manualCorrectionsList.add(new PrayerTimeCorrection("Isha", 0, 60));
        manualCorrectionsList.add(new PrayerTimeCorrection("Qiyam", 0, 60));


        prayerCustomMethod = new CustomCalcMethod();
    }

    public int getAsarCalculationIndex() {
        return asarCalculationIndex;
    }

    public int getCalMethodIndex() {
        return calMethodIndex;
    }

    public String getCalMethodName() {
        return calMethodName;
    }

    public int getDayLightSaving() {
        return dayLightSaving;
    }

    public int getHighLatitudeMethod() {
        return highLatitudeMethod;
    }

    public int getImsakTime() {
        return imsakTime;
    }

    public ArrayList<PrayerTimeCorrection> getManualCorrectionsList() {
        return manualCorrectionsList;
    }

    public CustomCalcMethod getPrayerCustomMethod() {
        return prayerCustomMethod;
    }

    public PrayerSource getPrayerVerified() {
        return prayerVerified;
    }

    public boolean isAutomaticEnabled() {
        return isAutomaticEnabled;
    }

    public boolean isImsakEnabled() {
        return isImsakEnabled;
    }

    public void setAsarCalculationIndex(int asarCalculationIndex) {
        this.asarCalculationIndex = asarCalculationIndex;
    }

    public void setAutomaticEnabled(boolean automaticEnabled) {
        isAutomaticEnabled = automaticEnabled;
    }

    public void setCalMethodIndex(int calMethodIndex) {
        this.calMethodIndex = calMethodIndex;
    }

    public void setCalMethodName(String calMethodName) {
        this.calMethodName = calMethodName;
    }

    public void setDayLightSaving(int dayLightSaving) {
        this.dayLightSaving = dayLightSaving;
    }

    public void setHighLatitudeMethod(int highLatitudeMethod) {
        this.highLatitudeMethod = highLatitudeMethod;
    }

    public void setImsakEnabled(boolean imsakEnabled) {
        isImsakEnabled = imsakEnabled;
    }

    public void setImsakTime(int imsakTime) {
        this.imsakTime = imsakTime;
    }

    public void setManualCorrectionsList(ArrayList<PrayerTimeCorrection> manualCorrectionsList) {
        this.manualCorrectionsList = manualCorrectionsList;
    }

    public void setPrayerCustomMethod(CustomCalcMethod prayerCustomMethod) {
        this.prayerCustomMethod = prayerCustomMethod;
    }

    public void setPrayerVerified(PrayerSource prayerVerified) {
        this.prayerVerified = prayerVerified;
    }
}
