package utils

import app.core.PrayerTimesCalculator
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences

/** Helpers of the prayer alarms worker and the qibla map. */
object NetworkUtils {

    /** The value moved by whole turns of (max - min) into [min, max): 190 in -180..180 is -170. */
    @JvmStatic
    fun wrapInRange(value: Double, min: Double, max: Double): Double {
        if (value >= min && value < max) return value
        val span = max - min
        return ((value - min) % span + span) % span + min
    }

    /** The alarm workers' other name for createPrayerCalculator. */
    @JvmStatic
    fun createCalculator(settings: PrayerTimeSettingsModel, preferences: AppSharedPreferences) = createPrayerCalculator(settings, preferences)

    /** A calculator set up with the stored method, time format, high latitude rule, Asr school and corrections. */
    @JvmStatic
    fun createPrayerCalculator(settings: PrayerTimeSettingsModel, preferences: AppSharedPreferences): PrayerTimesCalculator {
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
        return calculator
    }
}
