package app.articles;

import com.applovin.impl.b8_2;
import com.applovin.impl.c8_2;
import com.google.common.collect.o0_2;
import com.google.common.collect.s_2;
import com.google.common.collect.u_2;
import com.selsavel.android.muslimandquranpro.ui.home.FeedItem;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity;
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesSmallAppWidgetProvider;

import i2.m_2;
import i2.p_2;
import i2.q_2;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.crashreport.NextCountDownTimer2;
import app.crashreport.SettingsPreferences;

import app.media.TrackFormat;

import pb.a_2;

import x3.y_2;

// The type selects which ordering this comparator applies.
public final class ItemComparator implements Comparator {
    /**
     * Type selects the ordering; elements must be of the class that case casts to, or compare
     * throws ClassCastException.
     */
    public final int type;

    public ItemComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        int type = this.type;
        int result = 0;

        switch (type) {
            case 0 -> {
                VideoItem item1 = (VideoItem) object1;
                VideoItem item2 = (VideoItem) object2;

                int i = ArticleAndVideosActivity.INITIAL_TYPE;
                // Newest first; a null timestamp throws NullPointerException on unboxing.
                return Long.compare(item2.timestamp, item1.timestamp);
            }
            case 1 -> {
                ArticleItem item1 = (ArticleItem) object1;
                ArticleItem item2 = (ArticleItem) object2;

                int i = ArticleAndVideosActivity.INITIAL_TYPE;
                return Long.compare(item2.timestamp, item1.timestamp);
            }
            case 2 -> {
                return b8_2.b(((c8_2) object1), (c8_2) object2);
            }
            // Cases 3 to 5 and 22 to 24 all put the newest FeedItem first and differ only in the
            // static field they read.
            case 3 -> {
                FeedItem city1 = (FeedItem) object1;
                FeedItem city2 = (FeedItem) object2;

                int i = Home1Activity.initialValue;

                return Long.compare(city2.timestamp, city1.timestamp);
            }
            case 4 -> {
                FeedItem city1 = (FeedItem) object1;
                FeedItem city2 = (FeedItem) object2;

                int i = Home2Activity.initialValue;

                return Long.compare(city2.timestamp, city1.timestamp);
            }
            case 5 -> {
                FeedItem city1 = (FeedItem) object1;
                FeedItem city2 = (FeedItem) object2;

                boolean i = Home4Activity.iapEnabled;

                return Long.compare(city2.timestamp, city1.timestamp);
            }
            case 6 -> {
                TrackFormat trackFormat = (TrackFormat) object1;
                TrackFormat trackFormat2 = (TrackFormat) object2;

                // Higher score sorts first.
                return trackFormat2.score - trackFormat.score;
            }
            case 7 -> {
                Integer integer1 = (Integer) object1;
                Integer integer2 = (Integer) object2;

                // -1 sorts before every other value, two -1s compare equal and the rest ascend;
                // [3, -1, 1] becomes [-1, 1, 3].
                if (integer1 == -1) {
                    if (integer2 != -1) {
                        return -1;
                    }
                } else if (integer2 == -1) {
                    return 1;
                } else {
                    return integer1 - integer2;
                }

                return result;
            }
            case 8 -> {
                List list1 = (List) object1;
                List list2 = (List) object2;

                // Lists are compared by their first element, so an empty list throws.
                i2.g_2 group1 = (i2.g_2) list1.get(0);
                i2.g_2 group2 = (i2.g_2) list2.get(0);

                return Integer.compare(group1.f, group2.f);
            }
            case 9 -> {
                List list1 = (List) object1;
                List list2 = (List) object2;

                // Orderings 12 and 13 of this class pick each list's maximum; an empty list makes
                // Collections.max throw NoSuchElementException.
                p_2 max1 = (p_2) Collections.max(list1, new ItemComparator(12));
                p_2 max2 = (p_2) Collections.max(list2, new ItemComparator(12));

                return s_2.f(p_2.c(max1, max2)).a(list1.size(), list2.size()).b((p_2) Collections.max(list1, new ItemComparator(13)), (p_2) Collections.max(list2, new ItemComparator(13)), new ItemComparator(13)).e();
            }
            case 10 -> {
                List list1 = (List) object1;
                List list2 = (List) object2;

                // Elements must have a natural ordering and the lists must be non-empty.
                i2.f_2 max1 = (i2.f_2) Collections.max(list1);
                i2.f_2 max2 = (i2.f_2) Collections.max(list2);

                return max1.c(max2);
            }
            case 11 -> {
                List list1 = (List) object1;
                List list2 = (List) object2;

                m_2 first = (m_2) list1.get(0);
                m_2 second = (m_2) list2.get(0);

                return first.c(second);
            }
            case 12 -> {
                return p_2.c(((p_2) object1), (p_2) object2);
            }
            case 13 -> {
                p_2 first = (p_2) object1;
                p_2 second = (p_2) object2;

                boolean bl = first.e && first.h;
                o0_2 priority = bl ? q_2.k : q_2.k.g();

                first.f.getClass();

                return u_2.a.b(first.k, second.k, priority).b(first.j, second.j, priority).e();
            }
            case 14 -> {
                j2.q_2 first = (j2.q_2) object1;
                j2.q_2 second = (j2.q_2) object2;
                return first.a - second.a;
            }
            case 15 -> {
                j2.q_2 first = (j2.q_2) object1;
                j2.q_2 second = (j2.q_2) object2;
                return Float.compare(first.c, second.c);
            }
            case 16 -> {
                File file1 = (File) object1;
                File file2 = (File) object2;
                // Most recently modified first; a missing file reports 0 and so sorts last.
                return Long.compare(file2.lastModified(), file1.lastModified());
            }
            case 17 -> {
                NextCountDownTimer2 timer1 = (NextCountDownTimer2) object1;
                NextCountDownTimer2 timer2 = (NextCountDownTimer2) object2;
                // Both objects must also be SettingsPreferences; their keys are compared as
                // strings.
                return ((SettingsPreferences) timer1).key.compareTo(((SettingsPreferences) timer2).key);
            }
            case 18 -> {
                l3.d_2 first = (l3.d_2) object1;
                l3.d_2 second = (l3.d_2) object2;
                // Descending by b.
                return Integer.compare(second.b, first.b);
            }
            case 19 -> {
                byte[] bytes1 = (byte[]) object1;
                byte[] bytes2 = (byte[]) object2;

                // Shorter arrays sort first; equal lengths compare byte by byte as signed values,
                // so {1} precedes {0, 0} and -128 precedes 1.
                if (bytes1.length == bytes2.length) {
                    for (int i = 0; i < bytes1.length; ++i) {
                        byte one = bytes1[i];
                        byte two = bytes2[i];

                        if (one != two) {
                            return one - two;
                        }
                    }
                } else {
                    return bytes1.length - bytes2.length;
                }

                return result;
            }
            case 20 -> {
                File file1 = (File) object1;
                File file2 = (File) object2;

                // Names in reverse alphabetical order.
                return file2.getName().compareTo(file1.getName());
            }
            case 21 -> {
                File file1 = (File) object1;
                File file2 = (File) object2;

                // Only the first a_2.f characters are compared; a shorter name throws
                // StringIndexOutOfBoundsException.
                String prefix = file1.getName().substring(0, a_2.f);

                return prefix.compareTo(file2.getName().substring(0, a_2.f));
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
                return Long.compare(city2.timestamp, city1.timestamp);
            }
            case 25 -> {
                t3.d_2 first = (t3.d_2) object1;
                t3.d_2 second = (t3.d_2) object2;
                return Integer.compare(first.a.b, second.a.b);
            }
            case 26 -> {
                t3.c_2 first = (t3.c_2) object1;
                t3.c_2 second = (t3.c_2) object2;
                return Long.compare(first.b, second.b);
            }
            case 27 -> {
                y_2 first = (y_2) object1;
                y_2 second = (y_2) object2;
                // Descending by b, then ascending by c, then by d.
                int n = Integer.compare(second.b, first.b);
                if (n == 0) {
                    n = first.c.compareTo(second.c);
                    if (n == 0) {
                        n = first.d.compareTo(second.d);
                    }
                }

                return n;
            }
            case 28 -> {
                y_2 first = (y_2) object1;
                y_2 second = (y_2) object2;
                // Descending by a, then by c, then by d, every key reversed.
                int n = Integer.compare(second.a, first.a);
                if (n == 0) {
                    n = second.c.compareTo(first.c);
                    if (n == 0) {
                        n = second.d.compareTo(first.d);
                    }
                }

                return n;
            }
            default -> {
                z1.b_2 first = (z1.b_2) object1;
                z1.b_2 second = (z1.b_2) object2;

                // Ascending by c, ties broken by b.
                int n = Integer.compare(first.c, second.c);
                return n == 0 ? first.b.compareTo(second.b) : n;
            }
        }
    }
}
