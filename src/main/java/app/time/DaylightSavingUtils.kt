package app.time

import android.content.Context
import app.prayer.PrayerTimesRepository
import java.util.Calendar

/**
 * The adjustment handed to PrayerTimesCalculator.getPrayerTimes for a day: the verified times
 * stored for that date (PrayerTimesRepository.loadVerifiedTimes), which replace the computed ones.
 */
object DaylightSavingUtils {
    @JvmStatic
    fun getAdjustment(context: Context, day: Calendar): ArrayList<String> = PrayerTimesRepository.loadVerifiedTimes(context, day)
}
