package app.action

/** Kotlin's one-argument function under the name its holders give it: takes a value, may give one back. */
typealias DatabaseAction = (Any?) -> Any?
