package helper

/**
 * The type of Home1Activity's homeHelper field. Nothing in the app sets or reads that field, so
 * the class has no members.
 */
class HomeHelper
