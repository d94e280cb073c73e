package databinding

/**
 * Home4Activity's name for the home content binding when it paints the prayer card gradient
 * (Home1Activity paints it on the same binding's background view).
 */
typealias PrayerCardLayoutBinding = app.ui.binding.HomeBinding
