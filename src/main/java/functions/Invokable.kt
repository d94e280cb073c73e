package functions

/** A task run without arguments, as the splash hands its next step to the icon animation's end. */
typealias Invokable = () -> Unit
