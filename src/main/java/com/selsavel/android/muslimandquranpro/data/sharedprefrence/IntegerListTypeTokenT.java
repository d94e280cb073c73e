/*
 * Describes List<Integer> to Gson; instances carry no state beyond that type.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class IntegerListTypeTokenT extends TypeToken<List<Integer>> {
    public IntegerListTypeTokenT() {}
}
