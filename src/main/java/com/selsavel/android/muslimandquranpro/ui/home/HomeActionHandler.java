/*
 * Routes taps on home-screen cards to their screens and actions, and sizes the home header and top
 * card from the window insets. The home activity passes an item id, and sometimes a string, to
 * onItemClick. Its switch then either builds an Intent whose extras come from the activity's
 * current verse, hadith, dua, place or preferences, or toggles a bookmark or setting in place
 * through the activity's repositories and preferences. After the switch, the loading dialog is
 * dismissed for any id, including ids that match no case. onApplyWindowInsets reads the status-bar
 * top inset, stores it and the derived card height on the activity, and places the top card below
 * the toolbar.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;
import com.selsavel.android.muslimandquranpro.data.model.islamicMedia.ChannelData;
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardStickersActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicGallery.IslamicGalleryMainActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaChannelDetailsActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelLegendBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanOtherDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanTimingsActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.WuduStepsActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaItem;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SixKalmasActivity;
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity;
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatActivity;

import app.model.ContentWithNotes;
import app.model4.DuaEntry;
import app.model4.TranslatedVerse;
import app.time.DateTimeUtils;
import layout.CardLayoutParams;
import app.ui.binding.HomeBinding;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import viewmodel.HadithViewModel;

/**
 * Holds only the owning activity and reads and writes its fields directly, so the activity must
 * have set the fields an id uses before that id is clicked.
 */
public final class HomeActionHandler implements OnApplyWindowInsetsListener, ItemClickCallback {
    /**
     * Receives every launch and supplies the state each branch reads; it is also the Context for
     * every Intent built here.
     */
    public final Home2Activity activity;

    public HomeActionHandler(Home2Activity activity) {
        this.activity = activity;
    }

    /**
     * Ids with no case fall to the default branch and only dismiss the loading dialog. Several ids
     * share one branch, and only ids 53 and 54 read arg.
     */
    @Override
    public void onItemClick(int itemId, String arg) {
        switch (itemId) {
            case 0:
                // Opens the Quran reader at the current verse with play set to true; this is the
                // only difference from id 2.
                activity.startActivity(new Intent(activity, QuranActivity.class)
                        .putExtra("surahNo", activity.currentVerse.getSurahNo())
                        .putExtra("verseNo", activity.currentVerse.getVerseNo())
                        .putExtra("play", true));
                break;
            case 2:
                activity.startActivity(new Intent(activity, QuranActivity.class)
                        .putExtra("surahNo", activity.currentVerse.getSurahNo())
                        .putExtra("verseNo", activity.currentVerse.getVerseNo()));
                break;
            case 3: {
                // bookmark verse
                int verseId = activity.currentVerse.getVerseId();
                // The stored verse, not activity.currentVerse, is flipped and saved. It is wrapped
                // in a one-item list because updateVerses takes a list.
                Verse quranVerse = activity.quranRepository.getVerse(verseId);
                quranVerse.setBookmarked(!quranVerse.isBookmarked());
                ArrayList<Verse> verses = new ArrayList<>();
                verses.add(quranVerse);
                activity.quranRepository.updateVerses(verses);

                // The bookmark row is toggled separately from the verse flag. If no bookmark
                // exists for verseId, one is created with the current time; otherwise the existing
                // one is deleted. currentVerse's flag is then set to match, so the card's
                // in-memory verse agrees with the stored state.
                if (activity.quranRepository.getBookmark(verseId) == null) {
                    Bookmark newBookmark = new Bookmark(verseId, activity.currentVerse.getVerseNo(),
                            activity.currentVerse.getSurahNo(), activity.currentVerse.getJuzNo(),
                            activity.currentVerse.getTransliteration(), activity.currentVerse.getName(),
                            DateTimeUtils.now());
                    activity.quranRepository.insertBookmark(newBookmark);
                    activity.currentVerse.setBookmarked(true);
                } else {
                    activity.quranRepository.deleteBookmark(verseId);
                    activity.currentVerse.setBookmarked(false);
                }
                break;
            }
            case 4: {
                int verseId = activity.currentVerse.getVerseId();
                // With zero notes the add-note screen opens; with one or more the note list opens.
                // Both receive the same extras, including showKeyboard.
                if (activity.quranRepository.getNoteCount(verseId) == 0) {
                    activity.startActivity(new Intent(activity, AddQuranNoteActivity.class)
                            .putExtra("contentId", verseId)
                            .putExtra("verseNo", activity.currentVerse.getVerseNo())
                            .putExtra("surahId", activity.currentVerse.getSurahNo())
                            .putExtra("juz", activity.currentVerse.getJuzNo())
                            .putExtra("engTitle", activity.currentVerse.getTransliteration())
                            .putExtra("arabicTitle", activity.currentVerse.getName())
                            .putExtra("showKeyboard", true));
                } else {
                    activity.startActivity(new Intent(activity, QuranNoteListActivity.class)
                            .putExtra("contentId", verseId)
                            .putExtra("verseNo", activity.currentVerse.getVerseNo())
                            .putExtra("surahId", activity.currentVerse.getSurahNo())
                            .putExtra("juz", activity.currentVerse.getJuzNo())
                            .putExtra("engTitle", activity.currentVerse.getTransliteration())
                            .putExtra("arabicTitle", activity.currentVerse.getName())
                            .putExtra("showKeyboard", true));
                }
                break;
            }
            case 5:
                HomeUtils.launchFromHome2(activity, QuranActivity.class);
                break;
            // These eighteen ids all share one branch, and each has a partner one higher in the
            // next group.
            case 6:
            case 12:
            case 20:
            case 28:
            case 35:
            case 43:
            case 51:
            case 57:
            case 62:
            case 65:
            case 73:
            case 81:
            case 89:
            case 94:
            case 101:
            case 104:
            case 109:
            case 113:
                // Premium users go straight to the feed cards
                if (((MyApplication) activity.getApplication()).hasPremium()) {
                    // The feed screen is started for a result with request code 0, so its reply
                    // comes back through the activity's onActivityResult.
                    activity.startActivityForResult(new Intent(activity, FeedCardsActivity.class), 0);
                } else {
                    // Without premium, the same eighteen ids go to launchFeature(6) instead.
                    activity.launchFeature(6);
                }
                break;
            // Each id here is one more than an id in the group above; for example, 6 becomes 7 and
            // 113 becomes 114. All of them call launchFeature(0).
            case 7:
            case 13:
            case 21:
            case 29:
            case 36:
            case 44:
            case 52:
            case 58:
            case 63:
            case 66:
            case 74:
            case 82:
            case 90:
            case 95:
            case 102:
            case 105:
            case 110:
            case 114:
                activity.launchFeature(0);
                break;
            case 8:
                // Ids 8, 9 and 10 open the same screen with type 0, 1 and 2. Id 11 opens it
                // through launchFromHome2 without a type.
                activity.startActivity(new Intent(activity, ArticleAndVideosActivity.class).putExtra("type", 0));
                break;
            case 9:
                activity.startActivity(new Intent(activity, ArticleAndVideosActivity.class).putExtra("type", 1));
                break;
            case 10:
                activity.startActivity(new Intent(activity, ArticleAndVideosActivity.class).putExtra("type", 2));
                break;
            case 11:
                HomeUtils.launchFromHome2(activity, ArticleAndVideosActivity.class);
                break;
            // Ids 14 and 16 open the hadith of the day in its book, as the hadith bookmark rows
            // do; only id 14 also asks it to start playback.
            case 14:
            case 16: {
                // hadithA must be loaded before these ids fire. Its book id becomes the target
                // book, and its number becomes the scroll position.
                Content hadith = activity.viewModel.hadithA.content;
                Intent intent = new Intent(activity, HadithContentActivity.class).putExtra("bookId", hadith.getBookId())
                        .putExtra("fromBookmark", true).putExtra("scrollPosition", hadith.getNumber())
                        .putExtra("play", itemId == 14);
                // kitabId is added only when it is non-null, so in that case the receiver finds no
                // kitabId extra at all.
                if (hadith.getKitabId() != null) {
                    intent.putExtra("kitabId", hadith.getKitabId());
                }
                activity.startActivity(intent);
                break;
            }
            case 17: {
                // The hadith's bookmark is toggled, its time set or cleared, and the row saved.
                Content hadith = activity.viewModel.hadithA.content;
                hadith.setBookmarked(!hadith.isBookmarked());
                hadith.setBookmarkDateTime(hadith.isBookmarked() ? DateTimeUtils.now() : null);
                // ViewModelProvider scoped to the activity returns the activity's existing
                // HadithViewModel if one exists, and that view model saves the changed row.
                new ViewModelProvider(activity).get(HadithViewModel.class).updateContent(hadith);
                break;
            }
            case 18: {
                // A hadith with notes opens its note list, else the add-note screen.
                ContentWithNotes hadith = activity.viewModel.hadithA;
                // A null notes list is treated the same as an empty one, so a hadith whose notes
                // were never loaded opens the add screen.
                if (hadith.hadithNotes == null || hadith.hadithNotes.size() == 0) {
                    activity.startActivity(new Intent(activity, AddHadithNoteActivity.class)
                            .putExtra("contentId", hadith.content.getId()).putExtra("showKeyboard", true));
                } else {
                    activity.startActivity(new Intent(activity, HadithNoteListActivity.class)
                            .putExtra("contentId", hadith.content.getId()));
                }
                break;
            }
            case 19:
                HomeUtils.launchFromHome2(activity, BookActivity.class);
                break;
            // Ids 22 and 24 differ only in the "play" extra. duaData, welverexCategory and chapter
            // are read without checks, so the dua card must have loaded them first.
            case 22:
                activity.startActivity(new Intent(activity, WelverexDuaActivity.class)
                        .putExtra("chapterId", activity.duaData.dua.getChapterId())
                        .putExtra("categoryId", activity.welverexCategory.get_id())
                        .putExtra("chapter", activity.chapter.getEn()).putExtra("fromBookmark", true)
                        .putExtra("scrollPosition", activity.duaData.dua.get_id())
                        .putExtra("play", true));
                break;
            case 24:
                activity.startActivity(new Intent(activity, WelverexDuaActivity.class)
                        .putExtra("chapterId", activity.duaData.dua.getChapterId())
                        .putExtra("categoryId", activity.welverexCategory.get_id())
                        .putExtra("chapter", activity.chapter.getEn()).putExtra("fromBookmark", true)
                        .putExtra("scrollPosition", activity.duaData.dua.get_id()));
                break;
            case 25: {
                // dua and activity.duaData.dua name the same object, so a change made through
                // either name is seen by the other.
                TranslatedVerse dua = activity.duaData.dua;
                dua.setBookmarked(!dua.isBookmarked());
                // The flag is flipped first; the time is then set if the dua is now bookmarked and
                // cleared if it is not.
                if (!activity.duaData.dua.isBookmarked()) {
                    activity.duaData.dua.setBookmarkDateTime(null);
                } else {
                    activity.duaData.dua.setBookmarkDateTime(DateTimeUtils.now());
                }

                // The whole dua object is written back through duaRepository, not only the
                // bookmark fields.
                activity.duaRepository.updateDua(activity.duaData.dua);
                break;
            }
            case 26: {
                List<DuaEntry> duaNotes = activity.duaData.duaNotes;
                // Same rule as hadith notes: a null or empty list opens the add screen, keyed by
                // the dua's own id, and any notes open the list.
                if (duaNotes == null || duaNotes.size() == 0) {
                    activity.startActivity(new Intent(activity, AddFenlaToActivity.class)
                            .putExtra("duaId", activity.duaData.dua.get_id()).putExtra("showKeyboard", true));
                } else {
                    activity.startActivity(new Intent(activity, FenlaToListActivity.class)
                            .putExtra("duaId", activity.duaData.dua.get_id()));
                }
                break;
            }
            case 27:
                HomeUtils.launchFromHome2(activity, WelverexCategoryActivity.class);
                break;
            case 31:
                activity.shareApp();
                break;
            case 32:
                activity.rateApp();
                break;
            case 33:
                // Ids 33 and 34 each open a URL read from a string resource.
                activity.openWebPage(activity.getString(R.string.fb_url));
                break;
            case 34:
                activity.openWebPage(activity.getString(R.string.twitter_url));
                break;
            case 37:
            case 59:
                // Ids 37 and 59 do nothing until a place has been loaded into
                // activity.islamicPlace.
                if (activity.islamicPlace != null) {
                    activity.startActivity(new Intent(activity, IslamicPlacesActivity.class)
                            .putExtra("mosque", activity.islamicPlace));
                }
                break;
            case 38:
            case 60:
                // Ids 38 and 60 ask the places screen to load its mosque list, not a single place.
                activity.startActivity(new Intent(activity, IslamicPlacesActivity.class)
                        .putExtra("load_mosques", true));
                break;
            case 40:
                activity.openSettings();
                break;
            case 41:
                // The saved reading position is set to surah 18, verse 1, and the reader then
                // starts with no position extras, so this branch relies on the saved values.
                activity.preferences.setQuranVerse(1);
                activity.preferences.setQuranSurah(18);
                activity.startActivity(new Intent(activity, QuranActivity.class));
                break;
            case 45:
            case 84:
                HomeUtils.launchFromHome2(activity, RamadanTimingsActivity.class);
                break;
            case 46:
                // ramadanDuaIndex is treated as one-based: an index of 3 scrolls to position 2.
                activity.startActivity(new Intent(activity, RamadanDuasActivity.class)
                        .putExtra("scroll_to", activity.ramadanDuaIndex - 1));
                break;
            case 47:
                // Ids 47 and 48 open category 2 at positions 0 and 1. Id 49 opens category 1 at
                // the one-based ramadanOtherIndex minus one.
                activity.startActivity(new Intent(activity, RamadanOtherDuaActivity.class)
                        .putExtra("category", 2).putExtra("position", 0));
                break;
            case 48:
                activity.startActivity(new Intent(activity, RamadanOtherDuaActivity.class)
                        .putExtra("category", 2).putExtra("position", 1));
                break;
            case 49:
                activity.startActivity(new Intent(activity, RamadanOtherDuaActivity.class)
                        .putExtra("category", 1).putExtra("position", activity.ramadanOtherIndex - 1));
                break;
            case 53:
            case 54:
                // Only the second space-separated token of arg, a prayer, is opened, so arg must be non-null
                // and hold at least one space. For example, "Method: Isha" opens Isha.
                activity.playAudio(arg.split(" ")[1]);
                break;
            case 55:
                HomeUtils.launchFromHome2(activity, WuduStepsActivity.class);
                break;
            case 56:
                HomeUtils.launchFromHome2(activity, PelveRelActivity.class);
                break;
            case 61:
                HomeUtils.launchFromHome2(activity, IslamicPlacesActivity.class);
                break;
            case 64:
                HomeUtils.launchFromHome2(activity, IslamicGalleryMainActivity.class);
                break;
            case 67: {
                // Ids 67 and 68 open the first and second saved TV channels. The saved list needs
                // at least two entries for id 68, and the cast expects each entry to be
                // ChannelData.
                ChannelData item = (ChannelData) activity.preferences.getTvChannelsData().getData().get(0);
                activity.startActivity(new Intent(activity, IslamicMediaChannelDetailsActivity.class)
                        .putExtra("item", item));
                break;
            }
            case 68: {
                ChannelData item = (ChannelData) activity.preferences.getTvChannelsData().getData().get(1);
                activity.startActivity(new Intent(activity, IslamicMediaChannelDetailsActivity.class)
                        .putExtra("item", item));
                break;
            }
            case 69:
            case 72:
                HomeUtils.launchFromHome2(activity, IslamicMediaActivity.class);
                break;
            case 70:
                // Ids 70 and 71 pass type 2 and 3. Ids 69 and 72 open the media screen through
                // launchFromHome2 without a type.
                activity.startActivity(new Intent(activity, IslamicMediaActivity.class).putExtra("type", 2));
                break;
            case 71:
                activity.startActivity(new Intent(activity, IslamicMediaActivity.class).putExtra("type", 3));
                break;
            // Hajj & Umrah
            case 75:
            case 85:
                // Each Hajj and Umrah id sets one boolean extra that names the section to show. Id
                // 85 shares id 75's hajj guide, and id 80 opens the screen without one.
                activity.startActivity(new Intent(activity, HajjAndUmrahActivity.class).putExtra("hajj_guide", true));
                break;
            case 76:
                activity.startActivity(new Intent(activity, HajjAndUmrahActivity.class).putExtra("umrah_guide", true));
                break;
            case 77:
                activity.startActivity(new Intent(activity, HajjAndUmrahActivity.class).putExtra("books", true));
                break;
            case 78:
                activity.startActivity(new Intent(activity, HajjAndUmrahActivity.class).putExtra("mecca_places", true));
                break;
            case 79:
                activity.startActivity(new Intent(activity, HajjAndUmrahActivity.class).putExtra("madina_places", true));
                break;
            case 80:
                HomeUtils.launchFromHome2(activity, HajjAndUmrahActivity.class);
                break;
            case 83:
                // The URL and title come from activity.webInfo, which must be set before id 83 is
                // clicked. The color is the calendar theme color.
                activity.startActivity(new Intent(activity, WebviewActivity.class)
                        .putExtra("webURL", activity.webInfo.getUrl())
                        .putExtra("title", activity.webInfo.getTitle())
                        .putExtra("color", activity.getColor(R.color.islamic_calendar1)));
                break;
            case 86:
                activity.startActivity(new Intent(activity, IslamicEventsActivity.class).putExtra("add_new", true));
                break;
            case 87:
            case 88:
                HomeUtils.launchFromHome2(activity, IslamicEventsActivity.class);
                break;
            // Zakat
            case 91:
                activity.startActivity(new Intent(activity, ZakatActivity.class).putExtra("add_new", true));
                break;
            case 92:
                // Unlike id 83, the URL and title come from fixed resources, so this branch needs
                // no loaded state.
                activity.startActivity(new Intent(activity, WebviewActivity.class)
                        .putExtra("webURL", activity.getString(R.string.zakat_info_url))
                        .putExtra("title", activity.getString(R.string.about_zakat))
                        .putExtra("color", activity.getColor(R.color.zakat_primary)));
                break;
            case 93:
                HomeUtils.launchFromHome2(activity, ZakatActivity.class);
                break;
            // Prayer Log
            case 96:
                activity.openQiblaCompass();
                break;
            case 97: {
                AppSharedPreferences preferences = activity.preferences;
                // The current value is read with a default of true, so an unset preference flips
                // to false. The card is refreshed afterwards so that it redraws with the new
                // setting.
                preferences.setBarGraph(!preferences.sharedPreferences.getBoolean("is_bar_graph", true));
                activity.calviVelCard.refresh();
                break;
            }
            case 98:
                activity.startActivity(new Intent(activity, CalviVelStatsActivity.class)
                        .putExtra("from_home_card", true));
                break;
            case 99: {
                // A new sheet is built on every tap, but it is shown only if no fragment with this
                // tag is already attached, so repeated taps do not stack copies.
                DialogFragment fragment = new CalviVelLegendBottomSheet();
                if (activity.getSupportFragmentManager().findFragmentByTag("CalviVelLegendBottomSheet") == null) {
                    fragment.show(activity.getSupportFragmentManager(), "CalviVelLegendBottomSheet");
                }
                break;
            }
            case 100:
                HomeUtils.launchFromHome2(activity, CalviVelCalendarActivity.class);
                break;
            case 103:
                HomeUtils.launchFromHome2(activity, GreetingCardStickersActivity.class);
                break;
            case 106:
                // Passes the index saved as the daily one. Id 108 opens the same screen through
                // launchFromHome2 without an id.
                activity.startActivity(new Intent(activity, NinetyNineNamesActivity.class)
                        .putExtra("id", activity.preferences.getDailyNinetyNineNamesIndex()));
                break;
            case 108:
                HomeUtils.launchFromHome2(activity, NinetyNineNamesActivity.class);
                break;
            case 111: {
                // The three string arrays are read in parallel, so each must hold at least six
                // entries. Item k gets position k, from 0 to 5, plus a fixed Unicode heading
                // string.
                LinkedList<KalimaItem> kalimasItems = new LinkedList<>();
                String[] titles = activity.getResources().getStringArray(R.array.six_kalma_title);
                String[] names = activity.getResources().getStringArray(R.array.six_kalma_name);
                String[] meanings = activity.getResources().getStringArray(R.array.six_kalma_meaning);
                kalimasItems.add(new KalimaItem(0, titles[0], names[0], meanings[0],
                        "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0637\u064e\u0651\u064a\u0650\u0651\u0628\u064e\u0629"));
                kalimasItems.add(new KalimaItem(1, titles[1], names[1], meanings[1],
                        "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0634\u064e\u0651\u0647\u064e\u0627\u062f\u064e\u0629"));
                kalimasItems.add(new KalimaItem(2, titles[2], names[2], meanings[2],
                        "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0645\u0652\u062c\u0650\u064a\u062f\u0652"));
                kalimasItems.add(new KalimaItem(3, titles[3], names[3], meanings[3],
                        "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0648\u0652\u062d\u0650\u064a\u062f\u0652\u200e"));
                kalimasItems.add(new KalimaItem(4, titles[4], names[4], meanings[4],
                        "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0625\u0650\u0633\u0652\u062a\u0650\u063a\u0652\u0641\u064e\u0627\u0631\u0652"));
                kalimasItems.add(new KalimaItem(5, titles[5], names[5], meanings[5],
                        "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0631\u064e\u062f\u0651\u0652 \u0627\u064e\u0644\u0652\u0643\u064f\u0641\u0652\u0631\u0652"));
                // putExtra takes the LinkedList through its Serializable overload. The starting
                // item is the saved kalma index, and play is set to true.
                activity.startActivity(new Intent(activity, KalimaContentActivity.class)
                        .putExtra("id", activity.preferences.getSixKalmaIndex())
                        .putExtra("kalimasItems", kalimasItems)
                        .putExtra("play", true));
                break;
            }
            case 112:
                HomeUtils.launchFromHome2(activity, SixKalmasActivity.class);
                break;
            default:
                break;
        }
        // Runs after every branch, including the default one, so activity.loadingDialog is closed
        // even for an unknown id.
        activity.loadingDialog.dismiss();
    }

    /**
     * Pads the header by the status-bar height, computes the top card's height from the screen
     * width and a design aspect ratio, and positions the card below the toolbar. The insets are
     * returned as received rather than consumed.
     */
    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
        // 1 = status bars
        Insets insets = windowInsets.getInsets(1);
        HomeBinding binding = (HomeBinding) activity.binding.value;
        // Only the top padding is replaced; the other three sides keep their current values, so
        // repeated inset passes do not add up.
        binding.headerContainer.setPadding(binding.headerContainer.getPaddingLeft(),
                insets.top, binding.headerContainer.getPaddingRight(),
                binding.headerContainer.getPaddingBottom());
        // Stored on the activity so other layout code can reuse the inset; it is also used for the
        // card's top margin below.
        activity.topInset = insets.top;
        float horizontalMargin = activity.getResources().getDimension(R.dimen.default_horizontal_margin);
        // The card width is the screen width minus one margin on each side; for example, a
        // 1080-pixel screen with a 16-pixel margin gives 1080 - 32 = 1048.
        float cardWidth = activity.getResources().getDisplayMetrics().widthPixels - 2.0F * horizontalMargin;
        // The height-to-width ratio comes from the card's two design dimensions. With 200 and 400
        // the ratio is 0.5, so a 1048-pixel width gives 524, truncated to int on the next line.
        float cardHeightRatio = activity.getResources().getDimension(R.dimen.main_screen_top_card_height) / activity.getResources().getDimension(R.dimen.main_screen_top_card_width);
        activity.topCardHeight = ((int) (cardHeightRatio * cardWidth));
        // The layout params are created with the computed height, and the margins are set on them
        // before they are applied.
        ViewGroup.MarginLayoutParams params = new CardLayoutParams(activity.topCardHeight);
        // The float margin is truncated toward zero and used for both the left and right margins.
        int smallMargin = (int) horizontalMargin;
        // The top margin is the status-bar inset plus the toolbar height; for example, 63 + 56 =
        // 119 pixels. The bottom margin is 0.
        params.setMargins(smallMargin,
                activity.topInset + (int) activity.getResources().getDimension(R.dimen.toolbar_height),
                smallMargin, 0);
        ((HomeBinding) activity.binding.value).topCard.setLayoutParams(params);
        return windowInsets;
    }
}
