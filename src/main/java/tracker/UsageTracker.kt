package tracker

/**
 * The type of Home4Activity's usageTracker field. Nothing in the app sets or reads that field, so
 * the class has no members.
 */
class UsageTracker
