package app.defaults

/**
 * The default settings, kept as a value in a holder's slot.
 */
enum class Defaults {
    DEFAULT
}
