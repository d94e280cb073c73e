/*
 * Posted for a CategoriesFragment: mode 0 sets the sheet limits and resets the activity's sheet
 * and map; any other mode opens category 1 under the mosques string.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.view.ViewGroup;
import app.media.DimensionUtils;

import com.selsavel.android.muslimandquranpro.R;

@SuppressWarnings("all")
public final class CategoryLayoutRunnable implements Runnable
{
	public final CategoriesFragment fragment;
	public final int mode;

	public CategoryLayoutRunnable(final CategoriesFragment fragment, final int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		switch (mode)
		{
			case 0:
				final DisplayMetrics metrics = fragment.getResources().getDisplayMetrics();
				// Three columns share the width left after 48dp, and each cell is one and a half
				// times as tall as it is wide. For example, with 1080px of width and 48dp as
				// 144px, w is 312 and h is 468.
				final float w = (metrics.widthPixels - DimensionUtils.dpToPx(fragment.activity, 48)) / 3F, h = w / 2F + w;
				fragment.topMargin = Math.round(DimensionUtils.dpToPx(fragment.activity, 16.0F) + h) + ((ConstraintLayout) fragment.binding.toolbar).getHeight();
				// bottomMargin is the screen height minus the corner view's top margin, minus its
				// height, minus 32dp.
				fragment.bottomMargin = metrics.heightPixels - (((ViewGroup.MarginLayoutParams) ((RelativeLayout) ((IslamicPlacesActivity) fragment.host).binding.topRightCorner).getLayoutParams()).topMargin + ((RelativeLayout) ((IslamicPlacesActivity) fragment.host).binding.topRightCorner).getHeight()) - (int) DimensionUtils.dpToPx(fragment.activity, 32.0F);
				((IslamicPlacesActivity) fragment.host).setSheetHeight(fragment.topMargin, true, true);
				((IslamicPlacesActivity) fragment.host).resetMap();
				break;

			default:
				fragment.openCategory(1, fragment.activity.getString(R.string.mosques));
				break;
		}
	}
}
