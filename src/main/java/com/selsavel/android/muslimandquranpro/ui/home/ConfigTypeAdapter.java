/*
 * A Gson TypeToken subclass that captures the GreetingCardBg type.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import font.GreetingCardBg;
import com.google.gson.reflect.TypeToken;

class ConfigTypeAdapter extends TypeToken<GreetingCardBg> {
    public ConfigTypeAdapter() {}
}
