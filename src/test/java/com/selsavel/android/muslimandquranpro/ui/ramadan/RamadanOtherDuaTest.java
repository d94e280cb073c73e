package com.selsavel.android.muslimandquranpro.ui.ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import app.settings.ReaderSettings;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RamadanOtherDuaTest {
    @Test
    public void anAshraDuaShowsAndItsSavedTranslationTogglesWithEnglish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The splash screen copies the Ramadan dua lists to Downloads/Ramadan at the first start.
        Robolectric.buildActivity(SplashActivity.class).create();
        File ashra = new File(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Ramadan"), "ramadan_ashra.txt");
        // The first dua was translated into French before (as a translation's result stores it),
        // and French is the chosen language, asked for no more.
        List<String> lines = Files.readAllLines(ashra.toPath(), StandardCharsets.UTF_8);
        String[] fields = lines.get(0).split("!", -1);
        fields[3] = "Ô Vivant, Ô Subsistant, par Ta miséricorde je demande secours.";
        fields[4] = "fr";
        lines.set(0, String.join("!", fields));
        Files.write(ashra.toPath(), lines, StandardCharsets.UTF_8);
        AppSharedPreferences preferences = new AppSharedPreferences(app, 0);
        ReaderSettings settings = preferences.getRamadanSettings();
        settings.getTranslationLanguage().setCode("fr");
        settings.getTranslationLanguage().setAppearPopup(false);
        preferences.setRamadanSettings(settings);

        // The home screen's ashra card opens the first ashra's dua.
        RamadanOtherDuaActivity screen = Robolectric.buildActivity(RamadanOtherDuaActivity.class,
                new Intent(app, RamadanOtherDuaActivity.class).putExtra("category", 1).putExtra("position", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fields[0], screen.binding.titleText.getText().toString());
        assertEquals("First Ashra", screen.binding.elapsedText.getText().toString());
        assertEquals("Mercy", screen.binding.durationText.getText().toString());
        assertEquals(fields[2], screen.binding.artistText.getText().toString());
        // The dua's title and its text show in the window (they lay below it, 0 px high).
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(screen.binding.elapsedText);
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(screen.binding.artistText);

        // The translate button shows the saved translation and keeps the choice in the list.
        screen.binding.footerEndLayout.performClick();
        assertEquals(fields[3], screen.binding.artistText.getText().toString());
        assertTrue(Files.readAllLines(ashra.toPath(), StandardCharsets.UTF_8).get(0).contains("!fr!true!"));
        screen.binding.footerEndLayout.performClick();
        assertEquals(fields[2], screen.binding.artistText.getText().toString());
    }

    /** The daily duas list, as the home screen's Ramadan card opens it: a dua for each of the thirty days. */
    @Test
    public void theDailyDuasListHoldsADuaForEachDay() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).create();
        RamadanDuasActivity duas = Robolectric.buildActivity(RamadanDuasActivity.class,
                new Intent(app, RamadanDuasActivity.class).putExtra("scroll_to", 0)).setup().get();
        assertEquals(30, duas.duaAdapter.getItemCount());
    }

    /** A daily dua's play downloads its recitation and then plays it. */
    @Test
    public void aDailyDuasPlayDownloadsItsRecitationAndPlaysIt() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(app);
        Robolectric.buildActivity(SplashActivity.class).create();
        // The recitation alone, as the settings sheet's switches leave it with the spoken translation off.
        AppSharedPreferences preferences = new AppSharedPreferences(app, 0);
        ReaderSettings settings = preferences.getRamadanSettings();
        settings.getRecitation().setTranslation(false);
        preferences.setRamadanSettings(settings);
        RamadanDuasActivity duas = Robolectric.buildActivity(RamadanDuasActivity.class,
                new Intent(app, RamadanDuasActivity.class).putExtra("scroll_to", 0)).setup().get();
        ((DuaViewHolder) duas.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.tvIftarTime.performClick();
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> duas.arabicPlaying);
        assertTrue(duas.arabicPlayer.isPlaying());
        assertTrue(new File(audio.AudioFileUtils.getRamadanAudioPath(app, duas.duaList.get(0).id, 0, 0)).length() > 0);
    }
}
