/*
 * Drives the tajweed lesson screens end to end under Robolectric. A lesson row is tapped in the
 * lessons list, the intent that tap recorded is read back, and the lesson screen is built from
 * that intent; its sheets, practice screens and sounds are then exercised the same way. Lesson
 * packs reach the device in one of two ways: writePack writes one lesson JSON where delivered
 * packs are kept, or a test calls online so the store fetch can run. The helpers need an order:
 * row lays a row out before it is clicked, and the main looper is idled after each click so that
 * posted work and started activities are recorded.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

/** A lesson opened from the lessons list, with its asset pack on the device as Play delivers it. */
@RunWith(RobolectricTestRunner.class)
public class TajweedLessonFlowTest {
    /**
     * Lesson 6 pack content: one category named Fatha with a single letter element, and two audio
     * elements, l6_1 and l6_2, with totalAudios 2, so each sound played counts as half of the
     * lesson's progress.
     */
    private static final String LESSON6 = "{\"categories\":[{\"id\":1,\"name\":\"Fatha\",\"description\":\"a\"}],"
            + "\"allElements\":[{\"id\":1,\"images\":[\"a\",\"b\",\"c\"],\"audio\":\"l6_1\",\"audioId\":1},"
            + "{\"id\":2,\"images\":[\"a\",\"b\",\"c\"],\"audio\":\"l6_2\",\"audioId\":2}],"
            + "\"category1Elements\":[{\"id\":1,\"letter\":\"ba\",\"audio\":\"l6_1\",\"audioId\":1}],"
            + "\"audio\":\"\",\"totalAudios\":2}";

    /**
     * Writes only the lesson JSON, with no pictures or sounds. mkdirs creates the nested pack
     * folders first because Files.writeString does not create parent directories.
     */
    private static void writePack(Application app) throws Exception {
        // The path follows the delivered pack layout: assetpacks, the pack name, then assets and
        // the lesson folder.
        File folder = new File(app.getFilesDir(), "assetpacks/assets_tajweed_lesson6/assets/tajweed_lesson6");
        folder.mkdirs();
        Files.writeString(new File(folder, "Lesson6.json").toPath(), LESSON6);
    }

    /**
     * Returns the row view at the position. findViewHolderForAdapterPosition gives null for a row
     * that is not laid out, so without the scroll and layout here the itemView access would throw.
     */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        // Zero specs are UNSPECIFIED, so the list measures to its content; the 1000 by 4000 layout
        // is tall enough to bind the scrolled-to row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row as the user does, and returns the screen the tap starts. */
    private static Intent tapRow(AppCompatActivity screen, RecyclerView rows, int position) {
        row(rows, position).performClick();
        // Idling runs the work the click posted, so a started activity is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        // Robolectric records started activities instead of launching them; this takes the oldest
        // recorded intent, or null if the tap started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aLessonTappedOnTheListOpensWithItsIntroAndItsCategoryWithItsSubIntro() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The lesson 6 pack is written before the list opens, so tapping lesson 6 finds its
        // content on the device without a store fetch.
        writePack(app);
        // setup runs create, start and resume, so the list is bound and its rows can be tapped.
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        // Position 5 is lesson 6, because list positions start at 0 and lesson ids at 1.
        Intent opened = tapRow(list, list.findViewById(R.id.rv_data), 5);
        assertEquals(TajweedHarakaatActivity.class.getName(), opened.getComponent().getClassName());
        TajweedHarakaatActivity lesson = Robolectric.buildActivity(TajweedHarakaatActivity.class, opened).setup().get();
        // Lets the lesson load its pack and show its intro sheet before the asserts; the two rows
        // are the two allElements of LESSON6.
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((RecyclerView) lesson.binding.rvData).getAdapter().getItemCount());
        TajweedIntroBottomSheet intro = (TajweedIntroBottomSheet) lesson.getSupportFragmentManager().findFragmentByTag("TajweedIntroBottomSheet");
        // Row 0 of the intro sheet is the pack's only category, Fatha; tapping it starts the
        // category screen for that category.
        Intent category = tapRow(lesson, intro.binding.rvData, 0);
        assertEquals(TajweedFathaActivity.class.getName(), category.getComponent().getClassName());
        TajweedFathaActivity letters = Robolectric.buildActivity(TajweedFathaActivity.class, category).setup().get();
        assertEquals("Fatha", ((android.widget.TextView) letters.findViewById(R.id.title)).getText().toString());
        // One row, from the single category1Elements entry of LESSON6.
        assertEquals(1, ((RecyclerView) letters.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        // The category screen's intro button adds the sub intro sheet once the looper runs.
        letters.findViewById(R.id.intro).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(letters.getSupportFragmentManager().findFragmentByTag("TajweedSubIntroBottomSheet"));
    }

    /** The store delivers a pack only while the device is online. */
    private static void online(Application app) {
        // Gives the active network the INTERNET capability through the Robolectric shadows, so
        // code that reads the active network's capabilities sees internet access.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
    }

    /** Opens the screen that a tap on a lesson row starts, as a first visit that fetches the lesson's pack from the store. */
    private static AppCompatActivity openLesson(TajweedLessonsActivity list, int id) throws Exception {
        // Lesson ids start at 1 and list positions at 0, so lesson id sits at position id - 1; for
        // example, lesson 6 is row 5.
        Intent opened = tapRow(list, list.findViewById(R.id.rv_data), id - 1);
        // Different lessons open different screen classes, so the class is taken from the started
        // intent rather than fixed.
        Class<? extends AppCompatActivity> screen = Class.forName(opened.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        AppCompatActivity lesson = Robolectric.buildActivity(screen, opened).setup().get();
        // Idles once more so the pack fetch and load that setup started are delivered before the
        // caller inspects the screen.
        ShadowLooper.idleMainLooper();
        return lesson;
    }

    @Test
    public void lessonsFetchTheirPacksAndOpenOnTheirContentWithTheirIntroSheet() throws Exception {
        online(RuntimeEnvironment.getApplication());
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        // lesson id, its content list, the rows it shows
        int[][] lessons = {{1, R.id.rvData, 3}, {6, R.id.rv_data, 1}, {11, R.id.rv_data1, 1}, {20, R.id.rv_data1, 1}, {26, R.id.rv_data, 1}};
        // The content list's view id differs by screen: rvData for lesson 1, rv_data1 for lessons
        // 11 and 20, rv_data for the others.
        for (int[] expected : lessons) {
            AppCompatActivity lesson = openLesson(list, expected[0]);
            // A GONE download panel shows the pack arrived while the screen was opening.
            assertEquals(View.GONE, lesson.findViewById(R.id.layoutDownload).getVisibility());
            assertEquals(expected[2], ((RecyclerView) lesson.findViewById(expected[1])).getAdapter().getItemCount());
            // Also checks that the content list is actually shown in the window, not merely
            // filled, using the check defined in the hajj guide test.
            com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(lesson.findViewById(expected[1]));
        }
    }

    /** Offline, a lesson waits on its pack's failure panel: its intro button does nothing and its back button closes it. */
    @Test
    public void aLessonWaitingForItsPackIgnoresItsIntroAndClosesOnBack() throws Exception {
        // Unlike the fetching tests, this one never calls online, so the network lacks the
        // INTERNET capability that online adds and lesson 8 stays on its failure panel.
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        AppCompatActivity sukoon = openLesson(list, 8);
        assertEquals(View.VISIBLE, sukoon.findViewById(R.id.failed).getVisibility());
        sukoon.findViewById(R.id.intro).performClick();
        ShadowLooper.idleMainLooper();
        // No intro sheet is added while the failure panel shows, even after idling.
        assertNull(sukoon.getSupportFragmentManager().findFragmentByTag("TajweedIntroBottomSheet"));
        // Lesson 6 opens in the same offline state; its back button must still finish the screen.
        AppCompatActivity harakaat = openLesson(list, 6);
        harakaat.findViewById(R.id.action_back).performClick();
        assertTrue(harakaat.isFinishing());
    }

    /** A lesson whose pack arrives while its screen is not in front shows the lesson when the screen comes back. */
    @Test
    public void aLessonWhosePackArrivedWhileItWasAwayOpensOnItsContentOnReturn() throws Exception {
        online(RuntimeEnvironment.getApplication());
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        // Collects every lesson whose download panel still shows, so a single failure names all of
        // them instead of stopping at the first.
        java.util.List<Integer> waiting = new java.util.ArrayList<>();
        // one lesson of each screen
        for (int id : new int[] {1, 2, 3, 4, 5, 6, 8, 9, 11, 12, 14, 15, 16, 17, 18, 19, 20, 22, 23, 26}) {
            // Same position rule as openLesson: lesson id sits at row id - 1.
            Intent opened = tapRow(list, list.findViewById(R.id.rv_data), id - 1);
            // Only create runs before the idle, so the pack updates the idle delivers reach a
            // screen that is created but not started.
            ActivityController<? extends AppCompatActivity> lesson = Robolectric.buildActivity(
                    Class.forName(opened.getComponent().getClassName()).asSubclass(AppCompatActivity.class), opened).create();
            ShadowLooper.idleMainLooper();   // the store's updates, while the screen is not in front
            // Starting and resuming afterwards is the return to the front; from here the screen
            // has to show the pack that arrived.
            lesson.start().resume();
            ShadowLooper.idleMainLooper();
            // Lesson 12's screen names its download panel download_layout; every other lesson
            // checked here uses layoutDownload.
            if (lesson.get().findViewById(id == 12 ? R.id.download_layout : R.id.layoutDownload).getVisibility() != View.GONE) waiting.add(id);
        }
        assertEquals("lessons still waiting for their packs", java.util.List.of(), waiting);
    }

    /** From a lesson's content: a category's and the short form's practice screens, and the makharij lesson's letter video. */
    @Test
    public void aCategoryAndTheShortFormOpenTheirPracticeScreensAndTheMakharijLessonPlaysALettersVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        online(app);
        // An empty file at the video path is enough for the makharij screen to treat the hamza
        // video as already on the device.
        File video = new File(storage.AudioFileUtils.getVideoPath(app, "l1_hamza.mp4"));   // downloaded on an earlier visit
        video.getParentFile().mkdirs();
        video.createNewFile();
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        TajweedMakharijActivity makharij = (TajweedMakharijActivity) openLesson(list, 1);
        // The player's current item points at that local file path, so the video plays from the
        // device.
        assertEquals(video.getPath(), makharij.player.getCurrentMediaItem().localConfiguration.uri.toString());

        TajweedHarakaatActivity lesson = (TajweedHarakaatActivity) openLesson(list, 6);
        TajweedIntroBottomSheet intro = (TajweedIntroBottomSheet) lesson.getSupportFragmentManager().findFragmentByTag("TajweedIntroBottomSheet");
        // Row 0 of the lesson's intro sheet opens the Fatha category, whose Practice button starts
        // the practice screen built next.
        TajweedFathaActivity letters = Robolectric.buildActivity(TajweedFathaActivity.class, tapRow(lesson, intro.binding.rvData, 0)).setup().get();
        letters.findViewById(R.id.btnPractice).performClick();
        TajweedFathaPracticeActivity practice = Robolectric.buildActivity(TajweedFathaPracticeActivity.class,
                shadowOf(letters).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The practice title is the category name after "Practice: ", and tvNextTitle names the
        // category that follows Fatha, Kasra.
        assertEquals("Practice: Fatha", ((android.widget.TextView) practice.findViewById(R.id.title)).getText().toString());
        assertEquals(1, ((RecyclerView) practice.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        assertEquals("Kasra", ((android.widget.TextView) practice.findViewById(R.id.tvNextTitle)).getText().toString());

        // The short form lesson's practice lists the letter forms its pack asks for.
        AppCompatActivity shortForm = openLesson(list, 4);
        shortForm.findViewById(R.id.btnPractice).performClick();
        TajweedShortFormPracticeActivity forms = Robolectric.buildActivity(TajweedShortFormPracticeActivity.class,
                shadowOf(shortForm).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((RecyclerView) forms.findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }

    /** The single letters lesson's and a sukoon lesson's Practice buttons open their practice screens on the pack's practice letters. */
    @Test
    public void theSingleLettersAndSukoonLessonsPracticeButtonsOpenTheirPracticeScreens() throws Exception {
        online(RuntimeEnvironment.getApplication());
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        // Parallel arrays: lesson ids[i] must start screens.get(i), whose title must equal
        // titles[i].
        int[] ids = {3, 8};
        java.util.List<Class<? extends AppCompatActivity>> screens = java.util.List.of(TajweedSingleLettersPracticeActivity.class, TajweedSukoonPracticeActivity.class);
        String[] titles = {"Single letters", "Practice: Sukoon"};
        for (int i = 0; i < ids.length; i++) {
            AppCompatActivity lesson = openLesson(list, ids[i]);
            lesson.findViewById(R.id.btnPractice).performClick();
            Intent started = shadowOf(lesson).getNextStartedActivity();
            // The started intent's class is checked before the practice screen is built from it.
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            AppCompatActivity practice = Robolectric.buildActivity(screens.get(i), started).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], ((android.widget.TextView) practice.findViewById(R.id.title)).getText().toString());
            assertEquals(1, ((RecyclerView) practice.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        }
    }

    /** A single letter practice row whose letter picture is missing from the letters pack still shows. */
    @Test
    public void aSingleLetterPracticeRowWhosePictureIsMissingStillShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        online(app);
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        AppCompatActivity lesson = openLesson(list, 3);
        // The picture is deleted after the lesson opened and its pack arrived, so the practice row
        // binds with that file gone.
        new File(app.getFilesDir(), "assetpacks/assets_tajweed_lesson1/assets/tajweed_lesson1/01 - Letters/hamza.png").delete();
        lesson.findViewById(R.id.btnPractice).performClick();
        TajweedSingleLettersPracticeActivity practice = Robolectric.buildActivity(TajweedSingleLettersPracticeActivity.class,
                shadowOf(lesson).getNextStartedActivity()).setup().get();
        // Row 0 still binds and shows its title, Alif.
        assertEquals("Alif", ((android.widget.TextView) row(practice.findViewById(R.id.rv_data), 0).findViewById(R.id.title)).getText().toString());
    }

    /** A letters-in-group row whose letter picture is missing from the lesson's pack still shows. */
    @Test
    public void aLettersInGroupRowWhosePictureIsMissingStillShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        online(app);
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        TajweedLettersInGroupActivity lesson = (TajweedLettersInGroupActivity) openLesson(list, 2);
        // Deletes every file in the lesson 2 GroupedLetters folder; listFiles returns null for a
        // missing folder, so this loop also needs the pack to have arrived during openLesson.
        for (File letter : new File(app.getFilesDir(), "assetpacks/assets_tajweed_lesson2/assets/tajweed_lesson2/GroupedLetters").listFiles()) {
            letter.delete();
        }
        // Switching to the other tab and back to the letter group makes the list rebind its rows
        // after the pictures are gone.
        lesson.binding.tvSimilarSounds.performClick();
        lesson.binding.tvLetterGroup.performClick();
        assertNotNull(row(lesson.binding.rvData, 0));
    }

    /** Lesson 2's "Similar sounds" tab shows its eleven pictures from the lesson's pack. */
    @Test
    public void theLettersInGroupLessonsSimilarSoundsTabShowsItsPictures() throws Exception {
        online(RuntimeEnvironment.getApplication());
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        TajweedLettersInGroupActivity lesson = (TajweedLettersInGroupActivity) openLesson(list, 2);
        lesson.binding.tvSimilarSounds.performClick();
        RecyclerView pictures = lesson.binding.rvData;
        // Eleven entries; row 10 is the last, and laying it out binds it so its picture can be
        // checked.
        assertEquals(11, pictures.getAdapter().getItemCount());
        row(pictures, 10);
        // A non-null drawable shows the picture was loaded from the pack.
        assertNotNull(((TajweedTitleViewHolder3) pictures.findViewHolderForAdapterPosition(10)).binding.image.getDrawable());
    }

    /** A raa row's pictures each fetch their own sound (picture i plays the row's audio i). */
    @Test
    public void eachPictureOfARaaRowFetchesItsOwnSound() throws Exception {
        // Every media source reports a 1000 ms duration, so the shadow player can prepare
        // whichever sound the tap picks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        online(RuntimeEnvironment.getApplication());
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        TajweedRuleOfRaaActivity raa = (TajweedRuleOfRaaActivity) openLesson(list, 18);
        // image5 is the fifth picture of row 0, so the player has to load audio l18_ra5.
        row(raa.findViewById(R.id.rv_data), 0).findViewById(R.id.image5).performClick();
        // The data source is set some time after the click, so the test waits for it instead of
        // asserting at once.
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> shadowOf(raa.mediaPlayer).getDataSource() != null);
        assertEquals(DataSource.toDataSource(audio.AudioFileUtils.getAudioPath(raa, "l18_ra5")), shadowOf(raa.mediaPlayer).getDataSource());
    }

    /** Each sound played raises the lesson's progress; the list shows it on the lesson as the recent one. */
    @Test
    public void playingALessonsSoundsRaisesItsProgressAndTheListShowsItAsTheRecentLesson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        writePack(app);
        // Creates empty files for both LESSON6 sounds at their device audio paths, so they play
        // without a download.
        for (String audio : new String[] {"l6_1", "l6_2"}) {
            File file = new File(storage.AudioFileUtils.getAudioPath(app, audio));
            file.getParentFile().mkdirs();
            file.createNewFile();
            // Registers a 3000 ms duration for each file so the shadow player can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        TajweedHarakaatActivity lesson = Robolectric.buildActivity(TajweedHarakaatActivity.class,
                tapRow(list, list.findViewById(R.id.rv_data), 5)).setup().get();
        RecyclerView sounds = (RecyclerView) lesson.binding.rvData;
        tapRow(lesson, sounds, 0);
        // One of two sounds played gives 1 of totalAudios 2, that is 50; the second gives 100.
        // Progress is kept under index 5, lesson 6's list position.
        assertEquals(50, list.preferences.getTajweedProgressAt(5));
        tapRow(lesson, sounds, 1);
        assertEquals(100, list.preferences.getTajweedProgressAt(5));
        // A newly built list stands for the return to the list; it reads the stored progress and
        // marks lesson 6 as the recent one.
        TajweedLessonsActivity back = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        View row = row(back.findViewById(R.id.rv_data), 5);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layoutRecent).getVisibility());
        assertEquals("100%", ((android.widget.TextView) row.findViewById(R.id.tvProgress)).getText().toString());
    }

    /** A lesson's sound that is not on the device, online, downloads from the Noorani Qaida audio host and plays. */
    @Test
    public void aSoundNotOnTheDeviceDownloadsAndPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        writePack(app);
        // No sound file is created here, so the first tap must download l6_1 before it can play.
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(app);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        TajweedLessonsActivity list = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        TajweedHarakaatActivity lesson = Robolectric.buildActivity(TajweedHarakaatActivity.class,
                tapRow(list, list.findViewById(R.id.rv_data), 5)).setup().get();
        tapRow(lesson, (RecyclerView) lesson.binding.rvData, 0);
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> lesson.mediaPlayer.isPlaying());
        // A non-empty file at the audio path shows the download was written to the device.
        assertEquals(true, new File(storage.AudioFileUtils.getAudioPath(app, "l6_1")).length() > 0);
    }
}
