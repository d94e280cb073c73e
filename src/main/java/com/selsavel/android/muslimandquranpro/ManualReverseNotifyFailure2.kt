package com.selsavel.android.muslimandquranpro

/**
 * Suspending wrapper that reports failure through the updater's notifyFailure.
 */
internal suspend fun manualReverseNotifyFailure2(updater: PrayerLocationUpdater) {
    updater.notifyFailure()
}
