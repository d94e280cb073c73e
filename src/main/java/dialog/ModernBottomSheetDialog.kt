package dialog

/**
 * Home4Activity's home cards view (kind 8) under the name its onCreate creates it by:
 * app.adapter.CallbackAdapter, whose HomeView side acts on a Home4Activity (a card's header opens
 * its screen, its option icon the card's menu sheet, the upgrade offer the subscription sheet, and
 * the gallery, Friday tasks, prayer log, statistics and feed items theirs).
 */
typealias ModernBottomSheetDialog = app.adapter.CallbackAdapter
