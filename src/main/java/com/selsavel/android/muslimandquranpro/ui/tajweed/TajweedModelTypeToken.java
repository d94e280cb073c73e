/*
 * Gson TypeToken subclass that captures TajweedModel for reading through getType().
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import models.TajweedModel;
import com.google.gson.reflect.TypeToken;

class TajweedModelTypeToken extends TypeToken<TajweedModel> {
    public TajweedModelTypeToken() {
    }
}
