package com.selsavel.android.muslimandquranpro.ui.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.quran.ui.QuranVerseViewHolder2;
import app.quran.ui.SurahHeaderViewHolder;
import com.selsavel.android.muslimandquranpro.LiveQueries;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioSheet;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioTrack;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioActivity;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.BookmarksFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.QuranNavigateActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HizbFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaFragment;
import com.selsavel.android.muslimandquranpro.ui.surahinfo.SurahInfoActivity;
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;
import com.selsavel.android.muslimandquranpro.data.model.quran.Note;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

// Native graphics: the reader's rows and page labels are precomputed text, which the legacy
// graphics' paints (never equal for text measurement) refuse.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = QuranReaderTest.PlayerWithParams.class)
public class QuranReaderTest {
    /** The reader as the home screen opens it (no extras): Al-Fatihah from quran.db. */
    private static QuranActivity openReader() {
        QuranActivity reader = Robolectric.buildActivity(QuranActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    /** The screen the reader started last, opened with the intent the reader built. */
    private static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    private static QuranVerseViewHolder2 firstVerseRow(QuranActivity reader) {
        RecyclerView list = (RecyclerView) reader.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof QuranVerseViewHolder2) {
                return (QuranVerseViewHolder2) holder;
            }
        }
        throw new AssertionError("no verse row shown");
    }

    /** The index, opened as the reader opens it, lists the 114 surahs and the 30 juz. */
    @Test
    public void theIndexListsTheSurahsAndTheJuz() {
        QuranNavigateActivity index = Robolectric.buildActivity(QuranNavigateActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SurahFragment surahs = null;
        JuzFragment juz = null;
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SurahFragment) {
                surahs = (SurahFragment) fragment;
            } else if (fragment instanceof JuzFragment) {
                juz = (JuzFragment) fragment;
            }
        }
        assertEquals(114, surahs.surahAdapter.getItemCount());
        assertEquals(30, juz.juzAdapter.getItemCount());
    }

    /** The index's hizb, quarter, ruku and sajda tabs list the whole Quran's parts. */
    @Test
    public void theIndexTabsListTheQuransParts() {
        QuranNavigateActivity index = Robolectric.buildActivity(QuranNavigateActivity.class, new Intent()).setup().get();
        java.util.Map<Class<?>, Integer> counts = new java.util.HashMap<>();
        for (int tab : new int[] {3, 6}) {
            ((ViewPager) index.binding.viewPager).setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HizbFragment) {
                    counts.put(HizbFragment.class, ((HizbFragment) fragment).adapter.getItemCount());
                } else if (fragment instanceof RubaFragment) {
                    counts.put(RubaFragment.class, ((RubaFragment) fragment).adapter.getItemCount());
                } else if (fragment instanceof RukuFragment) {
                    counts.put(RukuFragment.class, ((RukuFragment) fragment).adapter.getItemCount());
                } else if (fragment instanceof SajdaFragment) {
                    counts.put(SajdaFragment.class, ((SajdaFragment) fragment).adapter.getItemCount());
                }
            }
        }
        assertEquals(Integer.valueOf(240), counts.get(HizbFragment.class));
        assertEquals(Integer.valueOf(90), counts.get(RubaFragment.class));
        assertEquals(Integer.valueOf(556), counts.get(RukuFragment.class));
        assertEquals(Integer.valueOf(15), counts.get(SajdaFragment.class));
    }

    /** A surah header's info icon opens the surah's information. */
    @Test
    public void theSurahInfoShowsTheSurah() {
        QuranActivity reader = openReader();
        int header = 0;
        while (QuranActivity.quranItems.get(header).type != 0 || QuranActivity.quranItems.get(header).surah.no != 2) {
            header++;
        }
        reader.layoutManager.scrollToPositionWithOffset(header, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) reader.binding.recyclerView;
        ((SurahHeaderViewHolder) list.findViewHolderForAdapterPosition(header)).binding.dayText.performClick();
        SurahInfoActivity info = openStarted(reader, SurahInfoActivity.class);
        android.view.ViewGroup lines = (android.view.ViewGroup) ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < lines.getChildCount(); i++) {
            shown.append(((android.widget.TextView) lines.getChildAt(i)).getText()).append('|');
        }
        assertEquals("2. Al-Baqarah|سُورَةُ البقرة|The Cow|Medinan|286 Verses|", shown.toString());
    }

    /**
     * A verse row's word button opens word by word on that verse's words: Al-Fatihah's with their
     * translation, and any other verse's Arabic words, with its transliteration split alike.
     */
    @Test
    public void wordByWordListsTheVersesWords() {
        QuranActivity reader = openReader();
        firstVerseRow(reader).binding.ninthContainer.performClick();
        WordByWordActivity words = openStarted(reader, WordByWordActivity.class);
        assertEquals(4, words.adapter.getItemCount());
        assertEquals("bismi", words.words.get(0).transliteration);
        assertEquals("(of) Allah", words.words.get(1).translation);
        int at = 0;
        while (QuranActivity.quranItems.get(at).verse == null || QuranActivity.quranItems.get(at).surah.no != 2
                || QuranActivity.quranItems.get(at).verse.no != 2) {
            at++;
        }
        pick(reader, 2, 2);
        RecyclerView list = (RecyclerView) reader.binding.recyclerView;
        ((QuranVerseViewHolder2) list.findViewHolderForAdapterPosition(at)).binding.ninthContainer.performClick();
        words = openStarted(reader, WordByWordActivity.class);
        String[] arabic = QuranActivity.quranItems.get(at).verse.uthmanic.split(" ");
        assertEquals(arabic.length, words.adapter.getItemCount());
        for (int i = 0; i < arabic.length; i++) {
            assertEquals(arabic[i], words.words.get(i).meaning);
        }
        assertEquals("Thalika", words.words.get(0).transliteration);
    }

    /** The audio sheet stays hidden until Listen is tapped. */
    @Test
    public void theAudioSheetOpensOnListen() {
        QuranActivity reader = openReader();
        assertEquals(View.GONE, reader.audioSheet.getVisibility());
        reader.binding.getLayoutListen().performClick();
        assertEquals(View.VISIBLE, reader.audioSheet.getVisibility());
    }

    /** The tafsir sheet's list holds the bundled tafsir, copied and read when the reader opens. */
    @Test
    public void theTafsirIsReadFromTheBundledBook() {
        QuranActivity reader = openReader();
        assertEquals(7, reader.obbetroAdapter.getItemCount());
        assertTrue(reader.getObbetroList().get(0).getObbetro().startsWith("In the name of God"));
    }

    /** The reader shows the Quran's 6,236 verses, opening on Al-Fatihah's first with its Arabic text. */
    @Test
    public void theReaderShowsTheSurahsVerses() {
        QuranActivity reader = openReader();
        int verses = 0;
        for (QuranItem item : QuranActivity.quranItems) {
            if (item.verse != null && item.verse.verseId > 0) {
                verses++;
            }
        }
        assertEquals(6236, verses);
        QuranVerseViewHolder2 row = firstVerseRow(reader);
        assertTrue(row.binding.chipLabel.getText().toString().contains("بِسْمِ"));
    }

    /** The verses carry the juz quarters', rukus' and sajdas' signs; a quarter's row shows its sign. */
    @Test
    public void theVersesCarryTheirQuarterRukuAndSajdaSigns() {
        QuranActivity reader = openReader();
        int quarters = 0, rukus = 0, sajdas = 0, at = -1;
        for (int i = 0; i < QuranActivity.quranItems.size(); i++) {
            QuranItem item = QuranActivity.quranItems.get(i);
            if (item.verse != null && item.verse.verseId > 0) {
                quarters += item.verse.ruba != null ? 1 : 0;
                rukus += item.verse.ruku != null ? 1 : 0;
                sajdas += item.verse.sajda != null ? 1 : 0;
                at = item.surah.no == 2 && item.verse.no == 44 ? i : at;
            }
        }
        assertEquals(90, quarters);
        assertEquals(556, rukus);
        assertEquals(15, sajdas);
        assertEquals(2, QuranActivity.quranItems.get(at).rubaNo);
        pick(reader, 2, 44);
        RecyclerView list = (RecyclerView) reader.binding.recyclerView;
        QuranVerseViewHolder2 row = (QuranVerseViewHolder2) list.findViewHolderForAdapterPosition(at);
        assertEquals("الربع", row.binding.sixthDetailText.getText().toString());
    }

    /** The index's pick (surah, verse), as the index hands it back to the reader that opened it. */
    private static void pick(QuranActivity reader, int surah, int verse) {
        ((View) reader.binding.getLayoutNavigate()).performClick();
        Intent index = shadowOf(reader).getNextStartedActivity();
        shadowOf(reader).receiveResult(index, Activity.RESULT_OK, new Intent().putExtra("surahNo", surah).putExtra("verseNo", verse));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * In the verse-by-verse reading modes (layouts 1 and 2, paged; Indo-Pak script or not), surah 2,
     * juz 30 (An-Naba 1) and surah 114 open from the index with their header; the reader reopens at
     * the last.
     */
    @Test
    public void surahsAndAJuzOpenInTheVerseReadingModes() {
        int[][] modes = {{1, 1}, {2, 2}, {3, 1}, {4, 2}};
        for (int[] mode : modes) {
            SettingsModel settings = new SettingsModel();
            settings.setLayoutType(mode[0]);
            settings.getArabicText().setType(mode[1]);
            HomeUtils.saveSettings(settings, RuntimeEnvironment.getApplication()
                .getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit(), "quran_settings");
            QuranActivity reader = openReader();
            pick(reader, 2, 1);
            assertEquals("2-Al-Baqarah", reader.binding.getTvSurah().getText().toString());
            assertEquals("Juz 1", reader.binding.getTvJuz().getText().toString());
            pick(reader, 78, 1);
            assertEquals("Juz 30", reader.binding.getTvJuz().getText().toString());
            assertEquals(78, reader.currentItem.surah.no);
            pick(reader, 114, 4);
            assertEquals("114-An-Nas", reader.binding.getTvSurah().getText().toString());
            assertEquals(114, openReader().currentItem.surah.no);
        }
    }

    /** From the second surah, the header's previous button goes back to the first. */
    @Test
    public void previousFromTheSecondSurahOpensTheFirst() {
        QuranActivity reader = openReader();
        pick(reader, 2, 1);
        reader.findViewById(R.id.previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reader.currentItem.surah.no);
    }

    /** A verse row's bookmark button saves the bookmark, and the index's bookmarks tab lists it. */
    @Test
    public void aVerseBookmarkedFromItsRowIsListedInTheIndex() throws InterruptedException {
        QuranActivity reader = openReader();
        firstVerseRow(reader).binding.headerLayout.performClick();
        assertNotNull(reader.viewModel.getBookmark(1));
        assertTrue(QuranActivity.quranItems.get(1).verse.bookmarked);

        ((View) reader.binding.getLayoutNavigate()).performClick();
        QuranNavigateActivity index = openStarted(reader, QuranNavigateActivity.class);
        assertEquals(1, bookmarksTab(index).adapter.getItemCount());
    }

    /** The index's bookmarks tab, shown, once its list has rows. */
    private static BookmarksFragment bookmarksTab(QuranNavigateActivity index) throws InterruptedException {
        ((ViewPager) index.binding.viewPager).setCurrentItem(7);
        shadowOf(Looper.getMainLooper()).idle();
        BookmarksFragment bookmarks = null;
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookmarksFragment) {
                bookmarks = (BookmarksFragment) fragment;
            }
        }
        BookmarksFragment shown = bookmarks;
        LiveQueries.idleUntil(() -> shown.adapter.getItemCount() > 0);
        return shown;
    }

    /** The index's bookmark, highlight and note tabs, paged away from while verses are marked, list the marks when paged back to. */
    @Test
    public void theIndexsMarkTabsPagedAwayFromListTheMarksMadeMeanwhile() throws InterruptedException {
        QuranActivity reader = openReader();
        pick(reader, 114, 1);
        ((View) reader.binding.getLayoutNavigate()).performClick();
        QuranNavigateActivity index = openStarted(reader, QuranNavigateActivity.class);
        ViewPager tabs = (ViewPager) index.binding.viewPager;
        tabs.setCurrentItem(8);   // the bookmarks, highlights and notes tabs are shown,
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentItem(0);   // then their views are dropped
        shadowOf(Looper.getMainLooper()).idle();

        // An-Nas's first verse, which the other cases leave unmarked
        RecyclerView verses = (RecyclerView) reader.binding.recyclerView;
        firstVerseRow(reader).binding.thirdContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = reader.getHighlightRecyclerView();
        colours.measure(0, 0);
        colours.layout(0, 0, 1080, 400);
        colours.getChildAt(2).findViewById(R.id.color).performClick();
        relayout(verses);   // the marked row is bound again
        firstVerseRow(reader).binding.headerLayout.performClick();
        relayout(verses);
        firstVerseRow(reader).binding.fourthContainer.performClick();
        AddQuranNoteActivity editor = openStarted(reader, AddQuranNoteActivity.class);
        editor.binding.etDesc.setText("The opening of the book");
        editor.binding.getSave().performClick();
        long told = System.currentTimeMillis() + 1000;   // the tables' changes reach their live queries
        LiveQueries.idleUntil(() -> System.currentTimeMillis() > told);

        assertTrue(bookmarksTab(index).adapter.getItemCount() > 0);
    }

    private static void relayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** A verse row's highlight button opens the colour sheet; a colour picked there is stored. */
    @Test
    public void aVerseHighlightedFromItsRowIsSaved() {
        QuranActivity reader = openReader();
        firstVerseRow(reader).binding.thirdContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = reader.getHighlightRecyclerView();
        colours.getChildAt(2).findViewById(R.id.color).performClick();
        assertEquals("#ff8f8f", reader.viewModel.getHighlight(1).getBgColor());
        assertTrue(QuranActivity.quranItems.get(1).verse.highlight);
    }

    /** In the page layout a tap on a verse's Arabic opens its menu: the verse's name shows in the menu's window. */
    @Test
    public void aTapOnAVersesArabicOpensItsMenu() {
        SettingsModel settings = new SettingsModel();
        settings.setLayoutType(3);
        HomeUtils.saveSettings(settings, RuntimeEnvironment.getApplication()
            .getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit(), "quran_settings");
        QuranActivity reader = openReader();
        RecyclerView list = (RecyclerView) reader.binding.recyclerView;
        View arabic = null;
        for (int i = 0; arabic == null && i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            arabic = holder instanceof app.quran.ui.VerseTextViewHolder ? (View) ((app.quran.ui.VerseTextViewHolder) holder).binding.noResultView : null;
        }
        arabic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView title = reader.getQuranLogSheet().findViewById(R.id.title_eng);
        assertTrue(title.getText().toString().startsWith("Al-Fatihah: "));
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(title);
    }

    /** A verse row's mark button marks the verse read. */
    @Test
    public void aVerseMarkedFromItsRowIsRead() {
        QuranActivity reader = openReader();
        firstVerseRow(reader).binding.thirdIcon.performClick();
        assertTrue(reader.viewModel.getVerse(1).isRead());
        assertTrue(QuranActivity.quranItems.get(1).verse.read);
    }

    /** A verse row's note button opens the note editor; the saved note is counted for the verse. */
    @Test
    public void aNoteWrittenForAVerseIsSaved() throws InterruptedException {
        QuranActivity reader = openReader();
        firstVerseRow(reader).binding.fourthContainer.performClick();
        AddQuranNoteActivity editor = openStarted(reader, AddQuranNoteActivity.class);
        editor.binding.etDesc.setText("The opening of the book");
        editor.binding.getSave().performClick();
        assertTrue(editor.isFinishing());
        LiveQueries.idleUntil(() -> reader.viewModel.getNoteCount(1) == 1);
        assertEquals(1, reader.viewModel.getNoteCount(1));
    }

    /** A note edited from the verse's note list is saved though only its letter case changed. */
    @Test
    public void aNotesCaseOnlyEditIsSaved() throws InterruptedException {
        QuranActivity reader = openReader();
        // The second verse's row (the first verse's note is another case's).
        RecyclerView verses = (RecyclerView) reader.binding.recyclerView;
        java.util.function.Supplier<View> noteButton = () -> (View) ((QuranVerseViewHolder2) verses
                .findViewHolderForAdapterPosition(firstVerseRow(reader).getAdapterPosition() + 1)).binding.fourthContainer;
        noteButton.get().performClick();
        AddQuranNoteActivity editor = openStarted(reader, AddQuranNoteActivity.class);
        assertEquals(2, editor.contentId);
        editor.binding.etDesc.setText("the opening of the book");
        editor.binding.getSave().performClick();
        LiveQueries.idleUntil(() -> reader.viewModel.getNoteCount(2) == 1);
        noteButton.get().performClick();
        QuranNoteListActivity list = openStarted(reader, QuranNoteListActivity.class);
        LiveQueries.idleUntil(() -> list.adapter.getItemCount() == 1);
        RecyclerView rows = (RecyclerView) list.binding.rvData;
        ((View) ((app.notes.ui.NoteViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.b).performClick();
        AddQuranNoteActivity edit = openStarted(list, AddQuranNoteActivity.class);
        LiveQueries.idleUntil(() -> edit.note != null);
        edit.binding.etDesc.setText("The Opening of the Book");
        edit.binding.getSave().performClick();
        java.util.function.Supplier<String> saved = () -> ((Note) ((java.util.List<?>) list.adapter.items).get(0)).getDesc();
        LiveQueries.idleUntil(() -> saved.get().equals("The Opening of the Book"));
        assertEquals("The Opening of the Book", saved.get());
    }

    /** The speed sheet's done button stores the picked auto-scroll speed and shows it. */
    @Test
    public void theScrollSpeedPickedInItsSheetIsKept() {
        QuranActivity reader = openReader();
        ((View) reader.binding.getLayoutSpeed()).performClick();
        ((NumberPicker) reader.speedSheet.findViewById(R.id.np_speed)).setValue(5);
        reader.speedSheet.findViewById(R.id.done).performClick();
        assertEquals(16000f, reader.scrollSpeed, 0f);
        assertEquals("5.0x", reader.binding.getSpeedLabel().getText().toString());
    }

    /** The settings' script page downloads the mushaf's page fonts; once unpacked, the mushaf script's verse rows use their page's font. */
    @Test
    public void theMushafPageFontsDownloadAndTheVersesUseThem() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(app);
        QuranActivity reader = openReader();
        android.graphics.Typeface before = firstVerseRow(reader).binding.chipLabel.getTypeface();
        ((View) reader.binding.getActionSettings()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment sheet = reader.getSupportFragmentManager().findFragmentByTag("QuranSettingsBottomSheet");
        ((View) ((com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingFragment) shown(sheet)).binding.textTwo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) ((com.selsavel.android.muslimandquranpro.ui.mellalor.MellaLorFragment) shown(sheet)).binding.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.selsavel.android.muslimandquranpro.ui.mellalor.QuranScriptSettingFragment script =
                (com.selsavel.android.muslimandquranpro.ui.mellalor.QuranScriptSettingFragment) shown(sheet);
        script.binding.downloadButton.performClick();
        java.io.File lastPage = new java.io.File(app.getExternalFilesDir("Download"), "mushafalmadinah_604_fonts/Fonts for 604 Pages/QCF2604.ttf");
        java.io.File archive = new java.io.File(app.getExternalFilesDir("Download"), "mushafalmadinah_604_fonts.zip");
        com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences prefs =
                new com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences(app, 0);
        // unpacked (all 604 pages), the archive deleted and the download's id cleared
        java.util.function.BooleanSupplier unpacked = () -> lastPage.length() > 0 && !archive.exists()
                && lastPage.getParentFile().list().length == 604 && prefs.getQuranFontDownloadId() == -1L
                && unpackersDone();   // the script page may start a second poller that unpacks again
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(unpacked);
        shadowOf(Looper.getMainLooper()).idle();   // the poller's last progress, posted before it ended
        Thread.sleep(500);   // a second poller it started shows by now
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(unpacked);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script.isFontDownloaded());
        script.binding.scriptLayout.performClick();   // the mushaf script
        assertTrue(firstVerseRow(openReader()).binding.chipLabel.getTypeface() != before);
    }

    /** Whether no thread is still running the fonts' poller and unpacker (TaskRunnable kind 3). */
    private static boolean unpackersDone() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().equals("tasks.TaskRunnable")) return false;
        return true;
    }

    /** The settings' verse menu page opens on the verse menu's options, listed in the sheet. */
    @Test
    public void theVerseMenuSettingsListTheMenusOptions() {
        RecyclerView options = verseMenuPage(openReader());
        assertTrue(options.getAdapter().getItemCount() > 0);
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(options);
    }

    /** A verse menu option switched off on the settings' verse menu page is still listed there, off, when the page opens again. */
    @Test
    public void aVerseMenuOptionSwitchedOffStaysListedToBeSwitchedOnAgain() {
        for (int opened = 0; opened < 2; opened++) {
            RecyclerView rows = verseMenuPage(openReader());
            java.util.List<app.belnerel.VerseOption> options = ((app.belnerel.BelneRelAdapter) rows.getAdapter()).options;
            int read = 0;
            while (read < options.size() && options.get(read).id != 6) read++;
            assertTrue("mark as read is listed", read < options.size());
            assertEquals(opened == 0, options.get(read).isSwitchChecked);
            if (opened == 0) {   // switched off
                rows.scrollToPosition(read);
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 1080, 1600);
                rows.findViewHolderForAdapterPosition(read).itemView.findViewById(R.id.sw).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** The settings' translation list downloads a translation it offers (French); picked, it becomes the verses' translation. */
    @Test
    public void aTranslationDownloadsFromTheListAndBecomesTheVersesTranslation() {
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(RuntimeEnvironment.getApplication());
        QuranActivity reader = openReader();
        ((View) reader.binding.getActionSettings()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment sheet = reader.getSupportFragmentManager().findFragmentByTag("QuranSettingsBottomSheet");
        View translations = ((com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingFragment) shown(sheet)).binding.textSixteen;
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(translations);
        translations.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first translation's row, as its tap opens the list for it.
        ((com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationSettingFragment) shown(sheet)).openTranslationList(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment list =
                (com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment) shown(sheet);
        tap(list.binding.rvLanguage, 12);   // French
        tap(list.binding.rvData, 0);        // its translation: downloads
        app.translation.TranslationFile french = (app.translation.TranslationFile) ((java.util.List<?>) list.translationAdapter.data).get(0);
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> french.state == 2);
        tap(list.binding.rvData, 0);        // picked
        String first = list.viewModel.getVerses().get(0).getTranslation();
        assertEquals("Au nom d'Allah, le Tout Miséricordieux, le Très Miséricordieux", first.split("\\{-\\}")[0]);
    }

    /**
     * The settings' theme page lists the 14 themes; one that a paying user (the test's own purchase,
     * as the store answers when the app comes forward) picks colours the reader once the sheet closes.
     */
    @Test
    public void aThemePickedOnTheThemePageColoursTheReader() throws Exception {
        QuranActivity reader = openReader();
        com.android.billingclient.api.BillingClient.setPurchasesForTest(java.util.Collections.singletonList(new com.android.billingclient.api.Purchase(
                "{\"productId\":\"com.selsavel.mqp.premiumyearlysub\",\"purchaseToken\":\"token-1\",\"purchaseState\":0}", "")));
        try {
            com.selsavel.android.muslimandquranpro.StartProgram.prepareDevice(reader.getApplication());
            ((com.selsavel.android.muslimandquranpro.MyApplication) reader.getApplication()).onStart(reader);
            shadowOf(Looper.getMainLooper()).idle();
            ((View) reader.binding.getActionSettings()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("QuranSettingsBottomSheet");
            ((com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingFragment) shown(sheet)).binding.textFifteen.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            com.selsavel.android.muslimandquranpro.ui.qurantheme.QuranThemeFragment themes =
                    (com.selsavel.android.muslimandquranpro.ui.qurantheme.QuranThemeFragment) shown(sheet);
            assertEquals(14, themes.themeAdapter.getItemCount());
            tap((RecyclerView) themes.binding.tertiary, 1);   // theme 2, blue
            sheet.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0xFF1E5A8C, reader.binding.getLayoutInfo().getBackgroundTintList().getDefaultColor());
            assertEquals(0xFF0E283F, firstVerseRow(reader).binding.chipLabel.getCurrentTextColor());
        } finally {
            com.android.billingclient.api.BillingClient.setPurchasesForTest(java.util.Collections.emptyList());
        }
    }

    private static void tap(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1600);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reader's settings sheet, opened on its verse menu page: the page's list of options. */
    private static RecyclerView verseMenuPage(QuranActivity reader) {
        ((View) reader.binding.getActionSettings()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment sheet = reader.getSupportFragmentManager().findFragmentByTag("QuranSettingsBottomSheet");
        ((com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingFragment) shown(sheet)).binding.textSeven.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((com.selsavel.android.muslimandquranpro.ui.quranmenu.BelneRelFragment) shown(sheet)).binding.rvData;
    }

    private static androidx.fragment.app.Fragment shown(androidx.fragment.app.Fragment sheet) {
        java.util.List<androidx.fragment.app.Fragment> pages = sheet.getChildFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }

    private static ElvoLioActivity search(String query) throws InterruptedException {
        QuranActivity reader = openReader();
        ((View) reader.binding.getSearch()).performClick();
        ElvoLioActivity search = openStarted(reader, ElvoLioActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(query);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LiveQueries.idleUntil(() -> search.searchState.finished);
        return search;
    }

    /** The reader's search finds a word of the last surah, written without its vowel marks, in its verse. */
    @Test
    public void theSearchFindsAWordOfTheSurah() throws InterruptedException {
        ElvoLioActivity search = search("الخناس");
        assertEquals(1, search.getResultAdapter().getItemCount());
        ElvoLioItem match = search.searchState.items.get(0);
        assertEquals(114, match.getSurahNo());
        assertEquals(4, match.getVerseNo());
    }

    /** A search's chosen result shows the reader's search bar, whose next arrow steps to the next result. */
    @Test
    public void theSearchBarsNextArrowStepsToTheNextResult() throws InterruptedException {
        QuranActivity reader = openReader();
        ((View) reader.binding.getSearch()).performClick();
        Intent asked = shadowOf(reader).getNextStartedActivity();
        ElvoLioActivity search = Robolectric.buildActivity(ElvoLioActivity.class, asked).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("الناس");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LiveQueries.idleUntil(() -> search.searchState.finished);
        tap((RecyclerView) search.findViewById(R.id.rv_data), 0);
        shadowOf(reader).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        View bar = reader.findViewById(R.id.search_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        int count = reader.searchManager.results.size();
        assertTrue(count > 1);
        assertEquals("1 of " + count, ((android.widget.TextView) bar.findViewById(R.id.tv_index)).getText().toString());
        bar.findViewById(R.id.right_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 of " + count, ((android.widget.TextView) bar.findViewById(R.id.tv_index)).getText().toString());
    }

    /** A word found nowhere shows the no-result text. */
    @Test
    public void aSearchWithNoResultSaysSo() throws InterruptedException {
        View noResult = search("qqqzzz").findViewById(R.id.no_result);
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertTrue(((android.view.ViewGroup) noResult).getChildCount() > 0);
    }

    /** A query with an unclosed bracket, such as "(mercy", finds nothing and says so rather than crashing. */
    @Test
    public void aSearchWithAnUnclosedBracketSaysNoResult() throws InterruptedException {
        ElvoLioActivity search = search("(mercy");
        assertTrue(search.searchState.finished);
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_result).getVisibility());
    }

    /** The host's player: Robolectric's leaves a device's default playback parameters null. */
    @org.robolectric.annotation.Implements(android.media.MediaPlayer.class)
    public static class PlayerWithParams extends ShadowMediaPlayer {
        @org.robolectric.annotation.Implementation
        protected android.media.PlaybackParams getPlaybackParams() {
            return new android.media.PlaybackParams();
        }
    }

    /**
     * Listen downloads the surah's first verse from tanzil.net, into its folder made anew, and plays it; forward steps to the
     * next verse and, once its short timer ends, plays it, downloaded (forward cancels the downloads
     * still running behind the first verse, and this one is asked for again); the sheet names the
     * surah and the verse, the reader stays on it, and the verse's end plays the next.
     */
    @Test
    public void listenDownloadsAndPlaysTheFirstVerseAndForwardStepsToTheNext() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The readers that the other tests opened and never destroyed leave the shared player
        // (a process-wide singleton) with their screens, downloads and surah.
        com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer player =
                com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        player.observers.clear();
        player.downloads.clear();
        player.downloadProgressListeners.clear();
        player.tracks.clear();
        player.sheet = null;
        player.currentIndex = 0;
        player.playing = false;
        player.surahNumber = 1;
        QuranActivity reader = openReader();
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(reader.getApplication());
        AudioSheet sheet = reader.audioSheet;
        // The surah's folder is gone, as the reciter's downloads deleted in the settings leave it.
        assertTrue(new java.io.File(sheet.manager.tracks.get(0).text).getParentFile().delete());
        sheet.playIcon.performClick();
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> sheet.mediaPlayer.isPlaying());
        assertTrue(sheet.mediaPlayer.isPlaying());
        AudioTrack first = sheet.manager.tracks.get(0);
        assertEquals("http://tanzil.net/res/audio/afasy/001001.mp3", first.audioKey);
        assertTrue(new java.io.File(first.text).length() > 0);

        sheet.fastForwardButton.performClick();
        assertEquals(1, sheet.manager.currentIndex);
        assertTrue(!sheet.mediaPlayer.isPlaying());
        AudioTrack second = sheet.manager.tracks.get(1);
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> sheet.mediaPlayer.isPlaying());
        assertEquals("http://tanzil.net/res/audio/afasy/001002.mp3", second.audioKey);
        assertTrue(new java.io.File(second.text).length() > 0);
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(second.text), shadowOf(sheet.mediaPlayer).getDataSource());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Al-Fatihah:2 (Mishary Rashid Alafasy)", sheet.surahDetailsText.getText().toString());
        assertEquals("1-Al-Fatihah", reader.binding.getTvSurah().getText().toString());

        // At the end of the verse the player goes on to the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> sheet.manager.currentIndex == 2 && sheet.mediaPlayer.isPlaying());
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(sheet.manager.tracks.get(2).text), shadowOf(sheet.mediaPlayer).getDataSource());
    }
}
