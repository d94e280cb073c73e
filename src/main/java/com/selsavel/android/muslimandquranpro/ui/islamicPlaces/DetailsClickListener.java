/*
 * Handles clicks on the place details screen, the action code fixed at construction choosing what
 * happens. Each action reads state held by the fragment, such as the selected place, its route
 * steps, the place list and the favourites. It then calls back into the hosting activity, opens a
 * map intent, shows the direction steps sheet, or toggles the selected place as a favourite and
 * persists the list.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.ArrayList;

public final class DetailsClickListener implements View.OnClickListener {
    public final int action;
    public final IslamicPlaceDetailsFragment fragment;

    public DetailsClickListener(IslamicPlaceDetailsFragment fragment2, int n) {
        this.action = n;
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Any action other than 0 to 3 opens a VIEW intent whose daddr parameter is the
            // selected place's latitude,longitude, so a maps app can offer directions there.
            default: {
                IslamicPlaceDetailsFragment fragment = this.fragment;
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?daddr=" + fragment.place.latLng.latitude + "," + fragment.place.latLng.longitude)));
                return;
            }
            // Routes are cleared before redrawing. With a place list, routes are built for the
            // selected place against that list; otherwise a single route to the place is shown.
            case 3: {
                IslamicPlaceDetailsFragment fragment = this.fragment;
                ((IslamicPlacesActivity)fragment.hostListener).clearRoutes();
                ArrayList list = fragment.placeList;
                if (list != null) {
                    IslamicPlacesView listener = fragment.hostListener;
                    IslamicPlace selectedMarker = fragment.place;
                    ((IslamicPlacesActivity)listener).addRouteSourcesAndLayers(selectedMarker, list);
                } else {
                    IslamicPlacesView listener = fragment.hostListener;
                    IslamicPlace selectedMarker = fragment.place;
                    ((IslamicPlacesActivity)listener).showRouteTo(selectedMarker);
                }
                return;
            }
            case 2: {
                IslamicPlaceDetailsFragment fragment = this.fragment;
                ArrayList<IslamicPlace> arrayList = fragment.favoritePlaces;
                String id = fragment.place.getId();
                // Membership is tested by id through StringMatchPredicate mode 0 on a copy of the
                // list. A different object with the same id still counts as a favourite.
                if (new ArrayList<IslamicPlace>(arrayList).stream().anyMatch(new StringMatchPredicate(id, 0))) {
                    int i = 0;
                    for (IslamicPlace islamicPlace : fragment.favoritePlaces) {
                        if (fragment.place.getId().equals(islamicPlace.getId())) {
                            // The break is required because removing from the list while the
                            // for-each loop keeps iterating would throw
                            // ConcurrentModificationException. Only the first entry with the id is
                            // removed.
                            fragment.favoritePlaces.remove(i);
                            break;
                        }
                        i++;
                    }
                    fragment.binding.favoriteIcon.setImageResource(R.drawable.ic_star_round);
                } else {
                    fragment.favoritePlaces.add(fragment.place);
                    fragment.binding.favoriteIcon.setImageResource(R.drawable.ic_star_round_fill);
                }
                // The whole favourites list, after the toggle, is written back as JSON under
                // islamic_places. apply queues the write without blocking the click.
                AppSharedPreferences preferences = fragment.preferences;
                ArrayList<IslamicPlace> favoritePlaces = fragment.favoritePlaces;
                String json = new Gson().toJson(favoritePlaces);
                SharedPreferences.Editor editor = preferences.editor;
                editor.putString("islamic_places", json);
                editor.apply();
                return;
            }
            case 1: {
                this.fragment.activityListener.reset();
                return;
            }
            case 0: {
                IslamicPlaceDetailsFragment fragment = this.fragment;
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("steps", gson.toJson(fragment.placeHistory));
                bundle.putString("name", fragment.place.getTitle());
                bundle.putString("address", fragment.place.getSnippet());
                bundle.putString("distance", fragment.extraText);
                DirectionStepsBottomSheet directionStepsBottomSheetFragment = new DirectionStepsBottomSheet();
                directionStepsBottomSheetFragment.setArguments(bundle);
                // The tag lookup keeps repeated taps from stacking a second steps sheet on one
                // already showing.
                if (fragment.getChildFragmentManager().findFragmentByTag("DirectionStepsBottomSheet") == null) {
                    directionStepsBottomSheetFragment.show(fragment.getChildFragmentManager(), "DirectionStepsBottomSheet");
                }
            }
        }
    }
}
