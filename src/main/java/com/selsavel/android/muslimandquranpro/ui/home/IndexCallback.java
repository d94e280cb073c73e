/*
 * A callback interface that receives a selected position as an int index.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

public interface IndexCallback {
    void onSelected(int position);
}
