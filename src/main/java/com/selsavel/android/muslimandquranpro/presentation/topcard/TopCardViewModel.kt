/*
 * Builds the single top card from three inputs fed from outside (prayer result, mosque data, card
 * settings) plus an internal update counter. Nothing is built until all three inputs are non-null;
 * after that any change rebuilds the card. settings.type chooses between a gradient card and cards
 * produced by cardMapper, some of which first call loadSkyConditions. Each MosqueCard with a
 * nextUpdateTime arms a timer that bumps the counter at that time, so the card is rebuilt then
 * even if no input changed.
 */
package com.selsavel.android.muslimandquranpro.presentation.topcard

import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prayer.assets.AssetDataLoader
import app.prayer.state.PrayerResult
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardSettingModel
import com.selsavel.android.muslimandquranpro.presentation.mosque.MosqueUiModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class TopCardViewModel(private val cardMapper: AssetDataLoader) : ViewModel() {

    val prayerResultFlow = MutableStateFlow<PrayerResult?>(null)
    val mosqueCardFlow = MutableStateFlow<MosqueUiModel?>(null)
    val settingsFlow = MutableStateFlow<PrayerCardSettingModel?>(null)
    private val _topCardState = MutableStateFlow<TopCardItem?>(null)
    val topCardState: StateFlow<TopCardItem?> = _topCardState

    /** The names under which HomeActivity and its collectors feed and read these flows. */
    val prayerResultState get() = prayerResultFlow
    val mosqueCardState get() = mosqueCardFlow
    val _settingsState get() = settingsFlow
    val cardStateFlow get() = topCardState

    @JvmField var timerJob: Job? = null
    /**
     * Its only job is to change value so combine re-emits; StateFlow skips equal values, hence the
     * increment.
     */
    private val updateTrigger = MutableStateFlow(0)

    init {
        viewModelScope.launch {
            combine(
                prayerResultFlow.filterNotNull(),
                mosqueCardFlow.filterNotNull(),
                settingsFlow.filterNotNull(),
                updateTrigger
            ) { prayerResult, mosqueItem, settings, _ ->
                when (settings.type) {
                    // The gradient index is capped at the last entry, so a setting past the list
                    // end picks the last gradient; colors are parsed from strings with toColorInt.
                    0 -> {
                        // Return an actual TopCardItem
                        TopCardGradient(
                            GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                cardMapper.prayerCardGradient!!.data[settings.gradientIndex.coerceAtMost(
                                    cardMapper.prayerCardGradient!!.data.lastIndex
                                )].colors.map { it.toColorInt() }.toIntArray()
                            ),
                            "#B3FFFFFF".toColorInt()
                        )

                    }

                    1 -> cardMapper.createTopCard(
                        mosqueItem,
                        prayerResult,
                        settings.isSwitchBetweenMosqueAndSky ?: false
                    ) // MosqueCard

                    2 -> {
                        // With the switch null or false, sky conditions are loaded every time the
                        // card is built.
                        if (settings.isSwitchBetweenMosqueAndSky != true) {
                            cardMapper.loadSkyConditions(prayerResult)
                            cardMapper.createTopCard(
                                mosqueItem,
                                prayerResult,
                                settings.isSwitchBetweenMosqueAndSky ?: false
                            )
                        } else {
                            // Re-derives the time left from calculationTime, since prayerResult
                            // may be older than now. Example: 5h interval, 4h left at calculation,
                            // 30 min later: 3h30m left and 1h30m elapsed, both over an hour, so
                            // the mosque card is built without loading sky conditions; with 45 min
                            // left the else branch loads them.
                            val now = System.currentTimeMillis()
                            val calcTime = prayerResult.calculationTime

                            val elapsedSinceCalc = now - calcTime
                            val remainingMs =
                                (prayerResult.remainingMillis - elapsedSinceCalc).coerceAtLeast(0L)
                            val elapsedInInterval =
                                prayerResult.totalIntervalMillis - remainingMs

                            val hasOneHourLeft = remainingMs > TimeUnit.HOURS.toMillis(1)
                            val hasOneHourPassed = elapsedInInterval > TimeUnit.HOURS.toMillis(1)

                            if (hasOneHourLeft && hasOneHourPassed) {
                                cardMapper.createTopCard(
                                    mosqueItem,
                                    prayerResult,
                                    settings.isSwitchBetweenMosqueAndSky ?: false
                                )
                            } else {
                                cardMapper.loadSkyConditions(prayerResult)
                                cardMapper.createTopCard(
                                    mosqueItem,
                                    prayerResult,
                                    settings.isSwitchBetweenMosqueAndSky ?: false
                                )
                            }
                        }
                    }

                    else -> {
                        cardMapper.createTopCard(
                            mosqueItem,
                            prayerResult,
                            settings.isSwitchBetweenMosqueAndSky ?: false
                        )
                    }
                }
            }.collect { card ->
                _topCardState.value = card

                // Set next update
                when (card) {

                    is MosqueCard -> {
                        // Only MosqueCard schedules; other card kinds leave any pending timer as
                        // it is.
                        scheduleNextUpdate(card.nextUpdateTime)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Sleeps in slices of at most a minute and re-reads the clock each time, so a clock change
     * moves the wake-up within a minute. Example: a target 150 s ahead sleeps 60, 60, then 30 s; a
     * past target returns at once.
     */
    private suspend fun delayUntil(targetMillis: Long) {
        while (true) {
            val remaining = targetMillis - System.currentTimeMillis()
            if (remaining <= 0) break
            delay(minOf(remaining, TimeUnit.MINUTES.toMillis(1))) // Re-check at least once per minute
        }
    }

    /**
     * Cancels any pending update first, so only the latest card's time counts; null leaves no
     * update pending.
     */
    private fun scheduleNextUpdate(nextTime: Long?) {
        timerJob?.cancel()
        if (nextTime == null) return
        timerJob = viewModelScope.launch {
            delayUntil(nextTime)
            updateTrigger.value++
        }
    }

    override fun onCleared() {
        timerJob?.cancel()
    }
}
