/*
 * Holds three indices, remaining and total interval milliseconds, a flag, a calculation time and
 * two untyped lists.
 */
package app.prayer.state

data class PrayerResult(
    val previousIndex: Int,
    val currentIndex: Int,
    val nextIndex: Int,
    val remainingMillis: Long,
    val totalIntervalMillis: Long,
    val showNext: Boolean,
    val times: List<*>,
    val calculationTime: Long,
    val headerList: List<*>
)
