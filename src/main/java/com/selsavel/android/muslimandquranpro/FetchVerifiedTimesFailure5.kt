/*
 * Suspending wrapper that reports failure through the updater's notifyFailure.
 */
package com.selsavel.android.muslimandquranpro

internal suspend fun fetchVerifiedTimesFailure5(updater: PrayerLocationUpdater) {
    updater.notifyFailure()
}
