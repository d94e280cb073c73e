/*
 * Empty interface; implementing it adds no methods or behavior.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

public interface GreetingCardHint {
}
