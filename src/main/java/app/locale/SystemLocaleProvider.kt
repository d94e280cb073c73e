package app.locale

import java.util.Locale
import java.util.TimeZone

/**
 * Android implementation of [LocaleProvider] that uses the system's [Locale] and [TimeZone].
 */
class SystemLocaleProvider : LocaleProvider {
    /**
     * Read on each call, so later changes to the default locale are seen.
     */
    override fun getLanguage(): String = Locale.getDefault().language

    override fun getTimeZoneId(): String = TimeZone.getDefault().id
}
