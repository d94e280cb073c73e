package com.inmobi.media

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

/**
 * Lazy-like property whose value is refreshed asynchronously by [refreshLogic]
 */
class RefreshableLazyProperty<T>(
    @Volatile var value: T,
    val refreshLogic: suspend RefreshableLazyProperty<T>.() -> Unit,
    val alwaysRefresh: Boolean = false,
    refreshImmediately: Boolean = false
) : ReadOnlyProperty<Any?, T> {

    private var refreshed: Boolean = false
    private val refreshStarted = AtomicBoolean(false)

    /**
     * With refreshImmediately, the refresh starts during construction, before anything reads the
     * property.
     */
    init {
        if (refreshImmediately) {
            refresh()
        }
    }

    /**
     * Launches refreshLogic unless one is already running; refreshStarted is reset when it ends.
     * Calls made while it runs, including those from getValue, do nothing.
     */
    fun refresh() {
        if (refreshStarted.compareAndSet(false, true)) {
            refreshed = true
            appScope.launch {
                try {
                    refreshTask()
                } finally {
                    refreshStarted.set(false)
                }
            }
        }
    }

    /**
     * Returns the current value without waiting for the refresh, so early reads can see the
     * constructor's value.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (alwaysRefresh || !refreshed) {
            refresh()
        }
        return value
    }

    private suspend fun refreshTask() {
        refreshLogic()
    }

}
