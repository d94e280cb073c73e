package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;

/**
 * Row for a single name. The clicked position must hold this type for NameClickListener's cast.
 */
public final class BabyNameItem extends IslamicBabyNameListItem {
    public final Name name;

    /**
     * Creates a list item for one Islamic baby name.
     *
     * @param name Islamic baby name to display
     */
    public BabyNameItem(Name name) {
        this.name = name;
    }
}
