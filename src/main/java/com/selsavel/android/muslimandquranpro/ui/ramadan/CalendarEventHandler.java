/*
 * Declares no methods; CalendarControl only stores an implementation of it as its event handler.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

public interface CalendarEventHandler {
}
