package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Captures the List<IslamicPlace> type at runtime.
class IslamicPlaceListType extends TypeToken<List<IslamicPlace>>
{
	/**
	 * The subclass, even with an empty body, keeps the generic argument readable at runtime.
	 */
	public IslamicPlaceListType()
	{}
}
