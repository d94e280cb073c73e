/*
 * Handles the buttons of the main-menu editing screen according to action. 0 opens a bottom sheet
 * that lists hidden cards, and 1 leaves without saving. 2 saves the hidden and shown id lists as
 * JSON and finishes with a result. 3 closes the sheet, and 4 moves the cards that were enabled in
 * the sheet back to the shown list. The sheet's close and done buttons are wired to actions 3 and
 * 4, so those two paths expect menuItemHelper to have been created by action 0.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import listeners.PrayerTimesState;

import java.util.ArrayList;

public final class MainMenuClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;
    public final int action;

    public MainMenuClickListener(final MainMenuActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final MainMenuActivity activity = this.activity;
        switch (action) {
            case 0:
                // Opening only when no sheet is showing keeps a second tap from stacking another
                // dialog.
                if (activity.menuItemHelper == null || !activity.menuItemHelper.isShowing()) {
                    activity.menuItemHelper = new BottomSheetDialog(activity);
                    final View bottomSheet = activity.getLayoutInflater().inflate(R.layout.sheet_main_menu_item, null);
                    activity.menuItemHelper.setContentView(bottomSheet);

                    final HajjAndUmrahGuideAdapter adapter = new HajjAndUmrahGuideAdapter(3);
                    final RecyclerView rvHiddenCards = bottomSheet.findViewById(R.id.rv_data);
                    rvHiddenCards.setLayoutManager(new LinearLayoutManager(activity));
                    rvHiddenCards.setAdapter(adapter);

                    // The adapter gets the activity's own hiddenCards list, so the enabled flags
                    // that action 4 reads belong to the same objects the sheet shows.
                    adapter.items = activity.hiddenCards;
                    adapter.notifyDataSetChanged();
                    adapter.extra = new PrayerTimesState(7, activity, adapter);

                    final View btnClose = bottomSheet.findViewById(R.id.close);
                    btnClose.setOnClickListener(new MainMenuClickListener(activity, 3));

                    final View btnSave = bottomSheet.findViewById(R.id.done);
                    btnSave.setOnClickListener(new MainMenuClickListener(activity, 4));

                    final BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout)activity.menuItemHelper.findViewById(R.id.design_bottom_sheet));
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED. Skipping the collapsed state
                    // makes a downward drag hide the sheet instead of leaving it half open.
                    behavior.setState(3);
                    behavior.setSkipCollapsed(true);

                    activity.menuItemHelper.show();
                }
                break;
            case 1:
                // Result code 0 is Activity.RESULT_CANCELED.
                activity.setResult(0, new Intent());
                activity.finish();
                break;
            case 2:
                final AppSharedPreferences prefs = activity.prefs;
                final String hiddenJson = new Gson().toJson(activity.hiddenIds);
                final SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                editor.putString("disable_main_menu_items", hiddenJson);
                editor.apply();
                // Either branch puts card 21 at index 21 once the list has 21 or more ids.
                // Example: with 25 ids it is inserted at 21, and with 10 it is appended at index
                // 10.
                if (activity.shownIds.size() > 21) {
                    activity.shownIds.add(21, 21);
                } else {
                    activity.shownIds.add(21);
                }
                final AppSharedPreferences prefs1 = activity.prefs;
                final String shownJson = new Gson().toJson(activity.shownIds);
                final SharedPreferences.Editor editor1 = (SharedPreferences.Editor) prefs1.editor;
                editor1.putString("active_main_menu_items", shownJson);
                editor1.apply();

                final Intent intent = new Intent();
                // List equality compares order as well as contents, so an unchanged layout returns
                // RESULT_CANCELED and any change returns RESULT_OK (-1) with the new ids.
                if (activity.shownIds.equals(activity.allCards)) {
                    activity.setResult(0, intent);
                } else {
                    intent.putIntegerArrayListExtra("cards", activity.shownIds);
                    activity.setResult(-1, intent);
                }
                activity.finish();
                break;
            case 3:
                activity.menuItemHelper.dismiss();
                break;
            default:
                final ArrayList<HomeItem> hiddenItems = new ArrayList<>();
                for (int i = 0; i < activity.hiddenCards.size(); i++) {
                    final HomeItem item = (HomeItem) activity.hiddenCards.get(i);
                    // An enabled card has its flag reset to null and joins the shown cards and
                    // ids, and every other card stays hidden.
                    if (item.enabled) {
                        item.enabled = null;
                        activity.shownCards.add(item);
                        activity.shownIds.add(item.day);
                    } else {
                        hiddenItems.add(item);
                    }
                }
                // hiddenCards is refilled in place instead of being replaced, so the list object
                // the sheet's adapter holds stays the same.
                activity.hiddenCards.clear();
                activity.hiddenCards.addAll(hiddenItems);

                // hiddenIds is rebuilt from the day of each card that is still hidden, so it
                // matches hiddenCards one to one.
                activity.hiddenIds.clear();
                for (final HomeItem item : hiddenItems) {
                    activity.hiddenIds.add(item.day);
                }
                activity.greetingAdapter.notifyDataSetChanged();
                activity.menuItemHelper.dismiss();

                // With nothing left hidden, the add button is removed from the layout.
                if (activity.hiddenCards.size() == 0) {
                    ((ExtendedFloatingActionButton)activity.binding.addButton).setVisibility(View.GONE);
                }
        }
    }
}
