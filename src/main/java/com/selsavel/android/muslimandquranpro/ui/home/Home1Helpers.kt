package com.selsavel.android.muslimandquranpro.ui.home

/**
 * The types of Home1Activity's subscriptionBottomSheetHelpers, settings and
 * ramadanTimingBottomSheetHelpers fields. Nothing in the app reads those fields, so the classes
 * have no members.
 */
class SubscriptionBottomSheetHelpers

class PrayerCorrectionModel

class RamadanTimingBottomSheetHelpers

/** Home1Activity's names: the support dialog's buttons and the mosque image download's observer (kind 0). */
typealias ContactSupportClickListener = Home1DialogChoiceListener

typealias HomeItemObserver = AudioDownloadCallback
