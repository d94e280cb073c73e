/*
 * Tests that open the kalima page the way the six kalimas list does, passing the tapped kalima's
 * id and the list's whole item list as extras. The first test steps with next and previous,
 * checking the title, the opening words and the index the page keeps. The second test saves
 * settings with the Arabic recitation off before the page is built, so play recites only the
 * translation. It then checks which audio path the translation player was given, and that no file
 * appeared under the hadith path for the same arguments.
 */
package com.selsavel.android.muslimandquranpro.ui.sixkalmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The kalima page, opened as the six kalimas list opens it (the tapped kalima's id and the whole list). */
@RunWith(RobolectricTestRunner.class)
public class KalimaPageTest {
    /**
     * Reads the title view's current text, so each call reflects the kalima shown after the latest
     * click.
     */
    private static String arabic(KalimaContentActivity page) {
        return ((TextView) page.findViewById(R.id.tv_arabic_name)).getText().toString();
    }

    /**
     * Reads the kalima's words view; the assertions match only its opening words.
     */
    private static String words(KalimaContentActivity page) {
        return ((TextView) page.findViewById(R.id.tv_content_arabic)).getText().toString();
    }

    /** Next and previous step through the kalimas, each page showing its words; at the sixth, next stays on it. */
    @Test
    public void nextAndPreviousStepThroughTheKalimasAndStopAtTheLast() {
        SixKalmasActivity list = Robolectric.buildActivity(SixKalmasActivity.class).setup().get();
        // Index 4 is the fifth kalima, one step before the last, so a single next reaches the end.
        KalimaItem fifth = (KalimaItem) list.kalimaItems.get(4);
        Integer id = fifth.getId();
        // The extras match what the list sends: the id selects the starting kalima and the list
        // supplies the pages that next and previous step through.
        KalimaContentActivity page = Robolectric.buildActivity(KalimaContentActivity.class,
                new Intent(list, KalimaContentActivity.class).putExtra("id", id)
                        .putExtra("kalimasItems", list.kalimaItems)).setup().get();
        assertEquals(fifth.getArabicName(), arabic(page));
        assertTrue(words(page), words(page).startsWith("أَسْتَغْفِرُ ٱللَّٰهَ رَبِّي"));
        page.findViewById(R.id.tv_next).performClick();
        // The index is zero-based, so the sixth kalima is 5.
        assertEquals(5, page.currentIndex);
        assertEquals(((KalimaItem) list.kalimaItems.get(5)).getArabicName(), arabic(page));
        assertTrue(words(page), words(page).startsWith("ٱللَّٰهُمَّ إِنِّي أَعُوذُ بِكَ"));
        page.findViewById(R.id.tv_next).performClick();
        // A next on the sixth kalima leaves the index at 5, with no wrap to the first and no step
        // past the list's end.
        assertEquals(5, page.currentIndex);
        page.findViewById(R.id.tv_prev).performClick();
        assertEquals(fifth.getArabicName(), arabic(page));
    }

    /** With only the translation recited, play speaks the kalima's translation, keeps it with the kalimas' audio (not a hadith's) and plays it, not a dua's saved audio of the same id. */
    @Test
    public void theSpokenTranslationIsKeptWithTheKalimasAudio() throws java.io.IOException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences preferences =
                new com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences(app, 0);
        // The settings are saved before the page is built, so the page reads them when it starts.
        settings.ReadingSettings settings = preferences.getKalima6Settings();
        settings.getRecitation().setArabic(false);
        preferences.saveSettings(settings);
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(app);
        // Every data source reports a 2000 ms duration, which lets the shadowed player prepare and
        // start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        SixKalmasActivity list = Robolectric.buildActivity(SixKalmasActivity.class).setup().get();
        KalimaContentActivity page = Robolectric.buildActivity(KalimaContentActivity.class,
                new Intent(list, KalimaContentActivity.class).putExtra("id", ((KalimaItem) list.kalimaItems.get(0)).getId())
                        .putExtra("kalimasItems", list.kalimaItems)).setup().get();
        // An empty file at the Welverex path with the same two arguments makes the next assertion
        // fail if play picks that file instead of the kalima one.
        new java.io.File(audio.AudioFileUtils.getWelverexAudioPath(app, 0, 1)).createNewFile();
        page.binding.playStop.performClick();
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> page.translationPlayer.isPlaying());
        // Wrapping the path with DataSource.toDataSource lets it compare equal to the source the
        // shadow recorded.
        assertEquals(DataSource.toDataSource(audio.AudioFileUtils.getKalimaAudioPath(app, 0, 1)), shadowOf(page.translationPlayer).getDataSource());
        // The spoken translation must not be written under the hadith path with the same
        // arguments.
        assertFalse(new java.io.File(audio.AudioFileUtils.getHadithAudioPath(app, 0, 1)).exists());
    }
}
