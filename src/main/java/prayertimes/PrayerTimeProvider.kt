package prayertimes

/**
 * The type of Home4Activity's prayerTimeProvider field. Nothing in the app sets or reads that
 * field, so the class has no members.
 */
class PrayerTimeProvider
