package ui.kalima.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import audio.AudioFileUtils;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.ReadingSettings;

/** The six kalimas screen's state: its reading settings and the kalimas' saved translations. */
@RunWith(RobolectricTestRunner.class)
public class KalimaScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A kalima's saved record, joined as the screen's listeners and translation observer join it. */
    private static String record(KalimaItem2 k) {
        return k.arabic + "!" + k.transliteration + "!" + k.translation + "!" + k.alternateTranslation + "!"
                + k.languageCode + "!" + k.showAlternate + "!" + k.flag + "!" + k.note;
    }

    @Test
    public void theSettingsStartAtTheirDefaultsAndKeepTheUsersChoice() {
        // The first opening finds nothing stored: the defaults are stored and shown.
        ReadingSettings settings = new AppSharedPreferences(context, 0).getKalima6Settings();
        assertTrue(settings.isArabic() && settings.isTranslation() && settings.isTransli());
        assertEquals(24f, settings.getArabicFontSize(), 0f);
        // The user hides the transliteration, enlarges the Arabic and picks what follows the
        // last kalima; the screen opened again reads the choice back.
        settings.setTransli(false);
        settings.setArabicFontSize(30f);
        settings.setAtEndId(2);
        new AppSharedPreferences(context, 0).saveSettings(settings);
        ReadingSettings reopened = new AppSharedPreferences(context, 0).getKalima6Settings();
        assertFalse(reopened.isTransli());
        assertTrue(reopened.isArabic());
        assertEquals(30f, reopened.getArabicFontSize(), 0f);
        assertEquals(2, reopened.getAtEndId());
    }

    @Test
    public void aTranslatedKalimaStaysTranslatedTillTheToggleSwitchesItBack() {
        List<KalimaItem2> kalimas = AudioFileUtils.getKalimaList(context);
        assertEquals(6, kalimas.size());
        KalimaItem2 second = kalimas.get(1);
        assertEquals("Second Kalma", second.title);
        assertTrue(second.transliteration.startsWith("Ashhadu#an#la#ilaha"));
        // The translation observer stores the French translation and shows it.
        String before = record(second);
        second.alternateTranslation = "Parole du témoignage";
        second.languageCode = "fr";
        second.showAlternate = true;
        AudioFileUtils.updateKalima(context, before, record(second));
        KalimaItem2 reopened = AudioFileUtils.getKalimaList(context).get(1);
        assertTrue(reopened.showAlternate);
        assertEquals("fr", reopened.languageCode);
        assertEquals("Parole du témoignage", reopened.alternateTranslation);
        assertFalse(AudioFileUtils.getKalimaList(context).get(0).showAlternate);
        // The translate button shows the original again; the translation is kept for later.
        before = record(reopened);
        reopened.showAlternate = false;
        AudioFileUtils.updateSavedKalima(context, before, record(reopened));
        List<KalimaItem2> again = AudioFileUtils.getKalimaList(context);
        assertEquals(6, again.size());
        assertFalse(again.get(1).showAlternate);
        assertEquals("Parole du témoignage", again.get(1).alternateTranslation);
    }
}
