/*
 * A click handler for a NearbyPlacesViewHolder. Index 0 opens card 19 through the owner's
 * cardListener, and any other index shows the menu for card 5.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

public final class HomeCardClickListener implements View.OnClickListener {
    public final int index;
    public final NearbyPlacesViewHolder holder;

    public HomeCardClickListener(NearbyPlacesViewHolder nearbyPlacesViewHolder, int i) {
        this.index = i;
        this.holder = nearbyPlacesViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.holder.owner.cardListener.openCard(19);
                return;
            // Used by the holder's "more" icon, which it creates with index 1.
            default:
                this.holder.owner.cardListener.showCardMenu(5);
                return;
        }
    }
}
