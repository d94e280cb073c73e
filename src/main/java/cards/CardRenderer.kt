package cards

/** Home4Activity's name for the home screens' mosque image loader. */
typealias CardRenderer = calendarcard.CalendarCardViewModel
