package com.selsavel.android.muslimandquranpro.ui.home;

import font.GreetingCardBg;
import reflection.TypeToken2;

/**
 * Adds no members. It exists only to fix the type argument to GreetingCardBg.
 */
class ConfigTypeAdapter extends TypeToken2<GreetingCardBg> {
    public ConfigTypeAdapter() {}
}
