package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import java.util.List;

import reflect.TypeToken2;

// Captures the List<IslamicPlace> type at runtime.
class IslamicPlaceListType extends TypeToken2<List<IslamicPlace>>
{
	/**
	 * The subclass, even with an empty body, keeps the generic argument readable at runtime.
	 */
	public IslamicPlaceListType()
	{}
}
