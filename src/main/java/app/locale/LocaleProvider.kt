package app.locale

/**
 * Gives the language and the time zone id to use.
 */
interface LocaleProvider {
    fun getLanguage(): String

    fun getTimeZoneId(): String
}
