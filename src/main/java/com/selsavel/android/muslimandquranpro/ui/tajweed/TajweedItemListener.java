/*
 * Callback that receives an item's index, its AudioItem and a boolean flag.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import app.model.lesson.AudioItem;

public interface TajweedItemListener {
    void onTajweedItemAction(int index, AudioItem audioItem, boolean value);
}
