/*
 * Callback receiving a picked value together with its element's id.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

public interface ItemSelectionListener {

    void onItemPicked(int elementId, String value);
}
