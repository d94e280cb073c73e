package com.selsavel.android.muslimandquranpro.ui.greetingCard;

/**
 * Declares no methods; implementing it adds no required behaviour.
 */
public interface GreetingCardFlag {
}
