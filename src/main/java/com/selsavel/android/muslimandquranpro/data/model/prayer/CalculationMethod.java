/*
 * Holds one set of prayer-time parameters (Fajr and Isha angles, Maghrib and Isha selector and
 * minute values, three identifying strings) with a list of map coordinates, and builds two
 * catalogues of such objects. Both builders create a fresh ArrayList on every call and chain point
 * lists through c_2.s: the list returned by the c_2.s call that takes one method is filled with
 * coordinates and passed to the constructor of the next method. The first builder ends each filled
 * outline by repeating its first point. The second mostly stores open four-point outlines and
 * builds several method IDs more than once. Only the Makkah entries call isRamadan, so their Isha
 * value depends on the day the list is built.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import android.icu.util.IslamicCalendar;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.c_2;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable holder: every getter returns the field as stored and every setter assigns without
 * checks, so null strings, a null point list or any angle or minute value are accepted. The two
 * catalogue builders never read this instance's fields; the only outside input they use is the
 * clock read in isRamadan.
 */
public class CalculationMethod {
    public double getFajrAngle() {
        return fajrAngle;
    }

    public double getIshaAngle() {
        return ishaAngle;
    }

    /**
     * Non-zero only for FixedIsha, which passes 90, in both catalogues; every other entry passes 0
     * here.
     */
    public int getIshaMinutes() {
        return ishaMinutes;
    }

    /**
     * Returns the Isha selector as stored; the catalogues pass 1 only for FixedIsha, AwqafUAE and
     * Makkah, and 0 for every other entry.
     */
    public int getIshaSeletor() {
        return ishaSeletor;
    }

    public double getMaghribAngle() {
        return maghribAngle;
    }

    public int getMaghribMinutes() {
        return maghribMinutes;
    }

    /**
     * The catalogues pass 0 only for Tehran and Jafari, which are also the only entries with a
     * non-zero maghribAngle; all other entries pass 1 with an angle of 0.0.
     */
    public int getMaghribSelector() {
        return maghribSelector;
    }

    public String getMethodID() {
        return methodID;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getMethodUsedinCountries() {
        return methodUsedinCountries;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this object's outline for every holder of the same reference.
     */
    public List<LatLng> getPoints() {
        return this.points;
    }

    /**
     * Reads field 2 (Calendar.MONTH) of a new IslamicCalendar, which starts at the current time in
     * the default zone, and compares it with the RAMADAN month constant. Example: on a day in
     * Ramadan the result is 120, on any other day 90. The builders pass this int into the double
     * ishaAngle slot of each Makkah entry, where it widens to 120.0 or 90.0. The value is fixed
     * when the list is built, so a list kept past the month boundary keeps the old number.
     */
    public int isRamadan() {
        if (new IslamicCalendar().get(2) == IslamicCalendar.RAMADAN) {
            return 120;
        }
        return 90;
    }

    /**
     * Like the other setters, this stores the value without range checks; nothing else in the
     * object is derived from it, so no other field needs updating.
     */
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

    public void setMethodID(String methodID) {
        this.methodID = methodID;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setMethodUsedinCountries(String methodUsedinCountries) {
        this.methodUsedinCountries = methodUsedinCountries;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getPoints, and passing null makes getPoints return null.
     */
    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    String methodID;
    String methodName;
    String methodUsedinCountries;
    double fajrAngle;
    int maghribSelector;
    int maghribMinutes;
    double maghribAngle;
    int ishaSeletor;
    int ishaMinutes;
    double ishaAngle;
    /**
     * Starts as an empty list, so a default-constructed instance returns an empty outline rather
     * than null; the full constructor replaces it with whatever list it receives.
     */
    List<LatLng> points = new ArrayList();

    /**
     * Leaves the strings null and the numbers at zero, with only the empty point list set; any
     * other values come from the setters afterwards.
     */
    public CalculationMethod() {
    }

    /**
     * The signature takes ishaMinutes before ishaAngle, so positional callers pass minutes ninth
     * and the angle tenth. FixedIsha, for example, passes 90 minutes and then 19.5 degrees. The
     * list in the last slot is stored without copying.
     */
    public CalculationMethod(String methodID, String methodName, String methodUsedinCountries, double fajrAngle,
            int maghribSelector, int maghribMinutes, double maghribAngle, int ishaSeletor, int ishaMinutes,
            double ishaAngle, List<LatLng> points) {
        this.methodID = methodID;
        this.methodName = methodName;
        this.methodUsedinCountries = methodUsedinCountries;
        this.fajrAngle = fajrAngle;
        this.maghribSelector = maghribSelector;
        this.maghribMinutes = maghribMinutes;
        this.maghribAngle = maghribAngle;
        this.ishaSeletor = ishaSeletor;
        this.ishaAngle = ishaAngle;
        this.ishaMinutes = ishaMinutes;
        this.points = points;
    }

    /**
     * Builds a new list on each call, constructing entries in this order: Algeria, Custom,
     * Diyanet, EgyptBIS, Egypt, BASQUE, FixedIsha, the two France angles, Tehran, ISNA,
     * JAKIM_Malaysia, MUIS, MWL, KEMENAG, Jafari, the Tunisian ministry, AwqafUAE, UOIF, Makkah
     * and finally Karachi. Each method ID is constructed once. Each outline variable is the return
     * value of the preceding c_2.s call, so moving, removing or inserting an entry changes which
     * list the following entry receives. The variable chain has to be rewired along with any
     * reordering.
     */
    @NonNull
    public ArrayList<CalculationMethod> getCalculationMethodList() {
        ArrayList<CalculationMethod> calculationMethodList = new ArrayList<>();

        // The list returned for each added method collects the polygon of the method added next

        // Algeria polygon points
        ArrayList<LatLng> algeriaPolygon = new ArrayList<>();
        // Only the first outline is created with new; every later outline here comes back from a
        // c_2.s call. Three points are added explicitly, then c_2.v is called with a fourth
        // coordinate pair and this list, then the closing step runs.
        algeriaPolygon.add(new LatLng(35.1019d, -1.7578d));
        algeriaPolygon.add(new LatLng(27.3718d, -9.5801d));
        algeriaPolygon.add(new LatLng(19.2282d, 3.5156d));
        algeriaPolygon.add(new LatLng(23.6445d, 12.3047d));
        c_2.v(38.2727d, 6.5039d, algeriaPolygon);
        // Appends the same LatLng instance that sits at index 0, so the outline's last element
        // equals its first. Here the ring starts and ends at (35.1019, -1.7578). Each outline
        // filled in this builder ends with this step, and the repeated point is the same object,
        // not a copy.
        algeriaPolygon.add(algeriaPolygon.get(0));

        // Add Algeria method
        ArrayList<LatLng> customPoints = c_2.s(calculationMethodList,
                new CalculationMethod("Algeria", "Algerian Minister of Religious Affairs and Wakfs", "Algeria", 18.0d,
                        1, 0, 0.0d, 0, 0, 17.0d, algeriaPolygon));

        // Add Custom method
        ArrayList<LatLng> turkeyPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Custom", "Custom Method", "-", 18.0d,
                        1, 0, 0.0d, 0, 0, 17.0d, customPoints));

        // Turkey polygon points
        turkeyPolygon.add(new LatLng(42.196d, 26.9385d));
        // This list came back from the c_2.s call that took Custom. Custom itself received the
        // list returned after Algeria, and this method adds no coordinates to Custom's outline
        // before passing it on.
        turkeyPolygon.add(new LatLng(41.5744d, 43.418d));
        turkeyPolygon.add(new LatLng(37.5794d, 46.0107d));
        c_2.v(34.7416d, 22.6758d, turkeyPolygon);
        turkeyPolygon.add(turkeyPolygon.get(0));

        // Add Turkey method
        ArrayList<LatLng> egyptBISPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Diyanet", "Diyanet İşleri Başkanlığı", "Turkey", 18.0d,
                        1, 0, 0.0d, 0, 0, 17.0d, turkeyPolygon));

        // Egypt BIS polygon points
        egyptBISPolygon.add(new LatLng(-48.5282d, 89.6836d));
        // EgyptBIS uses a Fajr angle of 20.0 and an Isha angle of 18.0. JAKIM_Malaysia, MUIS and
        // KEMENAG pass the same pair. Each LatLng here takes latitude first, so this ring spans
        // longitudes from 89.6836 eastward.
        egyptBISPolygon.add(new LatLng(22.0082d, 91.6172d));
        egyptBISPolygon.add(new LatLng(20.2045d, 177.2227d));
        c_2.v(-48.8763d, 179.8594d, egyptBISPolygon);
        egyptBISPolygon.add(egyptBISPolygon.get(0));

        // Add Egypt BIS method
        ArrayList<LatLng> egyptPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("EgyptBIS", "Egyptian General Authority of Survey (BIS)", "Indonesia, Malaysia, Singapore", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, egyptBISPolygon));

        // Egypt polygon points
        egyptPolygon.add(new LatLng(-39.0414d, -22.1133d));
        // The Egypt ring starts at (-39.0414, -22.1133). Egypt passes 19.5 for Fajr and 17.5 for
        // Isha, with both selectors at their usual values of 1 and 0.
        egyptPolygon.add(new LatLng(36.5132d, -22.2891d));
        egyptPolygon.add(new LatLng(35.6609d, 30.7969d));
        c_2.v(-31.5935d, 68.2383d, egyptPolygon);
        egyptPolygon.add(egyptPolygon.get(0));

        // Add Egypt method
        ArrayList<LatLng> basquePoints = c_2.s(calculationMethodList,
                new CalculationMethod("Egypt", "Egyptian General Authority of Survey (Egypt)", "Africa, Syria, Iraq, Lebanon, Jordan", 19.5d,
                        1, 0, 0.0d, 0, 0, 17.5d, egyptPolygon));

        // Add Basque Country method
        ArrayList<LatLng> fixedIshaPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("BASQUE", "Federation of Islamic Associations in Basque Country", "Spain", 15.0d,
                        1, 0, 0.0d, 0, 0, 15.0d, basquePoints));

        // Fixed Isha Angle polygon points
        fixedIshaPolygon.add(new LatLng(16.012d, 52.8047d));
        // BASQUE, constructed just before, took the list returned after Egypt with nothing added
        // here, so, like Custom and Jafari, it gets no coordinates from this method. This list is
        // the one returned by the c_2.s call that took BASQUE.
        fixedIshaPolygon.add(new LatLng(26.3801d, 50.2778d));
        fixedIshaPolygon.add(new LatLng(26.4194d, 56.562d));
        c_2.v(19.4231d, 63.4175d, fixedIshaPolygon);
        // FixedIsha, built from this ring next, passes Isha selector 1, 90 Isha minutes and 19.5
        // for both angles. It is the only entry with non-zero Isha minutes.
        fixedIshaPolygon.add(fixedIshaPolygon.get(0));

        // Add Fixed Isha method
        ArrayList<LatLng> francePolygon = c_2.s(calculationMethodList,
                new CalculationMethod("FixedIsha", "Fixed Isha Angle Interval", "Behrain, Oman, Qatar, UAE", 19.5d,
                        1, 0, 0.0d, 1, 90, 19.5d, fixedIshaPolygon));

        // France polygon points
        francePolygon.add(new LatLng(42.8566d, -4.166d));
        // The France 15, France 18 and UOIF rings add the same coordinate pairs, but each goes
        // into a separate list object, so changing one outline leaves the others unchanged. The
        // two France entries differ only in the Fajr angle, 15.0 versus 18.0, and both pass 15.0
        // for Isha.
        francePolygon.add(new LatLng(49.5651d, -5.3086d));
        francePolygon.add(new LatLng(51.7651d, 6.8643d));
        c_2.v(42.3391d, 10.248d, francePolygon);
        francePolygon.add(francePolygon.get(0));

        // Add France Angle 15 method
        ArrayList<LatLng> franceAngle18Polygon = c_2.s(calculationMethodList,
                new CalculationMethod("France_Angle_15", "France - Angle 15°", "France", 15.0d,
                        1, 0, 0.0d, 0, 0, 15.0d, francePolygon));

        // France Angle 18 polygon points
        franceAngle18Polygon.add(new LatLng(42.8566d, -4.166d));
        franceAngle18Polygon.add(new LatLng(49.5651d, -5.3086d));
        franceAngle18Polygon.add(new LatLng(51.7651d, 6.8643d));
        c_2.v(42.3391d, 10.248d, franceAngle18Polygon);
        franceAngle18Polygon.add(franceAngle18Polygon.get(0));

        // Add France Angle 18 method
        ArrayList<LatLng> tehranPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("France_Angle_18", "France - Angle 18°", "France", 18.0d,
                        1, 0, 0.0d, 0, 0, 15.0d, franceAngle18Polygon));

        // Tehran polygon points
        tehranPolygon.add(new LatLng(29.0293d, 49.4121d));
        // Tehran, built from this ring, passes maghribSelector 0 with maghribAngle 4.5 and Isha
        // angle 14.0. Every other entry except Jafari (0 with 4.0) passes 1 with 0.0 for Maghrib.
        tehranPolygon.add(new LatLng(39.5989d, 44.4024d));
        tehranPolygon.add(new LatLng(37.7464d, 60.4863d));
        c_2.v(24.7987d, 61.9805d, tehranPolygon);
        tehranPolygon.add(tehranPolygon.get(0));

        // Add Tehran method
        ArrayList<LatLng> isnaPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Tehran", "Institute of Geophysics, University of Tehran", "Iran, Some Shia communities", 17.7d,
                        0, 0, 4.5d, 0, 0, 14.0d, tehranPolygon));

        // ISNA polygon points
        isnaPolygon.add(new LatLng(-56.8105d, -165.5508d));
        // The ISNA ring's explicit points range from latitude -56.8105 to 75.733, giving one large
        // outline. ISNA passes 15.0 for both Fajr and Isha.
        isnaPolygon.add(new LatLng(75.1588d, -169.2422d));
        isnaPolygon.add(new LatLng(75.733d, -37.582d));
        c_2.v(-55.9344d, -29.1445d, isnaPolygon);
        isnaPolygon.add(isnaPolygon.get(0));

        // Add ISNA method
        ArrayList<LatLng> jakimPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("ISNA", "Islamic Society of North America (ISNA)", "Canada, Parts of USA, Parts of UK", 15.0d,
                        1, 0, 0.0d, 0, 0, 15.0d, isnaPolygon));

        // JAKIM polygon points
        jakimPolygon.add(new LatLng(6.7083d, 98.3057d));
        // A four-corner JAKIM_Malaysia ring. In this builder the ID has one outline, while the
        // second builder gives it three.
        jakimPolygon.add(new LatLng(1.6477d, 102.074d));
        jakimPolygon.add(new LatLng(1.4391d, 104.5129d));
        c_2.v(6.8174d, 103.4253d, jakimPolygon);
        jakimPolygon.add(jakimPolygon.get(0));

        // Add JAKIM method
        ArrayList<LatLng> muisPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("JAKIM_Malaysia", "JAKIM (Jabatan Kemajuan Islam Malaysia)", "Malaysia", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, jakimPolygon));

        // MUIS polygon points
        muisPolygon.add(new LatLng(1.1755d, 103.483d));
        // MUIS adds four points explicitly before the c_2.v call, where most rings add three. UAE
        // also adds four and MWL adds seven. All MUIS points lie between latitudes 1.17 and 1.49.
        muisPolygon.add(new LatLng(1.4802d, 103.7082d));
        muisPolygon.add(new LatLng(1.4638d, 103.9368d));
        muisPolygon.add(new LatLng(1.4391d, 104.0783d));
        c_2.v(1.1947d, 104.2287d, muisPolygon);
        muisPolygon.add(muisPolygon.get(0));

        // Add MUIS method
        ArrayList<LatLng> mwlPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("MUIS", "MUIS (Majlis Ugama Islam Singapura)", "Singapore", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, muisPolygon));

        // MWL polygon points
        mwlPolygon.add(new LatLng(34.3579d, -9.791d));
        // Seven explicit points plus the c_2.v pair. The explicit longitudes run from -18.4922 to
        // 176.8886, the widest east-west spread of any ring in this builder.
        mwlPolygon.add(new LatLng(76.4181d, -18.4922d));
        mwlPolygon.add(new LatLng(78.7798d, 160.4971d));
        mwlPolygon.add(new LatLng(37.4889d, 176.8886d));
        mwlPolygon.add(new LatLng(17.6273d, 115.1719d));
        mwlPolygon.add(new LatLng(28.0565d, 98.4727d));
        mwlPolygon.add(new LatLng(28.7214d, 85.0078d));
        c_2.v(37.7464d, 74.8125d, mwlPolygon);
        mwlPolygon.add(mwlPolygon.get(0));

        // Add MWL method
        ArrayList<LatLng> kemenagPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("MWL", "Muslim World League (MWL)", "Canada, Parts of USA, Parts of UK", 18.0d,
                        1, 0, 0.0d, 0, 0, 17.0d, mwlPolygon));

        // KEMENAG polygon points
        kemenagPolygon.add(new LatLng(7.7545d, 94.79d));
        kemenagPolygon.add(new LatLng(-2.065d, 106.875d));
        kemenagPolygon.add(new LatLng(-15.1146d, 116.4551d));
        c_2.v(-1.0107d, 88.3301d, kemenagPolygon);
        kemenagPolygon.add(kemenagPolygon.get(0));

        // Add KEMENAG method
        ArrayList<LatLng> jafariPoints = c_2.s(calculationMethodList,
                new CalculationMethod("KEMENAG", "SIHAT/KEMENAG (Kementerian Agama RI)", "Indonesia", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, kemenagPolygon));

        // Add Jafari method
        ArrayList<LatLng> tunisianPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Jafari", "Shia Ithna Ashari, Leva Research Institute, Qum", "Some Shia communities worldwide", 16.0d,
                        0, 0, 4.0d, 0, 0, 14.0d, jafariPoints));

        // Tunisian Ministry polygon points
        tunisianPolygon.add(new LatLng(37.7186d, 5.7349d));
        // Jafari, constructed just before, received the list returned after KEMENAG with no points
        // added here. This list is the one returned after the Jafari call. The Tunisian entry
        // passes 18.0 for both angles.
        tunisianPolygon.add(new LatLng(29.5161d, 9.3384d));
        tunisianPolygon.add(new LatLng(33.5963d, 12.4146d));
        c_2.v(38.5997d, 11.3159d, tunisianPolygon);
        tunisianPolygon.add(tunisianPolygon.get(0));

        // Add Tunisian Ministry method
        ArrayList<LatLng> uaePolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Tunisian_Ministry_of_Religious_Affairs", "Tunisian Ministry of Religious Affairs", "Tunisia", 18.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, tunisianPolygon));

        // UAE polygon points
        uaePolygon.add(new LatLng(25.2248d, 56.6125d));
        // AwqafUAE, built from this ring, passes Isha selector 1 with 0 minutes and puts 90.0 in
        // the ishaAngle slot, the same slot Makkah fills from isRamadan.
        uaePolygon.add(new LatLng(22.543d, 55.0525d));
        uaePolygon.add(new LatLng(22.9382d, 52.5586d));
        uaePolygon.add(new LatLng(24.3771d, 51.394d));
        c_2.v(26.6475d, 56.6125d, uaePolygon);
        uaePolygon.add(uaePolygon.get(0));

        // Add UAE method
        ArrayList<LatLng> uoifPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("AwqafUAE", "UAE General Authority of Islamic Affairs And Endowments", "UAE", 19.5d,
                        1, 0, 0.0d, 1, 0, 90.0d, uaePolygon));

        // UOIF polygon points
        uoifPolygon.add(new LatLng(42.8566d, -4.166d));
        // UOIF passes 12.0 for both Fajr and Isha, the lowest pair among all entries, on the same
        // coordinates as the France rings.
        uoifPolygon.add(new LatLng(49.5651d, -5.3086d));
        uoifPolygon.add(new LatLng(51.7651d, 6.8643d));
        c_2.v(42.3391d, 10.248d, uoifPolygon);
        uoifPolygon.add(uoifPolygon.get(0));

        // Add UOIF method
        ArrayList<LatLng> makkahPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("UOIF", "UOIF (Union of Islamic Organizations of France)", "France", 12.0d,
                        1, 0, 0.0d, 0, 0, 12.0d, uoifPolygon));

        // Makkah polygon points
        makkahPolygon.add(new LatLng(11.2129d, 44.666d));
        // Makkah, built from this ring, calls isRamadan while the list is being built. For
        // example, a list built in Ramadan carries 120.0 as this entry's ishaAngle, and one built
        // on any other day carries 90.0.
        makkahPolygon.add(new LatLng(28.9524d, 33.0645d));
        makkahPolygon.add(new LatLng(29.2596d, 47.127d));
        c_2.v(21.6493d, 62.2441d, makkahPolygon);
        makkahPolygon.add(makkahPolygon.get(0));

        // Add Makkah method
        ArrayList<LatLng> karachiPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Makkah", "Umm Al-Qura, Makkah", "The Arabian Peninsula", 18.5d,
                        1, 0, 0.0d, 1, 0, isRamadan(), makkahPolygon));

        // Karachi polygon points
        karachiPolygon.add(new LatLng(3.1976d, 61.1895d));
        // Karachi ends the chain: it is appended with a plain add instead of c_2.s, so no further
        // list is requested after it.
        karachiPolygon.add(new LatLng(39.1232d, 60.9258d));
        karachiPolygon.add(new LatLng(40.0041d, 94.5879d));
        c_2.v(3.022d, 94.7637d, karachiPolygon);
        karachiPolygon.add(karachiPolygon.get(0));

        // Add Karachi method
        calculationMethodList.add(new CalculationMethod("Karachi", "University of Islamic Sciences, Karachi",
                "Pakistan, Bangladesh, India, Afghanistan, Parts of Europe", 18.0d,
                1, 0, 0.0d, 0, 0, 18.0d, karachiPolygon));

        // Every entry and outline is created anew on each call, so changes a caller makes to the
        // returned list or its entries do not reach later calls.
        return calculationMethodList;
    }

    /**
     * Builds another new list using the same chaining through c_2.s, but in a different order,
     * from Karachi to BASQUE. Most outlines here are open: four points added directly, with no
     * repeated first point. Several IDs are constructed more than once with different outlines:
     * KEMENAG four times, JAKIM_Malaysia three times, and MWL, Egypt, France_Angle_15 and
     * France_Angle_18 twice each. A lookup by method ID can therefore match several entries, all
     * carrying the same angles and selectors.
     */
    @NonNull
    public ArrayList<CalculationMethod> getReadyPolygonsList() {
        ArrayList<CalculationMethod> calculationMethodList = new ArrayList<>();

        // The list returned for each added method collects the polygon of the method added next

        // Add Karachi method
        ArrayList<LatLng> karachiPolygon = new ArrayList<>();
        // Karachi comes first here. Its outline is a new ArrayList holding four points with no
        // closing point, unlike its closed ring in the other builder.
        karachiPolygon.add(new LatLng(3.1976d, 61.1895d));
        karachiPolygon.add(new LatLng(39.1232d, 60.9258d));
        karachiPolygon.add(new LatLng(40.0041d, 94.5879d));
        karachiPolygon.add(new LatLng(3.022d, 94.7637d));
        // The list returned here becomes the ISNA outline. The rest of this method follows the
        // same pattern: fill the returned list, then pass it to the next constructor.
        ArrayList<LatLng> isnaPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Karachi", "University of Islamic Sciences, Karachi", "Pakistan, Bangladesh, India, Afghanistan, Parts of Europe", 18.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, karachiPolygon));

        // Add ISNA method
        isnaPolygon.add(new LatLng(-56.8105d, -165.5508d));
        isnaPolygon.add(new LatLng(75.1588d, -169.2422d));
        isnaPolygon.add(new LatLng(75.733d, -37.582d));
        isnaPolygon.add(new LatLng(-55.9344d, -29.1445d));
        ArrayList<LatLng> kemenagPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("ISNA", "Islamic Society of North America (ISNA)", "Canada, Parts of USA, Parts of UK", 15.0d,
                        1, 0, 0.0d, 0, 0, 15.0d, isnaPolygon));

        // Add KEMENAG method
        kemenagPolygon.add(new LatLng(7.7545d, 94.79d));
        kemenagPolygon.add(new LatLng(-2.065d, 106.875d));
        kemenagPolygon.add(new LatLng(-15.1146d, 116.4551d));
        kemenagPolygon.add(new LatLng(-1.0107d, 88.3301d));
        // This is the first of four KEMENAG entries, each built on its own list. The Indonesia
        // method is therefore described by four separate outlines rather than one combined shape.
        ArrayList<LatLng> kemenagPolygon2 = c_2.s(calculationMethodList,
                new CalculationMethod("KEMENAG", "SIHAT/KEMENAG (Kementerian Agama RI)", "Indonesia", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, kemenagPolygon));

        // Add KEMENAG method with another polygon
        kemenagPolygon2.add(new LatLng(-1.0986d, 103.7109d));
        kemenagPolygon2.add(new LatLng(10.0554d, 141.46d));
        kemenagPolygon2.add(new LatLng(-11.3508d, 140.8447d));
        kemenagPolygon2.add(new LatLng(-11.48d, 94.4385d));
        ArrayList<LatLng> kemenagPolygon3 = c_2.s(calculationMethodList,
                new CalculationMethod("KEMENAG", "SIHAT/KEMENAG (Kementerian Agama RI)", "Indonesia", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, kemenagPolygon2));

        // Add KEMENAG method with another polygon
        kemenagPolygon3.add(new LatLng(3.7327d, 107.4023d));
        kemenagPolygon3.add(new LatLng(-1.0986d, 112.478d));
        kemenagPolygon3.add(new LatLng(-5.266d, 111.2476d));
        kemenagPolygon3.add(new LatLng(1.0327d, 106.084d));
        ArrayList<LatLng> kemenagPolygon4 = c_2.s(calculationMethodList,
                new CalculationMethod("KEMENAG", "SIHAT/KEMENAG (Kementerian Agama RI)", "Indonesia", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, kemenagPolygon3));

        // Add KEMENAG method with another polygon
        kemenagPolygon4.add(new LatLng(4.1382d, 117.9272d));
        kemenagPolygon4.add(new LatLng(4.2588d, 115.708d));
        kemenagPolygon4.add(new LatLng(1.7136d, 115.0488d));
        kemenagPolygon4.add(new LatLng(-0.2747d, 119.4543d));
        ArrayList<LatLng> jakimPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("KEMENAG", "SIHAT/KEMENAG (Kementerian Agama RI)", "Indonesia", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, kemenagPolygon4));

        // Add JAKIM method
        jakimPolygon.add(new LatLng(6.7083d, 98.3057d));
        jakimPolygon.add(new LatLng(1.6477d, 102.074d));
        jakimPolygon.add(new LatLng(1.4391d, 104.5129d));
        jakimPolygon.add(new LatLng(6.8174d, 103.4253d));
        ArrayList<LatLng> jakimPolygon2 = c_2.s(calculationMethodList,
                new CalculationMethod("JAKIM_Malaysia", "JAKIM (Jabatan Kemajuan Islam Malaysia)", "Malaysia", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, jakimPolygon));

        // Add JAKIM method with another polygon
        jakimPolygon2.add(new LatLng(1.2427d, 103.5063d));
        // This second JAKIM_Malaysia outline has eleven explicit points, the most of any list in
        // this builder. Its first points lie near latitudes 1.24 to 1.47, close to the MUIS points
        // added later. The outlines are stored independently, and nothing here checks them for
        // overlap.
        jakimPolygon2.add(new LatLng(1.4645d, 103.7109d));
        jakimPolygon2.add(new LatLng(1.4693d, 103.8538d));
        jakimPolygon2.add(new LatLng(1.4267d, 103.9911d));
        jakimPolygon2.add(new LatLng(1.45d, 104.0515d));
        jakimPolygon2.add(new LatLng(1.3972d, 104.103d));
        jakimPolygon2.add(new LatLng(1.3217d, 104.1119d));
        jakimPolygon2.add(new LatLng(1.3237d, 104.3234d));
        jakimPolygon2.add(new LatLng(1.9017d, 104.2877d));
        jakimPolygon2.add(new LatLng(6.3808d, 102.5793d));
        jakimPolygon2.add(new LatLng(4.1492d, 100.0854d));
        ArrayList<LatLng> jakimPolygon3 = c_2.s(calculationMethodList,
                new CalculationMethod("JAKIM_Malaysia", "JAKIM (Jabatan Kemajuan Islam Malaysia)", "Malaysia", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, jakimPolygon2));

        // Add JAKIM method with another polygon
        jakimPolygon3.add(new LatLng(2.3175d, 109.0283d));
        // The third JAKIM_Malaysia outline has eight points and lies east of longitude 109, apart
        // from the two earlier JAKIM outlines.
        jakimPolygon3.add(new LatLng(0.758d, 110.5334d));
        jakimPolygon3.add(new LatLng(1.1205d, 112.9944d));
        jakimPolygon3.add(new LatLng(1.483d, 114.7852d));
        jakimPolygon3.add(new LatLng(4.204d, 115.9277d));
        jakimPolygon3.add(new LatLng(3.93d, 118.2678d));
        jakimPolygon3.add(new LatLng(5.9767d, 122.3657d));
        jakimPolygon3.add(new LatLng(8.9176d, 114.3677d));
        ArrayList<LatLng> muisPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("JAKIM_Malaysia", "JAKIM (Jabatan Kemajuan Islam Malaysia)", "Malaysia", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, jakimPolygon3));

        // Add MUIS method
        muisPolygon.add(new LatLng(1.1755d, 103.483d));
        muisPolygon.add(new LatLng(1.4802d, 103.7082d));
        muisPolygon.add(new LatLng(1.4638d, 103.9368d));
        muisPolygon.add(new LatLng(1.4391d, 104.0783d));
        muisPolygon.add(new LatLng(1.1947d, 104.2287d));
        ArrayList<LatLng> turkeyPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("MUIS", "MUIS (Majlis Ugama Islam Singapura)", "Singapore", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, muisPolygon));

        // Add Turkey method
        turkeyPolygon.add(new LatLng(42.196d, 26.9385d));
        turkeyPolygon.add(new LatLng(41.5744d, 43.418d));
        turkeyPolygon.add(new LatLng(37.5794d, 46.0107d));
        turkeyPolygon.add(new LatLng(34.7416d, 22.6758d));
        ArrayList<LatLng> uaePolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Diyanet", "Diyanet İşleri Başkanlığı", "Turkey", 18.0d,
                        1, 0, 0.0d, 0, 0, 17.0d, turkeyPolygon));

        // Add UAE method
        uaePolygon.add(new LatLng(25.2248d, 56.6125d));
        uaePolygon.add(new LatLng(22.543d, 55.0525d));
        uaePolygon.add(new LatLng(22.9382d, 52.5586d));
        uaePolygon.add(new LatLng(24.3771d, 51.394d));
        uaePolygon.add(new LatLng(26.6475d, 56.6125d));
        ArrayList<LatLng> uoifPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("AwqafUAE", "UAE General Authority of Islamic Affairs And Endowments", "UAE", 19.5d,
                        1, 0, 0.0d, 1, 0, 90.0d, uaePolygon));

        // Add UOIF method
        uoifPolygon.add(new LatLng(42.8566d, -4.166d));
        uoifPolygon.add(new LatLng(49.5651d, -5.3086d));
        uoifPolygon.add(new LatLng(51.7651d, 6.8643d));
        uoifPolygon.add(new LatLng(42.3391d, 10.248d));
        ArrayList<LatLng> mwlPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("UOIF", "UOIF (Union of Islamic Organizations of France)", "France", 12.0d,
                        1, 0, 0.0d, 0, 0, 12.0d, uoifPolygon));

        // Add MWL method
        mwlPolygon.add(new LatLng(34.3579d, -9.791d));
        mwlPolygon.add(new LatLng(76.4181d, -18.4922d));
        mwlPolygon.add(new LatLng(78.7798d, 160.4971d));
        mwlPolygon.add(new LatLng(37.4889d, 176.8886d));
        mwlPolygon.add(new LatLng(17.6273d, 115.1719d));
        mwlPolygon.add(new LatLng(28.0565d, 98.4727d));
        mwlPolygon.add(new LatLng(28.7214d, 85.0078d));
        mwlPolygon.add(new LatLng(37.7464d, 74.8125d));
        // The first MWL entry uses the eight-point northern outline. The list returned here
        // becomes a second MWL outline whose points lie between latitudes -52.3164 and 2.4427.
        ArrayList<LatLng> mwlPolygon2 = c_2.s(calculationMethodList,
                new CalculationMethod("MWL", "Muslim World League (MWL)", "Canada, Parts of USA, Parts of UK", 18.0d,
                        1, 0, 0.0d, 0, 0, 17.0d, mwlPolygon));

        // Add MWL method with another polygon
        mwlPolygon2.add(new LatLng(-44.1632d, 107.9649d));
        mwlPolygon2.add(new LatLng(-19.5764d, 108.8438d));
        mwlPolygon2.add(new LatLng(2.4427d, 152.6133d));
        mwlPolygon2.add(new LatLng(-23.2575d, 179.3321d));
        mwlPolygon2.add(new LatLng(-52.3164d, 179.5688d));
        ArrayList<LatLng> makkahPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("MWL", "Muslim World League (MWL)", "Canada, Parts of USA, Parts of UK", 18.0d,
                        1, 0, 0.0d, 0, 0, 17.0d, mwlPolygon2));

        // Add Makkah method
        makkahPolygon.add(new LatLng(11.2129d, 44.666d));
        makkahPolygon.add(new LatLng(28.9524d, 33.0645d));
        makkahPolygon.add(new LatLng(29.2596d, 47.127d));
        makkahPolygon.add(new LatLng(21.6493d, 62.2441d));
        // As in the other builder, isRamadan is read at construction time, so this Makkah entry
        // carries 120.0 or 90.0 depending on the day the list is built.
        ArrayList<LatLng> egyptPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Makkah", "Umm Al-Qura, Makkah", "The Arabian Peninsula", 18.5d,
                        1, 0, 0.0d, 1, 0, isRamadan(), makkahPolygon));

        // Add Egypt method
        egyptPolygon.add(new LatLng(-39.0414d, -22.1133d));
        egyptPolygon.add(new LatLng(36.5132d, -22.2891d));
        egyptPolygon.add(new LatLng(35.6609d, 30.7969d));
        egyptPolygon.add(new LatLng(-31.5935d, 68.2383d));
        // The first Egypt entry. The list returned here gets a second Egypt outline, so two
        // entries share the ID Egypt and the same 19.5 and 17.5 angles.
        ArrayList<LatLng> egyptPolygon2 = c_2.s(calculationMethodList,
                new CalculationMethod("Egypt", "Egyptian General Authority of Survey (Egypt)", "Africa, Syria, Iraq, Lebanon, Jordan", 19.5d,
                        1, 0, 0.0d, 0, 0, 17.5d, egyptPolygon));

        // Add Egypt method with another polygon
        egyptPolygon2.add(new LatLng(29.4358d, 34.9014d));
        egyptPolygon2.add(new LatLng(36.01d, 34.4619d));
        egyptPolygon2.add(new LatLng(37.0341d, 44.877d));
        egyptPolygon2.add(new LatLng(29.9321d, 48.5244d));
        ArrayList<LatLng> egyptBISPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Egypt", "Egyptian General Authority of Survey (Egypt)", "Africa, Syria, Iraq, Lebanon, Jordan", 19.5d,
                        1, 0, 0.0d, 0, 0, 17.5d, egyptPolygon2));

        // Add Egypt BIS method
        egyptBISPolygon.add(new LatLng(-48.5282d, 89.6836d));
        egyptBISPolygon.add(new LatLng(22.0082d, 91.6172d));
        egyptBISPolygon.add(new LatLng(20.2045d, 177.2227d));
        egyptBISPolygon.add(new LatLng(-48.8763d, 179.8594d));
        ArrayList<LatLng> tehranPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("EgyptBIS", "Egyptian General Authority of Survey (BIS)", "Indonesia, Malaysia, Singapore", 20.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, egyptBISPolygon));

        // Add Tehran method
        tehranPolygon.add(new LatLng(29.0293d, 49.4121d));
        tehranPolygon.add(new LatLng(39.5989d, 44.4024d));
        tehranPolygon.add(new LatLng(37.7464d, 60.4863d));
        tehranPolygon.add(new LatLng(24.7987d, 61.9805d));
        // Tehran again passes maghribSelector 0 with maghribAngle 4.5 and Isha angle 14.0,
        // matching its values in the other builder.
        ArrayList<LatLng> franceAngle15Polygon = c_2.s(calculationMethodList,
                new CalculationMethod("Tehran", "Institude of Geophysics, University of Tehran", "Iran, Some Shia communities", 17.7d,
                        0, 0, 4.5d, 0, 0, 14.0d, tehranPolygon));

        // Add France Angle 15 method
        franceAngle15Polygon.add(new LatLng(42.8566d, -4.166d));
        franceAngle15Polygon.add(new LatLng(49.5651d, -5.3086d));
        franceAngle15Polygon.add(new LatLng(51.7651d, 6.8643d));
        franceAngle15Polygon.add(new LatLng(42.3391d, 10.248d));
        ArrayList<LatLng> franceAngle18Polygon = c_2.s(calculationMethodList,
                new CalculationMethod("France_Angle_15", "France - Angle 15°", "France", 15.0d,
                        1, 0, 0.0d, 0, 0, 15.0d, franceAngle15Polygon));

        // Add France Angle 18 method
        franceAngle18Polygon.add(new LatLng(42.8566d, -4.166d));
        franceAngle18Polygon.add(new LatLng(49.5651d, -5.3086d));
        franceAngle18Polygon.add(new LatLng(51.7651d, 6.8643d));
        franceAngle18Polygon.add(new LatLng(42.3391d, 10.248d));
        ArrayList<LatLng> fixedIshaPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("France_Angle_18", "France - Angle 18°", "France", 18.0d,
                        1, 0, 0.0d, 0, 0, 15.0d, franceAngle18Polygon));

        // Add Fixed Isha method
        fixedIshaPolygon.add(new LatLng(16.012d, 52.8047d));
        fixedIshaPolygon.add(new LatLng(26.3801d, 50.2778d));
        fixedIshaPolygon.add(new LatLng(26.4194d, 56.562d));
        fixedIshaPolygon.add(new LatLng(19.4231d, 63.4175d));
        // FixedIsha keeps the same values as in the other builder: Isha selector 1, 90 minutes and
        // 19.5 for both angles.
        ArrayList<LatLng> franceAngle15Polygon2 = c_2.s(calculationMethodList,
                new CalculationMethod("FixedIsha", "Fixed Isha Angle Interval", "Behrain, Oman, Qatar, UAE", 19.5d,
                        1, 0, 0.0d, 1, 90, 19.5d, fixedIshaPolygon));

        // Add France Angle 15 method with a closed polygon
        franceAngle15Polygon2.add(new LatLng(42.8566d, -4.166d));
        // Only these second France copies use the other builder's closing pattern of c_2.v plus a
        // repeated first point. France_Angle_15 and France_Angle_18 each therefore appear once as
        // an open four-point outline and once as a closed ring.
        franceAngle15Polygon2.add(new LatLng(49.5651d, -5.3086d));
        franceAngle15Polygon2.add(new LatLng(51.7651d, 6.8643d));
        c_2.v(42.3391d, 10.248d, franceAngle15Polygon2);
        franceAngle15Polygon2.add(franceAngle15Polygon2.get(0));
        ArrayList<LatLng> franceAngle18Polygon2 = c_2.s(calculationMethodList,
                new CalculationMethod("France_Angle_15", "France - Angle 15°", "France", 15.0d,
                        1, 0, 0.0d, 0, 0, 15.0d, franceAngle15Polygon2));

        // Add France Angle 18 method with a closed polygon
        franceAngle18Polygon2.add(new LatLng(42.8566d, -4.166d));
        franceAngle18Polygon2.add(new LatLng(49.5651d, -5.3086d));
        franceAngle18Polygon2.add(new LatLng(51.7651d, 6.8643d));
        c_2.v(42.3391d, 10.248d, franceAngle18Polygon2);
        franceAngle18Polygon2.add(franceAngle18Polygon2.get(0));
        // The list returned after the second France_Angle_18 entry goes straight to Jafari with no
        // points added here. The list returned after Jafari becomes the Algeria outline.
        ArrayList<LatLng> jafariPoints = c_2.s(calculationMethodList,
                new CalculationMethod("France_Angle_18", "France - Angle 18°", "France", 18.0d,
                        1, 0, 0.0d, 0, 0, 15.0d, franceAngle18Polygon2));

        // Add Jafari method
        ArrayList<LatLng> algeriaPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Jafari", "Shia Ithna Ashari, Leva Research Institute, Qum", "Some Shia communities worldwide", 16.0d,
                        0, 0, 4.0d, 0, 0, 14.0d, jafariPoints));

        // Add Algeria method
        algeriaPolygon.add(new LatLng(35.1019d, -1.7578d));
        algeriaPolygon.add(new LatLng(27.3718d, -9.5801d));
        algeriaPolygon.add(new LatLng(19.2282d, 3.5156d));
        algeriaPolygon.add(new LatLng(23.6445d, 12.3047d));
        algeriaPolygon.add(new LatLng(38.2727d, 6.5039d));
        ArrayList<LatLng> tunisianPolygon = c_2.s(calculationMethodList,
                new CalculationMethod("Algeria", "Algerian Minister of Religious Affairs and Wakfs", "Algeria", 18.0d,
                        1, 0, 0.0d, 0, 0, 17.0d, algeriaPolygon));

        // Add Tunisian Ministry method
        tunisianPolygon.add(new LatLng(37.7186d, 5.7349d));
        tunisianPolygon.add(new LatLng(29.5161d, 9.3384d));
        tunisianPolygon.add(new LatLng(33.5963d, 12.4146d));
        tunisianPolygon.add(new LatLng(38.5997d, 11.3159d));
        // Custom receives the list returned after the Tunisian entry without any coordinates added
        // here. The list returned after Custom is then passed unchanged to BASQUE.
        ArrayList<LatLng> customPoints = c_2.s(calculationMethodList,
                new CalculationMethod("Tunisian_Ministry_of_Religious_Affairs", "Tunisian Ministry of Religious Affairs", "Tunisia", 18.0d,
                        1, 0, 0.0d, 0, 0, 18.0d, tunisianPolygon));

        // Add Custom method
        ArrayList<LatLng> basquePoints = c_2.s(calculationMethodList,
                new CalculationMethod("Custom", "Custom Method", "-", 18.0d,
                        1, 0, 0.0d, 0, 0, 17.0d, customPoints));

        // Add Basque Country method
        calculationMethodList.add(new CalculationMethod("BASQUE", "Federation of Islamic Associations in Basque Country", "Spain", 15.0d,
                1, 0, 0.0d, 0, 0, 15.0d, basquePoints));

        // BASQUE is appended with a plain add and is the last entry. Like Custom and Jafari, it
        // carries a list to which this method added no points.
        return calculationMethodList;
    }
}
