package prayer

import android.content.Context
import app.core.PrayerTimesCalculator
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import java.util.Calendar

/** Works out a day's prayer times for the stored city with the stored prayer settings. */
class PrayerTimesSource(private val context: Context) {

    /** The day's times as text in the user's time format; empty while no city is stored. */
    fun getPrayerTimes(context: Context, day: Calendar): List<String> {
        val preferences = AppSharedPreferences(context, 0)
        val city = preferences.getCityDetails() ?: return emptyList()
        val settings = preferences.getPrayerTimingsSettingsDetails()
        val method = if (settings.calMethodIndex == 1) {
            (c_2.j(1) as CalculationMethod).also { c_2.y(settings, it) }
        } else {
            c_2.r()[settings.calMethodIndex]
        }
        val calculator = PrayerTimesCalculator()
        calculator.prayerSettings = method
        calculator.timeFormat = preferences.getTimeFormat()
        calculator.highLatitudeMethod = settings.highLatitudeMethod
        calculator.asrSchool = settings.asarCalculationIndex
        calculator.adjustmentMode = c_2.d(settings, calculator)
        return calculator.getPrayerTimes(day, city.latitude, city.longitude, city.timeZone, ArrayList())
            .map { it as String }
    }
}
