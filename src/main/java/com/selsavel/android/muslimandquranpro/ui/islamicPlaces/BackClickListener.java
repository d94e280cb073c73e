/*
 * Routes one click to one of many screens by the integer fixed at construction. onClick casts the
 * stored target to the type that integer expects and acts on it, and uses toTop to scroll a list
 * and showSubscription to open the offer sheet. Target and kind are paired when the listener is
 * made, so a target of another type than its kind's branch expects fails with a ClassCastException
 * on the click. Kinds with no case, such as 4 or 16, reach the default branch and do nothing.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quran.navigation.QuranItemViewHolder;

import app.clicks.MixedContentAdapter;
import app.qibla.theme.QiblaThemeViewHolder;
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark;
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.AsmaAlHusnaSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.onboarding.NotificationsActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.BookmarksFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.DailyVerseFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HighlightsFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HizbFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.ManzilFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.QuranNavigateActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaFragment;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.zakat.CurrencySelectorBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.zakat.EditZakatActivity;
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatItemViewHolder;
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatOption;
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatViewHolder;

/**
 * One click listener for many screens; kind picks what a click does on its target. 1 and 14 close
 * a sheet, 7, 8 and 26 leave a screen, 2 picks a currency, 3 opens a zakat record for editing
 * (extra "zakat"), 9 opens the subscription offer, 13 continues the onboarding (asking for the
 * notification permission first where Android needs it), 15 selects a compass theme, 19 to 29
 * scroll a Quran navigation list back to its top, but 25 opens a Quran bookmark row's verse in the
 * reader (the result that the other navigation rows return).
 */
public final class BackClickListener implements View.OnClickListener {
    /**
     * The object the click acts on; its runtime type must match the cast in the branch that kind
     * selects.
     */
    private final Object target;
    /**
     * Chooses the branch in onClick and never changes, so each instance performs exactly one
     * action.
     */
    private final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((AsmaAlHusnaSettingsBottomSheet) target).dismiss();
                break;
            case 2: {
                ZakatItemViewHolder holder = (ZakatItemViewHolder) target;
                MixedContentAdapter adapter = holder.listener;
                // The row's current adapter position indexes the adapter's item list, so the
                // option read is the one now shown in the row; e.g. a tap on the third row reads
                // items.get(2).
                ZakatOption option = ((ArrayList<ZakatOption>) adapter.items).get(holder.getBindingAdapterPosition());
                // The label becomes both the adapter's selected value and the currency sheet's
                // search query.
                adapter.selectedValue = option.label;
                ((CurrencySelectorBottomSheet) adapter.auxData).searchQuery = option.label;
                // Rebinds every row, so both the previously selected row and the new one redraw.
                adapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                ZakatViewHolder holder = (ZakatViewHolder) target;
                // The tapped record is read by the row's current position from the adapter's
                // items, the same way the currency rows are read.
                Zakat zakat = (Zakat) ((List<?>) holder.adapter.items).get(holder.getBindingAdapterPosition());
                View root = holder.itemView;
                // Because this putExtra call compiles, Zakat is Parcelable or Serializable, and
                // the editor receives it under the key "zakat".
                root.getContext().startActivity(new Intent(root.getContext(), EditZakatActivity.class).putExtra("zakat", zakat));
                break;
            }
            case 7:
                ((MoodDuaAllNoteActivity) target).onBackPressed();
                break;
            case 8:
                ((MoodDuaBookmarkActivity) target).onBackPressed();
                break;
            case 9: {
                MoodSupplicationSettingsBottomSheet sheet = (MoodSupplicationSettingsBottomSheet) target;
                // The offer sheet is added to the settings sheet's child fragment manager, which
                // is also the manager showSubscription searches for an existing sheet.
                showSubscription(sheet.getChildFragmentManager());
                break;
            }
            case 13: {
                NotificationsActivity activity = (NotificationsActivity) target;
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); on
                // older versions, or once the permission is granted, the flow goes straight on to
                // scheduling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    // Request code 100 identifies this request in the activity's permission
                    // result; this branch does not schedule alarms itself.
                    activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
                } else {
                    activity.scheduleAlarmsAndContinue();
                }
                break;
            }
            case 14:
                ((LogPrayerBottomSheet) target).dismiss();
                break;
            case 15: {
                QiblaThemeViewHolder holder = (QiblaThemeViewHolder) target;
                // The tapped row's current position is passed to the activity's selectCompass as
                // the compass index.
                holder.adapter.activity.selectCompass(holder.getBindingAdapterPosition());
                break;
            }
            case 19:
                toTop(((BookmarksFragment) target).binding.recyclerList);
                break;
            case 20:
                toTop(((DailyVerseFragment) target).binding.rvData);
                break;
            case 21:
                toTop(((HighlightsFragment) target).binding.recyclerList);
                break;
            case 22:
                toTop((RecyclerView) ((HizbFragment) target).binding.recyclerView);
                break;
            case 23:
                toTop((RecyclerView) ((ManzilFragment) target).binding.recyclerView);
                break;
            case 24:
                toTop(((NotesFragment) target).binding.recyclerList);
                break;
            case 25: {
                QuranItemViewHolder holder = (QuranItemViewHolder) target;
                Bookmark bookmark = (Bookmark) ((List<?>) holder.adapter.items).get(holder.getBindingAdapterPosition());
                // The adapter's extra holds the bookmarks fragment, and its activity is the one
                // that gets the result and finishes.
                Activity activity = ((BookmarksFragment) holder.adapter.extra).requireActivity();
                // Surah and verse go back as "surahNo" and "verseNo" with RESULT_OK, and they
                // reach the caller only if it started this activity for a result.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("surahNo", bookmark.getSurahId())
                        .putExtra("verseNo", bookmark.getVerseNo()));
                activity.finish();
                break;
            }
            case 26:
                ((QuranNavigateActivity) target).finish();
                break;
            case 27:
                toTop((RecyclerView) ((RubaFragment) target).binding.recyclerView);
                break;
            case 28:
                toTop((RecyclerView) ((RukuFragment) target).binding.recyclerView);
                break;
            case 29:
                toTop((RecyclerView) ((SajdaFragment) target).binding.recyclerView);
                break;
            default:
                break;
        }
    }

    /**
     * Animates back to row 0 instead of jumping, so a long list scrolls visibly to its top.
     */
    private static void toTop(RecyclerView list) {
        list.smoothScrollToPosition(0);
    }

    private static void showSubscription(FragmentManager manager) {
        // The tag check stops repeated taps from adding a second sheet while one is still in the
        // manager. Each new sheet gets "position" 0 as its only argument.
        if (manager.findFragmentByTag("SubscriptionBottomSheet") == null) {
            SubscriptionBottomSheet sheet = new SubscriptionBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            sheet.setArguments(bundle);
            sheet.show(manager, "SubscriptionBottomSheet");
        }
    }
}
