package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import font.GreetingCardBg;
import rc.TypeToken2;

/**
 * Subclassing fixes GreetingCardBg as the type argument of the generic superclass, where it can be
 * read at runtime.
 */
class NamesBase extends TypeToken2<GreetingCardBg> {
    public NamesBase() {
    }
}
