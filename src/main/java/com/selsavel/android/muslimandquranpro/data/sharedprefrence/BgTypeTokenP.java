/*
 * Gson type token for Bg, passed to Gson when reading a Bg back.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg;

import com.google.gson.reflect.TypeToken;

class BgTypeTokenP extends TypeToken<Bg> {
    public BgTypeTokenP() {}
}
