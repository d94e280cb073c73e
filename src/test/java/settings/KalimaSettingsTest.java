package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The six kalimas screen's reading settings, as the screen reads them and its switches and sheets save them. */
@RunWith(RobolectricTestRunner.class)
public class KalimaSettingsTest {
    @Test
    public void theSettingsStartAtTheirDefaultsAndKeepTheUsersChoice() {
        Context context = RuntimeEnvironment.getApplication();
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
}
