/*
 * Click handler for an IslamicPlacesListFragment: mode 0 asks its host to reset. Other modes save
 * the map height as peekHeight, reset the sheet and move the camera to the user.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;

public final class ListClickListener implements View.OnClickListener
{
	public final IslamicPlacesListFragment fragment;
	public final int mode;

	public ListClickListener(final IslamicPlacesListFragment fragment, final int mode)
	{
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void onClick(View view)
	{
		switch (mode)
		{
			case 0: fragment.host.reset(); break;

			default:
				fragment.peekHeight = ((IslamicPlacesActivity) fragment.listener).getMapHeight();
				((IslamicPlacesActivity) fragment.listener).resetSheet();
				((IslamicPlacesActivity) fragment.listener).moveCameraToUser();
				break;
		}
	}
}
