/*
 * Lets list code open a name's sheet and toggle the empty-state view.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;

public interface ActivityHost {
    void showNameBottomSheet(Name name);

    void setEmptyStateVisible(boolean visible);
}
