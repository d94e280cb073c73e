package dialog;

import android.content.Intent;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.VideoYoutubePlayerActivity;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeView;
import com.selsavel.android.muslimandquranpro.ui.home.PlaceInfo;

import core.HomeUtils;
import network.NetworkUtils;

/**
 * Home4Activity's side of its home cards (kind 8): a card's header opens its screen, the upgrade
 * offer opens the subscription sheet, the gallery, Friday tasks, prayer log and statistics cards
 * open theirs, and a feed item opens its video or article.
 */
public final class ModernBottomSheetDialog implements HomeView {
    public final Home4Activity activity;
    public final int kind;

    public ModernBottomSheetDialog(Home4Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void setBannerVisibility(int index) {
        activity.onIndexChanged(index);
    }

    /** A card's option menu; Home4Activity has no menu sheet of its own. */
    @Override
    public void setStatusVisibility(int card) {
    }

    @Override
    public void setProgressVisibility(int position) {
        activity.showSubscription(position);
    }

    /** The gallery card: once loaded (false), its image is fetched; offline nothing happens. */
    @Override
    public void setLoading(boolean loading) {
        if (NetworkUtils.isNetworkAvailable(activity) && !loading) {
            activity.loadGalleryImage();
        }
    }

    @Override
    public void hideProgress() {
        activity.showFridayTasksDialog();
    }

    @Override
    public void onRetry() {
        activity.showLogPrayerSheet();
    }

    @Override
    public void onReset() {
        activity.requestLocation();
    }

    @Override
    public void showProgress() {
        activity.startActivity(new Intent(activity, CalviVelStatsActivity.class).putExtra("from_home_card", true));
    }

    /** As on Home1Activity: offline an alert; a city is a video id, else longitude is the page URL. */
    @Override
    public void showItem(PlaceInfo placeInfo) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_no_internet), null);
        } else if (placeInfo.city != null) {
            activity.startActivity(new Intent(activity, VideoYoutubePlayerActivity.class).putExtra("videoId", placeInfo.city).putExtra("videoUrl", placeInfo.longitude));
        } else {
            activity.startActivity(new Intent(activity, WebviewActivity.class).putExtra("webURL", placeInfo.longitude).putExtra("title", placeInfo.id).putExtra("color", activity.getColor(R.color.videosAndArticles_primary)));
        }
    }
}
