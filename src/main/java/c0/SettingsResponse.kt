package c0

/** The ad data that f_2's ad members pass to a loaded or shown ad; it adds nothing of its own. */
interface SettingsResponse
