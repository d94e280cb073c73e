/*
 * Gson type token for List<String>; each instance reports the same Type.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class StringListTypeTokenZ extends TypeToken<List<String>> {
    public StringListTypeTokenZ() {}
}
