package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

/**
 * One tile of the places category grid: the category id handed to openCategory (0 saved places,
 * 15 all places), its icon and its title.
 */
public final class PlaceCategoryTapTarget {
    public final int id;
    public final int iconRes;
    public final String title;

    public PlaceCategoryTapTarget(int id, int iconRes, String title) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }
}
