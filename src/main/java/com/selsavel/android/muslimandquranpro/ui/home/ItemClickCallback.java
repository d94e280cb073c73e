/*
 * Receives a tapped menu entry's index together with its action name.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

public interface ItemClickCallback {
    void onItemClick(int index, String actionName);
}
