/*
 * Callback interface with one no-argument, no-result method, refresh().
 */
package com.selsavel.android.muslimandquranpro.ui.home;

public interface HomeRefreshListener {
    
    void refresh();
}
