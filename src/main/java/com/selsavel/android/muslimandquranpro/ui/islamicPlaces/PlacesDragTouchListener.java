/*
 * Resizes the places bottom sheet as the user drags, with kind choosing the fragment: 0 for
 * AllIslamicPlacesFragment, 1 for CategoriesFragment and any other value for
 * IslamicPlacesListFragment. A down event (action 0) records the raw Y. Each move (2) adds the
 * upward distance since the last event to the current sheet height, clamps the result and applies
 * it without animation. For kinds other than 1, an up event (1) collapses a sheet left below the
 * fragment's minimum.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class PlacesDragTouchListener implements View.OnTouchListener{

    public final Fragment fragment;
    public final int kind;
    /**
     * Raw Y of the previous event and the last move's upward distance, carried between events on
     * one listener.
     */
    public int lastY;
    public int deltaY;

    public PlacesDragTouchListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                AllIslamicPlacesFragment fragment = ((AllIslamicPlacesFragment)this.fragment);
                int action = motionEvent.getAction();
                if(action!=0){
                    if(action!=1){
                        if(action==2) {
                            int y = (int) motionEvent.getRawY();
                            // A finger moving up makes deltaY positive: lastY 1200 and y 1150 give
                            // 50, so a 400 px sheet grows to 450, capped at sheetPeekHeight.
                            deltaY = lastY - y;
                            lastY = y;
                            int newHeight = ((IslamicPlacesActivity) fragment.hostListener).getMapHeight() + deltaY;
                            if(newHeight>fragment.sheetPeekHeight){
                                newHeight = fragment.sheetPeekHeight;
                            }
                            ((IslamicPlacesActivity) fragment.hostListener).setSheetHeight(newHeight, false, true);
                        }
                    }else {
                        // On release, a sheet whose height plus the last delta is under
                        // minSheetHeight is collapsed through resetSheet.
                        if ((deltaY+((IslamicPlacesActivity) fragment.hostListener).getMapHeight()) < fragment.minSheetHeight) {
                            ((IslamicPlacesActivity) fragment.hostListener).resetSheet();
                        }
                    }
                }else{
                    // On press, the current height is saved in savedSheetHeight before tracking
                    // starts.
                    fragment.savedSheetHeight = ((IslamicPlacesActivity) fragment.hostListener).getMapHeight();
                    lastY = (int) motionEvent.getRawY();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
            case 1: {
                CategoriesFragment fragment = ((CategoriesFragment)this.fragment);
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        int y = (int) motionEvent.getRawY();
                        deltaY = lastY - y;
                        lastY = y;
                        // The height is clamped between topMargin and bottomMargin, flipping the
                        // arrow at each limit: with topMargin 100, a height of 80 becomes 100 and
                        // updateArrow(false) runs. keepRatio is false, so only the first guideline
                        // moves, and this sheet has no release handling.
                        int newHeight = deltaY+((IslamicPlacesActivity) fragment.host).getMapHeight();
                        if(newHeight<fragment.topMargin){
                            fragment.updateArrow(false);
                            newHeight = fragment.topMargin;
                        }
                        if(newHeight>fragment.bottomMargin){
                            fragment.updateArrow(true);
                            newHeight = fragment.bottomMargin;
                        }
                        ((IslamicPlacesActivity) fragment.host).setSheetHeight(newHeight, false, false);
                    }
                } else {
                    lastY = (int) motionEvent.getRawY();
                }
                return false;
            }
            default: {
                // Same flow as kind 0, capped at listHeight, with minHeight for the release check
                // and peekHeight holding the saved height.
                IslamicPlacesListFragment fragment = ((IslamicPlacesListFragment) this.fragment);
                int action = motionEvent.getAction();
                if(action !=0) {

                    if( action != 1) {
                        if(action ==2) {
                            int y = (int) motionEvent.getRawY();
                            deltaY = lastY - y;
                            lastY = y;
                            int newHeight = ((IslamicPlacesActivity) fragment.listener).getMapHeight() + deltaY;
                            if (newHeight > fragment.listHeight) {
                                newHeight = fragment.listHeight;
                            }
                            ((IslamicPlacesActivity) fragment.listener).setSheetHeight(newHeight, false, true);
                        }
                    }else {
                        if ((deltaY + ((IslamicPlacesActivity) fragment.listener).getMapHeight()) < fragment.minHeight) {
                            ((IslamicPlacesActivity) fragment.listener).resetSheet();
                        }
                    }
                }else {
                    fragment.peekHeight = ((IslamicPlacesActivity) fragment.listener).getMapHeight();
                    lastY = (int) motionEvent.getRawY();
                }
                return false;
            }
        }

    }
}
