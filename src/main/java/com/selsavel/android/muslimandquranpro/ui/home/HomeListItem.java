/*
 * Marker type for home list entries; it declares no members.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

public interface HomeListItem {
}
