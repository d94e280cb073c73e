/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

public interface GreetingCardOption {
}
