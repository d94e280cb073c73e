package settings

/**
 * The types of Home4Activity's settingsRepository and settingsViewModel fields. Nothing in the app
 * sets or reads those fields, so the classes have no members.
 */
class SettingsRepository

class SettingsViewModel
