/*
 * Empty Binder subclass that adds no methods, so clients get only the base Binder behaviour.
 */
package com.selsavel.android.muslimandquranpro;

import android.os.Binder;

public final class ServiceBinder extends Binder {
}
