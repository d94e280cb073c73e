/*
 * Drives ArticleAndVideosActivity through Robolectric the way a user would, and reads the results
 * through the activity's exposed binding, adapters, sheets and picker. Each test builds a new
 * activity from an empty Intent with setup(). The first test switches tabs and follows a video tap
 * into the player screen. The other two open the language sheet and then the category sheet,
 * idling the main looper after each tap that shows or closes a sheet, so the posted fragment work
 * has run before a view is looked up or a count is read.
 */
package com.selsavel.android.muslimandquranpro.ui.videosAndArticles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.VideoYoutubePlayerActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest;

import app.articles.VideoViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Videos and articles: the bundled lists of the chosen languages, by tab; a video opens in the player. */
@RunWith(RobolectricTestRunner.class)
public class ArticleAndVideosActivityTest {

    @Test
    public void theArticlesOpenFirstAndTheVideosTabShowsTheVideos() {
        ArticleAndVideosActivity activity = Robolectric.buildActivity(ArticleAndVideosActivity.class, new Intent()).setup().get();
        // assertSame checks identity: the articles tab must have the articles adapter itself
        // attached, not another adapter with equal contents.
        assertSame(activity.articlesAdapter, activity.binding.recyclerView.getAdapter());
        assertEquals(1, activity.articlesAdapter.getItemCount());   // the English list's one article

        activity.binding.videosTab.performClick();
        assertSame(activity.videosAdapter, activity.binding.recyclerView.getAdapter());
        assertEquals(1, activity.videosAdapter.getItemCount());

        // Online, a video tapped opens the player, which is handed that video to play.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow gives the active network a NetworkCapabilities with NET_CAPABILITY_INTERNET,
        // so the activity's connectivity query sees an online device.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        RecyclerView list = activity.binding.recyclerView;
        // A RecyclerView creates view holders only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition(0) returns null and the cast chain below throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ((View) ((VideoViewHolder) list.findViewHolderForAdapterPosition(0)).binding.searchLayout).performClick();
        // getNextStartedActivity takes the Intent the tap passed to startActivity. Building the
        // player from that same Intent checks the extras it carries, not just its target class.
        Intent player = shadowOf(activity).getNextStartedActivity();
        VideoYoutubePlayerActivity screen = Robolectric.buildActivity(VideoYoutubePlayerActivity.class, player).setup().get();
        assertEquals("video-en", screen.playerView.videoId);
    }

    /** The language sheet's rows and Done, tapped, add a language's articles; the category sheet's Done applies a category. */
    @Test
    public void aLanguageAndACategoryAreChosenInTheirSheets() {
        ArticleAndVideosActivity activity = Robolectric.buildActivity(ArticleAndVideosActivity.class, new Intent()).setup().get();
        activity.binding.languageButton.performClick();
        // Showing the sheet commits a fragment through posted work; idling runs it, so the sheet's
        // views exist before findViewById.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View indonesia = activity.settingsSheet.findViewById(R.id.language_id);
        View done = activity.settingsSheet.findViewById(R.id.done);
        // The helper from HajjAndUmrahActivityTest checks that the row and Done are shown in the
        // sheet's window, not merely inflated.
        HajjAndUmrahActivityTest.assertShownInWindow(indonesia);
        HajjAndUmrahActivityTest.assertShownInWindow(done);
        indonesia.performClick();
        // A row tap only shows its check mark; the article count changes only after Done, as the
        // assertion below shows.
        assertEquals(View.VISIBLE, activity.indonesiaCheck.getVisibility());
        done.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, activity.articlesAdapter.getItemCount());   // the English and the Indonesian article

        activity.binding.categoryLayout.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View categoryDone = activity.categoriesSheet.findViewById(R.id.done);
        HajjAndUmrahActivityTest.assertShownInWindow(categoryDone);
        // setValue(1) turns the picker to its second entry without a touch event, so Done reads
        // that value.
        activity.categoryPicker.setValue(1);
        categoryDone.performClick();
        assertEquals("Faith", activity.binding.selectedCategory.getText().toString());
    }

    /** With every language turned off, the category sheet offers "all categories" alone, and its Done keeps that. */
    @Test
    public void noLanguageLeavesOnlyAllCategoriesToPick() {
        ArticleAndVideosActivity activity = Robolectric.buildActivity(ArticleAndVideosActivity.class, new Intent()).setup().get();
        activity.binding.languageButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // English is the language on at start (the first test's single article is English), so
        // this tap leaves no language chosen.
        activity.settingsSheet.findViewById(R.id.language_en).performClick();
        activity.settingsSheet.findViewById(R.id.done).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.binding.categoryLayout.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // NumberPicker.setValue keeps the value inside the picker's range, so with one entry the
        // value stays on it.
        activity.categoryPicker.setValue(1);   // the wheel turned as far as it goes
        activity.categoriesSheet.findViewById(R.id.done).performClick();
        assertEquals(activity.getString(R.string.all_categories), activity.binding.selectedCategory.getText().toString());
    }
}
