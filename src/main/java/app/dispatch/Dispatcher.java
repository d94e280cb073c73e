/*
 * Adapts one object to many callback interfaces at once (home view, refresh, state, item click,
 * billing purchases and Retrofit callback), choosing what each callback does from the integer kind
 * fixed at construction. The one-argument constructor builds the target from the kind: a Retrofit
 * service proxy, a main-looper Handler, an empty list or a MutableLiveData. The two-argument
 * constructor stores any given target. Each callback casts target to the type its kind expects, so
 * pairing a kind with the wrong target fails with ClassCastException only when that callback runs.
 * Network callbacks feed Retrofit results into a CompletableFuture or a MutableLiveData, location
 * callbacks drive permission requests and dialogs, and the Home1Activity callbacks open sheets and
 * screens.
 */
package app.dispatch;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioApiClient;
import app.audio.AudioService;
import core.HomeUtils;
import app.core.StateListener;
import app.network.api.ApiClient;
import app.network.api.ContentApi;
import app.calvivel.ui.CalendarDayAdapter;
import app.calvivel.ui.ItemClickListener;
import network.NetworkUtils;
import app.widget.billing.RamadanWidgetUpdateArgs;
import app.widget.holder.HadithWidgetHolder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.ui.VideoYoutubePlayerActivity;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem;
import com.selsavel.android.muslimandquranpro.ui.home.Home1ClickListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeView;
import com.selsavel.android.muslimandquranpro.ui.home.PlaceInfo;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1MediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranAudioSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

/**
 * One instance serves one target, and every implemented interface reads the same kind and target
 * fields, so only the callbacks that match an instance's kind can run without a cast failure.
 */
public final class Dispatcher implements HomeView, HomeRefreshListener, StateListener, ItemClickListener, PurchasesResponseListener, retrofit2.Callback {
    /**
     * Set lazily by getSharedInstance and shared process-wide; it is built with kind 0, which
     * falls to the constructor's default case, so its target is a new MutableLiveData.
     */
    public static Dispatcher sharedInstance;
    public static Dispatcher fallbackInstance;
    public static retrofit2.Call activeCall;
    public static Dispatcher lastInstance;
    public static retrofit2.Call pendingCall;
    public static retrofit2.Call queuedCall;
    // Selects which behaviour each callback performs for the wrapped target.
    public final int kind;
    /**
     * Public and not final, so its runtime type can change after construction, yet every callback
     * still casts it to the type its kind implies.
     */
    public Object target;

    /**
     * The kind decides what target is built. Kind 12 leaves target null. Any kind not listed gets
     * a new g0_2.
     */
    public Dispatcher(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                // Kind 1 wraps a service proxy created from the audio client's shared Retrofit
                // instance.
                AudioService audioService = AudioApiClient.retrofit.create(AudioService.class);
                this.target = audioService;
                return;
            case 2:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 a helper builds the handler. Older levels reach the Handler(Looper,
                // Callback, boolean) constructor by reflection, passing true. If that constructor
                // cannot be reached, a plain main-looper Handler is used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // createAsync returns a handler whose messages are marked asynchronous, so
                    // main-looper sync barriers do not hold them back.
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, boolean.class})
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
            // Returns before any assignment, so target keeps its default null value.
            case 12:
                return;
            // Sets null explicitly, which gives the same state as kind 12.
            case 17:
                this.target = null;
                return;
            case 19:
                // Kind 19 starts with an empty list as its target.
                this.target = new ArrayList();
                return;
            case 27:
                // Kind 27 wraps a service proxy from the shared content API Retrofit instance.
                ContentApi contentApi = ApiClient.retrofit.create(ContentApi.class);
                this.target = contentApi;
                return;
            default:
                // Includes kind 0, and these live-data targets are what the default branches of
                // onResponse and onFailure cast to.
                this.target = new MutableLiveData();
                return;
        }
    }

    /**
     * Stores the target without checking it against the kind, so the caller must pass an object of
     * the type the kind's callbacks cast to.
     */
    public Dispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, with kind 0.
     */
    public static synchronized Dispatcher getSharedInstance() {
        // Creation happens on the first call only, and later calls return the same instance.
        if (sharedInstance == null) {
            sharedInstance = new Dispatcher(0);
        }
        return sharedInstance;
    }

    @Override
    public void setLoading(boolean z) {
        Home1Activity home1Activity = (Home1Activity) this.target;
        // Offline, this does nothing for either value of z, so the loading state is never shown
        // without a network.
        if (NetworkUtils.isNetworkAvailable(home1Activity)) {
            if (z) {
                home1Activity.showLoadingState();
            } else {
                // False ends loading by loading the gallery image rather than by hiding a spinner.
                home1Activity.loadGalleryImage();
            }
        }
    }

    @Override
    public void setProgressVisibility(int i) {
        Home1Activity home1Activity = (Home1Activity) this.target;
        int i2 = Home1Activity.initialValue;
        // Passes i through to the subscription sheet unchanged.
        home1Activity.showSubscriptionSheet(i);
    }

    /**
     * Kind 8 refreshes Home2Activity. Every other kind is treated as Home4Activity.
     */
    @Override
    public void refresh() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 8:
                Home2Activity home2Activity = (Home2Activity) obj;
                int i2 = Home2Activity.DEFAULT_TAB;
                // The Home2Activity path refreshes its content directly.
                home2Activity.refreshContent();
                return;
            default:
                Home4Activity home4Activity = (Home4Activity) obj;
                boolean z = Home4Activity.iapEnabled;
                // The Home4Activity path schedules a prayer refresh rather than refreshing at
                // once.
                home4Activity.schedulePrayerRefresh();
                return;
        }
    }

    /**
     * Builds a new sheet only when none is showing, so repeated calls during display are ignored.
     * i must be a valid index into the quick access items.
     */
    @Override
    public void setStatusVisibility(int i) {
        Home1Activity home1Activity = (Home1Activity) this.target;
        Dialog bottomSheetDialog = home1Activity.primaryNotifier;
        if (bottomSheetDialog == null || !bottomSheetDialog.isShowing()) {
            // The new sheet is stored in primaryNotifier so that the showing check above sees it
            // on the next call.
            home1Activity.primaryNotifier = new com.google.android.material.bottomsheet.BottomSheetDialog(home1Activity);
            final View inflate = home1Activity.getLayoutInflater().inflate(com.selsavel.android.muslimandquranpro.R.layout.sheet_feed_card_more_actions, null);
            // The close button is wired with click listener kind 16 on the same activity.
            inflate.findViewById(R.id.close).setOnClickListener(new Home1ClickListener(home1Activity, 16));
            // The quick access list is rebuilt on every call, and i selects one item, so an index
            // past its end throws.
            final HomeItem hijriDate = (HomeItem) HomeUtils.buildQuickAccessItems(home1Activity).get(i);
            final TextView textView = (TextView) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_title);
            // Index 2 uses the fixed greeting as its title instead of the item label.
            if (i == 2) {
                textView.setText(home1Activity.getString(com.selsavel.android.muslimandquranpro.R.string.jumma_mubarak));
            } else {
                textView.setText(hijriDate.label);
            }
            final RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.color);
            final ImageView imageView = (ImageView) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.icon);
            final MaterialCardView materialCardView = (MaterialCardView) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.iconAppLauncher);
            // A day value of 18 shows the launcher card in place of the tinted icon. Otherwise the
            // item's month is used as the image resource and its year as the tint colour.
            if (hijriDate.day == 18) {
                materialCardView.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            } else {
                materialCardView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                imageView.setImageResource(hijriDate.month);
                relativeLayout.setBackgroundTintList(ColorStateList.valueOf(hijriDate.year));
            }
            boolean isBookmarked = false;
            // Only index 8 reads bookmark state from the current dua and index 6 from the current
            // verse; every other index passes false.
            if (i == 8) {
                isBookmarked = home1Activity.currentDua.dua.isBookmarked();
            } else if (i == 6) {
                isBookmarked = home1Activity.currentVerse.isBookmarked();
            }
            // Decade 1 gives "1st" and 2 gives "2nd". Any other value, including 0, gives "3rd".
            String str = home1Activity.islamicDecade == 1 ? "1st" : home1Activity.islamicDecade == 2 ? "2nd" : "3rd";
            // The action list is built from the index, the decade label, the bookmark flag, the
            // method word, the prayer id, the upcoming event type and the premium flag.
            final RecyclerView recyclerView = (RecyclerView) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.rv_data);
            // The prayer method text must contain at least two space-separated words. The second word is
            // passed on, and fewer words throw an index exception.
            HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter = new HajjAndUmrahGuideAdapter(HomeUtils.buildMoreActions(home1Activity, i, str, isBookmarked, home1Activity.binding.content.prayerMethodText.getText().toString().split(" ")[1], home1Activity.prayerId, home1Activity.upcomingEvent.getItemType(), ((MyApplication) home1Activity.getApplication()).hasPremium()));
            // The row holder reads its click callback from extra (HajjGuideViewHolder).
            hajjAndUmrahGuideAdapter.extra = new androidx.media3.exoplayer.TargetCallback(home1Activity, 16);
            // A vertical linear layout lists the actions one per row.
            recyclerView.setLayoutManager(new LinearLayoutManager(home1Activity));
            recyclerView.setAdapter(hajjAndUmrahGuideAdapter);
            // The content is set before the sheet frame is looked up, because setContentView is
            // what wraps the content in that frame.
            home1Activity.primaryNotifier.setContentView(inflate);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) home1Activity.primaryNotifier.findViewById(com.selsavel.android.muslimandquranpro.R.id.design_bottom_sheet));
            // State 3 is STATE_EXPANDED; together with setSkipCollapsed, dragging the sheet down
            // hides it instead of stopping at the collapsed height.
            behavior.setState(3);
            behavior.setSkipCollapsed(true);
            home1Activity.primaryNotifier.show();
        }
    }

    @Override
    public void setBannerVisibility(int i) {
        Home1Activity home1Activity = (Home1Activity) this.target;
        // Forwards the index to the activity's selection handler unchanged.
        home1Activity.onSelected(i);
    }

    /**
     * i must index both the adapter and events. notifyDataSetChanged redraws every day, so the
     * previous selection highlight is cleared.
     */
    @Override
    public void onItemClick(int i) {
        CalviVelCalendarMonthActivity calviVelCalendarMonthActivity = (CalviVelCalendarMonthActivity) this.target;
        CalendarDayAdapter calendarDayAdapter = calviVelCalendarMonthActivity.calendarDaysAdapter;
        // The new position is stored before the adapter is notified, so the redraw highlights the
        // tapped day.
        calendarDayAdapter.selectedPosition = i;
        calendarDayAdapter.notifyDataSetChanged();
        Event event = (Event) calviVelCalendarMonthActivity.events.get(i);
        // The shown date comes from the tapped event's year, month and day fields.
        calviVelCalendarMonthActivity.updateDateDisplay(event.getYear(), event.getMonth(), event.getDay());
    }

    /**
     * Widgets are refreshed only when the purchase list is non-empty. An empty list leaves them as
     * they are, and the billing result is not checked. Kinds 18 and 20 expect a
     * HadithWidgetHolder, and the remaining kinds expect RamadanWidgetUpdateArgs.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Each kind updates one provider type: 18 the small ninety-nine names widget, 20 the
        // medium prayer timings style 1 widget, 22 the small prayer timings style 3 widget, and
        // any other kind the small Quran audio widget.
        switch (this.kind) {
            case 18:
                if (!list.isEmpty()) {
                    HadithWidgetHolder holder = (HadithWidgetHolder) this.target;
                    // The holder's provider, context and manager fields are cast to the concrete
                    // types, and its widget ids are passed as they are.
                    NinetyNineNamesSmallAppWidgetProvider.updateWidgets((NinetyNineNamesSmallAppWidgetProvider) holder.provider, (Context) holder.context, (AppWidgetManager) holder.appWidgetManager, holder.appWidgetIds);
                }
                return;
            case 20:
                if (!list.isEmpty()) {
                    HadithWidgetHolder holder = (HadithWidgetHolder) this.target;
                    PrayerTimingsStyle1MediumAppWidgetProvider.updateWidgets((PrayerTimingsStyle1MediumAppWidgetProvider) holder.provider, (Context) holder.context, (AppWidgetManager) holder.appWidgetManager, holder.appWidgetIds);
                }
                return;
            case 22:
                if (!list.isEmpty()) {
                    RamadanWidgetUpdateArgs args = (RamadanWidgetUpdateArgs) this.target;
                    // The args fields are cast the same way as the holder fields above.
                    PrayerTimingsStyle3SmallAppWidgetProvider.updateWidgets((PrayerTimingsStyle3SmallAppWidgetProvider) args.provider, (Context) args.context, (AppWidgetManager) args.appWidgetManager, args.appWidgetIds);
                }
                return;
            default:
                if (!list.isEmpty()) {
                    RamadanWidgetUpdateArgs args = (RamadanWidgetUpdateArgs) this.target;
                    QuranAudioSmallAppWidgetProvider.updateWidgets((QuranAudioSmallAppWidgetProvider) args.provider, (Context) args.context, (AppWidgetManager) args.appWidgetManager, args.appWidgetIds);
                }
                return;
        }
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public void onReset() {
    }

    /**
     * Kind 10 drives IslamicPlacesActivity and every other kind drives LocationActivity. Both ask
     * for fine and coarse location with request code 1004, which the result handlers must match.
     */
    @Override
    public void onStart() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                IslamicPlacesActivity islamicPlacesActivity = (IslamicPlacesActivity) obj;
                // The permission message is shown before the system request, so it stays visible
                // while the prompt is up.
                IslamicPlacesActivity.showLocationPermissionMessage(islamicPlacesActivity);
                androidx.core.app.ActivityCompat.requestPermissions(islamicPlacesActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1004);
                return;
            default:
                LocationActivity locationActivity = (LocationActivity) obj;
                ((AppCompatButton) locationActivity.binding.curLocButton).setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_location_permission));
                // Same permissions and request code as the kind 10 path, so one result handler
                // shape serves both activities.
                androidx.core.app.ActivityCompat.requestPermissions(locationActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1004);
                return;
        }
    }

    /**
     * Kind 10 only starts location updates. The other path shows the finding-location popup before
     * asking the presenter for a location.
     */
    @Override
    public void onStop() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                ((IslamicPlacesActivity) obj).locationHelper.requestLastLocation();
                return;
            default:
                LocationActivity locationActivity = (LocationActivity) obj;
                ((AppCompatButton) locationActivity.binding.curLocButton).setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.use_my_current_location));
                // The popup is kept in popupWindow, so the activity can refer to it after the
                // location arrives.
                locationActivity.popupWindow = HomeUtils.showAlertPopup(locationActivity, locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.we_are_finding_your_current_location), null);
                // The presenter is asked for the location only after the popup is shown.
                locationActivity.locationPresenter.requestLastLocation();
                return;
        }
    }

    @Override
    public void onPause() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                // Kind 10 only repeats the permission message and does not ask again.
                IslamicPlacesActivity.showLocationPermissionMessage((IslamicPlacesActivity) obj);
                return;
            default:
                LocationActivity locationActivity = (LocationActivity) obj;
                ((AppCompatButton) locationActivity.binding.curLocButton).setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_location_permission));
                Dialog dialog = locationActivity.alertDialog;
                // The dialog is rebuilt unless one is already showing with the same heading, so a
                // second pause does not stack another dialog.
                if (dialog == null || !dialog.isShowing() || !locationActivity.headingText.getText().toString().equalsIgnoreCase(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_your_location))) {
                    // Inflated with no parent, since the dialog supplies the container.
                    View inflate = LayoutInflater.from(locationActivity).inflate(com.selsavel.android.muslimandquranpro.R.layout.dialog_location_alert, (ViewGroup) null);
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(locationActivity, com.selsavel.android.muslimandquranpro.R.style.QuranNoteTitleAlertDialogTheme);
                    alertDialogBuilder.setView(inflate);
                    // headingText is pointed at the new dialog's heading, so the next pause
                    // compares against this dialog.
                    locationActivity.headingText = (TextView) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_heading);
                    locationActivity.headingText.setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_your_location));
                    ((TextView) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_message)).setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_location_permission_desc));
                    // The settings button gets a dialog click listener of kind 6 that wraps this
                    // dispatcher.
                    alertDialogBuilder.setPositiveButton(com.selsavel.android.muslimandquranpro.R.string.open_settings, new DialogClickListener(this, 6));
                    locationActivity.alertDialog = alertDialogBuilder.create();
                    // The rounded background is applied to the window of the created dialog, just
                    // before show.
                    locationActivity.alertDialog.getWindow().setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(locationActivity, com.selsavel.android.muslimandquranpro.R.drawable.dialog_bg_12_corners));
                    locationActivity.alertDialog.show();
                    return;
                }
                return;
        }
    }

    /**
     * Kind 25 fails the future with the error. Other kinds post null, but not for a cancelled
     * call, which leaves the live data untouched.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable th) {
        switch (this.kind) {
            case 25:
                ((CompletableFuture) this.target).completeExceptionally(th);
                return;
            default:
                // A cancelled call posts nothing, so observers keep the last value instead of
                // receiving null.
                if (!call.isCanceled()) {
                    ((MutableLiveData) this.target).postValue(null);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 25 completes the future with the body, or fails it with an HttpException when the
     * response check does not pass. Other kinds post the body, or post null on failure, so
     * observers see null for both errors and empty bodies.
     */
    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 25:
                CompletableFuture future = (CompletableFuture) obj;
                if (response.isSuccessful()) {
                    // A successful response may still carry a null body, for example a 204, and
                    // the future then completes with null.
                    future.complete(response.body());
                    return;
                } else {
                    // HttpException keeps the response, so callers can read its status code and
                    // error body.
                    future.completeExceptionally(new HttpException(response));
                    return;
                }
            default:
                MutableLiveData liveData = (MutableLiveData) obj;
                if (response.isSuccessful()) {
                    // The body is cast to ResponseBody, so default kinds must be used with calls
                    // whose body type is ResponseBody or the cast throws.
                    liveData.postValue((okhttp3.ResponseBody) response.body());
                    return;
                } else {
                    // An unsuccessful status posts null, the same value a network failure posts.
                    liveData.postValue(null);
                    return;
                }
        }
    }

    /**
     * Offline, only an alert is shown. A non-null city opens the video player with city as the
     * video id. Otherwise the web view is opened with longitude as the URL and id as the title.
     */
    @Override
    public void showItem(PlaceInfo placeInfo) {
        Home1Activity home1Activity = (Home1Activity) this.target;
        if (!NetworkUtils.isNetworkAvailable(home1Activity)) {
            // The no-internet alert is shown with a null callback, so closing it starts nothing.
            HomeUtils.showDialogAlert(home1Activity, home1Activity.getString(com.selsavel.android.muslimandquranpro.R.string.error_no_internet), null);
        } else if (placeInfo.city != null) {
            // Both extras are set: videoId from city and videoUrl from longitude.
            home1Activity.startActivity(new Intent(home1Activity, (Class<?>) VideoYoutubePlayerActivity.class).putExtra("videoId", placeInfo.city).putExtra("videoUrl", placeInfo.longitude));
        } else {
            // The colour extra is a resolved colour int, not a resource id.
            home1Activity.startActivity(new Intent(home1Activity, (Class<?>) WebviewActivity.class).putExtra("webURL", placeInfo.longitude).putExtra("title", placeInfo.id).putExtra("color", home1Activity.getColor(com.selsavel.android.muslimandquranpro.R.color.videosAndArticles_primary)));
        }
    }

    @Override
    public void showProgress() {
        Home1Activity home1Activity = (Home1Activity) this.target;
        // The extra flag tells the stats screen it was opened from the home card.
        home1Activity.startActivity(new Intent(home1Activity, (Class<?>) CalviVelStatsActivity.class).putExtra("from_home_card", true));
    }

    @Override
    public void hideProgress() {
        ((Home1Activity) this.target).showFridayTasksSheet();
    }

    @Override
    public void onRetry() {
        Home1Activity home1Activity = (Home1Activity) this.target;
        int i = Home1Activity.initialValue;
        // Opens the prayer logging sheet instead of retrying a request.
        home1Activity.showLogPrayerSheet();
    }
}
