/*
 * Turns the day's prayer times into a PrayerResult for the interval the clock is in, and drives a
 * once-a-second countdown to the next prayer. loadPrayerData calculates the times through the
 * repository, emits on refreshFlow when the interval's prayer index differs from the one last
 * stored in preferences, publishes the result and starts the timer, which calls loadPrayerData
 * again when the countdown reaches zero.
 */
package com.selsavel.android.muslimandquranpro.presentation.prayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.local.SessionManager
import app.prayer.state.PrayerCounterState
import app.prayer.state.PrayerResult
import app.translation.ComponentHolder
import com.selsavel.android.muslimandquranpro.data1.repository_imp.PrayerRepositoryImpl
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PrayerViewModel(
    private val repository: ComponentHolder,
    private val session: SessionManager
) : ViewModel() {

    private val prayerResultState = MutableStateFlow<PrayerResult?>(null)
    val prayerResultFlow: StateFlow<PrayerResult?> = prayerResultState

    private val timerState = MutableStateFlow<PrayerCounterState?>(null)
    val timerStateFlow: StateFlow<PrayerCounterState?> = timerState

    /**
     * No replay and no buffer: an emission made while nothing collects is dropped.
     */
    private val _refreshFlow = MutableSharedFlow<Unit>()
    val refreshFlow = _refreshFlow.asSharedFlow()

    private var timerJob: Job? = null

    fun loadPrayerData() {
        timerJob?.cancel()

        viewModelScope.launch {
            val prayerResult = prayerResultOf(
                (repository.prayerRepository as PrayerRepositoryImpl).calculatePrayerState()) ?: return@launch
            // -1 means no index is stored yet, so the first load with nothing stored saves one
            // without asking for a refresh.
            val lastPray = session.preferences.getInt("last_mosque_image_prayer_id", -1)
            if (lastPray != -1 && prayerResult.currentIndex != lastPray) {
                _refreshFlow.emit(Unit)
            }
            session.preferences.edit()
                .putInt("last_mosque_image_prayer_id", prayerResult.currentIndex)
                .apply()

            prayerResultState.value = prayerResult

            // Start timer
            timerJob?.cancel()
            timerJob = viewModelScope.launch {
                // The end is fixed once, so each tick reads the wall clock instead of summing
                // delays.
                val endTime = System.currentTimeMillis() + prayerResult.remainingMillis

                while (true) {
                    val now = System.currentTimeMillis()
                    val remaining = (endTime - now).coerceAtLeast(0L)

                    if (remaining <= 0) {
                        // loadPrayerData cancels this job via timerJob, but its new load runs as a
                        // separate viewModelScope coroutine.
                        loadPrayerData()
                        break
                    }

                    val totalIntervalBetweenPrayers = prayerResult.totalIntervalMillis
                    // Example: with a 4-hour interval and 3h30m remaining, 30 minutes have
                    // elapsed, neither rule holds and the prayer just passed stays shown; at 2h50m
                    // remaining, 70 minutes have elapsed and the next prayer is shown.
                    val elapsedAfterCurrentPrayer = totalIntervalBetweenPrayers - remaining
                    // Check if current prayer is not “fresh”
                    val isCurrentPrayerStale =
                        elapsedAfterCurrentPrayer >= 3600000L // 1 hour passed
                    // Check if at least half of the interval has passed
                    val isCurrentPrayerAtLeastHalf =
                        elapsedAfterCurrentPrayer >= totalIntervalBetweenPrayers / 2
                    // Decide if we should show next prayer:
                    val showNextPrayer = isCurrentPrayerStale || isCurrentPrayerAtLeastHalf

                    // Written only when showNext changes, so collectors see one update per switch,
                    // not one per second.
                    if (prayerResultState.value?.showNext != showNextPrayer) {
                        val indexToShow =
                            if (showNextPrayer) prayerResult.nextIndex else prayerResult.previousIndex
                        prayerResultState.value =
                            prayerResult.copy(showNext = showNextPrayer, currentIndex = indexToShow)

                    }

                    timerState.value = PrayerCounterState(remaining, showNextPrayer)
                    delay(1000)
                }
            }
        }
    }

    /**
     * Where the clock stands among the day's prayer times: the prayer whose interval it is in
     * (previous and current), the next one, and the time left and the interval's length. Before the
     * first prayer the interval starts at yesterday's last; after the last it ends at tomorrow's
     * first. Null while no times are known (no city stored).
     */
    private fun prayerResultOf(times: List<Calendar>): PrayerResult? {
        if (times.isEmpty()) return null
        val now = System.currentTimeMillis()
        val day = 24 * 3600000L
        // Example with times 05:00, 12:00, 15:00, 18:00, 20:00: at 13:00 next is 15:00 and
        // previous 12:00; at 04:00 upcoming is 0 and previous is yesterday's 20:00; at 21:00
        // upcoming is -1 and next is tomorrow's 05:00.
        val upcoming = times.indexOfFirst { it.timeInMillis > now }
        val nextIndex = if (upcoming == -1) 0 else upcoming
        val previousIndex = if (upcoming <= 0) times.size - 1 else upcoming - 1
        val nextTime = times[nextIndex].timeInMillis + if (upcoming == -1) day else 0L
        val previousTime = times[previousIndex].timeInMillis - if (upcoming == 0) day else 0L
        // A stored time_format of 0, or none stored, gives 12-hour text with AM/PM; any other
        // value gives 24-hour.
        val format = if (session.preferences.getInt("time_format", 0) == 0) "hh:mm a" else "HH:mm"
        val texts = times.map { SimpleDateFormat(format, Locale.getDefault()).format(it.time) }
        return PrayerResult(
            previousIndex, previousIndex, nextIndex, nextTime - now, nextTime - previousTime,
            false, texts, now, times
        )
    }

    override fun onCleared() {
        timerJob?.cancel()
    }
}
