/*
 * Receives the result of one numbered place search, turns it into IslamicPlace objects, then
 * starts the next search from a fixed table, so the searches run as a chain. Mode 0 reads the
 * google response model and any other mode reads the fourSquare model. Both add each place to the
 * fragment's displayedPlaces, raise searchIndex and append a PlaceGroup. A mode 0 observer
 * handling request 14 starts no further search. It shows either an empty result or the count and
 * the list, and passes displayedPlaces to the activity.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.Venue;
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.IslamicPlacesResponse;
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.Result;

import java.util.ArrayList;

public final class PlacesResponseObserver implements Observer
{
	public final int requestCode, mode;
	public final AllIslamicPlacesFragment fragment;

	public PlacesResponseObserver(final AllIslamicPlacesFragment fragment,
												 final int requestCode,
												 final int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
		this.requestCode = requestCode;
	}

	@Override
	public void onChanged(Object data)
	{
		switch (mode)
		{
			case 0:
				final IslamicPlacesResponse response = (IslamicPlacesResponse) data;
				final int currentRequest = requestCode;
				// A null response, a status other than OK (compared ignoring case) or an empty
				// result adds nothing. The chain below still moves on, so one failed source does
				// not stop the later searches.
				if (response != null && response.getStatus().equalsIgnoreCase("OK") && response.getResults().size() > 0)
				{
					final ArrayList places = new ArrayList<>();
					for (Result result : response.getResults())
					{
						final LatLng latLng = new LatLng(result.getGeometry().getLocation().getLat(), result.getGeometry().getLocation().getLng());
						// Distance is computed from the fragment's latitude and longitude to the
						// result, and the request code is stored with each place.
						final IslamicPlace place = new IslamicPlace(result.getPlaceId(), result.getName(), result.getVicinity(), result.getGeometry().getLocation().getLat(), result.getGeometry().getLocation().getLng(), com.bumptech.glide.SearchAndPlaceUtils.distanceMeters(new LatLng(fragment.latitude, fragment.longitude), latLng), requestCode);
						places.add(place);
						fragment.displayedPlaces.add(place);
					}
					// searchIndex totals places across all searches; for example, 3 then 5 gives
					// 8, the quantity used for the plural count text.
					fragment.searchIndex += places.size();
					fragment.places.add(new PlaceGroup(currentRequest, places));
				}
				if (currentRequest == 14)
				{
					if (fragment.displayedPlaces.size() == 0)
					{
						fragment.hideShimmer();
						((TextView) fragment.binding.i).setText("");
						((LinearLayout) fragment.binding.d).setVisibility(View.VISIBLE);
					} else
					{
						((TextView) fragment.binding.i).setText(fragment.getResources().getQuantityString(R.plurals.places_found, fragment.searchIndex, fragment.searchIndex));
						fragment.hideShimmer();
						((RecyclerView) fragment.binding.f).setVisibility(View.VISIBLE);
						fragment.placesAdapter.notifyDataSetChanged();
						((IslamicPlacesActivity) fragment.hostListener).updatePlaces(fragment.displayedPlaces);
					}
				}
				// Mode 0 chain: 1 to 2, 2 to 3, each of 4 through 8 to the next code, and 11 to
				// 12. Other codes start nothing here.
				if (requestCode == 1)
					fragment.searchPlaces(2);
				else if (requestCode == 2)
					fragment.searchPlaces(3);
				else if (requestCode == 4)
					fragment.searchPlaces(5);
				else if (requestCode == 5)
					fragment.searchPlaces(6);
				else if (requestCode == 6)
					fragment.searchPlaces(7);
				else if (requestCode == 7)
					fragment.searchPlaces(8);
				else if (requestCode == 8)
					fragment.searchPlaces(9);
				else if (requestCode == 11)
					fragment.searchPlaces(12);
				break;

			default:
				com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.IslamicPlacesResponse response1 = (com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.IslamicPlacesResponse) data;
				final int currentRequest1 = requestCode;
				// Needs meta code 200 and at least one venue; otherwise nothing is added and the
				// chain still continues.
				if (response1 != null && response1.getMeta().getCode() == 200 && response1.getResponse().getVenues().size() > 0)
				{
					final ArrayList places = new ArrayList<>();
					for (Venue venue : response1.getResponse().getVenues())
					{
						final StringBuilder address = new StringBuilder();
						// Each formatted address line is appended followed by a comma and a space.
						for (String add : venue.getLocation().getFormattedAddress())
							address.append(add).append(", ");
						final IslamicPlace place = new IslamicPlace(venue.getId(), venue.getName(), address.toString(), venue.getLocation().getLat(), venue.getLocation().getLng(), venue.getLocation().getDistance(), requestCode);
						places.add(place);
						fragment.displayedPlaces.add(place);
					}
					fragment.searchIndex += places.size();
					fragment.places.add(new PlaceGroup(currentRequest1, places));
				}
				// Chain for other modes: 2 to 3, 3 to 4, 9 to 10, 10 to 11, 12 to 13 and 13 to 14.
				if (requestCode == 3)
					fragment.searchPlaces(4);
				else if (requestCode == 2)
					fragment.searchPlaces(3);
				else if (requestCode == 9)
					fragment.searchPlaces(10);
				else if (requestCode == 10)
					fragment.searchPlaces(11);
				else if (requestCode == 12)
					fragment.searchPlaces(13);
				else if (requestCode == 13)
					fragment.searchPlaces(14);
				break;
		}
	}
}
