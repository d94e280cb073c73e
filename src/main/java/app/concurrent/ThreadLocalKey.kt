/*
 * Coroutine context key; data-class equality makes keys for one ThreadLocal equal.
 */
package app.concurrent

import kotlin.coroutines.CoroutineContext

internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<CoroutineContext.Element>
