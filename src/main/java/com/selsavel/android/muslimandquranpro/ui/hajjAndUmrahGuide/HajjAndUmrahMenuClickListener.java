/*
 * Dispatches taps from the HajjAndUmrahActivity menu by an action code set per view: going back,
 * the activity's own openers, the subscription sheet, or a new screen whose extras come from one
 * menuEntries line. Those lines are split on '|'; field 1 becomes the toolbar title and field 4 a
 * file name under a fixed folder, so each line read here needs at least five fields.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class HajjAndUmrahMenuClickListener implements View.OnClickListener {

    public final int action;
    public final HajjAndUmrahActivity activity;

    public HajjAndUmrahMenuClickListener(HajjAndUmrahActivity hajjAndUmrahActivity, int action) {
        this.action = action;
        this.activity = hajjAndUmrahActivity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Goes through the activity's static helper to reach the superclass back
                // behaviour.
                HajjAndUmrahActivity.callSuperBackPressed(activity);
                break;
            }
            case 1: {
                activity.openHajjBooks();
                break;
            }
            case 2: {
                SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                subscriptionBottomSheet.setArguments(bundle);
                // The tag lookup keeps a second sheet from being shown while one with that tag is
                // already attached.
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null)
                    subscriptionBottomSheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                break;
            }
            case 3: {
                // With an entry such as "Intro|Introduction|a|b|intro.txt", title is "Intro",
                // toolbarTitle is "Introduction" and filePath is
                // "hajjAndUmrahGuide/AllOrdersTxtFiles/intro.txt".
                String tmp = activity.menuEntries.get(0);
                String[] menuItem = tmp.split("\\|");
                activity.startActivity(
                        new Intent(activity, HajjAndUmrahSubMenuActivity.class)
                                .putExtra("iv", "ic_hajj_and_umrah_01_02")
                                .putExtra("title", menuItem[0])
                                .putExtra("description", "Broad overview of hajj and umrah.")
                                .putExtra("toolbarTitle", menuItem[1])
                                .putExtra("filePath", "hajjAndUmrahGuide/AllOrdersTxtFiles/" + menuItem[4])
                                .putExtra("directory", "Introduction"));
                break;
            }
            case 4: {
                activity.openUmrahGuide();
                break;
            }
            case 5: {
                activity.openHajjGuide();
                break;
            }
            case 6: {
                // Entry 3 feeds the Haram landmarks grid, and entry 5 in case 8 feeds the
                // Prophet's Mosque grid, with the same split rules.
                String tmp = activity.menuEntries.get(3);
                String[] menuItem = tmp.split("\\|");
                activity.startActivity(
                        new Intent(activity, HajjAndUmrahGridPictureMenuActivity.class)
                                .putExtra("toolbarTitle", menuItem[1])
                                .putExtra("filePath", "hajjAndUmrahGuide/AllOrdersTxtFiles/" + menuItem[4])
                                .putExtra("directory", "LandmarksHaram"));
                break;
            }
            case 7: {
                activity.openMeccaPlaces();
                break;
            }
            // default sits before case 8, but Java still matches every case first, so it runs only
            // for codes outside 0 to 9.
            default: {
                activity.openMadinaPlaces();
                break;
            }
            case 8: {
                String tmp = activity.menuEntries.get(5);
                String[] menuItem = tmp.split("\\|");
                activity.startActivity(
                        new Intent(activity, HajjAndUmrahGridPictureMenuActivity.class)
                                .putExtra("toolbarTitle", menuItem[1])
                                .putExtra("filePath", "hajjAndUmrahGuide/AllOrdersTxtFiles/" + menuItem[4])
                                .putExtra("directory", "LandmarksProphetsMosque"));
                break;
            }
            case 9: {
                // Only field 4 of entry 6 is used, under a different folder than the other
                // screens; the title is fixed and the asset name comes from a string resource.
                String tmp = activity.menuEntries.get(6);
                String[] menuItem = tmp.split("\\|");
                activity.startActivity(
                        new Intent(activity, HajjAndUmrahWebViewActivity.class)
                                .putExtra("toolbarTitle", "Prophet's Mosque")
                                .putExtra("dynamicAssetName", activity.getString(R.string.module_assets_visiting_medina_and_prophets_mosque))
                                .putExtra("filePath", "VisitingMedinaAndProphetsMosque/" + menuItem[4])
                                .putExtra("isEtiquette", true));
                break;
            }
        }
    }
}
