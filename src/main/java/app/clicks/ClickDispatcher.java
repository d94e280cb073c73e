/*
 * Routes a view click to one of many screen-specific actions. The action is picked by an integer
 * kind fixed at construction, and the stored target is cast to the class that kind expects. Widget
 * configuration screens confirm with RESULT_OK and finish. List rows open a screen or a sheet for
 * their item. A prayer logging sheet writes the chosen count to the database, a stats screen
 * toggles between bar and line charts, and a share sheet copies text to the clipboard. The
 * dispatcher itself holds only kind and target; all other state lives in the target objects and is
 * read fresh on each click.
 */
package app.clicks;

import app.dispatch.ConnectionActionLambda;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.google.common.collect.ImmutableList;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;
import com.selsavel.android.muslimandquranpro.ui.home.CardViewHolder2;
import com.selsavel.android.muslimandquranpro.ui.home.NativeAdViewHolder;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.GridNameViewHolder;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.MultiTypeAdapter;
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.RoundedBarChart;
import com.selsavel.android.muslimandquranpro.ui.quran.ObbetroShareBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDialogClickListener;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SelectAtTheEndOfKalma;
import com.selsavel.android.muslimandquranpro.widgets.SelectWidgetThemeBottomSheet;
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.islamicPlaces.IslamicPlacesAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.PrayerTimingsAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesAppWidgetConfiguration;

import app.tasks.StringUtils;
import core.HomeUtils;
import app.bridge.ApplicationHolder;
import app.prayer.model.Prayer;
import app.calendar.NameViewHolder;
import prayer.CalviVelUpdate;
import prayer.CalviVelDao;
import app.calvivel.ui.CheckableItemHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Click listener that runs one of several screens' click handlers, chosen by {@code kind}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; being final, one dispatcher instance always runs the
     * same action for every click.
     */
    public final int kind;
    /**
     * Receiver of the action, typed as Object because each kind needs a different class; it is
     * cast again on every click rather than once at construction.
     */
    public final Object target;
    /**
     * Takes target first and kind second; nothing checks that the pair matches, so a wrong pairing
     * only surfaces when the view is clicked.
     */
    public ClickDispatcher(Object target, int kind) { this.kind = kind; this.target = target; }

    /**
     * Each case casts target to the type that kind was paired with at construction. A mismatched
     * pair throws ClassCastException on the first click. Any kind outside 0 to 25 falls to the
     * default case, which treats target as a NameViewHolder. Kinds 7, 17 and 25, the release
     * build's copies of AppCompat's alert dialog buttons and toolbar collapse and of media3's track
     * selection view, stay out: those libraries handle their own clicks.
     */
    @Override public final void onClick(View v) {
        switch (kind) {
            // Color row in the widget theme sheet: marks the clicked color as the single default,
            // saves it under the preference key of the widget being configured, and notifies the
            // sheet's listener.
            case 0: { ColorViewHolder self = (ColorViewHolder) target;
         MixedContentAdapter colorAdapter = self.adapter;
         // A position outside the item list, such as a negative one, skips the whole branch,
         // including the preference write and the listener call.
         final int selectedPosition = self.getAdapterPosition();

         if (selectedPosition >= 0 && selectedPosition < ((ArrayList) colorAdapter.items).size()) {
             // Update selection states
             ArrayList<ThemeColors> items = (ArrayList<ThemeColors>) colorAdapter.items;
             for (ThemeColors color : items) {
                 color.isDefault = false;
             }
             items.get(selectedPosition).isDefault = true;
             // Redraws all rows, since the previously default row can be anywhere in the list and
             // must lose its mark too.
             colorAdapter.notifyDataSetChanged();

             // Fetched here but used only after the preference write, to reach the sheet's change
             // listener.
             ApplicationHolder selectedWidget = (ApplicationHolder) colorAdapter.host;

             // Preference key that stores the chosen theme of the widget being configured
             String themeKey;
             // Maps the widget variant name to its preference key. Many keys are the snake_case
             // form of the name plus _widget_theme, but not all: HadithTodaySmall maps to
             // hadith_small_widget_theme. So a new variant needs its own case here. A null
             // selectedValue makes this String switch throw NullPointerException.
             switch ((String) colorAdapter.selectedValue) {
                 case "PrayerTimingsStyle2ExtraSmallPortrait":
                     themeKey = "prayer_timings_style_2_extra_small_portrait_widget_theme";
                     break;
                 case "PrayerTimingsStyle1Medium":
                     themeKey = "prayer_timings_style_1_medium_widget_theme";
                     break;
                 case "QuranAudioSmall":
                     themeKey = "quran_audio_small_widget_theme";
                     break;
                 case "HadithLarge":
                     themeKey = "hadith_large_widget_theme";
                     break;
                 case "RamadanDuaLarge":
                     themeKey = "ramadan_dua_large_widget_theme";
                     break;
                 case "PrayerTimingsStyle1Large":
                     themeKey = "prayer_timings_style_1_large_widget_theme";
                     break;
                 case "PrayerTimingsStyle1Small":
                     themeKey = "prayer_timings_style_1_small_widget_theme";
                     break;
                 case "PrayerTimingsStyle2Large":
                     themeKey = "prayer_timings_style_2_large_widget_theme";
                     break;
                 case "PrayerTimingsStyle2Small":
                     themeKey = "prayer_timings_style_2_small_widget_theme";
                     break;
                 case "PrayerTimingsStyle3Small":
                     themeKey = "prayer_timings_style_3_small_widget_theme";
                     break;
                 case "IslamicEventsMedium":
                     themeKey = "islamic_events_medium_widget_theme";
                     break;
                 case "PrayerTimingsStyle4Small":
                     themeKey = "prayer_timings_style_4_small_widget_theme";
                     break;
                 case "PrayerTimingsStyle3Smallest":
                     themeKey = "prayer_timings_style_3_smallest_widget_theme";
                     break;
                 case "PrayerTimingsStyle2Medium":
                     themeKey = "prayer_timings_style_2_medium_widget_theme";
                     break;
                 case "VideosAndArticlesMedium":
                     themeKey = "videos_and_articles_medium_widget_theme";
                     break;
                 case "RamadanMedium":
                     themeKey = "ramadan_medium_widget_theme";
                     break;
                 case "NinetyNineNamesMedium":
                     themeKey = "ninety_nine_names_medium_widget_theme";
                     break;
                 case "RamadanExtraSmall":
                     themeKey = "ramadan_extra_small_widget_theme";
                     break;
                 case "HadithEnglishMedium":
                     themeKey = "hadith_english_medium_widget_theme";
                     break;
                 case "PrayerTimingsStyle2ExtraSmallLandscape":
                     themeKey = "prayer_timings_style_2_extra_small_landscape_widget_theme";
                     break;
                 case "HadithTodayExtraSmall":
                     themeKey = "hadith_extra_small_widget_theme";
                     break;
                 case "VideosAndArticlesLarge":
                     themeKey = "videos_and_articles_large_widget_theme";
                     break;
                 case "RamadanTimetableLarge":
                     themeKey = "ramadan_timetable_large_widget_theme";
                     break;
                 case "PrayerLogsMedium":
                     themeKey = "prayer_logs_medium_widget_theme";
                     break;
                 case "IslamicEventsLarge":
                     themeKey = "islamic_events_large_widget_theme";
                     break;
                 case "IslamicEventsSmall":
                     themeKey = "islamic_events_small_widget_theme";
                     break;
                 case "NinetyNineNamesLarge":
                     themeKey = "ninety_nine_names_large_widget_theme";
                     break;
                 case "NinetyNineNamesSmall":
                     themeKey = "ninety_nine_names_small_widget_theme";
                     break;
                 case "IslamicEventsLargeCalender":
                     themeKey = "islamic_events_large_calender_widget_theme";
                     break;
                 case "QuranLastReadSmall":
                     themeKey = "quran_last_read_small_widget_theme";
                     break;
                 case "RamadanTrackerLarge":
                     themeKey = "ramadan_tracker_large_widget_theme";
                     break;
                 case "KhatamUlQuranSmall":
                     themeKey = "khatam_ul_quran_small_widget_theme";
                     break;
                 case "PrayerLogsLargeCalender":
                     themeKey = "prayer_logs_large_calender_widget_theme";
                     break;
                 case "QuranDailyVerseEnglishMedium":
                     themeKey = "quran_daily_verse_english_medium_widget_theme";
                     break;
                 case "DailyDuasMedium":
                     themeKey = "daily_duas_medium_widget_theme";
                     break;
                 case "HadithArabicMedium":
                     themeKey = "hadith_arabic_medium_widget_theme";
                     break;
                 case "QuranDailyVerseArabicMedium":
                     themeKey = "quran_daily_verse_arabic_medium_widget_theme";
                     break;
                 case "DailyDuasExtraSmall":
                     themeKey = "daily_duas_extra_small_widget_theme";
                     break;
                 case "DailyDuasEnglishMedium":
                     themeKey = "daily_duas_english_medium_widget_theme";
                     break;
                 case "HadithLastReadSmall":
                     themeKey = "hadith_last_read_small_widget_theme";
                     break;
                 case "HadithLastReadExtraSmall":
                     themeKey = "hadith_last_read_extra_small_widget_theme";
                     break;
                 case "HadithTodaySmall":
                     themeKey = "hadith_small_widget_theme";
                     break;
                 case "RamadanSmall":
                     themeKey = "ramadan_small_widget_theme";
                     break;
                 case "QuranDailyVerseLarge":
                     themeKey = "quran_daily_verse_large_widget_theme";
                     break;
                 case "QuranDailyVerseSmall":
                     themeKey = "quran_daily_verse_small_widget_theme";
                     break;
                 case "DailyDuasLarge":
                     themeKey = "daily_duas_large_widget_theme";
                     break;
                 case "DailyDuasSmall":
                     themeKey = "daily_duas_small_widget_theme";
                     break;
                 // An unrecognised variant name leaves themeKey null: nothing is saved, but the
                 // listener after the if block is still notified.
                 default:
                     themeKey = null;
                     break;
             }
             if (themeKey != null) {
                 AppSharedPreferences prefs = (AppSharedPreferences) colorAdapter.auxData;
                 // Serializes the item at the clicked position, which the loop above has just
                 // flagged as default, so the stored theme matches the visible selection.
                 String theme = StringUtils.serializeTheme(prefs, (ThemeColors) ((ArrayList) colorAdapter.items).get(selectedPosition));
                 SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                 // apply() updates the in-memory preferences at once and writes to disk in the
                 // background, so the click never waits on storage.
                 editor.putString(themeKey, theme);
                 editor.apply();
             }
             (((SelectWidgetThemeBottomSheet) selectedWidget.value).listener).onChanged();
         }

                 break;
            }
            // Opens the places screen only when both the image URL and the place object are set.
            // If either is null the click does nothing. The place travels in the intent under the
            // key mosque.
            case 1: { CardViewHolder2 self = (CardViewHolder2) target;
         if (self.owner.placeImageUrl!= null && self.owner.islamicPlace!=null)self.owner.context.startActivity(new Intent(self.owner.context, IslamicPlacesActivity.class).putExtra("mosque", self.owner.islamicPlace));
                 break;
            }
            // Ad row: forwards the click to the owner's callback with position 0, whatever
            // position the row actually holds.
            case 2: { NativeAdViewHolder self = (NativeAdViewHolder) target; self.owner.callback.onItemClick(0);
                 break;
            }
            // The adapter's host must be a NinetyNineNamesActivity or the cast throws; the card
            // sheet opens at this cell's current adapter position.
            case 3: { GridNameViewHolder self = (GridNameViewHolder) target; ((NinetyNineNamesActivity) self.adapter.host).showCardSheet(self.getAdapterPosition(), false);
                 break;
            }
            // Widget configuration confirm: hands the prepared resultIntent back with RESULT_OK.
            // setResult must run before finish, otherwise the result would not reach the caller.
            case 4: { DailyDuasAppWidgetConfigurationActivity self = (DailyDuasAppWidgetConfigurationActivity) target; self.setResult(Activity.RESULT_OK, self.resultIntent);

                     self.finish();
                 break;
            }
            // Same confirm-and-finish step as kind 4, for the hadith widget configuration screen.
            case 5: { HadithAppWidgetConfigurationActivity self = (HadithAppWidgetConfigurationActivity) target; self.setResult(Activity.RESULT_OK, self.resultIntent);

                     self.finish();
                 break;
            }
            // Same confirm-and-finish step as kind 4, for the Islamic events widget configuration
            // screen.
            case 6: { IslamicEventsAppWidgetConfigurationActivity self = (IslamicEventsAppWidgetConfigurationActivity) target; self.setResult(Activity.RESULT_OK, self.resultIntent);

                     self.finish();
                 break;
            }
            // Prayer log sheet row. The row's adapter position indexes the adapter's secondary
            // list to get the chosen count. Choosing the count already stored in prayedCount skips
            // all writes and just closes the sheet, in the else branch below.
            case 8: { CheckableItemHolder self = (CheckableItemHolder) target;
            LogPrayerBottomSheet frag = (LogPrayerBottomSheet) self.tajweedAdapter.config;
            final int selectedPrayerCount = (Integer) ((ArrayList) self.tajweedAdapter.secondary).get(self.getAdapterPosition());
            if (selectedPrayerCount != frag.prayedCount) {
                // calendar2 holds the current moment and calendar1 the prayer's scheduled time;
                // only a prayer time strictly before now may be logged.
                Calendar calendar2 = Calendar.getInstance();
                Calendar calendar1 = Calendar.getInstance();
                calendar1.clear();
                calendar1.setTime(frag.prayerTime);
                // A prayer time not before now, e.g. a prayer later today, goes to the else
                // branch. That branch shows a 'cannot track future dates' dialog and leaves both
                // the database and prayedCount unchanged.
                if (calendar1.before(calendar2)) {
                    // A prayedCount below 6 takes the CalviVelUpdate path. At 6 or above, a full
                    // Prayer record is built and written through the dao instead.
                    if (frag.prayedCount < 6) {
                        // The update receives the prayer date, prayer time, new count, current
                        // time and qada count. performBlocking keeps the calling thread, here the
                        // click handler's, waiting until the write finishes.
                        DBUtil.performBlocking((RoomDatabase) ((CalviVelDao) frag.viewModel.repository.dao).database, false, true,
                                new CalviVelUpdate(frag.prayerDate, calendar1.getTime(),
                                        selectedPrayerCount, calendar2.getTime(), frag.qadaCount));
                    } else {
                        // The prayer name is read from a string array indexed by prayerId, so
                        // prayerId must lie within that array or the lookup throws
                        // ArrayIndexOutOfBoundsException.
                        Prayer prayer = new Prayer(frag.prayerId,
                                frag.getResources().getStringArray(R.array._5_prayer_names)[frag
                                        .prayerId],
                                frag.prayerDate, calendar1.getTime(), selectedPrayerCount,
                                calendar2.getTime(), true, true);
                        CalviVelDao dao = (CalviVelDao) frag.viewModel.repository.dao;
                        // The full record is written as a blocking operation on the same database,
                        // wrapped in a ConnectionActionLambda built with the dao and the new
                        // Prayer.
                        DBUtil.performBlocking((RoomDatabase) dao.database, false, true,
                                new ConnectionActionLambda(20, dao, prayer));
                    }
                    com.bumptech.glide.f_2.S(frag.requireContext());
                    // Both write paths join here. Caching the new count means a repeated click
                    // with the same value counts as no change. The repository is notified before
                    // the sheet is dismissed.
                    frag.prayedCount = selectedPrayerCount;
                    frag.prayerRepository.onDataChanged();
                    frag.dismiss();
                } else {
                    // Reuses the cancel dialog layout: its heading view carries the message text
                    // while the separate message view is hidden.
                    View dialogView = LayoutInflater.from(frag.requireContext()).inflate(R.layout.dialog_cancel, null);
                    TextView tvMessage = dialogView.findViewById(R.id.tv_heading);
                    ((TextView) dialogView.findViewById(R.id.tv_message)).setVisibility(View.GONE);
                    tvMessage.setText(frag.getString(R.string.you_cannot_track_future_dates));

                    // create the Alert Dialog
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(frag.requireContext(), R.style.DeleteAlertDialogTheme);

                    builder.setView(dialogView);
                    builder.setPositiveButton(frag.getString(com.selsavel.android.muslimandquranpro.R.string.ok), new RamadanDialogClickListener(1));
                    final Dialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(frag.requireContext(), R.drawable.dialog_bg_12_corners));
                    // The dialog cannot be dismissed by back press or an outside tap, so the OK
                    // button is the only way out; the log sheet stays open underneath because
                    // dismiss is not called on this path.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } else {
                // Same count as before: nothing is written and the repository is not notified.
                frag.dismiss();
            }
                 break;
            }
            // Toggles the stats chart. When isBarChartMode is true the click switches to the line
            // chart, otherwise to the bar chart. The button label and icon then name the chart now
            // on screen.
            case 9: { CalviVelStatsActivity self = (CalviVelStatsActivity) target;
            if (self.isBarChartMode) {
                // Refreshes the chart's data before making it visible, so the user never sees
                // stale values from the last time it was shown.
                self.updateLineChart();
                ((RoundedBarChart) self.binding.barChart).setVisibility(View.GONE);
                ((LineChart) self.binding.lineChart).setVisibility(View.VISIBLE);
                self.binding.graphToggle.setText(self.getString(R.string.line_graph));
                self.binding.graphToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_line_graph, 0, 0, 0);
            } else {
                self.updateBarChart();
                ((RoundedBarChart) self.binding.barChart).setVisibility(View.VISIBLE);
                ((LineChart) self.binding.lineChart).setVisibility(View.GONE);
                self.binding.graphToggle.setText(self.getString(R.string.bar_graph));
                self.binding.graphToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bar_graph, 0, 0, 0);
            }
            // The flag flips only after the views are swapped. bindChartListeners then runs with
            // the updated mode, so listeners attach to the chart now visible.
            self.isBarChartMode = !self.isBarChartMode;
            self.bindChartListeners();
                 break;
            }
            case 10: { IslamicPlacesAppWidgetConfigurationActivity self = (IslamicPlacesAppWidgetConfigurationActivity) target; self.setResult(Activity.RESULT_OK, self.resultIntent);

                     self.finish();
                 break;
            }
            // Same confirm-and-finish step as kind 4, but the activity's appWidgetId field is
            // passed as the result data in place of a resultIntent.
            case 11: { NinetyNineNamesAppWidgetConfigurationActivity self = (NinetyNineNamesAppWidgetConfigurationActivity) target; self.setResult(Activity.RESULT_OK, self.appWidgetId);

                     self.finish();
                 break;
            }
            // Share sheet copy action: puts the obbetro text on the clipboard as plain text
            // labelled text, shows a confirmation through HomeUtils, then closes the sheet.
            case 13: { ObbetroShareBottomSheet self = (ObbetroShareBottomSheet) target;
            ClipboardManager clipboard = (ClipboardManager) self.context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is a fixed prefix followed by the obbetro body.
            String copyText = "\u062a\u0641\u0633\u064a\u0631:" + self.obbetroModel.getObbetro();
            ClipData clip = ClipData.newPlainText("text", copyText);
            clipboard.setPrimaryClip(clip);
            clipboard.setPrimaryClip(clip);
            // The confirmation uses the sheet's stored context and is shown before dismiss, while
            // that context is still in use by the sheet.
            HomeUtils.showDialogAlert(self.context, self.getString( R.string.copied_to_clipboard), null);
            self.dismiss();
                 break;
            }
            // Same confirm-and-finish step as kind 4, for the prayer logs widget configuration
            // screen.
            case 14: { PrayerLogsAppWidgetConfigurationActivity self = (PrayerLogsAppWidgetConfigurationActivity) target; self.setResult(Activity.RESULT_OK, self.resultIntent);

                     self.finish();
                 break;
            }
            // Same confirm-and-finish step as kind 4, for the prayer timings widget configuration
            // screen.
            case 15: { PrayerTimingsAppWidgetConfigurationActivity self = (PrayerTimingsAppWidgetConfigurationActivity) target; self.setResult(Activity.RESULT_OK, self.resultIntent);

                     self.finish();
                 break;
            }
            // Same confirm-and-finish step as kind 4, for the Quran widget configuration screen.
            case 19: { QuranAppWidgetConfigurationActivity self = (QuranAppWidgetConfigurationActivity) target; self.setResult(Activity.RESULT_OK, self.resultIntent);

                     self.finish();
                 break;
            }
            // Opens the note editor for the list's contentId with showKeyboard set to true. The
            // list activity is not finished, so it stays on the back stack behind the editor.
            case 20: { HadithNoteListActivity self = (HadithNoteListActivity) target; self.startActivity(new Intent(self, AddHadithNoteActivity.class)
                .putExtra("contentId", self.contentId)
                .putExtra("showKeyboard", true));
                 break;
            }
            // Same confirm-and-finish step as kind 4, for the Ramadan widget configuration screen.
            case 21: { RamadanAppWidgetConfigurationActivity self = (RamadanAppWidgetConfigurationActivity) target; self.setResult(Activity.RESULT_OK, self.resultIntent);

                     self.finish();
                 break;
            }
            // Closes the books dialog held by the activity; if booksDialog is still null this
            // throws NullPointerException.
            case 22: { BelvaLinActivity self = (BelvaLinActivity) target; self.booksDialog.dismiss();
                 break;
            }
            // Same confirm-and-finish step as kind 4, for the videos and articles widget
            // configuration screen.
            case 23: { VideosAndArticlesAppWidgetConfiguration self = (VideosAndArticlesAppWidgetConfiguration) target; self.setResult(Activity.RESULT_OK, self.resultIntent);

                     self.finish();
                 break;
            }
            // Opens the end-of-kalima picker as a dialog fragment. The choice saved in settings is
            // passed under currentId.
            case 24: { KalimaContentActivity self2 = (KalimaContentActivity) target; Bundle bundle = new Bundle();
                                bundle.putInt("currentId", self2.settings.getAtEndId());
                                SelectAtTheEndOfKalma selectAtEndFragment = new SelectAtTheEndOfKalma();
                                selectAtEndFragment.setArguments(bundle);

                                // The tag lookup prevents stacking a second picker when the button
                                // is tapped again while one is showing; in that case the fragment
                                // built above is simply dropped.
                                if (self2.getSupportFragmentManager().findFragmentByTag("SelectAtTheEndOfKalma") == null) {
                                    selectAtEndFragment.show(self2.getSupportFragmentManager(), "SelectAtTheEndOfKalma");
                                    // Applied right after show, so back presses and outside taps
                                    // cannot close the picker.
                                    selectAtEndFragment.setCancelable(false);
                                }
                 break;
            }
            // Besides numbers outside 0 to 25, kinds 12, 16 and 18 have no case of their own and
            // also land here. Calendar event row: opens the event's link in the web view screen
            // with its title and the calendar color.
            default: { NameViewHolder self = (NameViewHolder) target; MultiTypeAdapter adapter = self.adapter;

                if ( (CalendarMonthActivity) adapter.context!=null) {
                    // The event is taken from the adapter's items at this row's current adapter
                    // position, so the list and the displayed rows must be in step.
                    Event currentEvent = (Event) ((ArrayList) adapter.items).get(self.getAdapterPosition());
                    CalendarMonthActivity activity2 = (CalendarMonthActivity) adapter.context;
                    String title = currentEvent.getTitle();
                    String url = currentEvent.getLink();
                    // The colour is resolved from resources at click time and sent as an int extra
                    // under color, next to webURL and title.
                    activity2.startActivity(new Intent(activity2, WebviewActivity.class)
                            .putExtra("webURL", url)
                            .putExtra("title", title)
                            .putExtra("color", activity2.getColor(R.color.islamic_calendar1)));
                }
                 break;
            }
        }
    }
}
