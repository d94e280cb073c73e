/*
 * Wraps a Kotlin function as a LiveData Observer and passes every changed value to target. All
 * branches on type behave alike, so type changes nothing that this class does.
 */
package com.selsavel.android.muslimandquranpro.presentation.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(
    val target: (T) -> Unit,
    val type: Int
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        when (type){
            0 -> target.invoke(value)
            1 -> target.invoke(value)
            else -> target.invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        when (type){
            0 -> target
            1 -> target
            else -> target
        }


    /**
     * Equality follows the wrapped function. This adapter equals any Observer that is also a
     * FunctionAdapter with an equal delegate, and hashCode uses the function's hash to match, so
     * two adapters over the same lambda count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        when (type){
            0 -> {
                val thatFunction = other as? FunctionAdapter
                return other is Observer<*> && thatFunction != null &&
                        target == thatFunction.getFunctionDelegate()
            }
            1 -> {
                val thatFunction = other as? FunctionAdapter
                return other is Observer<*> && thatFunction != null &&
                        target == thatFunction.getFunctionDelegate()
            }
            else -> {
                val thatFunction = other as? FunctionAdapter
                return other is Observer<*> && thatFunction != null &&
                        target == thatFunction.getFunctionDelegate()
            }

        }
    }

    override fun hashCode(): Int =
        when (type){
            0 -> target.hashCode()
            1 -> target.hashCode()
            else -> target.hashCode()

        }
}
