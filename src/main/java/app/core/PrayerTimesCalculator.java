/*
 * Computes one day's prayer times from a date, latitude, longitude, timezone offset and the
 * CalculationMethod in prayerSettings, which must be set before getPrayerTimes is called.
 * getPrayerTimes stores the location and a Julian day in fields that hourAngle reads, so one
 * instance must not run two calls at once. Solar times come from hour angles and are moved to
 * clock time. Fixed Maghrib and Isha intervals and high-latitude limits are applied where
 * configured. Midnight is then added, minute adjustments applied and each entry formatted; a
 * non-empty list of supplied HH:mm times replaces the computed entries and recomputes midnight.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.tasks.StringUtils;

import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;

public final class PrayerTimesCalculator {
    public CalculationMethod prayerSettings;
    public double julianDay;
    public double latitude;
    public double longitude;
    public double timezone;
    public int asrSchool = 0; // Asr shadow length factor minus one
    public int highLatitudeMethod = 3; // 0=None, 1=midnight, 2=1/7, 3=angle
    public int timeFormat = 0; // 0=12-hour, 3=decimal hours, otherwise 24-hour
    /**
     * Minutes added to each output entry, indexed like the returned list (Fajr, sunrise, Dhuhr,
     * Asr, Maghrib, Isha, midnight), so it needs at least seven slots.
     */
    public int[] adjustments;
    /**
     * Global shift: 1 adds 60 minutes, 2 adds 30, 3 subtracts 30, 4 subtracts 60, any other value
     * adds nothing.
     */
    public int adjustmentMode;

    public PrayerTimesCalculator() {
        int [] adjustments = {0,0,0,0,0,0,0};
        this.adjustments = adjustments;
    }

    // ---------------------- Trigonometric Functions -----------------------

    // range reduce angle in degrees.
    public static double fixangle(double a) {
        // Result lies in [0, 360): -30 becomes -30 + 360 = 330, and 750 becomes 750 - 720 = 30.
        a = a - 360 * (Math.floor(a / 360.0));

        a = a < 0 ? a + 360 : a;

        return a;
    }

    // ---------------------- Hour Functions -----------------------

    // range reduce hours to 0..23
    public static double fixhour(double a) {
        // Same reduction modulo 24 hours: 25.5 becomes 1.5 and -1 becomes 23.
        a = a - 24.0 * (Math.floor(a / 24.0));

        a = a < 0 ? a + 24 : a;

        return a;
    }

    // ---------------------- Julian Date Functions -----------------------

    // return sun declination and the hour offset of the sun
    public static double[] sunPosition(double jd) {
        // Days since 2451545.0, the Julian day of the J2000 epoch; the coefficients are daily
        // rates of the solar angles in degrees.
        double D = jd - 2451545.0;
        // Mean anomaly
        double g = fixangle(357.529 + 0.98560028 * D);
        // Mean longitude
        double q = fixangle(280.459 + 0.98564736 * D);

        // apparent longitude
        double L = fixangle(q + (1.915 * sinDegrees(g)) + (0.020 * sinDegrees(2 * g)));

        // epsilon
        double e = 23.439 - (0.00000036 * D);

        double RA = Math.atan2(Math.cos(e * Math.PI / 180.0) * sinDegrees(L), Math.cos(L * Math.PI / 180.0)) * 180.0 / Math.PI / 15;
        double d = Math.asin(sinDegrees(e) * sinDegrees(L)) * 180.0 / Math.PI;

        // Index 0 is the declination in degrees; index 1 is mean longitude minus right ascension
        // in hours, which hourAngle subtracts from 12 to get solar noon.
        return new double[] {d, q / 15 - fixhour(RA)};
    }

    // ---------------------- Calculation Functions -----------------------

    // compute the time at which the sun reaches the given angle
    public final double hourAngle(double a, double t) {
        double D = sunPosition(julianDay + t)[0];
        double Z = fixhour(12 - sunPosition(julianDay + t)[1]);
        // V is the time in hours between noon and the sun standing at angle a; when the sun never
        // reaches that angle the acos argument leaves [-1, 1] and V is NaN, which later code
        // treats as a missing time.
        double V = Math.acos((-sinDegrees(a) - sinDegrees(D) * sinDegrees(latitude)) / (Math.cos(D * Math.PI / 180.0) * Math.cos(latitude * Math.PI / 180.0))) * 180.0 / Math.PI / 15;

        // Angles above 90 give times before noon: Fajr passes 180 minus its angle and sunrise
        // 179.167, while Asr, Maghrib and Isha pass values below 90 and fall after noon.
        return Z + (a > 90.0 ? -V : V);
    }

    // sin of a value in degrees
    public static double sinDegrees(double degrees) {
        return Math.sin(degrees * Math.PI / 180.0);
    }

    // ---------------------- Compute Prayer Times -----------------------

    // Compute prayer times for the given date
    public final ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double timeZone, ArrayList<String> minutes) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        month++;

        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timeZone;

        // January and February count as months 13 and 14 of the previous year, as the Julian day
        // formula requires.
        if (month <= 2) {
            year-=1;
            month = 12 + month;
        }

        double A = Math.floor(year /100.0);
        double B = 2 - A + Math.floor(A/4.0);

        // Worked case, 1 January 2000: year 1999, month 13, A = 19, B = -13, giving 2452653 + 428
        // + 1 - 13 - 1524.5 = 2451544.5, that date's midnight; the longitude term then shifts it
        // by the location's offset in days.
        double JD = Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + B - 1524.5;
        JD = JD - longitude / (360.0);

        julianDay = JD;

        // First guesses in hours for each time, turned into fractions of a day by the loop and
        // passed to hourAngle as t.
        double[] noon = new double[8];
        noon[0] = 5;
        noon[1] = 6;
        noon[2] = 12;
        noon[3] = 13;
        noon[4] = 18;
        noon[5] = 18;
        noon[6] = 18;
        noon[7] = 0;

        for (int i = 0; i < 7; i++) {
            noon[i] = noon[i] / (24.0);
        }

        double fajr = hourAngle(180 - prayerSettings.getFajrAngle(), noon[0]);
        // 179.167 is 180 minus 0.833, the sunrise counterpart of the Maghrib angle below.
        double sunrise = hourAngle(179.167, noon[1]);
        double dhuhr = fixhour(12 - sunPosition(julianDay + noon[2])[1]);

        double asr = asrSchool + 1;
        double D = sunPosition(julianDay + noon[3])[0];
        // Asr is when the shadow equals the factor asrSchool + 1 plus the noon shadow; atan2 gives
        // the sun's altitude for that length and the sign is flipped to suit hourAngle. Latitude
        // 21 with declination 21 and factor 1 gives 45 degrees, passed as -45.
        double asr_angle = - (Math.atan2(1.0, asr + Math.tan(Math.abs(latitude - D) * Math.PI / 180.0)) * 180.0 / Math.PI);

        double asr_noon = hourAngle(asr_angle, noon[3]);
        double maghrib = hourAngle(0.833, noon[4]);

        // getMaghribMinutes() is passed in the angle position; with selector 1 the entry is
        // replaced by a fixed offset below.
        double maghrib_m = hourAngle(prayerSettings.getMaghribMinutes(), noon[5]);
        double isha = hourAngle(prayerSettings.getIshaAngle(), noon[6]);

        double[] times = {
                fajr,
                sunrise,
                dhuhr,
                asr_noon,
                maghrib,
                maghrib_m,
                isha
        };

        for (int i = 0; i < 7; i++) {
            // Solar time to clock time: timezone 3 at longitude 45 adds 3 - 3 = 0 hours, at
            // longitude 30 adds 1 hour.
            times[i] = timezone - longitude / 15 + times[i];
        }

        // Maghrib and Isha Fixed times
        if (prayerSettings.getMaghribSelector() == 1) {
            // Fixed Maghrib is sunset plus the minutes; 3 minutes adds 0.05 hours.
            times[5] = times[4] + prayerSettings.getMaghribMinutes() /60.0;
        }

        // With selector 1, Isha follows times[5], the minutes-based Maghrib entry; 90 minutes puts
        // it 1.5 hours later.
        if (prayerSettings.getIshaSeletor() == 1) {
            // The interval is the method's Isha minutes (Fixed Isha, a custom method); Umm al-Qura
            // and the UAE keep theirs in the angle's place, with no minutes.
            times[6] = times[5] + (prayerSettings.getIshaMinutes() != 0 ? prayerSettings.getIshaMinutes() : prayerSettings.getIshaAngle()) /60.0;
        }

        // Adjust times in a prayer time array
        if (highLatitudeMethod != 0) {
            double maghribF = times[4];
            // Night length from sunset to sunrise, wrapped by fixhour: sunset 19.0 and sunrise 5.0
            // give fixhour(-14) = 10 hours.
            double nightTime = fixhour(times[1] - maghribF);

            // Fajr
            double portion = nightPortion(prayerSettings.getFajrAngle()) * nightTime;

            // Fajr may be no earlier than sunrise minus the portion; method 3 with angle 18 gives
            // 3 hours of a 10-hour night, so Fajr at 1.5 with sunrise 5.0 (gap 3.5) moves to 2.0.
            // A NaN Fajr takes the limit directly.
            if (Double.isNaN(times[0])) {
                times[0] = times[1] - portion;
            } else {
                double fajrF = times[0];
                double dif = fixhour(times[1] - fajrF);
                if (dif > portion) {
                    times[0] = times[1] - portion;
                }
            }

            // Isha
            portion = nightPortion(prayerSettings.getIshaSeletor() == 0 ? prayerSettings.getIshaAngle() : 18) * nightTime;

            // Isha is limited to sunset plus its portion, measured from times[4]; a fixed-minutes
            // Isha uses 18 as the angle for the portion.
            if (Double.isNaN(times[6])) {
                times[6] = times[4] + portion;
            } else {
                double ishaF = times[4];
                double dif = fixhour(times[6] - ishaF);

                if (dif > portion) {
                    times[6] = times[4] + portion;
                }
            }

            // Maghrib
            portion = nightPortion(prayerSettings.getMaghribSelector() == 0 ? prayerSettings.getMaghribMinutes() : 4) * nightTime;

            // The minutes-based Maghrib entry gets the same limit, from its minutes value, or 4
            // when it is fixed.
            if (Double.isNaN(times[5])) {
                times[5] = times[4] + portion;
            } else {
                double maghribFR = times[4];
                double dif = fixhour(times[5] - maghribFR);

                if (dif > portion) {
                    times[5] = times[4] + portion;
                }
            }
        }

        // Midnight halfway between Isha and the next Fajr
        double midnight = times[6] + ((24 - times[6] + times[0]) /2.0);

        // Midnight above lies halfway between Isha and the next Fajr: Isha 20.0 and Fajr 4.0 give
        // 20 + 8 / 2 = 24.0, wrapped to 0 only when formatted as a clock time.
        ArrayList prayList = new ArrayList();

        // Add the times and midnight, then drop the minutes-based Maghrib entry
        for(int i = 0; i < 7; i++){
            prayList.add(times[i]);
        }

        // Add Midnight
        prayList.add(midnight);
        // remove(int) drops index 5, the minutes-based Maghrib, leaving Fajr, sunrise, Dhuhr, Asr,
        // Maghrib, Isha and midnight.
        prayList.remove(5);

        double finalPrayer[] = new double[prayList.size()];

        for(int i = 0; i < prayList.size(); i++) {
            finalPrayer[i] = (double) prayList.get(i);
        }


        int correction = adjustmentMode == 0 ? 0 : adjustmentMode == 1 ? 60 : adjustmentMode == 2 ? 30 : adjustmentMode == 3 ? -30 : adjustmentMode == 4 ? -60 : 0;

        // Each entry gains its own adjustment plus the global correction, both in minutes:
        // adjustments[2] = 2 with mode 2 adds 2/60 + 30/60, about 0.533 hours.
        for (int i = 0; i < finalPrayer.length; i++)
            finalPrayer[i] = finalPrayer[i] + ((double) adjustments[i] / 60) + ((double) correction /60);


        ArrayList<String> prayTimList = new ArrayList<>();

        // Decimal mode returns the hours as they are, without rounding to the minute or wrapping
        // past 24.
        if (timeFormat == 3){
            for(int i = 0; i < finalPrayer.length; i++) {
                prayTimList.add(String.valueOf((double)finalPrayer[i]));
            }

        } else {
            for (int i = 0; i < finalPrayer.length; i++) {
                double time = finalPrayer[i];
                String result = "";

                if (timeFormat == 0) {
                    String suffix;

                    if (!Double.isNaN(time)) {
                        // Adding half a minute before flooring rounds to the nearest minute: 5.995
                        // hours (5:59.7) becomes 6.003, shown as 6:00; fixhour also wraps 24.0 to
                        // 0.
                        time = fixhour(time + 0.5 / 60.0);
                        int hours = (int) Math.floor(time);
                        double mins = Math.floor((time - hours) * 60);
                        suffix = (hours >= 12) ? "PM" : "AM";
                        // Maps 24-hour values to 1 to 12: 0 gives 12, 12 gives 12, 13 gives 1.
                        hours = (((hours + 11) % 12) + 1);

                        // The four branches differ only in the separator strings, picked by
                        // whether hours and minutes have one digit.
                        if ((hours >= 0 && hours <= 9) && (mins >= 0 && mins <= 9)) {
                            result = StringUtils.builderOf(hours, "0", ":0").append(Math.round(mins)).append(" ").append(suffix)
                                    .toString();
                        } else if ((hours >= 0 && hours <= 9)) {
                            result = StringUtils.builderOf(hours, "0", ":").append(Math.round(mins)).append(" ").append(suffix)
                                    .toString();
                        } else if ((mins >= 0 && mins <= 9)) {
                            result = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.numberBuilder(hours, ":0").append(Math.round(mins)).append(" ").append(suffix)
                                    .toString();
                        } else {
                            result = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.numberBuilder(hours, ":").append(Math.round(mins)).append(" ").append(suffix)
                                    .toString();
                        }
                    } else {
                        // NaN marks a time the sun never reaches that no high-latitude rule
                        // replaced.
                        result = "-----";
                    }

                    prayTimList.add(result);

                } else {
                    if (!Double.isNaN(time)) {
                        time = fixhour(time + 0.5 / 60);
                        int hours = (int) Math.floor(time);
                        double mins = Math.floor((time - hours) * 60);

                        if ((hours >= 0 && hours <= 9) && (mins >= 0 && mins <= 9)) {
                            result = StringUtils.builderOf(hours, "0", ":0").append(Math.round(mins)).toString();
                        } else if ((hours >= 0 && hours <= 9)) {
                            result = StringUtils.builderOf(hours, "0", ":").append(Math.round(mins)).toString();
                        } else if ((mins >= 0 && mins <= 9)) {
                            result = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.numberBuilder(hours, ":0").append(Math.round(mins)).toString();
                        } else {
                            result = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.numberBuilder(hours, ":").append(Math.round(mins)).toString();
                        }
                    } else {
                        result = "-----";
                    }

                    prayTimList.add(result);
                }
            }
        }

        // calculate midnight
        if(minutes.size() > 0){

            // Supplied times are parsed as 24-hour HH:mm, so each Calendar carries only a time of
            // day on the same base date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Calendar c1 = Calendar.getInstance();
            c1.clear();
            Calendar cal = Calendar.getInstance();
            cal.clear();

            try {
                c1.setTime(simpleDateFormat.parse(minutes.get(0)));
                // Fajr moves to the next day so the span from Isha crosses midnight; Isha is entry
                // 5 of a six-entry list and entry 4 otherwise.
                c1.add(Calendar.DATE, 1);
                if (minutes.size() == 6)
                    cal.setTime(simpleDateFormat.parse(minutes.get(5)));
                else
                    cal.setTime(simpleDateFormat.parse(minutes.get(4)));
            } catch (ParseException e) {
                // A parse failure is only printed; the calendars keep whatever was set and the
                // computation goes on.
                e.printStackTrace();
            }

            long difference = c1.getTimeInMillis() - cal.getTimeInMillis();

            // Half the Isha-to-Fajr span: Isha 20:00 and Fajr 04:00 give 8 hours, so midnight is
            // 20:00 plus 4 hours, 00:00.
            long _difference = difference / 2;

            Calendar _result = Calendar.getInstance();
            _result.clear();
            _result.setTime(cal.getTime());
            _result.add(Calendar.SECOND, (int) (_difference / 1000));

            SimpleDateFormat sdf;

            if(timeFormat == 0) {
                sdf = new SimpleDateFormat("hh:mm a", Locale.US);

                ArrayList<String> cueList = new ArrayList<>();

                // Rewrites each supplied time for 12-hour display: 09:15 becomes 09:15 AM, 12:30
                // becomes 12:30 PM, 13:05 becomes 1:05 PM.
                for (String item : minutes) {
                    String[] hour = item.split(":");
                    int hourNum = Integer.parseInt(hour[0]);

                    if (hourNum < 12)
                        cueList.add(item + " AM");
                    else if(hourNum == 12)
                        cueList.add(item + " PM");
                    else
                        cueList.add((hourNum - 12) + ":" + hour[1] + " PM");
                }

                minutes = cueList;
            } else {
                sdf = new SimpleDateFormat("HH:mm", Locale.US);
            }

            // Six supplied times fill entries 0 to 5 in order; five skip entry 1, sunrise, which
            // keeps its computed value; other counts leave entries 0 to 5 as computed.
            if (minutes.size() == 6) {
                prayTimList.set(0, minutes.get(0));
                prayTimList.set(1, minutes.get(1));
                prayTimList.set(2, minutes.get(2));
                prayTimList.set(3, minutes.get(3));
                prayTimList.set(4, minutes.get(4));
                prayTimList.set(5, minutes.get(5));
            } else if (minutes.size() == 5){
                prayTimList.set(0, minutes.get(0));
                prayTimList.set(2, minutes.get(1));
                prayTimList.set(3, minutes.get(2));
                prayTimList.set(4, minutes.get(3));
                prayTimList.set(5, minutes.get(4));
            }

            prayTimList.set(6, sdf.format(_result.getTime()));
        }

        return prayTimList;
    }

    /**
     * Fraction of the night used as a limit: method 3 gives angle / 60 (18 gives 0.3), method 1
     * one half, method 2 about one seventh, any other value 0.
     */
    public final double nightPortion(double angle) {
        double calc;

        if (highLatitudeMethod == 3)
            calc = angle / 60.0;
        else if (highLatitudeMethod == 1)
            calc = 1.0 / 2.0;
        else if (highLatitudeMethod == 2)
            calc = 0.14286;
        else
            calc = 0;

        return calc;
    }
}
