/*
 * Pairs the request code a search ran under with the places that search returned.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import java.util.ArrayList;

public final class PlaceGroup
{
	public final int category;
	public final ArrayList places;

	public PlaceGroup(final int category, final ArrayList places)
	{
		this.category = category;
		this.places = places;
	}
}
