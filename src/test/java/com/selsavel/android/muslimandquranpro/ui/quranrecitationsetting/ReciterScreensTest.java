package com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting;

import static com.selsavel.android.muslimandquranpro.LiveQueries.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsScreenTest;
import com.selsavel.android.muslimandquranpro.ui.home.GrandSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Native graphics: the home screen draws its cards' text (Robolectric's legacy text has no bounds).
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ReciterScreensTest {
    private static Fragment shown(FragmentManager pages) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> all = pages.getFragments();
        return all.get(all.size() - 1);
    }

    /** Home settings, Quran, recitation: the recitation settings page. */
    private static RecitationSettingFragment openRecitationSettings() {
        PrayerTimingsScreenTest.firstStart(RuntimeEnvironment.getApplication());
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home2Activity.class)).setup().get();
        home.findViewById(R.id.ivSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GrandSettingsBottomSheet sheet = (GrandSettingsBottomSheet) home.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet");
        sheet.getView().findViewById(R.id.layout_quran).performClick();
        FragmentManager pages = sheet.getChildFragmentManager();
        ((QuranSettingFragment) shown(pages)).binding.textTwelve.performClick();
        return (RecitationSettingFragment) shown(pages);
    }

    /** A verse set to repeat: the recitation page's Reset turns the repeat off, shown and stored. */
    @Test
    public void resetOnTheRecitationPageTurnsTheRepeatOff() {
        com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences stored =
                new com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences(RuntimeEnvironment.getApplication(), 0);
        com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel settings = stored.getQuranSettings();
        settings.getRecitation().setRepeatEndVerse(1);
        stored.saveSettings(settings);
        RecitationSettingFragment page = openRecitationSettings();
        page.binding.tvReset.performClick();
        assertEquals(0, stored.getQuranSettings().getRecitation().getRepeatEndVerse());
        assertEquals(page.getString(R.string.play_next_verse), page.binding.tvEndVerse.getText().toString());
    }

    /** Home settings, Quran, recitation, main reciter, then the reciter tapped at this row of the list (-1: the last): its page. */
    private static ReciterDetailFragment openReciterPage(int row) throws InterruptedException {
        RecitationSettingFragment settings = openRecitationSettings();
        FragmentManager pages = settings.getParentFragmentManager();
        ((View) settings.binding.layoutReciter).performClick();
        ReciterListFragment reciters = (ReciterListFragment) shown(pages);
        RecyclerView rows = reciters.getView().findViewById(R.id.rv_data);
        idleUntil(() -> rows.getAdapter().getItemCount() >= 2);
        int at = row < 0 ? rows.getAdapter().getItemCount() + row : row;
        idleUntil(() -> rows.findViewHolderForAdapterPosition(at) != null);
        // The row's tap target lies in the sheet as the list lays it out, where a user's touch reaches it.
        View target = ((app.dispatch.ReciterViewHolder2) rows.findViewHolderForAdapterPosition(at)).binding.b;
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(target);
        target.performClick();
        return (ReciterDetailFragment) shown(pages);
    }

    /** Home settings, Quran, recitation, main reciter: the shipped reciters are listed, and a tapped one opens on its page. */
    @Test
    public void aReciterTappedOnTheListOpensOnItsPage() throws InterruptedException {
        ReciterDetailFragment page = openReciterPage(1);
        assertEquals("Abdul Basit Abdus Samad", ((TextView) page.getView().findViewById(R.id.title)).getText().toString());
    }

    /** The row at this position of a list in the language sheet, scrolled to as a user does. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The reciter who reads a translation aloud (the list's last row): its page's language sheet
     * lists the speakers of its language with their translation; a picked language lists its own
     * (none for Arabic, whose reciters recite and read no translation); a picked speaker becomes
     * the page's reciter.
     */
    @Test
    public void theLanguageSheetListsTheSpeakersOfThePickedLanguage() throws InterruptedException {
        ReciterDetailFragment page = openReciterPage(-1);
        page.getView().findViewById(R.id.language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView languages = page.languageSheet.findViewById(R.id.rv_language);
        RecyclerView speakers = page.languageSheet.findViewById(R.id.rv_data);
        assertEquals("Français", ((TextView) row(speakers, 0).findViewById(R.id.tv_flag_name)).getText().toString());
        row(languages, 0).performClick();
        assertEquals(0, speakers.getAdapter().getItemCount());
        row(languages, 12).performClick();
        row(speakers, 0).findViewById(R.id.content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.languageSheet.isShowing());
        assertEquals("Muhammad Hamidullah (French)", ((TextView) page.getView().findViewById(R.id.title)).getText().toString());
    }

    /** The download button of the chapter row at this position, shown as a user scrolls to it. */
    private static void tapDownload(RecyclerView chapters, int row) {
        chapters.scrollToPosition(row);
        chapters.measure(0, 0);
        chapters.layout(0, 0, 1000, 4000);
        ((app.dispatch.RecitationViewHolder) chapters.findViewHolderForAdapterPosition(row)).binding.b.performClick();
    }

    /**
     * A chapter row shows its surah's name; its download button fetches the chapter's verses from
     * the reciter's address into its folder; a chapter tapped while another downloads waits in the
     * queue, then downloads too.
     */
    @Test
    public void chaptersTappedOnTheReciterPageDownloadOneAfterTheOther() throws InterruptedException {
        // The queue is one for the whole process: an earlier test's page may have left it busy.
        app.dispatch.AudioDownloadCache.instance = null;
        ReciterDetailFragment page = openReciterPage(0);
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(RuntimeEnvironment.getApplication());
        RecyclerView chapters = page.getView().findViewById(R.id.rv_data);
        tapDownload(chapters, 0);
        app.dispatch.RecitationViewHolder fatihahRow = (app.dispatch.RecitationViewHolder) chapters.findViewHolderForAdapterPosition(0);
        assertEquals("1. Al-Fatihah", ((TextView) fatihahRow.binding.h).getText().toString());
        // The row's parts sit side by side: the size stands right of the name, on its line.
        int[] name = new int[2], size = new int[2];
        fatihahRow.binding.h.getLocationInWindow(name);
        fatihahRow.binding.f.getLocationInWindow(size);
        assertTrue(size[0] > name[0] && Math.abs(size[1] - name[1]) < fatihahRow.binding.h.getHeight());
        tapDownload(chapters, 113);
        app.dispatch.SettingsData fatihah = (app.dispatch.SettingsData) page.chapterAdapter.items.get(0);
        app.dispatch.SettingsData nas = (app.dispatch.SettingsData) page.chapterAdapter.items.get(113);
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> fatihah.themeIndex == 2 && nas.themeIndex == 2 && !page.downloader.flag);
        assertEquals(7, new java.io.File(fatihah.sourceName).listFiles(java.io.File::isFile).length);
        assertEquals(6, new java.io.File(nas.sourceName).listFiles(java.io.File::isFile).length);
        assertTrue(new java.io.File(nas.sourceName, "006.mp3").length() > 0);
        assertEquals(2, nas.themeIndex);
        assertTrue(!page.downloader.flag);
    }
}
