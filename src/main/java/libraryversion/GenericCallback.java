package libraryversion;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.h0_2;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import api.ApiClient;
import app.api.ResponseService;

import app.bridge.ApplicationHolder;
import app.bridge.TaggedAdapter;

import callbacks.Callback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.assetpacks.l1_2;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonToken;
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

import components.ComponentProvider;

import api2.ContentService;
import api2.RetrofitClient;

import crashreport.CrashlyticsController;

import fonts.FontController;

import java.io.Reader;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import com.google.gson.stream.JsonReader;

import app.calvivel.ui.DataChangeListener;

import locale.LocaleSettings;

import media.MimeTypes;
import media.TrackFormat;

import network.ApiService;

import okhttp3.o0_2;

import app.network2.GooglePlacesApi;
import app.network2.GooglePlacesClient;

import app.widget.billing.RamadanWidgetUpdateArgs;

import remotesettings.AppSettings;

import retrofit2.d_2;
import retrofit2.g_2;
import retrofit2.j_2;
import retrofit2.n0;

import typeface.Typefaceable;

import widgetupdate.HadithWidgetHolder;

/**
 * Each method casts delegate to the type it expects, so an instance works only for the methods
 * matching its kind and delegate; a mismatch throws ClassCastException.
 */
public final class GenericCallback
        implements Callback, g_2, HomeRefreshListener, DataChangeListener, PurchasesResponseListener, j_2, SuccessContinuation, Typefaceable, ComponentProvider {

    public final int kind;
    public final Object delegate;

    public static GenericCallback previous;
    public static volatile GenericCallback sharedInstance;
    public static GenericCallback latest;
    public static GenericCallback fallback;
    public static GenericCallback pending;

    public static d_2 previousCallback;
    public static d_2 pendingCallback;
    public static d_2 fallbackCallback;
    public static d_2 lastCallback;
    public static d_2 latestCallback;
    public static GenericCallback pendingInstance;

    /**
     * The second argument is not stored.
     */
    public GenericCallback(int kind, Object other, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * The string is not used; kind is always 17.
     */
    public GenericCallback(CrashlyticsController controller, String ignore) {
        this.kind = 17;
        this.delegate = controller;
    }

    public GenericCallback(Resources resources) {
        this.kind = 24;
        // Fails at construction on null resources instead of later in the track-label methods,
        // which read delegate as Resources.
        resources.getClass();
        this.delegate = resources;
    }

    public GenericCallback(int i4) {
        this.kind = i4;
        // Kinds not listed, including 0, get an empty HashSet.
        switch (i4) {
            case 1:
                this.delegate = new ArrayDeque();
                break;
            case 2:
                this.delegate = new HashMap();
                break;
            case 3:
                Object apiRetrofit = ApiClient.retrofit;
                // Needs ApiClient.retrofit set before construction, or this throws; the other
                // client-backed kinds below have the same requirement.
                this.delegate = (ResponseService) ApiClient.retrofit.create(ResponseService.class);
                break;
            case 16:
                this.delegate = new Object();
                Looper mainLooper = Looper.getMainLooper();
                MessageCallback messageCallback = new MessageCallback(this, 1);
                new Handler(mainLooper, messageCallback);
                break;
            case 22:
                Object placesRetrofit = GooglePlacesClient.retrofit;
                this.delegate = (GooglePlacesApi) GooglePlacesClient.retrofit.create(GooglePlacesApi.class);
                break;
            case 23:
                Object contentRetrofit = RetrofitClient.retrofit;
                this.delegate = (ContentService) RetrofitClient.retrofit.create(ContentService.class);
                break;
            case 26:
                Object serviceRetrofit = network.ApiClient.retrofit;
                this.delegate = (ApiService) network.ApiClient.retrofit.create(ApiService.class);
                break;
            default:
                this.delegate = new HashSet();
        }

    }

    public GenericCallback(Application context) {
        this.kind = 13;
        // Builds the shared database once, guarded by double-checked locking.
        if (ZakatDatabase.instance == null) {
            Class<ZakatDatabase> databaseClass = ZakatDatabase.class;
            synchronized (databaseClass) {
                if (ZakatDatabase.instance == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), databaseClass, "zakat.db");
                    builder.allowMainThreadQueries();
                    ZakatDatabase.instance = (ZakatDatabase) builder.build();
                }
            }
        }
        // Reads the shared instance, so every callback built this way uses the DAO of the one
        // "zakat.db" database.
        this.delegate = ZakatDatabase.instance.getZakatDao();
    }

    @Override
    public Object convert(Object value) {
        switch (this.kind) {
            case 15:
                o0_2 responseBody = (o0_2) value;
                Reader reader = responseBody.charStream();
                JsonReader reader2 = new JsonReader(reader);
                reader2.setStrictness(Strictness.LEGACY_STRICT);
                Object result;
                try {
                    com.google.gson.j_2 adapterType = (com.google.gson.j_2) this.delegate;
                    result = adapterType.b(reader2);
                    JsonToken token = reader2.peek();
                    JsonToken expectedToken = JsonToken.END_DOCUMENT;
                    // Trailing content after the first value is rejected instead of silently
                    // ignored.
                    if (token != expectedToken) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } finally {
                    // Closing in finally releases the body even when parsing or the trailing check
                    // throws.
                    responseBody.close();
                }
                return result;
            default:
                o0_2 responseBody2 = (o0_2) value;
                j_2 converter = (j_2) this.delegate;
                Object convertedValue = converter.convert(responseBody2);
                // A null conversion becomes Optional.empty rather than null.
                return Optional.ofNullable(convertedValue);
        }
    }

    public final String buildTrackLabel(TrackFormat track) {
        String language = "";
        String trackLanguage = track.language;
        String trackLabel = track.label;
        if (!TextUtils.isEmpty(trackLanguage)) {
            // "und" is the BCP 47 tag for an undetermined language, so it gets no display name.
            if (!"und".equals(trackLanguage)) {
                Locale trackLocale = Locale.forLanguageTag(trackLanguage);
                String localeName = LocaleSettings.name;
                Locale defaultLocale = Locale.getDefault(Locale.Category.DISPLAY);
                language = trackLocale.getDisplayName(defaultLocale);
                if (!TextUtils.isEmpty(language)) {
                    try {
                        // Capitalises the first code point of the language name.
                        int pos = language.offsetByCodePoints(0, 1);
                        String first = language.substring(0, pos);
                        first = first.toUpperCase(defaultLocale);
                        language = first + language.substring(pos);
                    } catch (IndexOutOfBoundsException ignored) {

                    }
                }
            }
        }
        String roleName = buildRoleLabel(track);
        language = joinNonEmpty(language, roleName);
        // Falls back to the track's own label only when neither language nor roles gave text; if
        // that label is empty too, "" is returned.
        return TextUtils.isEmpty(language) ? (TextUtils.isEmpty(trackLabel) ? language : trackLabel) : language;
    }


    public final String buildRoleLabel(TrackFormat trackFormat) {
        Resources resources = (Resources) this.delegate;
        String roleList = "";
        // Roles accumulate in a fixed order; for example flags 6 give alternate, then
        // supplementary, joined by the list string.
        if ((trackFormat.roleFlags & 2) != 0) {
            roleList = resources.getString(R.string.exo_track_role_alternate);
        }
        if ((trackFormat.roleFlags & 4) != 0) {
            roleList = joinNonEmpty(roleList, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((trackFormat.roleFlags & 8) != 0) {
            roleList = joinNonEmpty(roleList, resources.getString(R.string.exo_track_role_commentary));
        }

        // 1088 is bits 64 and 1024; either one adds the closed-captions label.
        if ((trackFormat.roleFlags & 1088) != 0) {
            String captionsLabel = resources.getString(R.string.exo_track_role_closed_captions);
            roleList = joinNonEmpty(roleList, captionsLabel);
        }
        return roleList;
    }

    public final String buildTrackName(TrackFormat trackFormat) {
        TrackFormat format = trackFormat;
        Resources resources = (Resources) this.delegate;
        // Infers the track type (2 = video, 1 = audio) when the mime type does not give it.
        int trackType = MimeTypes.getTrackType(format.mimeType);
        if (trackType == -1) {
            if (MimeTypes.getVideoMimeType(format.codecs) == null) {
                if (MimeTypes.getAudioMimeType(format.codecs) != null) {
                    trackType = 1;
                } else {
                    // Without codec hints, a known width or height means video, then a known
                    // channel count or sample rate means audio; otherwise the type stays -1.
                    trackType = format.height == -1 && format.width == -1 ? (format.channelCount == -1 && format.sampleRate == -1) ? -1 : 1 : 2;
                }
            } else {
                trackType = 2;
            }
        }
        String trackName;
        if (trackType == 2) {
            String roleLabel = buildRoleLabel(format);
            String resolution = "";
            if (format.height != -1 && format.width != -1) {
                resolution = resources.getString(R.string.exo_track_resolution, format.width, format.height);
            }
            String bitrate = "";
            if (format.bitrate != -1) {
                // The bitrate is passed in Mbit/s, for example 2500000 becomes 2.5.
                bitrate = resources.getString(R.string.exo_track_bitrate, format.bitrate / 1000000.0f);
            }
            trackName = joinNonEmpty(roleLabel, resolution, bitrate);
        } else if (trackType == 1) {
            String channelCount2;
            // 1 is mono, 2 stereo, 6 or 7 is 5.1, 8 is 7.1, and any other count above 0 is generic
            // surround; unknown or below 1 adds nothing.
            channelCount2 = format.channelCount != -1 && format.channelCount >= 1 ? (format.channelCount == 1 ? resources.getString(R.string.exo_track_mono) : (format.channelCount == 2 ? resources.getString(R.string.exo_track_stereo) : (format.channelCount == 6 || format.channelCount == 7 ? resources.getString(R.string.exo_track_surround_5_point_1) : (format.channelCount == 8 ? resources.getString(R.string.exo_track_surround_7_point_1) : resources.getString(R.string.exo_track_surround))))) : "";
            String bitrate = "";
            if (format.bitrate != -1) {
                bitrate = resources.getString(R.string.exo_track_bitrate, format.bitrate / 1000000.0f);
            }
            trackName = joinNonEmpty(buildTrackLabel(format), channelCount2, bitrate);
        } else {
            trackName = buildTrackLabel(format);
        }
        // When nothing was built, a non-blank language goes into the unknown-name string;
        // otherwise the plain unknown string is used.
        return !trackName.isEmpty() ? trackName : format.language != null && !format.language.trim().isEmpty()
                ? resources.getString(com.selsavel.android.muslimandquranpro.R.string.exo_track_unknown_name, format.language)
                : resources.getString(R.string.exo_track_unknown);
    }

    public final String joinNonEmpty(String... strArr) {
        Resources resources = (Resources) this.delegate;
        String result = "";
        for (String string : strArr) {
            // Empty parts are skipped and a null part throws; three parts a, b, c nest as
            // list(list(a, b), c).
            if (!string.isEmpty()) {
                if (TextUtils.isEmpty(result)) {
                    result = string;
                } else {
                    result = resources.getString(R.string.exo_item_list, result, string);
                }
            }
        }
        return result;
    }

    @Override
    public final void refresh() {
        Home1Activity homeActivity = (Home1Activity) this.delegate;
        int initial = Home1Activity.initialValue;
        homeActivity.scheduleNextPrayerCheck();
    }

    @Override
    public void onDataChanged() {
        Home2Activity homeActivity = (Home2Activity) this.delegate;
        int initial = Home2Activity.initialValue;
        homeActivity.reloadData();
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> list) {
        Object widget;
        Object context;
        int[] appWidgetIds;

        // Kinds 10, 12 and 18 expect a HadithWidgetHolder; every other kind expects
        // RamadanWidgetUpdateArgs.
        switch (this.kind) {
            case 10:
                // Widgets are refreshed only when at least one purchase is returned; the billing
                // result code is not checked.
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
    public final void p(d_2 call, Throwable error) {
        // A cancelled call leaves the delegate untouched; any other failure passes null.
        if (!call.isCanceled()) {
            h0_2 liveData = (h0_2) this.delegate;
            liveData.h(null);
        }
    }

    @Override
    public final void t(d_2 call, n0 response) {
        androidx.lifecycle.e0_2 liveData = (h0_2) this.delegate;
        // Unless this check on the response passes, the delegate gets null instead of the body.
        if (response.a.k()) {
            liveData.h((TextToSpeechResponse) response.b);
        } else {
            liveData.h(null);
        }
    }

    @Override
    public final Task then(Object obj) {
        CrashlyticsController controller = (CrashlyticsController) this.delegate;
        com.google.firebase.crashlytics.internal.common.a_2 crashlyticsCore = controller.core;
        AppSettings appSettings = (AppSettings) obj;
        // Null settings give an already successful task rather than a failed one.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        Task task2 = com.google.firebase.crashlytics.internal.common.a_2.a(crashlyticsCore);
        // The returned task completes only once both tasks complete.
        return Tasks.whenAll(task2, crashlyticsCore.m.u(null, crashlyticsCore.e.a));
    }

    public GenericCallback(Object diffUtilCallback, int i) {
        this.kind = i;
        this.delegate = diffUtilCallback;
    }


    @Override
    public void onFontLoaded(Typeface typeface) {
        FontController fontController = (FontController) this.delegate;
        // Redraws only when applyTypeface returns true.
        if (fontController.applyTypeface(typeface)) {
            fontController.invalidate(false);
        }
    }

    @Override
    public final Object createManager() {
        TaggedAdapter adapter = (TaggedAdapter) this.delegate;
        // A new instance is built on each call from the context held by the adapter's target.
        Context appCtx = (Context) ((ApplicationHolder) adapter.target).context;
        l1_2 reviewManager = new l1_2(appCtx);
        return reviewManager;
    }

}
