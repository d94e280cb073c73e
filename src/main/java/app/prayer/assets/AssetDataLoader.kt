package app.prayer.assets

import android.content.res.AssetManager
import android.graphics.Color
import app.prayer.state.CollectionUtils
import app.prayer.state.PrayerResult
import com.bumptech.glide.f_2
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient
import com.selsavel.android.muslimandquranpro.presentation.mosque.MosqueUiModel
import com.selsavel.android.muslimandquranpro.presentation.topcard.MosqueCard

/**
 * Loads and parses configuration data from various assets (JSON files).
 */
class AssetDataLoader(
    val assetManager: AssetManager
) {

    // Cache for gradient data (a plain field: getPrayerCardGradient() below is the loader)
    @JvmField
    var prayerCardGradient: PrayerCardGradient? = null

    /**
     * Sky steps the interval of the prayer at previousIndex is split into; any other index gets 2.
     */
    fun loadSkyConditions(prayerResult: PrayerResult) {
        // Number of steps the prayer interval is divided into
        val prayerCount = when (prayerResult.previousIndex) {
            0 -> 4
            1 -> 5
            2 -> 9
            3 -> 4
            4 -> 6
            else -> 2
        }

        // Elapsed and remaining time of the current prayer interval, in millis
        val totalIntervalMillis = prayerResult.totalIntervalMillis
        val now = System.currentTimeMillis()
        val elapsedSincePrayerStart = now - prayerResult.calculationTime
        // remainingMillis was measured at calculationTime, so the time passed since then is taken
        // off; it is clamped to 0 once the interval has ended.
        var remainingMillisInInterval = prayerResult.remainingMillis - elapsedSincePrayerStart
        if (remainingMillisInInterval < 0L) {
            remainingMillisInInterval = 0L
        }
        // Example: a 4 h interval with 1 h left gives 3 h elapsed.
        val elapsedMillisSinceIntervalStart = totalIntervalMillis - remainingMillisInInterval

        // Where we are within current prayer interval
        val millisInConditionsStep = totalIntervalMillis / prayerCount
        // Requires totalIntervalMillis of at least prayerCount, or the step is 0 and this division
        // throws. Example: 4 h over 4 steps is a 1 h step, and 3.5 h elapsed gives index 3.
        val rawConditionIndex = (elapsedMillisSinceIntervalStart / millisInConditionsStep).toInt()
        val conditionIndex = f_2.h(rawConditionIndex, prayerCount - 1)

        val millisSinceLastUpdate = elapsedMillisSinceIntervalStart % millisInConditionsStep
        val timeSinceLastStepAvailable = millisInConditionsStep - millisSinceLastUpdate
        // 3600000 ms is one hour. This is the time left of the first hour of the interval, or 0
        // after it.
        var timeLeftAfterElapsedTime = 3600000L - elapsedMillisSinceIntervalStart
        if (timeLeftAfterElapsedTime < 0L) timeLeftAfterElapsedTime = 0L
        // Time already spent in the last hour of the interval, or 0 before that hour.
        var timeLeftAfterRemainingTime = 3600000L - remainingMillisInInterval
        if (timeLeftAfterRemainingTime < 0L) timeLeftAfterRemainingTime = 0L
        var remainingTimeInNextHour = Math.max(timeLeftAfterElapsedTime, timeLeftAfterRemainingTime)

        if (remainingTimeInNextHour != 0L && conditionIndex != prayerCount - 1) {
            val currentTimeForLastStepUpdate = System.currentTimeMillis()
            val lastStepUpdateTime = Math.min(
                timeSinceLastStepAvailable,
                remainingTimeInNextHour
            )
        }

        // Parse the static images data
        val jsonContent = assetManager.open("skyConditions/PrayerTimingsStaticImagesData.json")
            .bufferedReader().use { it.readText() }
        val gson = Gson()
        c_2.l(CollectionUtils::class.java, gson, jsonContent)!!
        // The parsed data never has the type expected here
        throw ClassCastException()
    }

    /**
     * Retrieves the gradient data.
     * Lazy-loads from assets.
     */
    fun getPrayerCardGradient(): PrayerCardGradient {
        // The asset is read and parsed only on the first call. Later calls return the cached
        // instance.
        if (prayerCardGradient == null) {
            val json = assetManager.open("PrayerCardGradientData.json")
                .bufferedReader().use { it.readText() }
            prayerCardGradient = c_2.l(PrayerCardGradient::class.java, Gson(), json) as PrayerCardGradient
        }
        return prayerCardGradient!!
    }

    fun createTopCard(mosque: MosqueUiModel, prayerResult: PrayerResult, isNext: Boolean): MosqueCard {
            val textColorData = mosque.mosque.textColor
            // Colour components are fractions from 0 to 1, scaled and truncated to 0..255.
            // Example: 0.5 becomes 127.
            val textColor = Color.rgb(
                (255f * textColorData[0]).toInt(),
                (255f * textColorData[1]).toInt(),
                (255f * textColorData[2]).toInt()
            )
            val bgColor = mosque.mosque.bgColor
            // Alpha is fixed at 81 (255 × 0.32 = 81.6, truncated), about 32% opacity.
            val backgroundColor = Color.argb(
                (255f * 0.32f).toInt(),
                (255f * bgColor[0]).toInt(),
                (255f * bgColor[1]).toInt(),
                (255f * bgColor[2]).toInt()
            )
            var nextUpdateTime: Long? = null
            // The wall-clock moment when one hour will remain. Example: 3 h left gives now + 2 h.
            // It stays null unless isNext is set and more than an hour remains.
            if (isNext && prayerResult.remainingMillis > 3600000L) {
                nextUpdateTime = prayerResult.remainingMillis - 3600000L + System.currentTimeMillis()
            }
            return MosqueCard(
                mosque.mosque.image,
                mosque.imageFile,
                mosque.isFromAssets,
                textColor,
                backgroundColor,
                nextUpdateTime
            )
    }
}
