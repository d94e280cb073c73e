/*
 * Exposes a zero frame offset; the first use of the companion builds a coroutine boundary stack
 * frame and resolves the continuation class names.
 */
package app.concurrent

import keyboard.KeyboardUtils

internal abstract class StackTraceRecovery {
    companion object {

        internal const val FRAME_OFFSET = 0

        // Builds the artificial boundary frame and resolves the continuation class names;
        // none of the results is kept.
        init {
            val exception = Exception()
            val simpleName = KeyboardUtils::class.java.simpleName
            // Frame 0 is this initializer, so the boundary frame borrows its file name and line.
            val ste = exception.stackTrace[0]
            val bottomStackTraceElement =
                StackTraceElement("_COROUTINE.".plus(simpleName), "_", ste.fileName, ste.lineNumber)
            // If the lookup fails, the catch falls back to the same name as a literal, so the
            // value is never null.
            val baseContinuationImplClassName: String? = try {
                Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
            } catch (e: Throwable) {
                "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            }
            val stackTraceRecoveryClassName: String? = try {
                StackTraceRecovery::class.java.canonicalName
            } catch (e: Throwable) {
                "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            }
        }
    }
}
