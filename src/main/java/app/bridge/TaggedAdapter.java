/*
 * One class stands in for several unrelated callbacks: home-screen view and refresh events, a
 * billing purchase query, a calendar day click, and DAO or API lookups. The constructor used fixes
 * kind and target. Each method casts target to the type it expects, so a caller must invoke only
 * the methods that match what was stored: a Home2Activity for most HomeView calls, a Home4Activity
 * for refresh, widget argument holders for the billing callback, a PrayerCalendarView for clicks,
 * and a DAO or ApiService for the lookup kinds. A mismatched target fails with ClassCastException
 * when the method casts it.
 */
package app.bridge;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;
import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase;
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase;
import com.selsavel.android.muslimandquranpro.ui.VideoYoutubePlayerActivity;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeClickListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeActionHandler;
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem;
import com.selsavel.android.muslimandquranpro.ui.home.HomeView;
import com.selsavel.android.muslimandquranpro.ui.home.PlaceInfo;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesMediumAppWidgetProvider;

import api.ApiClient;
import api.ApiService;
import app.calvivel.ui.CalendarDayAdapter;
import com.selsavel.android.muslimandquranpro.ui.ramadan.CalendarEventHandler;
import app.calvivel.ui.ItemClickListener;
import app.calvivel.ui.PrayerCalendarView;
import app.ui.binding.HomeBinding;
import network.NetworkUtils;
import core.HomeUtils;
import app.widget.billing.RamadanWidgetUpdateArgs;
import widgetupdate.HadithWidgetHolder;

import java.util.ArrayList;
import java.util.List;


// Shared implementation of several callbacks; kind selects which behaviour a switch takes.
public final class TaggedAdapter
        implements HomeView,
        HomeRefreshListener,
        PurchasesResponseListener,
        ItemClickListener {

    /**
     * Chooses the branch in onQueryPurchasesResponse and getDuaDao. The no-arg constructor sets it
     * to 3, the layout constructor to 13, and the others take it from the caller.
     */
    public final int kind;
    /**
     * Left non-final because the int-only constructor leaves it null, so it must be assigned
     * before any callback that dereferences it runs.
     */
    public Object target;

    public static TaggedAdapter instance;
    public static retrofit2.Call currentCall;

    /**
     * Only kind is set here; target, database and application stay null until assigned.
     */
    public TaggedAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void showProgress() {
        Home2Activity activity = (Home2Activity) target;
        // The from_home_card extra is set to true on the stats screen launch, and the
        // Home2Activity in target is the launching context.
        Intent intent =
                new android.content.Intent(activity, CalviVelStatsActivity.class)
                        .putExtra("from_home_card", true);
        activity.startActivity(intent);
    }

    @Override
    public void hideProgress() {
        ((Home2Activity) target).runCardAction();
    }

    /**
     * An empty purchase list does nothing, and billingResult is not read. When the list is
     * non-empty, kind picks the widget provider to redraw. Kind 19 with one purchase, for example,
     * calls PrayerLogsMediumAppWidgetProvider.updateWidget with the holder's provider, context,
     * manager and widget id.
     */
    @Override
    public void onQueryPurchasesResponse(
            BillingResult billingResult, List list) {
        switch (kind) {
            case 15:
                if (!list.isEmpty()) {
                    // Kinds 15, 18 and 19 read a HadithWidgetHolder. Its provider field must hold
                    // the provider class named in the call, or the cast throws.
                    HadithWidgetHolder holder = (HadithWidgetHolder) target;
                    IslamicEventsSmallAppWidgetProvider.updateWidget(
                            (IslamicEventsSmallAppWidgetProvider) holder.provider,
                            (Context) holder.context, (AppWidgetManager) holder.appWidgetManager,
                            holder.appWidgetId);
                }
                break;
            case 18:
                if (!list.isEmpty()) {
                    HadithWidgetHolder holder = (HadithWidgetHolder) target;
                    NinetyNineNamesLargeAppWidgetProvider.updateWidget(
                            (NinetyNineNamesLargeAppWidgetProvider) holder.provider,
                            (Context) holder.context, (AppWidgetManager) holder.appWidgetManager,
                            holder.appWidgetId);
                }
                break;
            case 19:
                if (!list.isEmpty()) {
                    HadithWidgetHolder holder = (HadithWidgetHolder) target;
                    PrayerLogsMediumAppWidgetProvider.updateWidget(
                            (PrayerLogsMediumAppWidgetProvider) holder.provider,
                            (Context) holder.context, (AppWidgetManager) holder.appWidgetManager,
                            holder.appWidgetId);
                }
                break;
            case 21:
                if (!list.isEmpty()) {
                    // Kind 21 and the default branch read a RamadanWidgetUpdateArgs instead of a
                    // HadithWidgetHolder.
                    RamadanWidgetUpdateArgs args = (RamadanWidgetUpdateArgs) target;
                    PrayerTimingsStyle2SmallAppWidgetProvider.updateWidget(
                            (PrayerTimingsStyle2SmallAppWidgetProvider) args.provider,
                            (Context) args.context, (AppWidgetManager) args.appWidgetManager,
                            args.appWidgetId);
                }
                break;
            // Every kind other than 15, 18, 19 and 21 lands here and refreshes the videos and
            // articles medium widget.
            default:
                if (!list.isEmpty()) {
                    RamadanWidgetUpdateArgs args = (RamadanWidgetUpdateArgs) target;
                    VideosAndArticlesMediumAppWidgetProvider.updateWidget(
                            (VideosAndArticlesMediumAppWidgetProvider) args.provider,
                            (Context) args.context, (AppWidgetManager) args.appWidgetManager,
                            args.appWidgetId);
                }
                break;
        }
    }

    @Override
    public void refresh() {
        Home4Activity activity = (Home4Activity) target;
        boolean z = Home4Activity.iapEnabled;
        // Delegates to the Home4Activity held in target; no result is returned.
        activity.schedulePrayerRefresh();
    }

    @Override
    public void onReset() {
        Home2Activity activity = (Home2Activity) target;
        // Only the GPS provider is checked. Network-based location alone still counts as disabled.
        boolean isGPSEnable = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, the user is sent to the location settings screen. Otherwise they go to
        // this app's details page. The distinct request codes 1005 and 1007 let the activity's
        // result callback tell which screen returned.
        if (!isGPSEnable) {
            activity.startActivityForResult(
                    new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    1005);
        } else {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a "package:<name>" URI so the details screen opens for this app rather than a
            // list of apps.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivityForResult(intent, 1007);
        }
    }

    @Override
    public void setStatusVisibility(int actionTag) {
        Home2Activity activity = (Home2Activity) target;

        Dialog dialog = activity.moreActionsDialog;
        // A sheet that is already showing blocks a second one, so repeated taps do not stack
        // sheets. Otherwise a fresh BottomSheetDialog replaces whatever the old reference held.
        if (dialog == null || !dialog.isShowing()) {
            Home2Activity c = activity;

            c.moreActionsDialog = new BottomSheetDialog(c);
            // Its actions (HomeActionHandler) and its close button (HomeClickListener) dismiss it under these names.
            c.loadingDialog = c.messageDialog = c.moreActionsDialog;
            View view = c.getLayoutInflater().inflate(R.layout.sheet_feed_card_more_actions, null);
            view.findViewById(com.selsavel.android.muslimandquranpro.R.id.close)
                    .setOnClickListener(new HomeClickListener(c, 16));
            // actionTag is used directly as the index into the quick-access list, so it must lie
            // inside that list's range.
            HomeItem item = (HomeItem) HomeUtils.buildQuickAccessItems(c).get(actionTag);
            TextView textView = view.findViewById(R.id.tv_title);
            // Tag 2 always gets the Jumma Mubarak title; every other tag shows the item's label.
            if (actionTag == 2)
                textView.setText(c.getString(R.string.jumma_mubarak));
            else
                textView.setText(item.label);
            RelativeLayout colorViewRL = view.findViewById(R.id.color);
            ImageView iconView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.icon);

            // An item whose day is 18 shows the launcher icon and hides the coloured icon box. For
            // the rest, month is used as the image resource and year as the tint colour of the
            // box.
            if (item.day == 18) {
                view.findViewById(R.id.iconAppLauncher).setVisibility(View.VISIBLE);
                colorViewRL.setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.iconAppLauncher).setVisibility(View.GONE);
                colorViewRL.setVisibility(View.VISIBLE);
                iconView.setImageResource(item.month);

                ColorStateList tint = ColorStateList.valueOf(item.year);
                colorViewRL.setBackgroundTintList(tint);
            }
            // Only tags 8 (the current dua) and 6 (the featured item) read a bookmark state; every
            // other tag passes false.
            boolean isBookmarked = false;
            if (actionTag == 8)
                isBookmarked = c.duaHolder.dua.isBookmarked();
            else if (actionTag == 6)
                isBookmarked = c.featuredItem.isBookmarked();
            // ordinalIndex 1 gives "1st" and 2 gives "2nd"; any other value, including 0, falls
            // back to "3rd".
            String ordinal = "3rd";
            if (c.ordinalIndex == 1)
                ordinal = "1st";
            else if (c.ordinalIndex == 2)
                ordinal = "2nd";
            RecyclerView recyclerView = view.findViewById(R.id.rv_data);
            MyApplication application = (MyApplication) c.getApplication();
            // The prayer method text must contain at least two space-separated words. Only the second one
            // is passed on, so "Method: Isha" passes "Isha"; a single word throws
            // ArrayIndexOutOfBoundsException.
            HajjAndUmrahGuideAdapter mAdapter = new HajjAndUmrahGuideAdapter(
                    HomeUtils.buildMoreActions(c, actionTag, ordinal, isBookmarked,
                            ((HomeBinding) c.bindingHolder.value).prayerMethodText.getText().toString()
                                    .split(" ")[1],
                            c.feedData, c.homeViewModel.getCurrentState(),
                            application.hasPremium()));
            // The row holder reads its click callback from extra (HajjGuideViewHolder).
            mAdapter.extra = new HomeActionHandler(c);
            // A LinearLayoutManager lays the action rows out as one vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(c));
            recyclerView.setAdapter(mAdapter);
            // Content must be set before the lookup below, because the design_bottom_sheet
            // container that BottomSheetBehavior.from needs is created when the dialog wraps its
            // content.
            c.moreActionsDialog.setContentView(view);
            BottomSheetBehavior<FrameLayout> mBehavior = BottomSheetBehavior
                    .from((FrameLayout) c.moreActionsDialog.findViewById(R.id.design_bottom_sheet));
            // State 3 is BottomSheetBehavior.STATE_EXPANDED. Together with skipCollapsed, the
            // sheet opens fully and dismissal skips the half-collapsed step.
            mBehavior.setState(3);
            mBehavior.setSkipCollapsed(true);
            c.moreActionsDialog.show();
        }
    }

    @Override
    public void setProgressVisibility(int actionTag) {
        Home2Activity activity = (Home2Activity) target;
        int i = Home2Activity.instanceCounter;
        // Opens the card for actionTag on the Home2Activity in target.
        activity.openCard(actionTag);
    }

    @Override
    public void showItem(PlaceInfo info) {
        Home2Activity h1 = (Home2Activity) target;

        PlaceInfo place = info;

        Context c = h1;
        // Nothing opens when offline; the no-internet alert is shown instead.
        if (NetworkUtils.isNetworkAvailable(c))
            if (place.city != null) {
                c.startActivity(new android.content.Intent(c, VideoYoutubePlayerActivity.class)
                        .putExtra("videoId", place.city)
                        .putExtra("videoUrl", place.longitude));
                return;
            } else {
                // The web view receives the videos-and-articles primary colour as its "color"
                // extra.
                int color = c.getColor(R.color.videosAndArticles_primary);
                c.startActivity(new android.content.Intent(c, WebviewActivity.class)
                        .putExtra("webURL", place.longitude)
                        .putExtra("title", place.id)
                        .putExtra("color", color));
                return;
            }
        HomeUtils.showDialogAlert(c, c.getString(R.string.error_no_internet), null);
    }

    @Override
    public void setLoading(boolean isLoading) {
        Home2Activity activity = (Home2Activity) target;
        // When offline, neither branch runs, so the loading indicator keeps whatever state it had.
        if (NetworkUtils.isNetworkAvailable(activity))
            if (isLoading) {
                activity.showLoading();
            } else {
                activity.hideLoading();
            }
    }

    @Override
    public void setBannerVisibility(int visibility) {
        ((Home2Activity) target).updateBannerVisibility(visibility);
    }

    @Override
    public void onRetry() {
        Home2Activity activity = (Home2Activity) target;
        int i = Home2Activity.instanceCounter;
        // Retrying reloads the content of the Home2Activity held in target.
        activity.reloadContent();
    }

    /** The DAO that the repository kinds hold, under the name the screens read it by. */
    public Object getDao() {
        return target;
    }

    /** The application the DAO kinds were made with. */
    public Application application;

    /** The dua DAO: PriveRa's for kind 27, else the mood supplication one (the mood screens). */
    public Object getDuaDao() {
        // Only kind 27 returns target. Every other kind, 26 included, fetches the mood dua DAO
        // from the singleton through application, which only the Application constructor sets.
        return kind == 27 ? target : MoodSupplicationDatabase.getInstance(application).moodDuaDao();
    }

    /** The mood dua DAO that loads each dua with its notes (the mood dua screen's list query). */
    public Object getDuaNoteDao() {
        // kind is ignored, so this returns the mood dua DAO even for kinds 26 and 27.
        return MoodSupplicationDatabase.getInstance(application).moodDuaDao();
    }

    /** The DAO kinds' target as set at construction (kind 0: the hadith database). */
    public Object database;

    /**
     * target and database start as the same object, and application stays null, so getDuaDao and
     * getDuaNoteDao use a null application here.
     */
    public TaggedAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.database = target;
    }

    /**
     * target is the Hadith database's kitab DAO for kind 26 and PriveRa's dua DAO for 27. Any
     * other kind takes the mood dua DAO from MoodSupplication.
     */
    public TaggedAdapter(Application app, int kind) {
        this.kind = kind;
        this.application = app;
        switch (kind) {
            case 26:
                this.target = HadithDatabase.getInstance(app).getKitabDao();
                break;
            case 27:
                this.target = PriveRaDatabase.getInstance(app).duaDao();
                break;
            default:
                this.target = MoodSupplicationDatabase.getInstance(app).moodDuaDao();
                break;
        }
        // database is given the same DAO reference as target, so either name reaches it.
        this.database = this.target;
    }

    @Override
    public void onItemClick(int position) {
        // target must be the PrayerCalendarView whose list was clicked. Its adapter, eventHandler
        // and days are all read from it.
        PrayerCalendarView view = (PrayerCalendarView) target;
        CalendarDayAdapter adapter = view.adapter;
        // The selection is stored and the whole list redrawn before the date is reported.
        // eventHandler must be a CalviVelCalendarMonthActivity, and days must hold Event entries.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        CalendarEventHandler listener = view.eventHandler;
        // position indexes days directly. Clicking position 4, for example, stores 4 as
        // selectedPosition, redraws, and sends the year, month and day of days[4] to the month
        // activity.
        Event event = (Event) view.days.get(position);
        CalviVelCalendarMonthActivity activity = (CalviVelCalendarMonthActivity) listener;
        activity.updateDateDisplay(event.getYear(), event.getMonth(), event.getDay());
    }

    /**
     * Kind 3 wraps an ApiService built from the shared ApiClient.retrofit, which must already be
     * initialised.
     */
    public TaggedAdapter() {
        this.kind = 3;
        Object retrofitInstance = ApiClient.retrofit;
        this.target = (ApiService) ApiClient.retrofit.create(ApiService.class);
    }

    /**
     * Kind 13 keeps only the FrameLayout as target.
     */
    public TaggedAdapter(RelativeLayout shoto, FrameLayout page) {
        this.kind = 13;
        this.target = page;
    }
}
