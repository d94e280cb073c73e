package com.selsavel.android.muslimandquranpro.ui.videosAndArticles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Videos and articles: the bundled lists of the chosen languages, by tab. */
@RunWith(RobolectricTestRunner.class)
public class ArticleAndVideosActivityTest {

    @Test
    public void theArticlesOpenFirstAndTheVideosTabShowsTheVideos() {
        ArticleAndVideosActivity activity = Robolectric.buildActivity(ArticleAndVideosActivity.class, new Intent()).setup().get();
        assertSame(activity.articlesAdapter, activity.binding.recyclerView.getAdapter());
        assertEquals(1, activity.articlesAdapter.getItemCount());   // the English list's one article

        activity.binding.videosTab.performClick();
        assertSame(activity.videosAdapter, activity.binding.recyclerView.getAdapter());
        assertEquals(1, activity.videosAdapter.getItemCount());
    }
}
