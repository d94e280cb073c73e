/*
 * Callback for sticker picking: one call for a chosen sticker, another for a category's id and
 * name.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardStickerData;

public interface StickerPickerListener {

    void onStickerSelected(GreetingCardStickerData sticker);

    void onStickerCategoryChosen(int categoryId, String categoryName);
}
