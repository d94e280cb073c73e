/*
 * Handles taps for several controls of the islamic places screen in one class, choosing the action
 * by the index fixed at construction: 0 shows the map type bottom sheet, 1 opens the system
 * location source settings for a result, 2 hides the bottom-left button and restores the sheet
 * height and camera for whichever fragment is on top, 3 acts as back, and any other index animates
 * the camera to the user. Every case reads or changes state held on the activity, such as its map,
 * binding, fragment navigator and userLatLng.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

public final class IslamicPlacesClickListener2 implements View.OnClickListener {
    public final int index;
    public final IslamicPlacesActivity activity;

    public IslamicPlacesClickListener2(IslamicPlacesActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        IslamicPlacesActivity activity = this.activity;
        switch (i) {
            case 0:
                int mapTypesCode = IslamicPlacesActivity.REQUEST_CODE_UNUSED;
                GoogleMapTypesBottomSheet mapTypesBottomSheet = new GoogleMapTypesBottomSheet();
                // The tag looked up here is the same tag passed to show below, so a second tap
                // while the sheet is still attached finds it and returns without adding a
                // duplicate sheet.
                Fragment existingSheet = activity.getSupportFragmentManager().findFragmentByTag("GoogleMapTypesBottomSheet");
                // Only show the sheet if it is not already on screen
                if (existingSheet == null) {
                    Bundle bundle = new Bundle();
                    // The sheet's arguments carry the activity's mapPadding value under the key
                    // mapType.
                    bundle.putInt("mapType", activity.mapPadding);
                    mapTypesBottomSheet.setArguments(bundle);
                    mapTypesBottomSheet.show(activity.getSupportFragmentManager(), "GoogleMapTypesBottomSheet");
                    return;
                }
                return;
            case 1:
                int settingsCode = IslamicPlacesActivity.REQUEST_CODE_UNUSED;
                // Request code 1005 is what the activity's result handling has to match to react
                // when the user comes back from the location settings screen.
                activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1005);
                return;
            case 2:
                ((ExtendedFloatingActionButton) activity.binding.bottomLeftSize).setVisibility(View.GONE);
                activity.setFabBottomMargin(16.0f);
                // Each branch casts the fragment's host listener to IslamicPlacesActivity, so a
                // fragment hosted by any other listener type throws ClassCastException; the sheet
                // height comes from the value that fragment kept (savedSheetHeight, peekHeight or
                // viewState).
                if (activity.fragmentNavigator.getTopFragment() instanceof AllIslamicPlacesFragment) {
                    AllIslamicPlacesFragment allIslamicPlacesFragment = (AllIslamicPlacesFragment) activity.fragmentNavigator.getTopFragment();
                    ((IslamicPlacesActivity) allIslamicPlacesFragment.hostListener).setSheetHeight(allIslamicPlacesFragment.savedSheetHeight, true, true);
                    ((IslamicPlacesActivity) allIslamicPlacesFragment.hostListener).moveCameraToUser();
                    return;
                } else if (activity.fragmentNavigator.getTopFragment() instanceof IslamicPlacesListFragment) {
                    IslamicPlacesListFragment islamicPlacesListFragment = (IslamicPlacesListFragment) activity.fragmentNavigator.getTopFragment();
                    ((IslamicPlacesActivity) islamicPlacesListFragment.listener).setSheetHeight(islamicPlacesListFragment.peekHeight, true, true);
                    ((IslamicPlacesActivity) islamicPlacesListFragment.listener).moveCameraToUser();
                    return;
                } else if (activity.fragmentNavigator.getTopFragment() instanceof IslamicPlaceDetailsFragment) {
                    IslamicPlaceDetailsFragment islamicPlaceDetailsFragment = (IslamicPlaceDetailsFragment) activity.fragmentNavigator.getTopFragment();
                    ((IslamicPlacesActivity) islamicPlaceDetailsFragment.hostListener).setSheetHeight(islamicPlaceDetailsFragment.viewState, true, true);
                    // A details fragment with a placeList zooms to the place together with that
                    // list; with a null list only the place itself is framed.
                    ArrayList arrayList = islamicPlaceDetailsFragment.placeList;
                    if (arrayList != null) {
                        ((IslamicPlacesActivity) islamicPlaceDetailsFragment.hostListener).zoomToPlaceAndRoute(islamicPlaceDetailsFragment.place, arrayList);
                        return;
                    } else {
                        ((IslamicPlacesActivity) islamicPlaceDetailsFragment.hostListener).zoomToPlace(islamicPlaceDetailsFragment.place);
                        return;
                    }
                } else {
                    // Any other top fragment, including none, leaves the sheet and camera as they
                    // are.
                    return;
                }
            case 3:
                int backCode = IslamicPlacesActivity.REQUEST_CODE_UNUSED;
                activity.onBackPressed();
                return;
            default:
                // Without a known user position the tap does nothing; otherwise the camera
                // animates to the user at zoom 15 with tilt and bearing both reset to 0, so a
                // tilted or rotated map is levelled again.
                if (activity.userLatLng != null) {
                    activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(activity.userLatLng, 15.0f, 0.0f, 0.0f)));
                    return;
                }
                return;
        }
    }
}
