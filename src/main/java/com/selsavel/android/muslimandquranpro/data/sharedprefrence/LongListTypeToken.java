/*
 * Gson type token for List<Long>, keeping elements as Long values.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class LongListTypeToken extends TypeToken<List<Long>> {
    public LongListTypeToken() {}
}
