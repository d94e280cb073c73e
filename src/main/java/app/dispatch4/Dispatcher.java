package app.dispatch4;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.a1_2;
import androidx.core.view.j2_2;
import androidx.core.view.s0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioApiClient;
import app.audio.AudioService;
import app.bridge.ApplicationHolder;
import app.bridge.TaggedAdapter;
import core.HomeUtils;
import app.core.StateListener;
import app.network.api.ApiClient;
import app.network.api.ContentApi;
import app.calvivel.ui.CalendarDayAdapter;
import app.calvivel.ui.ItemClickListener;
import app.ui.binding.HomeBinding;
import network.NetworkUtils;
import app.widget.billing.RamadanWidgetUpdateArgs;
import app.widget.holder.HadithWidgetHolder;

import c6.e0_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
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
import com.selsavel.android.muslimandquranpro.ui.home.HijriDate;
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

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;

import m.g3_2;
import m.h3_2;

import retrofit2.HttpException;
import retrofit2.n0;

public final class Dispatcher implements c6.u_2, qa.h, HomeView, HomeRefreshListener, StateListener, f6.i, androidx.core.view.y_2, ItemClickListener, PurchasesResponseListener, retrofit2.g_2 {
    public static Dispatcher sharedInstance;
    public static Dispatcher fallbackInstance;
    public static retrofit2.d_2 activeCall;
    public static Dispatcher lastInstance;
    public static retrofit2.d_2 pendingCall;
    public static retrofit2.d_2 queuedCall;
    // Selects which behaviour each callback performs for the wrapped target.
    public final int kind;
    public Object target;

    /**
     * The kind decides what target is built. Kind 12 leaves target null. Any kind not listed gets
     * a new g0_2.
     */
    public Dispatcher(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                AudioService audioService = (AudioService) AudioApiClient.retrofit.b(AudioService.class);
                this.target = audioService;
                return;
            case 2:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 a helper builds the handler. Older levels reach the Handler(Looper,
                // Callback, boolean) constructor by reflection, passing true. If that constructor
                // cannot be reached, a plain main-looper Handler is used instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = h0.a_2.b(mainLooper);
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
            case 12:
                return;
            case 17:
                this.target = null;
                return;
            case 19:
                this.target = new ArrayList();
                return;
            case 27:
                ContentApi contentApi = (ContentApi) ApiClient.retrofit.b(ContentApi.class);
                this.target = contentApi;
                return;
            default:
                this.target = new MutableLiveData();
                return;
        }
    }

    /**
     * Copies hVar.a into a new map and wraps it read-only. Later changes to hVar.a are not seen
     * here.
     */
    public Dispatcher(com.bumptech.glide.h hVar) {
        this.kind = 5;
        this.target = Collections.unmodifiableMap(new HashMap(hVar.a));
    }

    public Dispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The caller passes the selection mode before the hierarchical flag. CollectionInfo.obtain
     * takes them the other way round, so they are swapped here.
     */
    public static Dispatcher obtainCollectionInfo(int i, int i2, int i3, boolean z) {
        return new Dispatcher(AccessibilityNodeInfo.CollectionInfo.obtain(i, i2, z, i3), 26);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, with kind 0.
     */
    public static synchronized Dispatcher getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Dispatcher(0);
        }
        return sharedInstance;
    }

    /**
     * If cls is already assignable to cls2, the result is just cls2 and the entries are not read.
     * Otherwise every entry whose a accepts cls and whose b fits cls2 is collected, in list order,
     * with no duplicates. The target must be a list of k6.b_2 entries, as built for kind 19.
     */
    public synchronized ArrayList findAssignableTypes(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        ArrayList entries = (ArrayList) this.target;
        int size = entries.size();
        int index = 0;
        while (index < size) {
            k6.b_2 entry = (k6.b_2) entries.get(index);
            index++;
            if (entry.a.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.b) && !arrayList.contains(entry.b)) {
                arrayList.add(entry.b);
            }
        }
        return arrayList;
    }

    /**
     * Kind 6 takes the context held by the wrapped adapter's holder. Every other kind forwards to
     * the wrapped object.
     */
    @Override
    public Object a() {
        switch (this.kind) {
            case 6:
                return androidx.work.impl.u_2.c((Context) ((ApplicationHolder) ((TaggedAdapter) this.target).target).context);
            default:
                return ((qa.h) this.target).a();
        }
    }

    @Override
    public void setLoading(boolean z) {
        Home1Activity home1Activity = (Home1Activity) this.target;
        if (NetworkUtils.isNetworkAvailable(home1Activity)) {
            if (z) {
                home1Activity.showLoadingState();
            } else {
                home1Activity.loadGalleryImage();
            }
        }
    }

    @Override
    public void setProgressVisibility(int i) {
        Home1Activity home1Activity = (Home1Activity) this.target;
        int i2 = Home1Activity.DEFAULT_TAB;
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
                home2Activity.refreshContent();
                return;
            default:
                Home4Activity home4Activity = (Home4Activity) obj;
                boolean z = Home4Activity.IAP_ENABLED;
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
        Dialog bottomSheetDialog = home1Activity.bottomSheetDialog;
        if (bottomSheetDialog == null || !bottomSheetDialog.isShowing()) {
            home1Activity.bottomSheetDialog = new n9.d_2(home1Activity);
            final View inflate = home1Activity.getLayoutInflater().inflate(com.selsavel.android.muslimandquranpro.R.layout.sheet_feed_card_more_actions, null);
            inflate.findViewById(R.id.close).setOnClickListener(new Home1ClickListener(home1Activity, 16));
            final HijriDate hijriDate = (HijriDate) HomeUtils.buildQuickAccessItems(home1Activity).get(i);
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
                materialCardView.setVisibility(0);
                relativeLayout.setVisibility(8);
            } else {
                materialCardView.setVisibility(8);
                relativeLayout.setVisibility(0);
                imageView.setImageResource(hijriDate.month);
                relativeLayout.setBackgroundTintList(ColorStateList.valueOf(hijriDate.year));
            }
            boolean isBookmarked = false;
            if (i == 7) {
                throw null;
            }
            if (i == 8) {
                isBookmarked = home1Activity.currentDua.dua.isBookmarked();
            } else if (i == 6) {
                isBookmarked = home1Activity.currentVerse.isBookmarked();
            }
            // Decade 1 gives "1st" and 2 gives "2nd". Any other value, including 0, gives "3rd".
            String str = home1Activity.islamicDecade == 1 ? "1st" : home1Activity.islamicDecade == 2 ? "2nd" : "3rd";
            final RecyclerView recyclerView = (RecyclerView) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.rv_data);
            // The date text must contain at least two space-separated words. The second word is
            // passed on, and fewer words throw an index exception.
            HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter = new HajjAndUmrahGuideAdapter(HomeUtils.buildMoreActions(home1Activity, i, str, isBookmarked, ((HomeBinding) home1Activity.binding.b).dateText.getText().toString().split(" ")[1], home1Activity.prayerId, home1Activity.upcomingEvent.m(), ((MyApplication) home1Activity.getApplication()).hasPremium()));
            hajjAndUmrahGuideAdapter.itemClickListener = new androidx.media3.exoplayer.o_2(home1Activity, 16);
            recyclerView.setLayoutManager(new LinearLayoutManager());
            recyclerView.setAdapter(hajjAndUmrahGuideAdapter);
            home1Activity.bottomSheetDialog.setContentView(inflate);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) home1Activity.bottomSheetDialog.findViewById(com.selsavel.android.muslimandquranpro.R.id.design_bottom_sheet));
            behavior.setState(3);
            behavior.setSkipCollapsed(true);
            home1Activity.bottomSheetDialog.show();
        }
    }

    @Override
    public void setBannerVisibility(int i) {
        Home1Activity home1Activity = (Home1Activity) this.target;
        home1Activity.onIndexChanged(i);
        throw null;
    }

    // Places the status bar guard view to match the system window insets.
    @Override
    public j2_2 i(View view, j2_2 insets) {
        int topInset = insets.d();
        g.u_2 delegate = (g.u_2) this.target;
        Context context = delegate.k;
        int newTop = insets.d();
        View view2 = delegate.v;
        boolean showStatusGuard;
        if (view2 != null && view2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.v.getLayoutParams();
            boolean isShown = delegate.v.isShown();
            boolean changed = true;
            if (isShown) {
                // The two rects are allocated on the first shown pass and reused afterwards, so
                // later inset passes allocate nothing.
                if (delegate.c0 == null) {
                    delegate.c0 = new Rect();
                    delegate.d0 = new Rect();
                }
                Rect rect = delegate.c0;
                Rect rect2 = delegate.d0;
                // Packs the insets as left, top, right, bottom, which is the order Rect.set
                // expects.
                rect.set(insets.b(), insets.d(), insets.c(), insets.a());
                ViewGroup viewGroup = delegate.A;
                if (Build.VERSION.SDK_INT >= 29) {
                    g3_2.a(viewGroup, rect, rect2);
                } else {
                    // Below API 29, computeFitSystemWindows is looked up by reflection only once.
                    // The flag is set before the attempt, so a missing method is never searched
                    // for again. If the method is missing, rect keeps the raw insets.
                    if (!h3_2.a) {
                        h3_2.a = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class[]{Rect.class, Rect.class});
                            h3_2.b = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                h3_2.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = h3_2.b;
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                ViewGroup viewGroup2 = delegate.A;
                WeakHashMap weakHashMap = a1_2.a;
                j2_2 rootInsets = s0_2.a(viewGroup2);
                int leftInset = rootInsets == null ? 0 : rootInsets.b();
                int rightInset = rootInsets == null ? 0 : rootInsets.c();
                boolean marginsChanged;
                // The margins are written only when they differ. This keeps setLayoutParams, and
                // the relayout it triggers, to real changes.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                } else {
                    marginsChanged = false;
                }
                // A guard view is created only when the top margin is positive and none exists
                // yet. An existing guard is resized to the top margin and to the root's side
                // insets. It is never removed here.
                if (top <= 0 || delegate.C != null) {
                    View view3 = delegate.C;
                    if (view3 != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view3.getLayoutParams();
                        if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != leftInset || marginLayoutParams2.rightMargin != rightInset) {
                            marginLayoutParams2.height = marginLayoutParams.topMargin;
                            marginLayoutParams2.leftMargin = leftInset;
                            marginLayoutParams2.rightMargin = rightInset;
                            delegate.C.setLayoutParams(marginLayoutParams2);
                        }
                    }
                } else {
                    // Starts as GONE (8). Its final visibility is set once, after all branches.
                    delegate.C = new View(context);
                    delegate.C.setVisibility(8);
                    // Width -1 is MATCH_PARENT. Gravity 51 is TOP (48) plus LEFT (3), which pins
                    // the guard to the top-left corner. Index -1 appends it as the last child.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = leftInset;
                    layoutParams.rightMargin = rightInset;
                    delegate.A.addView(delegate.C, -1, layoutParams);
                }
                View view4 = delegate.C;
                boolean hasStatusGuard = view4 != null;
                // The colour is chosen only while the guard is not visible. Flag 8192 is the light
                // status bar bit, and it selects the light guard colour.
                if (hasStatusGuard && view4.getVisibility() != 0) {
                    View view5 = delegate.C;
                    int color;
                    if ((view5.getWindowSystemUiVisibility() & 8192) != 0) {
                        color = h0.c_2.getColor(context, R.color.abc_decor_view_status_guard_light);
                    } else {
                        color = h0.c_2.getColor(context, R.color.abc_decor_view_status_guard);
                    }
                    view5.setBackgroundColor(color);
                }
                // Unless H is set, an existing guard takes over the top inset, so the inset is
                // passed on as 0.
                if (!delegate.H && hasStatusGuard) {
                    newTop = 0;
                }
                showStatusGuard = hasStatusGuard;
                changed = marginsChanged;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showStatusGuard = false;
            } else {
                showStatusGuard = false;
                changed = false;
            }
            if (changed) {
                delegate.v.setLayoutParams(marginLayoutParams);
            }
        } else {
            showStatusGuard = false;
        }
        View view6 = delegate.C;
        if (view6 != null) {
            view6.setVisibility(showStatusGuard ? 0 : 8);
        }
        // Rebuilds the insets only if newTop differs from the value read on entry. Otherwise the
        // caller's insets object is passed on unchanged.
        return a1_2.i(view, topInset != newTop ? insets.f(insets.b(), newTop, insets.c(), insets.a()) : insets);
    }

    /**
     * i must index both the adapter and events. notifyDataSetChanged redraws every day, so the
     * previous selection highlight is cleared.
     */
    @Override
    public void onItemClick(int i) {
        CalviVelCalendarMonthActivity calviVelCalendarMonthActivity = (CalviVelCalendarMonthActivity) this.target;
        CalendarDayAdapter calendarDayAdapter = calviVelCalendarMonthActivity.calendarDaysAdapter;
        calendarDayAdapter.selectedPosition = i;
        calendarDayAdapter.notifyDataSetChanged();
        Event event = (Event) calviVelCalendarMonthActivity.events.get(i);
        calviVelCalendarMonthActivity.updateDateDisplay(event.getYear(), event.getMonth(), event.getDay());
    }

    /**
     * Widgets are refreshed only when the purchase list is non-empty. An empty list leaves them as
     * they are, and the billing result is not checked. Kinds 18 and 20 expect a
     * HadithWidgetHolder, and the remaining kinds expect RamadanWidgetUpdateArgs.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (this.kind) {
            case 18:
                if (!list.isEmpty()) {
                    HadithWidgetHolder holder = (HadithWidgetHolder) this.target;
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
                IslamicPlacesActivity.showPermissionDeniedMessage(islamicPlacesActivity);
                g0.b_2.a(islamicPlacesActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1004);
                return;
            default:
                LocationActivity locationActivity = (LocationActivity) obj;
                ((AppCompatButton) locationActivity.binding.button).setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_location_permission));
                g0.b_2.a(locationActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1004);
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
                ((IslamicPlacesActivity) obj).locationHelper.startLocationUpdates();
                return;
            default:
                LocationActivity locationActivity = (LocationActivity) obj;
                ((AppCompatButton) locationActivity.binding.button).setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.use_my_current_location));
                locationActivity.popupWindow = HomeUtils.showAlertPopup(locationActivity, locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.we_are_finding_your_current_location), null);
                locationActivity.locationPresenter.requestLocation();
                return;
        }
    }

    @Override
    public void onPause() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                IslamicPlacesActivity.showPermissionDeniedMessage((IslamicPlacesActivity) obj);
                return;
            default:
                LocationActivity locationActivity = (LocationActivity) obj;
                ((AppCompatButton) locationActivity.binding.button).setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_location_permission));
                Dialog dialog = locationActivity.alertDialog;
                // The dialog is rebuilt unless one is already showing with the same heading, so a
                // second pause does not stack another dialog.
                if (dialog == null || !dialog.isShowing() || !locationActivity.headingText.getText().toString().equalsIgnoreCase(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_your_location))) {
                    View inflate = LayoutInflater.from(locationActivity).inflate(com.selsavel.android.muslimandquranpro.R.layout.dialog_location_alert, (ViewGroup) null);
                    g.e_2 alertDialogBuilder = new g.e_2(locationActivity, com.selsavel.android.muslimandquranpro.R.style.QuranNoteTitleAlertDialogTheme);
                    alertDialogBuilder.setView(inflate);
                    locationActivity.headingText = (TextView) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_heading);
                    locationActivity.headingText.setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_your_location));
                    ((TextView) inflate.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_message)).setText(locationActivity.getString(com.selsavel.android.muslimandquranpro.R.string.enable_location_permission_desc));
                    alertDialogBuilder.setPositiveButton(com.selsavel.android.muslimandquranpro.R.string.open_settings, new DialogClickListener(this, 6));
                    locationActivity.alertDialog = alertDialogBuilder.create();
                    locationActivity.alertDialog.getWindow().setBackgroundDrawable(h0.c_2.getDrawable(locationActivity, com.selsavel.android.muslimandquranpro.R.drawable.dialog_bg_12_corners));
                    locationActivity.alertDialog.show();
                    return;
                }
                return;
        }
    }

    /**
     * Kind 4 builds its result from Resources. Every other kind expects a Context in target.
     */
    @Override
    public c6.t_2 e(c6.z_2 factory) {
        switch (this.kind) {
            case 4:
                return new c6.b_2((Resources) this.target, e0_2.b);
            default:
                return new c6.p_2((Context) this.target, 1);
        }
    }

    /**
     * Returns one unsigned byte in 0..255. End of stream throws instead of returning -1, so
     * callers never see a negative value.
     */
    @Override
    public short q() throws IOException {
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    /**
     * Reads a big-endian 16-bit value. Java evaluates the left q() first, so bytes 0x12 then 0x34
     * give 0x1234 (4660). Either read may throw at end of stream.
     */
    @Override
    public int d() throws IOException {
        return (q() << 8) | q();
    }

    /**
     * Loops because read may return fewer bytes than asked for. The result can be less than i if
     * the stream ends early. It throws only when nothing at all was read. With i of 0 it returns 0
     * without reading.
     */
    @Override
    public int f(int i, byte[] bArr) throws IOException {
        int total = 0;
        int read = 0;
        for (; total < i; total += read) {
            read = ((InputStream) this.target).read(bArr, total, i - total);
            if (read == -1) {
                break;
            }
        }
        if (total == 0 && read == -1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        return total;
    }

    /**
     * A negative count skips nothing and returns 0. InputStream.skip may return 0 before the end,
     * so one byte is read to tell a stall from end of stream. The result is the number of bytes
     * actually skipped, which is never more than j.
     */
    @Override
    public long skip(long j) throws IOException {
        InputStream inputStream = (InputStream) this.target;
        if (j < 0) {
            return 0L;
        }
        long remaining = j;
        while (remaining > 0) {
            long skip = inputStream.skip(remaining);
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                skip = 1;
            }
            remaining -= skip;
        }
        return j - remaining;
    }

    /**
     * Kind 25 fails the future with the error. Other kinds post null, but not for a cancelled
     * call, which leaves the live data untouched.
     */
    @Override
    public void p(retrofit2.d_2 call, Throwable th) {
        switch (this.kind) {
            case 25:
                ((retrofit2.h) this.target).completeExceptionally(th);
                return;
            default:
                if (!call.isCanceled()) {
                    ((h0_2) this.target).h(null);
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
    public void t(retrofit2.d_2 call, n0 response) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 25:
                CompletableFuture future = (retrofit2.h) obj;
                if (response.a.k()) {
                    future.complete(response.b);
                    return;
                } else {
                    future.completeExceptionally(new HttpException(response));
                    return;
                }
            default:
                androidx.lifecycle.e0_2 liveData = (h0_2) obj;
                if (response.a.k()) {
                    liveData.h((okhttp3.o0_2) response.b);
                    return;
                } else {
                    liveData.h(null);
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
            HomeUtils.showDialogAlert(home1Activity, home1Activity.getString(com.selsavel.android.muslimandquranpro.R.string.error_no_internet), null);
        } else if (placeInfo.city != null) {
            home1Activity.startActivity(new Intent(home1Activity, (Class<?>) VideoYoutubePlayerActivity.class).putExtra("videoId", placeInfo.city).putExtra("videoUrl", placeInfo.longitude));
        } else {
            home1Activity.startActivity(new Intent(home1Activity, (Class<?>) WebviewActivity.class).putExtra("webURL", placeInfo.longitude).putExtra("title", placeInfo.id).putExtra("color", home1Activity.getColor(com.selsavel.android.muslimandquranpro.R.color.videosAndArticles_primary)));
        }
    }

    @Override
    public void showProgress() {
        Home1Activity home1Activity = (Home1Activity) this.target;
        home1Activity.startActivity(new Intent(home1Activity, (Class<?>) CalviVelStatsActivity.class).putExtra("from_home_card", true));
    }

    @Override
    public void hideProgress() {
        ((Home1Activity) this.target).showFridayTasksSheet();
    }

    @Override
    public void onRetry() {
        Home1Activity home1Activity = (Home1Activity) this.target;
        int i = Home1Activity.DEFAULT_TAB;
        home1Activity.showLogPrayerSheet();
    }
}
