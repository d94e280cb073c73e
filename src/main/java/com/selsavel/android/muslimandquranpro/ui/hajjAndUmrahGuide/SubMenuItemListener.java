/*
 * Callback through which a sub-menu hands over the selected subMenuItem.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

public interface SubMenuItemListener {
    void onSubMenuItemSelected(subMenuItem subMenuItem);
}
