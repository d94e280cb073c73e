/*
 * Gson type token that captures GreetingCardBg for generic deserialization.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import font.GreetingCardBg;
import com.google.gson.reflect.TypeToken;

class NamesBase extends TypeToken<GreetingCardBg> {
    public NamesBase() {
    }
}
