/*
 * Runs one of five screen openers on HajjAndUmrahActivity, picked by the action code given at
 * construction: 0 Hajj guide, 1 Umrah guide, 2 books, 3 Mecca places.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

public final class HajjAndUmrahActionRunnable implements Runnable {

    public final int action;
    public final HajjAndUmrahActivity activity;

    public HajjAndUmrahActionRunnable(HajjAndUmrahActivity hajjAndUmrahActivity, int action) {
        this.action = action;
        this.activity = hajjAndUmrahActivity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                activity.openHajjGuide();
                break;
            }
            case 1: {
                activity.openUmrahGuide();
                break;
            }
            case 2: {
                activity.openHajjBooks();
                break;
            }
            case 3: {
                activity.openMeccaPlaces();
                break;
            }
            // Catches every code other than 0 to 3, so an out-of-range value still opens Madina
            // places.
            default: {
                activity.openMadinaPlaces();
                break;
            }
        }
    }
}
