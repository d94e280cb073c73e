/*
 * Holds the parameters of a custom prayer-time calculation: a Fajr angle, a Maghrib selector with
 * minutes and angle values, and an Isha selector with angle and minutes values. Defaults are set
 * when the fields are initialised, so a new instance is usable as is, and the getters and setters
 * only read and replace values.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

public class CustomCalcMethod {

    double fajrAngle = 18;

    /**
     * Each selector sits beside both a minutes value and an angle value. Both values are kept
     * whatever the selector holds, so changing the selector does not lose the other value.
     */
    int maghribSelector = 1;
    int maghribMinutes = 0;
    double maghribAngle = 0;

    int ishaSeletor = 0;
    double ishaAngle = 17;
    int ishaMinutes = 0;

    public double getFajrAngle() {
        return fajrAngle;
    }

    public double getIshaAngle() {
        return ishaAngle;
    }

    public int getIshaMinutes() {
        return ishaMinutes;
    }

    public int getIshaSeletor() {
        return ishaSeletor;
    }

    public double getMaghribAngle() {
        return maghribAngle;
    }

    public int getMaghribMinutes() {
        return maghribMinutes;
    }

    public int getMaghribSelector() {
        return maghribSelector;
    }

    public void setFajrAngle(double fajrAngle) {
        this.fajrAngle = fajrAngle;
    }

    public void setIshaAngle(double ishaAngle) {
        this.ishaAngle = ishaAngle;
    }

    public void setIshaMinutes(int ishaMinutes) {
        this.ishaMinutes = ishaMinutes;
    }

    public void setIshaSeletor(int ishaSeletor) {
        this.ishaSeletor = ishaSeletor;
    }

    public void setMaghribAngle(double maghribAngle) {
        this.maghribAngle = maghribAngle;
    }

    public void setMaghribMinutes(int maghribMinutes) {
        this.maghribMinutes = maghribMinutes;
    }

    public void setMaghribSelector(int maghribSelector) {
        this.maghribSelector = maghribSelector;
    }
}
