/*
 * Orders feed records newest first; the int type given at construction picks which record class
 * both objects are cast to and which long field is compared. Types 0 and 1 sort videos and
 * articles, type 3 sorts PlaceInfo rows by url, and types 4, 5 and 22 to 24 sort FeedItem rows by
 * timestamp. Any other type returns 0 for every pair, so a stable sort such as List.sort leaves
 * those lists in their order.
 */
package app.articles;

import com.selsavel.android.muslimandquranpro.ui.home.FeedItem;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity;
import com.selsavel.android.muslimandquranpro.ui.home.PlaceInfo;
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesSmallAppWidgetProvider;

import java.util.Comparator;

// The type selects which ordering this comparator applies.
public final class ItemComparator implements Comparator {
    /**
     * Must match the record class of the list being sorted; a mismatch throws ClassCastException
     * on the first compare.
     */
    public final int type;

    public ItemComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        int type = this.type;
        // Result for types without a branch.
        int result = 0;

        switch (type) {
            case 0 -> {
                VideoItem item1 = (VideoItem) object1;
                VideoItem item2 = (VideoItem) object2;

                int i = ArticleAndVideosActivity.INITIAL_TYPE;
                // The arguments are swapped to sort in descending order: timestamps 100 and 200
                // give Long.compare(200, 100) = 1, so the older item1 sorts after item2. The Long
                // fields are unboxed, so a null timestamp throws.
                return Long.compare(item2.timestamp, item1.timestamp);
            }
            case 1 -> {
                ArticleItem item1 = (ArticleItem) object1;
                ArticleItem item2 = (ArticleItem) object2;

                int i = ArticleAndVideosActivity.INITIAL_TYPE;
                // Same descending order for articles, with the same unboxing rule for null
                // timestamps.
                return Long.compare(item2.timestamp, item1.timestamp);
            }
            // Cases 3 to 5 and 22 to 24 all put the newest item first and differ only in the
            // static field they read; Home1Activity's feed (case 3) holds PlaceInfo rows, their
            // publication seconds in url.
            case 3 -> {
                PlaceInfo city1 = (PlaceInfo) object1;
                PlaceInfo city2 = (PlaceInfo) object2;

                int i = Home1Activity.initialValue;

                // url is compared as a long value, with the larger one first.
                return Long.compare(city2.url, city1.url);
            }
            case 4 -> {
                FeedItem city1 = (FeedItem) object1;
                FeedItem city2 = (FeedItem) object2;

                int i = Home2Activity.initialValue;

                // FeedItem rows compare by timestamp, with the larger one first.
                return Long.compare(city2.timestamp, city1.timestamp);
            }
            case 5 -> {
                FeedItem city1 = (FeedItem) object1;
                FeedItem city2 = (FeedItem) object2;

                boolean i = Home4Activity.iapEnabled;

                return Long.compare(city2.timestamp, city1.timestamp);
            }
            case 22 -> {
                FeedItem city1 = (FeedItem) object1;
                FeedItem city2 = (FeedItem) object2;

                int i = VideosAndArticlesLargeAppWidgetProvider.initialValue;
                return Long.compare(city2.timestamp, city1.timestamp);
            }
            case 23 -> {
                FeedItem city1 = (FeedItem) object1;
                FeedItem city2 = (FeedItem) object2;

                int i = VideosAndArticlesMediumAppWidgetProvider.initialValue;
                return Long.compare(city2.timestamp, city1.timestamp);
            }
            case 24 -> {
                FeedItem city1 = (FeedItem) object1;
                FeedItem city2 = (FeedItem) object2;

                int i = VideosAndArticlesSmallAppWidgetProvider.initialValue;
                // Equal timestamps give 0, which keeps those items in their incoming order under a
                // stable sort.
                return Long.compare(city2.timestamp, city1.timestamp);
            }
        }
        // The other types ordered library objects merged into this class (left out); they
        // compare as equal.
        return result;
    }
}
