/*
 * Holds one object, the delegate, and acts on it according to a kind number fixed at construction.
 * The delegate may be a collection, a Retrofit service proxy, the zakat DAO, a home activity, a
 * widget holder or a LiveData. The constructors choose or accept the delegate.
 * onQueryPurchasesResponse switches on kind to pick the widget to redraw, while the Retrofit and
 * home-screen listener methods ignore kind and depend only on the delegate's runtime type.
 * Retrofit results reach observers by being posted to the delegate LiveData. The public static
 * fields are shared by every instance.
 */
package libraryversion;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import api.ApiClient;
import app.api.ResponseService;

import app.bridge.TaggedAdapter;


import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.selsavel.android.muslimandquranpro.data.db.zakat.ZakatDatabase;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.home.MessageCallback;
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTrackerLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.R;


import api.ContentService;
import api.RetrofitClient;



import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;


import app.calvivel.ui.DataChangeListener;



import network.ApiService;


import app.network.GooglePlacesApi;
import app.network.GooglePlacesClient;

import app.widget.billing.RamadanWidgetUpdateArgs;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import widgetupdate.HadithWidgetHolder;

/**
 * Each method casts delegate to the type it expects, so an instance works only for the methods
 * matching its kind and delegate; a mismatch throws ClassCastException. The libraries' roles
 * merged in under this name (Retrofit's converters, the player's track names, Crashlytics' and
 * the review and font loaders' callbacks) stay out: the served libraries hold their own.
 */
public final class GenericCallback
        implements Callback, HomeRefreshListener, DataChangeListener, PurchasesResponseListener {

    /**
     * Read by the int constructor to build the delegate and by onQueryPurchasesResponse to pick a
     * widget; no other method looks at it.
     */
    public final int kind;
    /**
     * Fixed at construction and cast by each method to the type that method needs, so the kind and
     * the delegate must agree.
     */
    public final Object delegate;
    /** Kind 16's lock (its delegate), as the main-thread message callback reads it. */
    public Object lock;

    /**
     * Static, so each slot is one process-wide value shared by every instance; among these, only
     * sharedInstance is volatile, so a write to it is seen at once by other threads.
     */
    public static GenericCallback previous;
    public static volatile GenericCallback sharedInstance;
    public static GenericCallback latest;
    public static GenericCallback fallback;
    public static GenericCallback pending;

    /**
     * Static Retrofit Call slots, shared the same way; a Retrofit Call can be executed only once,
     * so each slot stands for a single request.
     */
    public static Call previousCallback;
    public static Call pendingCallback;
    public static Call fallbackCallback;
    public static Call lastCallback;
    public static Call latestCallback;
    public static GenericCallback pendingInstance;
    /** The Ramadan duas screen's download service (kind 26) and its download in flight. */
    public static GenericCallback instance;
    public static Call currentCall;

    /**
     * Stores the caller's delegate as given, and lock stays null.
     */
    public GenericCallback(int kind, Object other, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Picks the delegate by kind. For example, kind 2 gets an empty HashMap, and kind 7, which has
     * no case, falls to the default and gets an empty HashSet.
     */
    public GenericCallback(int i4) {
        this.kind = i4;
        switch (i4) {
            case 1:
                this.delegate = new ArrayDeque();
                break;
            case 2:
                this.delegate = new HashMap();
                break;
            case 3:
                Object apiRetrofit = ApiClient.retrofit;
                // Retrofit's create returns a proxy implementing the interface. ApiClient.retrofit
                // must already be set, or this throws NullPointerException.
                this.delegate = ApiClient.retrofit.create(ResponseService.class);
                break;
            case 16:
                this.delegate = new Object();
                // Only this case sets lock, and it points it at the same object as the delegate;
                // every other constructor leaves lock null.
                this.lock = this.delegate;
                Looper mainLooper = Looper.getMainLooper();
                MessageCallback messageCallback = new MessageCallback(this, 1);
                // Bound to the main looper, so messages sent to this handler are handled on the
                // main thread by a MessageCallback that holds this instance.
                new Handler(mainLooper, messageCallback);
                break;
            case 22:
                Object placesRetrofit = GooglePlacesClient.retrofit;
                // Same precondition as kind 3: GooglePlacesClient.retrofit must be non-null.
                this.delegate = GooglePlacesClient.retrofit.create(GooglePlacesApi.class);
                break;
            case 23:
                Object contentRetrofit = RetrofitClient.retrofit;
                // Same precondition: RetrofitClient.retrofit must be non-null.
                this.delegate = RetrofitClient.retrofit.create(ContentService.class);
                break;
            case 26:
                Object serviceRetrofit = network.ApiClient.retrofit;
                // Uses the ApiClient in the network package, not the one imported from api.
                this.delegate = network.ApiClient.retrofit.create(ApiService.class);
                break;
            default:
                this.delegate = new HashSet();
        }

    }

    /**
     * Kind 13, whose delegate is the DAO of the single process-wide ZakatDatabase, built on first
     * use.
     */
    public GenericCallback(Application context) {
        this.kind = 13;
        // Builds the shared database once, guarded by double-checked locking.
        if (ZakatDatabase.instance == null) {
            Class<ZakatDatabase> databaseClass = ZakatDatabase.class;
            synchronized (databaseClass) {
                // Checked again under the class lock, so two threads that both saw null build the
                // database only once.
                if (ZakatDatabase.instance == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), databaseClass, "zakat.db");
                    // Without this, Room throws when the database is queried on the main thread;
                    // with it, the DAO can be used there.
                    builder.allowMainThreadQueries();
                    ZakatDatabase.instance = (ZakatDatabase) builder.build();
                }
            }
        }
        this.delegate = ZakatDatabase.instance.getZakatDao();
    }

    /**
     * Ignores kind and passes the refresh to the Home1Activity delegate, which schedules its next
     * prayer check.
     */
    @Override
    public final void refresh() {
        Home1Activity homeActivity = (Home1Activity) this.delegate;
        int initial = Home1Activity.initialValue;
        homeActivity.scheduleNextPrayerCheck();
    }

    /**
     * Ignores kind and tells the Home2Activity delegate to reload its data.
     */
    @Override
    public void onDataChanged() {
        Home2Activity homeActivity = (Home2Activity) this.delegate;
        int initial = Home2Activity.initialValue;
        homeActivity.reloadData();
    }

    /**
     * Each case takes the provider, context, manager and widget ids out of the delegate and passes
     * them to that provider's static updateWidgets. Kind 10 redraws the daily duas widget, 12 the
     * hadith last-read widget, 18 the prayer timings widget, and any other kind the Ramadan
     * tracker widget.
     */
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> list) {
        Object widget;
        Object context;
        int[] appWidgetIds;

        switch (this.kind) {
            case 10:
                // Only the list's emptiness is tested. For example, kind 12 with one purchase
                // redraws the widget, while with zero purchases it leaves the widget as it was.
                if (!list.isEmpty()) {
                    HadithWidgetHolder hadithDataHolder = (HadithWidgetHolder) this.delegate;
                    widget = hadithDataHolder.provider;
                    context = hadithDataHolder.context;
                    AppWidgetManager manager = (AppWidgetManager) hadithDataHolder.manager;
                    appWidgetIds = hadithDataHolder.appWidgetIds;
                    DailyDuasMediumAppWidgetProvider.updateWidgets((DailyDuasMediumAppWidgetProvider) widget, (Context) context, manager, appWidgetIds);
                }
                break;
            case 12:
                if (!list.isEmpty()) {
                    HadithWidgetHolder hadithDataHolder2 = (HadithWidgetHolder) this.delegate;
                    widget = hadithDataHolder2.provider;
                    context = hadithDataHolder2.context;
                    AppWidgetManager manager2 = (AppWidgetManager) hadithDataHolder2.manager;
                    appWidgetIds = hadithDataHolder2.appWidgetIds;
                    HadithLastReadSmallAppWidgetProvider.updateWidgets((HadithLastReadSmallAppWidgetProvider) widget, (Context) context, manager2, appWidgetIds);
                }
                break;
            case 18:
                if (!list.isEmpty()) {
                    HadithWidgetHolder hadithDataHolder3 = (HadithWidgetHolder) this.delegate;
                    widget = hadithDataHolder3.provider;
                    context = hadithDataHolder3.context;
                    AppWidgetManager manager3 = (AppWidgetManager) hadithDataHolder3.manager;
                    appWidgetIds = hadithDataHolder3.appWidgetIds;
                    PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider.updateWidgets((PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider) widget, (Context) context, manager3, appWidgetIds);
                }
                break;
            default:
                if (!list.isEmpty()) {
                    // Unlike the numbered cases, the default case expects a
                    // RamadanWidgetUpdateArgs delegate rather than a HadithWidgetHolder.
                    RamadanWidgetUpdateArgs updateArgs = (RamadanWidgetUpdateArgs) this.delegate;
                    widget = updateArgs.provider;
                    context = updateArgs.context;
                    AppWidgetManager manager4 = (AppWidgetManager) updateArgs.manager;
                    appWidgetIds = updateArgs.appWidgetIds;
                    RamadanTrackerLargeAppWidgetProvider.updateWidgets((RamadanTrackerLargeAppWidgetProvider) widget, (Context) context, manager4, appWidgetIds);
                }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        // A cancelled call posts nothing, so observers keep their last value. Any other failure
        // posts null, the same signal as an unsuccessful response.
        if (!call.isCanceled()) {
            MutableLiveData liveData = (MutableLiveData) this.delegate;
            liveData.postValue(null);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        MutableLiveData liveData = (MutableLiveData) this.delegate;
        // isSuccessful is true for HTTP codes 200 to 299. For example, a 200 posts the parsed body
        // as a TextToSpeechResponse, while a 404 posts null. postValue hands the value to the main
        // thread, so this may run on any thread.
        if (response.isSuccessful()) {
            liveData.postValue((TextToSpeechResponse) response.body());
        } else {
            liveData.postValue(null);
        }
    }

    /**
     * Stores the given object as the delegate under the given kind, with the same effect as the
     * three-argument constructor.
     */
    public GenericCallback(Object diffUtilCallback, int i) {
        this.kind = i;
        this.delegate = diffUtilCallback;
    }


}
