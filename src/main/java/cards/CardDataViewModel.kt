package cards

/** Home1Activity's other name for the home screens' mosque image loader (its cardDataViewModel field). */
typealias CardDataViewModel = calendarcard.CalendarCardViewModel
