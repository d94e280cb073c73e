/*
 * Sends taps from a hadith bookmark row to its adapter's navigator. Index 1 calls open(17), while
 * 0 and every other index call show(17). The owner's adapter is read at click time, so the
 * navigator used is whichever one it holds then.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

public final class HomeSheetClickListener implements View.OnClickListener {
    public final int index;
    public final HadithBookmarkViewHolder owner;

    public HomeSheetClickListener(HadithBookmarkViewHolder homeBookmarkCategoryDataHolder, int i) {
        this.index = i;
        this.owner = homeBookmarkCategoryDataHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.owner.adapter.navigator.show(17);
                break;
            case 1:
                this.owner.adapter.navigator.open(17);
                break;
            default:
                this.owner.adapter.navigator.show(17);
                break;
        }
    }
}
