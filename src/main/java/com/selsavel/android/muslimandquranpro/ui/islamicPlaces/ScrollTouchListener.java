/*
 * Turns vertical drags over a fragment's list into either list scrolling or resizing of the
 * IslamicPlacesActivity sheet, with one branch per fragment kind chosen by mode. Each event goes
 * to the gesture detector first. lastRawY and deltaY carry the finger position between events, and
 * every branch returns true so the touch is consumed.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

// Mode 0: all places, 1: categories, otherwise: place list.
public final class ScrollTouchListener implements View.OnTouchListener
{
	public final Fragment fragment;
	public final GestureDetector gestureDetector;
	public final int mode;
	/**
	 * deltaY is the previous raw Y minus the current one, so moving the finger up is positive.
	 * Going from 800 to 770 gives 30, and the new height is getMapHeight plus 30.
	 */
	public int lastRawY, deltaY;

	public ScrollTouchListener(final Fragment fragment, final GestureDetector gestureDetector, final int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent)
	{
		switch (mode)
		{
			case 0:
				AllIslamicPlacesFragment allPlacesFragment = (AllIslamicPlacesFragment) fragment;
				gestureDetector.onTouchEvent(motionEvent);
				switch (motionEvent.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						// The height at touch down is kept in the fragment's savedSheetHeight.
						allPlacesFragment.savedSheetHeight = ((IslamicPlacesActivity) allPlacesFragment.hostListener).getMapHeight();
						lastRawY = (int) motionEvent.getRawY();
						break;

					case MotionEvent.ACTION_UP:
						// On release, if the height plus the last deltaY is below minSheetHeight,
						// resetSheet snaps the sheet back.
						if ((((IslamicPlacesActivity) allPlacesFragment.hostListener).getMapHeight() + deltaY) < allPlacesFragment.minSheetHeight)
							((IslamicPlacesActivity) allPlacesFragment.hostListener).resetSheet();
						break;

					case MotionEvent.ACTION_MOVE:
						int rawY = (int) motionEvent.getRawY();
						deltaY = lastRawY - rawY;
						lastRawY = rawY;
						final int newSavedSheetHeight = ((IslamicPlacesActivity) allPlacesFragment.hostListener).getMapHeight() + deltaY;
						// Dragging down scrolls the list back first and shrinks the sheet only
						// once the list is at its top. Dragging up grows the sheet until
						// sheetPeekHeight, then scrolls the list.
						if (deltaY < 0)
						{
							if (((RecyclerView) allPlacesFragment.binding.f).canScrollVertically(-1))
								((RecyclerView) allPlacesFragment.binding.f).scrollBy(0, deltaY);
							else
								((IslamicPlacesActivity) allPlacesFragment.hostListener).setSheetHeight(newSavedSheetHeight, false, true);
						} else if (newSavedSheetHeight < allPlacesFragment.sheetPeekHeight)
							((IslamicPlacesActivity) allPlacesFragment.hostListener).setSheetHeight(newSavedSheetHeight, false, true);
						else if (((RecyclerView) allPlacesFragment.binding.f).canScrollVertically(1))
							((RecyclerView) allPlacesFragment.binding.f).scrollBy(0, deltaY);
						break;
				}
				return true;

			case 1:
				CategoriesFragment categoriesFragment = (CategoriesFragment) fragment;
				gestureDetector.onTouchEvent(motionEvent);
				switch (motionEvent.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						lastRawY = (int) motionEvent.getRawY();
						break;

					case MotionEvent.ACTION_MOVE:
						int rawY = (int) motionEvent.getRawY();
						deltaY = lastRawY - rawY;
						lastRawY = rawY;
						final int newSavedSheetHeight = ((IslamicPlacesActivity) categoriesFragment.host).getMapHeight() + deltaY;
						if (deltaY < 0)
						{
							if (((RecyclerView) categoriesFragment.binding.rv).canScrollVertically(-1))
								((RecyclerView) categoriesFragment.binding.rv).scrollBy(0, deltaY);
							else
							{
								// The categories sheet never goes below topMargin: the height is
								// clamped there and updateArrow(false) is called.
								if (newSavedSheetHeight < categoriesFragment.topMargin)
								{
									categoriesFragment.updateArrow(false);
									((IslamicPlacesActivity) categoriesFragment.host).setSheetHeight(categoriesFragment.topMargin, false, false);
								} else
									((IslamicPlacesActivity) categoriesFragment.host).setSheetHeight(newSavedSheetHeight, false, false);
							}
						} else
						{
							// Dragging up grows the sheet while it is under bottomMargin, then
							// scrolls the list; passing bottomMargin calls updateArrow(true). This
							// mode does nothing on release.
							if (newSavedSheetHeight < categoriesFragment.bottomMargin)
								((IslamicPlacesActivity) categoriesFragment.host).setSheetHeight(newSavedSheetHeight, false, false);
							else if (((RecyclerView) categoriesFragment.binding.rv).canScrollVertically(1))
								((RecyclerView) categoriesFragment.binding.rv).scrollBy(0, deltaY);
							if (newSavedSheetHeight > categoriesFragment.bottomMargin)
								categoriesFragment.updateArrow(true);
						}
						break;
				}
				return true;

			default:
				IslamicPlacesListFragment listFragment = (IslamicPlacesListFragment) fragment;
				gestureDetector.onTouchEvent(motionEvent);
				switch (motionEvent.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						// The list fragment's RecyclerView is binding.bottomLeftSize, and the
						// height at touch down is saved as peekHeight.
						listFragment.peekHeight = ((IslamicPlacesActivity) listFragment.listener).getMapHeight();
						lastRawY = (int) motionEvent.getRawY();
						break;

					case MotionEvent.ACTION_MOVE:
						int rawY = (int) motionEvent.getRawY();
						deltaY = lastRawY - rawY;
						lastRawY = rawY;
						final int newSavedSheetHeight = ((IslamicPlacesActivity) listFragment.listener).getMapHeight() + deltaY;
						// Follows the same rule as mode 0, with listHeight as the limit for
						// growing.
						if (deltaY < 0)
						{
							if (((RecyclerView) listFragment.binding.bottomLeftSize).canScrollVertically(-1))
								((RecyclerView) listFragment.binding.bottomLeftSize).scrollBy(0, deltaY);
							else
								((IslamicPlacesActivity) listFragment.listener).setSheetHeight(newSavedSheetHeight, false, true);
						} else if (newSavedSheetHeight < listFragment.listHeight)
							((IslamicPlacesActivity) listFragment.listener).setSheetHeight(newSavedSheetHeight, false, true);
						else if (((RecyclerView) listFragment.binding.bottomLeftSize).canScrollVertically(1))
							((RecyclerView) listFragment.binding.bottomLeftSize).scrollBy(0, deltaY);
						break;

					case MotionEvent.ACTION_UP:
						// A release below minHeight resets the sheet.
						if ((((IslamicPlacesActivity) listFragment.listener).getMapHeight() + deltaY) < listFragment.minHeight)
							((IslamicPlacesActivity) listFragment.listener).resetSheet();
						break;
				}
				return true;
		}
	}
}
