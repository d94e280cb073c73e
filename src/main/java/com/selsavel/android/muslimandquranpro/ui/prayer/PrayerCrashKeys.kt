/*
 * When invoked, writes a snapshot of prayer-timing inputs into the given QueryBuilder. The prayer
 * index and three calendars are written as text, then the same calendars as epoch milliseconds,
 * then the gradient length, settings and location. Each call writes the same key set from the
 * values captured at construction.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer

import query.QueryBuilder
import java.util.Calendar

class PrayerCrashKeys(
    private val prayerIndex: Int,
    private val prePrayerCal: java.util.Calendar,
    private val nextPrayerCal: java.util.Calendar,
    private val nowCal: java.util.Calendar,
    private val gradientLengthSec: Long,
    private val settings: String?,
    private val location: String?
) : (QueryBuilder) -> Unit {

    override fun invoke(qb: QueryBuilder) {

        qb.putString("prayerIndex", prayerIndex.toString())

        // Calendar.MONTH is zero-based. For example, 5 March 2024 at 07:09 is written as "2024,2,5
        // 7:9", with no zero padding.
        qb.putString(
            "prePrayerCal",
            "${prePrayerCal.get(Calendar.YEAR)},${prePrayerCal.get(Calendar.MONTH)},${prePrayerCal.get(Calendar.DAY_OF_MONTH)} ${
                prePrayerCal.get(
                    Calendar.HOUR_OF_DAY
                )
            }:${prePrayerCal.get(Calendar.MINUTE)}"
        )

        qb.putString(
            "nextPrayerCal",
            "${nextPrayerCal.get(Calendar.YEAR)},${nextPrayerCal.get(Calendar.MONTH)},${nextPrayerCal.get(Calendar.DAY_OF_MONTH)} ${
                nextPrayerCal.get(
                    Calendar.HOUR_OF_DAY
                )
            }:${nextPrayerCal.get(Calendar.MINUTE)}"
        )

        qb.putString(
            "now",
            "${nowCal.get(Calendar.YEAR)},${nowCal.get(Calendar.MONTH)},${nowCal.get(Calendar.DAY_OF_MONTH)} ${
                nowCal.get(
                    Calendar.HOUR_OF_DAY
                )
            }:${nowCal.get(Calendar.MINUTE)}:${nowCal.get(Calendar.SECOND)}:${nowCal.get(Calendar.MILLISECOND)}"
        )

        // putLong takes the value first and the key second, the reverse of putString.
        qb.putLong(prePrayerCal.timeInMillis, "prePrayer Millisec")
        qb.putLong(nextPrayerCal.timeInMillis, "nextPrayer Millisec")
        qb.putLong(nowCal.timeInMillis, "now Millisec")
        qb.putLong(gradientLengthSec, "gradientLengthInSec")
        // A null settings or location throws NullPointerException after every earlier entry has
        // already been written.
        qb.putString("settings", settings!!)
        qb.putString("location", location!!)
    }
}
