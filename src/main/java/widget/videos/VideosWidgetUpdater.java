/*
 * Receives the result of loading one thumbnail for the medium or small videos-and-articles widget
 * and writes it into the shared RemoteViews for one widget id. On success variants 0 to 2 fill
 * medium slots and variant 3 fills the small widget's single image. On failure the code casts the
 * provider to the medium or small type by variant, draws the break state and recomputes the
 * trial-expired overlay. Every path ends with a partial update of the widget.
 */
package widget.videos;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesSmallAppWidgetProvider;
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;

import app.imageloading.FilterSheetClickListener;
import app.tasks.StringUtils;

public final class VideosWidgetUpdater implements FilterSheetClickListener {
    /**
     * The provider is kept as the base type. Only onFailed casts it, so a provider of the wrong
     * kind fails with ClassCastException only when a load fails.
     */
    public final AppWidgetProvider provider;
    public final RemoteViews views;
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId, variant;

    public VideosWidgetUpdater(AppWidgetProvider provider,
                         RemoteViews views, AppWidgetManager appWidgetManager, int appWidgetId, int variant) {
        this.variant = variant;
        this.provider = provider;
        this.views = views;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onLoaded(Object resource) {
        // resource must be a Bitmap, or this cast throws ClassCastException.
        Bitmap bitmapImage = (Bitmap) resource;
        switch (variant) {
            case 0:
                views.setImageViewBitmap(R.id.iv_image_1, bitmapImage);
                break;
            case 1:
                views.setImageViewBitmap(R.id.iv_image_2, bitmapImage);
                break;
            case 2:
                views.setImageViewBitmap(R.id.iv_image_3, bitmapImage);
                break;
            case 3:
                // Variant 3 writes iv_image, the same view the small failure branch uses. A
                // variant of 4 sets nothing on load but is still treated as small on failure.
                views.setImageViewBitmap(R.id.iv_image, bitmapImage);
                break;
        }
        // This push runs even when no case matched.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    // Variants 0-2 are slots of the medium widget, any other value is the small widget
    @Override
    public void onFailed() {
        switch (variant) {
            case 0:
                // This slot sets the fill before the break icon, while slots 2 and 3 do the
                // reverse. The calls touch different views, so the order has no effect.
                views.setImageViewResource(R.id.iv_image_1, R.color.white_two);
                views.setImageViewResource(R.id.iv_image_break_play_1, R.drawable.ic_thumbnail_break);
                views.setViewVisibility(R.id.iv_image_break_play_1, View.VISIBLE);

                // The medium provider's preferences and the medium key are used. A non-subscriber
                // whose result is 6 or more sees the overlay.
                long duration = ThumbTrackTinter.getElapsedTime(((VideosAndArticlesMediumAppWidgetProvider)provider).preferenceHelper.preferences, "videos_and_articles_medium_widget_visible_time", 0L, 1000L, 60L, 60L);
                if (!((VideosAndArticlesMediumAppWidgetProvider)provider).isSubscribed){
                    if (duration >= 6){
                        views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
                    }else {
                        views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                    }
                }else {
                    views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                }
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                break;
            case 1:
                views.setImageViewResource(R.id.iv_image_break_play_2, R.drawable.ic_thumbnail_break);
                views.setImageViewResource(R.id.iv_image_2, R.color.white_two);
                views.setViewVisibility(R.id.iv_image_break_play_2, View.VISIBLE);

                // This is the same check as slot 1, so every medium slot that fails sets the same
                // overlay state.
                long duration2 = ThumbTrackTinter.getElapsedTime(((VideosAndArticlesMediumAppWidgetProvider)provider).preferenceHelper.preferences, "videos_and_articles_medium_widget_visible_time", 0L, 1000L, 60L, 60L);
                if (!((VideosAndArticlesMediumAppWidgetProvider)provider).isSubscribed){
                    if (duration2 >= 6){
                        views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
                    }else {
                        views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                    }
                }else {
                    views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                }
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                break;
            case 2:
                views.setImageViewResource(R.id.iv_image_break_play_3, R.drawable.ic_thumbnail_break);
                views.setImageViewResource(R.id.iv_image_3, R.color.white_two);
                views.setViewVisibility(R.id.iv_image_break_play_3, View.VISIBLE);

                // Slot 3 repeats the medium check with the same key and threshold of 6.
                long duration3 = ThumbTrackTinter.getElapsedTime(((VideosAndArticlesMediumAppWidgetProvider)provider).preferenceHelper.preferences, "videos_and_articles_medium_widget_visible_time", 0L, 1000L, 60L, 60L);
                if (!((VideosAndArticlesMediumAppWidgetProvider)provider).isSubscribed){
                    if (duration3 >= 6){
                        views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
                    }else {
                        views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                    }
                }else {
                    views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                }
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                break;
            default:
                // The small widget's failure state also hides the shadow and changes text colours,
                // none of which the medium slots do. The break icon is made visible before its
                // drawable is set.
                views.setViewVisibility(R.id.iv_shadow, View.INVISIBLE);
                views.setViewVisibility(R.id.iv_play_break, View.VISIBLE);
                views.setImageViewResource(R.id.iv_play_break, R.drawable.ic_thumbnail_break);
                views.setImageViewResource(R.id.iv_image, R.color.white_three);
                // parseColor turns "#999999" into the opaque grey 0xFF999999.
                views.setTextColor(R.id.tv_category, Color.parseColor("#999999"));
                StringUtils.setTextColors("#000000", views, R.id.tv_title, "#999999", R.id.tv_source);

                // The small widget uses its own key, so its visible time is tracked apart from the
                // medium widget's.
                long duration4 = ThumbTrackTinter.getElapsedTime(((VideosAndArticlesSmallAppWidgetProvider)provider).preferenceHelper.preferences, "videos_and_articles_small_widget_visible_time", 0L, 1000L, 60L, 60L);
                // Subscribers never see the overlay, whatever the elapsed value.
                if (!((VideosAndArticlesSmallAppWidgetProvider)provider).isSubscribed){
                    if (duration4 >= 6){
                        views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
                    }else {
                        views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                    }
                }else {
                    views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                }
                // The update is pushed only after both the thumbnail and the overlay state are
                // set, so they appear together.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                break;
        }
    }
}
