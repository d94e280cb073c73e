/*
 * Gson type token for List<Boolean>, the same as the other Boolean-list tokens.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class BooleanListTypeTokenV extends TypeToken<List<Boolean>> {
    public BooleanListTypeTokenV() {}
}
