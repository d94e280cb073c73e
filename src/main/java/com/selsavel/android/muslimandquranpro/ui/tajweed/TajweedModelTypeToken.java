package com.selsavel.android.muslimandquranpro.ui.tajweed;

import models.TajweedModel;
import rc.a_2;

/**
 * The named subclass keeps TajweedModel in its generic superclass signature, where it can be read
 * at runtime.
 */
class TajweedModelTypeToken extends a_2<TajweedModel> {
    public TajweedModelTypeToken() {
    }
}
