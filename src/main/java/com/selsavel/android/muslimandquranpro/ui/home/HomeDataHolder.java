package com.selsavel.android.muslimandquranpro.ui.home;

import font.GreetingCardBg;

import reflect.TypeToken2;

/**
 * Subclassing records GreetingCardBg in the generic superclass, where reflection can still read it
 * at runtime despite erasure.
 */
class HomeDataHolder extends TypeToken2<GreetingCardBg> {
    public HomeDataHolder() {
    }
}
