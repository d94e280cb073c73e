/*
 * Holds one home menu entry, made of an id, a drawable icon and a label, plus two nullable Boolean
 * flags.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.R;

public final class HomeMenuItem {

    public final int id;
    public final int iconRes;    // drawable
    public final String label;
    /**
     * Both flags stay null unless a constructor sets them: only the id-label constructor sets
     * enabled, to true, and only the label-id-Boolean constructor sets a badge value.
     */
    public Boolean badgeVisible;
    public Boolean enabled;

    public HomeMenuItem(int id, int iconRes, String label) {
        this.id = id;
        this.iconRes = iconRes;
        this.label = label;
    }

    public HomeMenuItem(int id, String label) {
        this.id = id;
        this.iconRes = R.drawable.ic_more_action_fav;
        this.label = label;
        this.badgeVisible = null;
        this.enabled = true;
    }

    public HomeMenuItem(String label, int id, Boolean badgeVisible) {
        this.id = id;
        this.iconRes = R.drawable.ic_more_action_edit;
        this.label = label;
        this.badgeVisible = badgeVisible;
    }
}
