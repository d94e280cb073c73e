package repository

/**
 * The type of Home4Activity's homeRepository field. Nothing in the app sets or reads that field,
 * so the class has no members.
 */
class HomeRepository
