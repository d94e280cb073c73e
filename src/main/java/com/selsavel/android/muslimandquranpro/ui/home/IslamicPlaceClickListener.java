/*
 * Click handler for the Islamic place card in CardViewHolder2, which reaches the CardsController
 * through owner.owner. Modes 0 to 3 report to the controller's card listener. Mode 4 opens
 * IslamicPlacesActivity for the current place. Every other mode opens a maps directions URL for
 * the place's coordinates.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;

public final class IslamicPlaceClickListener implements View.OnClickListener {

    public final CardViewHolder2 owner;
    public final int mode;

    public IslamicPlaceClickListener(CardViewHolder2 owner, int kind) {
        this.mode = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                owner.owner.cardListener.onCardClicked(6);
                break;
            }
            case 1: {
                owner.owner.cardListener.onCardIconClicked(9);
                break;
            }
            case 2: {
                owner.owner.cardListener.onCardAction(true);
                break;
            }
            case 3: {
                owner.owner.cardListener.onCardSecondaryAction();
                break;
            }
            // The default label sits before case 4, but switch matching does not depend on order,
            // so mode 4 still reaches its own branch.
            default: {
                // Latitude and longitude are concatenated as doubles, so 10.5 and 20.25 give
                // daddr=10.5,20.25. The VIEW intent goes to whichever app handles that URL.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + owner.owner.islamicPlace.latLng.latitude + "," + owner.owner.islamicPlace.latLng.longitude));
                owner.owner.context.startActivity(intent);
                break;
            }
            case 4: {
                IslamicPlace place = owner.owner.islamicPlace;
                CardsController holder = owner.owner;
                Context activity = holder.context;
                // With no place set, the click does nothing.
                if (place != null) {
                    // The place is passed as the "mosque" extra.
                    activity.startActivity(new Intent(activity, IslamicPlacesActivity.class).putExtra("mosque", holder.islamicPlace));
                }
            }
        }
    }
}
