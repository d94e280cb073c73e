/*
 * Gson type token that captures GreetingCardBg for reading that type from JSON.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import font.GreetingCardBg;

import com.google.gson.reflect.TypeToken;

class HomeDataHolder extends TypeToken<GreetingCardBg> {
    public HomeDataHolder() {
    }
}
