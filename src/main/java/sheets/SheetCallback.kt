package sheets

/**
 * Home4Activity's name for the prayer log sheet's callback: kind 9 refreshes the prayer times
 * card once a prayer is logged (as onCreate's LogPrayerBottomSheet does with AdListener2(this, 9)).
 */
typealias SheetCallback = ads.AdListener2
