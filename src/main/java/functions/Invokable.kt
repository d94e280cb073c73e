package functions

/**
 * A task run without arguments, as the splash hands its next step to the icon animation's end
 * (SplashAction implements it, SplashAnimationListener runs it).
 */
typealias Invokable = kotlin.jvm.functions.Function0<Unit>
