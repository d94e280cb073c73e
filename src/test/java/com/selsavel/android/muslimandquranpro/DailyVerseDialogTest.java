/*
 * Checks the path from a daily verse reminder to the Quran reader while the app counts as in
 * front. The activity manager is made to list the app's process as foreground. The reminder is
 * delivered for surah 2, verse 255, and the activity it starts is built with that same intent. The
 * test then reads the dialog's message and taps its positive button, which must start the reader
 * at the same surah and verse.
 */
package com.selsavel.android.muslimandquranpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.receivers.DailyVerseRemindersReceiver;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The daily verse reminder, while the app is in front, shows the verse over it. */
@RunWith(RobolectricTestRunner.class)
public class DailyVerseDialogTest {

    @Test
    public void theReminderShowsTheVerseAndOpensItInTheReader() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own process, at foreground importance, is the only one listed, so the receiver
        // sees the app in front.
        ActivityManager.RunningAppProcessInfo inFront = new ActivityManager.RunningAppProcessInfo();
        inFront.processName = app.getPackageName();
        inFront.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(inFront));

        // The verse text checked later belongs to these numbers, surah 2 and verse 255.
        new DailyVerseRemindersReceiver().onReceive(app, new Intent().putExtra("surahNo", 2).putExtra("verseNo", 255));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(DailyVerseDialog.class.getName(), shown.getComponent().getClassName());

        // Building the screen with the received intent hands it the extras; setup runs it through
        // resume, by which point the dialog is up.
        DailyVerseDialog dialog = Robolectric.buildActivity(DailyVerseDialog.class, shown).setup().get();
        // The dialog is the androidx kind, so the cast is to that class, not the framework's.
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("Allah - there is no deity except Him"));

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the dialog screen's shadow, so the reader must be started by that screen.
        Intent reader = shadowOf(dialog).getNextStartedActivity();
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        // A default of 0 makes a missing extra fail rather than pass.
        assertEquals(255, reader.getIntExtra("verseNo", 0));
        assertEquals(2, reader.getIntExtra("surahNo", 0));
    }
}
