package timing

import android.content.Context
import app.prayer.PrayerTimesRepository
import java.util.Calendar

/**
 * The verified times of a day, handed to PrayerTimesCalculator.getPrayerTimes in place of the
 * computed ones (PrayerTimesRepository.loadVerifiedTimes).
 */
object PrayerTimeOffsets {
    @JvmStatic
    fun load(context: Context, day: Calendar): ArrayList<String> = PrayerTimesRepository.loadVerifiedTimes(context, day)
}
