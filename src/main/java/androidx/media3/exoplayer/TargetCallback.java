/*
 * Routes callbacks from unrelated sources through one object; kind chooses the branch, and target
 * is cast to whatever class that branch needs. A location success either reports a position to the
 * LocationUpdater's map listener or starts fresh updates. An insets pass changes a margin or
 * padding and hands the insets on unchanged. A download subscription marks its task as
 * downloading. A home card menu tap tries the module table first, then the premium rows matched by
 * label, then a switch on the row id. Any method that casts target throws ClassCastException when
 * target is not the class its kinds expect.
 */
package androidx.media3.exoplayer;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.selsavel.android.muslimandquranpro.LocationUpdater;
import com.selsavel.android.muslimandquranpro.MapLocationListener;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark;
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.download.DownloadTaskState;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelLegendBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardStickersActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivity;
import com.selsavel.android.muslimandquranpro.ui.home.FeedCardsActivity;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity;
import com.selsavel.android.muslimandquranpro.ui.home.ItemClickCallback;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaChannelDetailsActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.WuduStepsActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanOtherDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanTimingsActivity;
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity;
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatActivity;

import app.time.DateTimeUtils;
import solnerex.SolneRexSettingViewModel;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * One short class serving several callers, kind telling which. It holds the object it was made
 * with in target, which the holders read back: 18 the Islamic date adjustment page, 20 the prayer card
 * gradient sheet, 21 the manual correction list, 24 the Ramadan duas screen, and the recitation
 * player for a download's progress. It also listens: 12 the last known location for a
 * LocationUpdater, 14 the window insets that lift a map's settings button, 19 those of the main
 * menu's root, 22 the start of a recitation download; 16 and 17 the rows of Home1Activity's and
 * Home4Activity's card menu (core.HomeUtils.buildMoreActions).
 */
public final class TargetCallback implements OnSuccessListener<Location>, OnApplyWindowInsetsListener, Consumer<Object>, ItemClickCallback {
    /**
     * The object the callback serves. Each method casts it to the class its kind needs: a
     * LocationUpdater, a DownloadCancelable, or a Home1Activity or Home4Activity.
     */
    public final Object target;
    /**
     * Chooses the branch in methods that serve more than one kind: 14 or 19 for insets, 16 or 17
     * for the card menu.
     */
    public final int kind;

    /**
     * Both values are fixed for the life of the callback, so the same instance always answers in
     * the same role.
     */
    public TargetCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The object this was made with, under the name Kotlin callers read. */
    public Object getTarget() {
        // Returns the same reference given to the constructor.
        return target;
    }

    /**
     * Kind 12: a last known location is reported at once; without one, fresh updates are asked
     * for, and the updater's fallback listener reports the first and removes them.
     */
    @Override
    public void onSuccess(Location location) {
        // The updater supplies the map callback, the fused client, the request builder and the
        // fallback listener used below.
        LocationUpdater updater = (LocationUpdater) target;
        // The reported last location can be null, for example when the device has no cached fix;
        // only then are updates requested.
        if (location != null) {
            ((MapLocationListener) updater.callback).onLocationResolved(new LatLng(location.getLatitude(), location.getLongitude()));
        } else {
            // The main looper makes the fallback listener receive its updates on the UI thread.
            updater.fusedClient.requestLocationUpdates(updater.requestBuilder.build(), updater.fallbackListener, Looper.getMainLooper());
        }
    }

    /**
     * Kind 14 keeps the view 16dp above the system bars at the bottom; kind 19 pads the view by
     * the system bars. The insets are handed on unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Only the system bar insets are read; other inset types, such as the keyboard, play no
        // part in either kind.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Kind 14 moves the view through its bottom margin, so the view's own padding stays as it
        // was.
        if (kind == 14) {
            // This cast needs the view to sit in a parent whose layout params carry margins.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // 16dp is converted to pixels with the display density and truncated. For example, a
            // density of 2.75 gives 44px, and with a 48px bottom inset the margin becomes 92px.
            params.bottomMargin = insets.bottom + (int) (view.getResources().getDisplayMetrics().density * 16.0f);
            // Setting the params again is what makes the view lay out with the new margin.
            view.setLayoutParams(params);
        } else if (kind == 19) {
            // Padding on all four sides keeps the root's content clear of the status and
            // navigation bars.
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        }
        // The insets are returned unconsumed, so the view's children still receive them.
        return windowInsets;
    }

    /** Kind 22: a recitation download has been subscribed to, so its task is downloading. */
    @Override
    public void accept(Object disposable) {
        ((DownloadCancelable) target).state = DownloadTaskState.DOWNLOADING;
    }

    /** Card menu rows that open a module, each followed by that module's index in the home screen's own menu. */
    private static final int[] MODULE_ROWS = {5, 1, 11, 19, 19, 3, 27, 4, 31, 26, 32, 27, 33, 28, 34, 29, 56, 17, 61, 6,
            64, 11, 69, 13, 72, 13, 80, 18, 87, 9, 88, 9, 93, 16, 100, 7, 108, 15, 112, 14};

    /**
     * Kinds 16 (Home1Activity) and 17 (Home4Activity): a card menu row, by its id, as Home2's
     * HomeActionHandler routes the same ids. A module opens through the screen's own menu, the
     * edit-feed row opens the feed cards with premium and the subscription sheet without, and the
     * premium row that sheet at its first offer.
     */
    @Override
    public void onItemClick(int id, String label) {
        // The home screen the menu belongs to; kind decides whether it is treated as Home1Activity
        // or Home4Activity.
        AppCompatActivity home = (AppCompatActivity) target;
        // True for kind 16. Each fork below uses it to call the Home1Activity or the Home4Activity
        // form of the same action.
        boolean home1 = kind == 16;
        // The table is read in pairs, a row id followed by a menu index. For example, id 11
        // matches at i = 2 and opens index MODULE_ROWS[3], which is 19.
        for (int i = 0; i < MODULE_ROWS.length; i += 2) {
            // Row ids in the table are distinct, so the first match is the only one.
            if (MODULE_ROWS[i] != id) continue;
            if (home1) ((Home1Activity) home).onSelected(MODULE_ROWS[i + 1]);
            else ((Home4Activity) home).onIndexChanged(MODULE_ROWS[i + 1]);
            // A matched module row ends the handling here; it never reaches the label checks or
            // the id switch.
            return;
        }
        // Premium status is read once and used only by the edit-feed row.
        boolean premium = ((MyApplication) home.getApplication()).hasPremium();
        // The edit-feed row is recognised by its label text, not its id, so a label that differs
        // from the string resource does not match here.
        if (label.equals(home.getString(R.string.edit_feed_cards)) && premium) {
            // A request code of 0 lets the home screen receive the feed cards screen's result.
            home.startActivityForResult(new Intent(home, FeedCardsActivity.class), 0);
        } else if (label.equals(home.getString(R.string.edit_feed_cards)) || label.equals(home.getString(R.string.unlock_all_premium_features))) {
            // The edit-feed row opens the sheet at offer 6; the premium row opens it at offer 0.
            int offer = label.equals(home.getString(R.string.edit_feed_cards)) ? 6 : 0;
            if (home1) ((Home1Activity) home).showSubscriptionSheet(offer);
            else ((Home4Activity) home).showSubscriptionSheet(offer);
        }
        // The verse, data source and event are read from whichever screen's fields match the kind,
        // before the switch uses them.
        QuranVerse verse = home1 ? ((Home1Activity) home).currentVerse : ((Home4Activity) home).dailyVerse;
        SolneRexSettingViewModel quran = home1 ? ((Home1Activity) home).solneRexViewModel : ((Home4Activity) home).hijriViewModel;
        Event event = home1 ? ((Home1Activity) home).upcomingEvent : ((Home4Activity) home).islamicEvent;
        // The preferences are created on every tap; only some cases below use them.
        AppSharedPreferences preferences = new AppSharedPreferences(home, 0);
        // Control reaches this switch whether or not a label branch above ran.
        switch (id) {
            case 0:
            case 2:
                // Ids 0 and 2 open the same verse in the Quran reader; only id 0 sets play to
                // true.
                home.startActivity(new Intent(home, QuranActivity.class).putExtra("surahNo", verse.getSurahNo())
                        .putExtra("verseNo", verse.getVerseNo()).putExtra("play", id == 0));
                break;
            case 3: {
                // The stored verse's bookmark flag is flipped and written back as a one-element
                // list.
                Verse quranVerse = quran.getVerse(verse.getVerseId());
                quranVerse.setBookmarked(!quranVerse.isBookmarked());
                ArrayList<Verse> verses = new ArrayList<>();
                verses.add(quranVerse);
                quran.updateVerses(verses);
                // Whether a bookmark row is added or deleted depends on whether one already exists
                // for this verse, not on the flag flipped above.
                boolean add = quran.getBookmark(verse.getVerseId()) == null;
                if (add) {
                    // The new bookmark copies the verse's position and names and is timestamped
                    // now.
                    quran.insertBookmark(new Bookmark(verse.getVerseId(), verse.getVerseNo(), verse.getSurahNo(), verse.getJuzNo(),
                            verse.getTransliteration(), verse.getName(), DateTimeUtils.now()));
                } else {
                    quran.deleteBookmark(verse.getVerseId());
                }
                // The home screen's own verse copy is set to match the bookmark table.
                verse.setBookmarked(add);
                break;
            }
            case 4:
                // With no notes on the verse, the add-note screen opens; with at least one, the
                // note list opens. Both receive the same extras.
                home.startActivity(new Intent(home, quran.getNoteCount(verse.getVerseId()) == 0 ? AddQuranNoteActivity.class : QuranNoteListActivity.class)
                        .putExtra("contentId", verse.getVerseId()).putExtra("verseNo", verse.getVerseNo())
                        .putExtra("surahId", verse.getSurahNo()).putExtra("juz", verse.getJuzNo())
                        .putExtra("engTitle", verse.getTransliteration()).putExtra("arabicTitle", verse.getName())
                        .putExtra("showKeyboard", true));
                break;
            case 8:
            case 9:
            case 10:
                // Ids 8, 9 and 10 give types 0, 1 and 2.
                home.startActivity(new Intent(home, ArticleAndVideosActivity.class).putExtra("type", id - 8));
                break;
            case 38:
            case 60:
                // Ids 38 and 60 open the places screen straight to mosques.
                home.startActivity(new Intent(home, IslamicPlacesActivity.class).putExtra("load_mosques", true));
                break;
            case 40:
                if (home1) ((Home1Activity) home).showFridayTasksSheet();
                else ((Home4Activity) home).showFridayTasksDialog();
                break;
            case 41:
                // The stored reading position is set to verse 1 of surah 18 before the reader
                // opens, and no extras are passed.
                preferences.setQuranVerse(1);
                preferences.setQuranSurah(18);
                home.startActivity(new Intent(home, QuranActivity.class));
                break;
            case 45:
            case 84:
                home.startActivity(new Intent(home, RamadanTimingsActivity.class));
                break;
            case 47:
            case 48:
                // Ids 47 and 48 give positions 0 and 1 in category 2.
                home.startActivity(new Intent(home, RamadanOtherDuaActivity.class).putExtra("category", 2).putExtra("position", id - 47));
                break;
            case 53:
            case 54:
                // The prayer name is the label's second space-separated word; for a label "A B C"
                // it is "B". A label with no space throws ArrayIndexOutOfBoundsException.
                if (home1) ((Home1Activity) home).openPrayerActivity(label.split(" ")[1]);
                else ((Home4Activity) home).openPrayerDetail(label.split(" ")[1]);
                break;
            case 55:
                home.startActivity(new Intent(home, WuduStepsActivity.class));
                break;
            case 67:
            case 68:
                // Ids 67 and 68 open the first and second stored TV channel entries.
                home.startActivity(new Intent(home, IslamicMediaChannelDetailsActivity.class)
                        .putExtra("item", (java.io.Serializable) preferences.getTvChannelsData().getData().get(id - 67)));
                break;
            case 70:
            case 71:
                // Ids 70 and 71 give types 2 and 3.
                home.startActivity(new Intent(home, IslamicMediaActivity.class).putExtra("type", id - 68));
                break;
            case 75:
            case 85:
                home.startActivity(new Intent(home, HajjAndUmrahActivity.class).putExtra("hajj_guide", true));
                break;
            case 76:
            case 77:
            case 78:
            case 79:
                // Ids 76 to 79 pick the extra key by offset; for example, id 78 gives index 2,
                // "mecca_places".
                home.startActivity(new Intent(home, HajjAndUmrahActivity.class)
                        .putExtra(new String[]{"umrah_guide", "books", "mecca_places", "madina_places"}[id - 76], true));
                break;
            case 83:
                // The event's link and title come from the screen's upcoming event field read
                // above.
                home.startActivity(new Intent(home, WebviewActivity.class).putExtra("webURL", event.getLink())
                        .putExtra("title", event.getTitle()).putExtra("color", home.getColor(R.color.islamic_calendar1)));
                break;
            case 86:
                home.startActivity(new Intent(home, IslamicEventsActivity.class).putExtra("add_new", true));
                break;
            case 91:
                home.startActivity(new Intent(home, ZakatActivity.class).putExtra("add_new", true));
                break;
            case 92:
                home.startActivity(new Intent(home, WebviewActivity.class).putExtra("webURL", home.getString(R.string.zakat_info_url))
                        .putExtra("title", home.getString(R.string.about_zakat)).putExtra("color", home.getColor(R.color.zakat_primary)));
                break;
            case 96:
                if (home1) ((Home1Activity) home).showLogPrayerSheet();
                else ((Home4Activity) home).showLogPrayerSheet();
                break;
            case 97:
                // The stored bar-graph flag is flipped, counting an unset value as true, and the
                // chart is redrawn afterwards.
                preferences.setBarGraph(!preferences.sharedPreferences.getBoolean("is_bar_graph", true));
                if (home1) ((Home1Activity) home).loadCardChart();
                else ((Home4Activity) home).updateCalviVelData();
                break;
            case 98:
                home.startActivity(new Intent(home, CalviVelStatsActivity.class).putExtra("from_home_card", true));
                break;
            case 99:
                // The tag check stops repeated taps from stacking a second legend sheet on top of
                // the first.
                if (home.getSupportFragmentManager().findFragmentByTag("CalviVelLegendBottomSheet") == null) {
                    new CalviVelLegendBottomSheet().show(home.getSupportFragmentManager(), "CalviVelLegendBottomSheet");
                }
                break;
            case 103:
                home.startActivity(new Intent(home, GreetingCardStickersActivity.class));
                break;
            case 106:
                // The screen opens at the daily name index kept in the preferences.
                home.startActivity(new Intent(home, NinetyNineNamesActivity.class).putExtra("id", preferences.getDailyNinetyNineNamesIndex()));
                break;
            // Any id with no case here does nothing more, including the label-handled rows.
            default:
                break;
        }
    }
}
