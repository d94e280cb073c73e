/*
 * Runs one deferred step for Home2Activity, chosen by the action code given at construction, and
 * reads and writes the activity's fields directly. Codes 0 and 1, and likewise 12 and any code
 * outside 0 to 12, share a pair of ready flags; whichever of the pair runs second measures the
 * horizontal gap between two views. Codes 3 and 7 show a section that is already loaded, or cancel
 * that section's pending handler work and ask the view model to load it. The remaining codes
 * request insets, cache slider or header offsets, or call the activity's resume and refresh paths.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.HomeBinding;
import app.media.DimensionUtils;

import eightbitlab.com.blurview.BlurView;

public final class HomeActionRunnable implements Runnable {
    public final int action;
    public final Home2Activity activity;

    public HomeActionRunnable(Home2Activity home2Activity, int action) {
        this.action = action;
        this.activity = home2Activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        Home2Activity home2Activity = this.activity;
        switch(action) {
            case 0:
                // The distance is measured only once both views have been laid out.
                home2Activity.tabStartReady = true;
                // getLocationOnScreen fills x at index 0 and y at index 1, and only x is used.
                // Example: tabStart at x=40 and tabEnd at x=300 give tabDistance 260; the result
                // is negative if the end lies left of the start.
                if (home2Activity.tabEndReady) {
                    int[] startLocation = new int[2];
                    ((HomeBinding)home2Activity.binding.content).tabStart.getLocationOnScreen(startLocation);
                    int[] endLocation = new int[2];
                    ((HomeBinding)home2Activity.binding.content).tabEnd.getLocationOnScreen(endLocation);
                    home2Activity.tabDistance = endLocation[0] - startLocation[0];
                }
                return;
            case 1:
                home2Activity.tabEndReady = true;
                if (home2Activity.tabStartReady) {
                    int[] startLocation = new int[2];
                    ((HomeBinding)home2Activity.binding.content).tabStart.getLocationOnScreen(startLocation);
                    int[] endLocation = new int[2];
                    ((HomeBinding)home2Activity.binding.content).tabEnd.getLocationOnScreen(endLocation);
                    home2Activity.tabDistance = endLocation[0] - startLocation[0];
                }
                return;
            // Codes 2 and 4 only request a new insets dispatch, for the blur view and for the root
            // card view respectively.
            case 2: {
                BlurView blurView = ((HomeBinding)home2Activity.binding.content).blurView;
                androidx.core.view.ViewCompat.requestApplyInsets(blurView);
                return;
            }
            case 3:
                // When section 1 is not yet in readySections, all pending callbacks and messages
                // on firstSectionHandler are removed before the load is requested.
                if (home2Activity.readySections.contains(1)) {
                    home2Activity.showFirstSection();
                } else {
                    home2Activity.firstSectionHandler.removeCallbacksAndMessages(null);
                    home2Activity.viewModel.loadSection(1);
                }
                return;
            case 4: {
                MaterialCardView cardView = (MaterialCardView)home2Activity.binding.root;
                androidx.core.view.ViewCompat.requestApplyInsets(cardView);
                return;
            }
            case 5:
                // Stores the container's width negated, so a width of 1080 gives -1080; a
                // container with width 0 yields 0.
                home2Activity.sliderStartOffset = -((HomeBinding)home2Activity.binding.content).sliderContainer.getWidth();
                return;
            case 6:
                // Integer division centres the content. A container of 1080 and content of 600
                // give 240; an odd difference rounds toward zero, and wider content gives a
                // negative offset.
                home2Activity.sliderCenterOffset = (((HomeBinding)home2Activity.binding.content).sliderContainer.getWidth() - ((HomeBinding)home2Activity.binding.content).sliderContent.getWidth()) / 2;
                return;
            case 7:
                if (home2Activity.readySections.contains(2)) {
                    home2Activity.showSecondSection();
                } else {
                    home2Activity.secondSectionHandler.removeCallbacksAndMessages(null);
                    home2Activity.viewModel.loadSection(2);
                }
                return;
            // Codes 8 and 9 delegate to the activity's own onResume and refreshViews.
            case 8:
                home2Activity.onResume();
                return;
            case 9:
                home2Activity.refreshViews();
                return;
            case 10:
                // The offset is computed only while the field is still 0.0f, so the first nonzero
                // result is kept; a result of exactly zero is recomputed on the next run.
                if (home2Activity.headerScrollOffset == 0.0f) {
                    int fullHeight = home2Activity.appBarHeight;
                    int collapsedHeight = fullHeight - ((HomeBinding)home2Activity.binding.content).appBarLayout.getTotalScrollRange();
                    // collapsedHeight is appBarHeight minus the app bar's total scroll range.
                    // Example: appBarHeight 800 and scroll range 600 give 200; with blurView
                    // height 100, headerAnchor y 300 and dpToPx returning 130, the offset is 800 -
                    // 300 - 300 - 130 = 70.
                    home2Activity.headerScrollOffset = fullHeight - (((HomeBinding)home2Activity.binding.content).blurView.getHeight() + collapsedHeight) - ((HomeBinding)home2Activity.binding.content).headerAnchor.getY() - DimensionUtils.dpToPx(home2Activity, 65.0f);
                }
                return;
            case 11:
                if (home2Activity.subHeaderScrollOffset == 0.0f) {
                    int fullHeight = home2Activity.appBarHeight;
                    int collapsedHeight = fullHeight - ((HomeBinding)home2Activity.binding.content).appBarLayout.getTotalScrollRange();
                    // Same formula as code 10, using subHeaderAnchor and a 27 dp margin in place
                    // of headerAnchor and 65 dp.
                    home2Activity.subHeaderScrollOffset = fullHeight - (((HomeBinding)home2Activity.binding.content).blurView.getHeight() + collapsedHeight) - ((HomeBinding)home2Activity.binding.content).subHeaderAnchor.getY() - DimensionUtils.dpToPx(home2Activity, 27.0f);
                }
                return;
            case 12:
                home2Activity.switchStartReady = true;
                if (home2Activity.switchEndReady) {
                    int[] startLocation = new int[2];
                    ((HomeBinding)home2Activity.binding.content).switchStart.getLocationOnScreen(startLocation);
                    int[] endLocation = new int[2];
                    ((HomeBinding)home2Activity.binding.content).switchEnd.getLocationOnScreen(endLocation);
                    home2Activity.switchDistance = endLocation[0] - startLocation[0];
                }
                return;
            // Reached by any code other than 0 through 12, and pairs with code 12 on the switch
            // views.
            default: 
                home2Activity.switchEndReady = true;
                if (home2Activity.switchStartReady) {
                    int[] startLocation = new int[2];
                    ((HomeBinding)home2Activity.binding.content).switchStart.getLocationOnScreen(startLocation);
                    int[] endLocation = new int[2];
                    ((HomeBinding)home2Activity.binding.content).switchEnd.getLocationOnScreen(endLocation);
                    home2Activity.switchDistance = endLocation[0] - startLocation[0];
                }
        }
    }
}
