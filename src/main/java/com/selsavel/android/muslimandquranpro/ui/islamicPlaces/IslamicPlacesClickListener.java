/*
 * Handles clicks in AllIslamicPlacesFragment, with index choosing the action. Index 0 pops the
 * current fragment through the activity listener. Any other index saves the current sheet height,
 * collapses the sheet and re-centres the camera on the user.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;

public final class IslamicPlacesClickListener implements View.OnClickListener {

    public final int index;
    public final AllIslamicPlacesFragment fragment;

    public IslamicPlacesClickListener(AllIslamicPlacesFragment fragment, int index){
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index){
            case 0:{
                AllIslamicPlacesFragment fragment = this.fragment;
                fragment.activityListener.reset();
                break;
            }
            default:{
                AllIslamicPlacesFragment fragment = this.fragment;
                // hostListener must be the IslamicPlacesActivity for these casts to succeed.
                fragment.savedSheetHeight = ((IslamicPlacesActivity) fragment.hostListener).getMapHeight();
                ((IslamicPlacesActivity) fragment.hostListener).resetSheet();
                ((IslamicPlacesActivity) fragment.hostListener).moveCameraToUser();
            }
        }
    }

}
