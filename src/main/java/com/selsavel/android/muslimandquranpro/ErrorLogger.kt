/*
 * RxJava consumer that discards every Throwable it receives; INSTANCE shares one object with Java
 * callers.
 */
package com.selsavel.android.muslimandquranpro

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }


    companion object {
        // Static instance
        @JvmField
        val INSTANCE: ErrorLogger = ErrorLogger()
    }
}
