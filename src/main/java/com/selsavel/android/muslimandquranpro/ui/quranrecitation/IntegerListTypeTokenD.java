/*
 * Subclass of TypeToken that keeps List<Integer> available for Gson parsing.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

import java.util.List;

class IntegerListTypeTokenD extends com.google.gson.reflect.TypeToken<List<Integer>> {
    public IntegerListTypeTokenD() {
    }
}
