/*
 * Receives the result of loading one thumbnail for the large videos-and-articles widget and writes
 * it into the shared RemoteViews for one widget id. variant picks one of four slots. On success
 * the bitmap goes into that slot's image view. On failure the slot shows a break icon over a flat
 * colour, and the trial-expired overlay is recomputed from the stored visible time and the
 * provider's subscription flag. Each path ends with a partial update, so only the views set here
 * change on screen.
 */
package widget.videos;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesLargeAppWidgetProvider;
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;

import app.imageloading.FilterSheetClickListener;

public final class LargeVideosWidgetUpdater implements FilterSheetClickListener {
    public final VideosAndArticlesLargeAppWidgetProvider provider;
    public final RemoteViews views;
    public final AppWidgetManager appWidgetManager;
    /**
     * variant 0 to 3 maps to slots 1 to 4. onLoaded sets nothing for other values, while onFailed
     * treats any other value as slot 4.
     */
    public final int appWidgetId, variant;

    public LargeVideosWidgetUpdater(VideosAndArticlesLargeAppWidgetProvider provider,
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
                views.setImageViewBitmap(R.id.iv_image_4, bitmapImage);
                break;
        }
        // The partial update runs for every variant, even one outside 0 to 3 that changed no view.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    // Shows the placeholder thumbnail for the slot given by the variant
    @Override
    public void onFailed() {
        switch (variant) {
            case 0:
                views.setImageViewResource(R.id.iv_image_break_play_1, R.drawable.ic_thumbnail_break);
                // A colour resource used as an image fills the slot with that plain colour behind
                // the break icon.
                views.setImageViewResource(R.id.iv_image_1, R.color.white_two);
                views.setViewVisibility(R.id.iv_image_break_play_1, View.VISIBLE);
                // The elapsed value is read from the large widget's own preference key. Only the
                // comparison with 6 below decides the overlay.
                long duration2 = ThumbTrackTinter.getElapsedTime(provider.preferenceHelper.preferences, "videos_and_articles_large_widget_visible_time", 0L, 1000L, 60L, 60L);
                // Subscribers never see the overlay. For others a result of 5 hides it and 6 or
                // more shows it.
                if (!provider.isSubscribed){
                    if (duration2 >= 6){
                        views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
                    }else {
                        views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                    }
                }else {
                    views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                }
                // The update is pushed inside each case, after the overlay visibility is settled.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                break;
            case 1:
                views.setImageViewResource(R.id.iv_image_break_play_2, R.drawable.ic_thumbnail_break);
                views.setImageViewResource(R.id.iv_image_2, R.color.white_two);
                views.setViewVisibility(R.id.iv_image_break_play_2, View.VISIBLE);
                // Each slot reads the same key, so any failed slot sets the same overlay state for
                // the whole widget.
                long duration22 = ThumbTrackTinter.getElapsedTime(provider.preferenceHelper.preferences, "videos_and_articles_large_widget_visible_time", 0L, 1000L, 60L, 60L);
                if (!provider.isSubscribed){
                    if (duration22 >= 6){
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
                // The calculation for slot 3 matches the other slots, with the same key, threshold
                // and subscription check.
                long duration23 = ThumbTrackTinter.getElapsedTime(provider.preferenceHelper.preferences, "videos_and_articles_large_widget_visible_time", 0L, 1000L, 60L, 60L);
                if (!provider.isSubscribed){
                    if (duration23 >= 6){
                        views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
                    }else {
                        views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                    }
                }else {
                    views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                }
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                break;
            // This branch covers variant 3 and any out-of-range value, so a bad variant marks slot
            // 4 as broken.
            default:
                views.setImageViewResource(R.id.iv_image_break_play_4, R.drawable.ic_thumbnail_break);
                views.setImageViewResource(R.id.iv_image_4, R.color.white_two);
                views.setViewVisibility(R.id.iv_image_break_play_4, View.VISIBLE);
                // The calculation for slot 4 matches slots 1 to 3.
                long duration24 = ThumbTrackTinter.getElapsedTime(provider.preferenceHelper.preferences, "videos_and_articles_large_widget_visible_time", 0L, 1000L, 60L, 60L);
                if (!provider.isSubscribed){
                    if (duration24 >= 6){
                        views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
                    }else {
                        views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                    }
                }else {
                    views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
                }
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                break;
        }
    }
}
