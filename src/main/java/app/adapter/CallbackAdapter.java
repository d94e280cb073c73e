/*
 * Routes callbacks from several listener interfaces (home screen, prayer sound settings, Qibla
 * compass, billing, ads) to one stored target object, so that a single class can serve as the
 * listener for many screens. Most methods cast target to the screen, fragment, application or
 * widget holder they expect and forward to its members. The kind field picks the branch in
 * refresh, onQueryPurchasesResponse and the Application constructor. A caller must pair target
 * with the methods that will be invoked on it, or the casts fail at run time.
 */
package app.adapter;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.TargetCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import core.HomeUtils;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.islamicBabyNames.IslamicBabyNamesDatabase;
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase;
import com.selsavel.android.muslimandquranpro.data.db.tasbeeh.TasbeehDatabase;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.ActionListener;
import com.selsavel.android.muslimandquranpro.ui.VideoYoutubePlayerActivity;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem;
import com.selsavel.android.muslimandquranpro.ui.home.Home4ClickListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeView;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerSoundSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerAlarmCallback;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment;
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasExtraSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicGallery.IslamicGalleryLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle4.PrayerTimingsStyle4SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranLastReadSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanSmallAppWidgetProvider;

import app.ui.binding.HomeBinding;


import java.util.ArrayList;
import java.util.List;



import network.NetworkUtils;



import app.widget.billing.RamadanWidgetUpdateArgs;
import widgetholder.HadithWidgetHolder;

public final class CallbackAdapter implements ActionListener, HomeRefreshListener, HomeView, PrayerAlarmCallback, PurchasesResponseListener, app.core.OrientationListener, AcknowledgePurchaseResponseListener {
    // Selects which callback this instance serves.
    public final int kind;
    /**
     * The object every callback acts on. The first constructor sets it as given. The second
     * derives it from kind: a DAO or the application. Its runtime type must match the cast in
     * whichever method the listener interface invokes.
     */
    public Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSoundSelected(int i) {
        // Sound choices are gated on premium. Without it the subscription sheet is shown and
        // nothing is saved or selected.
        PrayerSoundSettingFragment fragment = (PrayerSoundSettingFragment) target;
        MyApplication myApplication = (MyApplication) fragment.activity.getApplication();

        boolean isPurchased = myApplication.hasPremium();

        if (isPurchased) {
            selectSoundForPlay(fragment, i);

            return;
        }

        fragment.showSubscriptionSheet();
    }

    private static void selectSoundForPlay(PrayerSoundSettingFragment fragment, int i) {
        i += 7;

        // isPreSetting decides which field of the current prayer's AlarmSettings receives the
        // value. prayerIndex must be a valid index into prayerSettingsList.
        if (fragment.isPreSetting) {
            AlarmSettings alarmSettings = (AlarmSettings) fragment.prayerSettingsList.get(fragment.prayerIndex);
            alarmSettings.setPreSoundSelection(i);
        } else {
            //put the current prayer selection
            AlarmSettings alarmSettings = (AlarmSettings) fragment.prayerSettingsList.get(fragment.prayerIndex);
            alarmSettings.setAlarmSoundSelection(i);
        }

        //save the prayer list to the preferences
        SharedPreferences prefs = fragment.activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        // The whole list is serialized again, not only the changed entry, so the stored JSON
        // always mirrors every prayer's settings. apply writes asynchronously without blocking the
        // caller.
        String jsonString = gson.toJson(fragment.prayerSettingsList);
        editor.putString("prayer_alarm_settings", jsonString);

        editor.apply();

        fragment.alarmSoundAdapter.setSelectedIndex(i - 7);
        // The pre-sound list is cleared to -1 in both branches, whichever field was written above.
        fragment.preSoundAdapter.setSelectedIndex(-1);
    }

    @Override
    public void setStatusVisibility(int i) {
        final Home4Activity activity = (Home4Activity) target;

        // Returns early if a sheet is already showing, so repeated taps never stack a second
        // dialog over the first.
        if (activity.bottomSheetDialog != null && activity.bottomSheetDialog.isShowing()) {
            return;
        }

        activity.bottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = activity.getLayoutInflater().inflate(R.layout.sheet_feed_card_more_actions, null);

        sheetView.findViewById(com.selsavel.android.muslimandquranpro.R.id.close).setOnClickListener(new Home4ClickListener(activity, 14));

        // i indexes the list built by buildQuickAccessItems and also selects the title and
        // bookmark source below. It must be within that list's range.
        final HomeItem item = (HomeItem) HomeUtils.buildQuickAccessItems(activity).get(i);

        TextView tv = sheetView.findViewById(R.id.tv_title);

        // Position 2 always gets the fixed jumma title in place of the item's own label.
        if (i == 2) {
            tv.setText(activity.getString(R.string.jumma_mubarak));
        } else {
            tv.setText(item.label);
        }

        RelativeLayout colorBackground = sheetView.findViewById(R.id.color);
        ImageView ivIcon = sheetView.findViewById(com.selsavel.android.muslimandquranpro.R.id.icon);

        MaterialCardView appLauncherCardView = sheetView.findViewById(R.id.iconAppLauncher);

        // An item whose day is 18 shows the launcher card instead of the colored icon. Otherwise
        // month is passed as an image resource and year as a tint color.
        if (item.day == 18) {
            appLauncherCardView.setVisibility(View.VISIBLE);
            colorBackground.setVisibility(View.GONE);
        } else {
            appLauncherCardView.setVisibility(View.GONE);
            colorBackground.setVisibility(View.VISIBLE);

            ivIcon.setImageResource(item.month);
            colorBackground.setBackgroundTintList(ColorStateList.valueOf(item.year));
        }

        // Stays false for any position other than 6 or 8. It is passed into buildMoreActions,
        // which builds the action rows.
        boolean isBookmarked = false;

        if (i == 7) {
            throw null;
        } else if (i == 8) {
            isBookmarked = activity.dailyDua.dua.isBookmarked();
        } else if (i == 6) {
            isBookmarked = activity.dailyVerse.isBookmarked();
        }

        int ordinal = activity.hijriDecade;
        // Maps 1 to "1st" and 2 to "2nd". Every other value, including 0 or values above 3, yields
        // "3rd".
        String ordinalLabel = ordinal == 1 ? "1st" : ordinal == 2 ? "2nd" : "3rd";

        RecyclerView rvQuickAccess = sheetView.findViewById(R.id.rv_data);
        // The date argument is the second space-separated word of the header date text. That text
        // must contain at least one space, or the index 1 lookup throws.
        HajjAndUmrahGuideAdapter qaAdapter = new HajjAndUmrahGuideAdapter(HomeUtils.buildMoreActions(
                activity,
                i,
                ordinalLabel,
                isBookmarked,
                (((HomeBinding) activity.binding.includedLayout).tvDate.getText().toString().split(" "))[1],
                activity.prayerId,
                activity.islamicEvent.getValue(),
                Home4Activity.iapEnabled
        ));
        // The row holder reads its click callback from extra (HajjGuideViewHolder).
        qaAdapter.extra = new TargetCallback(activity, 17);
        rvQuickAccess.setLayoutManager(new LinearLayoutManager(activity));
        rvQuickAccess.setAdapter(qaAdapter);

        activity.bottomSheetDialog.setContentView(sheetView);

        // The behavior can only be fetched after setContentView, because design_bottom_sheet is
        // the container the dialog creates around the content.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) activity.bottomSheetDialog.findViewById(R.id.design_bottom_sheet));

        behavior.setState(3);
        // With collapsed skipped, dragging the sheet down hides it directly instead of stopping at
        // a peek height.
        behavior.setSkipCollapsed(true);

        activity.bottomSheetDialog.show();
    }

    @Override
    public void setProgressVisibility(int i) {
        Home4Activity activity = (Home4Activity) target;

        activity.showSubscriptionSheet(i);
    }

    @Override
    public void showItem(com.selsavel.android.muslimandquranpro.ui.home.PlaceInfo quickAccessInfo) {
        Context context = (Home4Activity) target;

        // Without a connection an alert is shown and no activity is started.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            String message = context.getString(R.string.error_no_internet);
            HomeUtils.showDialogAlert(context, message, null);

            return;
        }

        // A non-null city selects the video player, with city as videoId and longitude as
        // videoUrl. Otherwise longitude is opened as a web page titled with id, in the
        // videos-and-articles color.
        if (quickAccessInfo.city != null) {
            Intent intent = new Intent(context, VideoYoutubePlayerActivity.class).putExtra("videoId", quickAccessInfo.city);
            intent.putExtra("videoUrl", quickAccessInfo.longitude);
            context.startActivity(intent);
        } else {
            int color = context.getColor(R.color.videosAndArticles_primary);
            Intent intent = new Intent(context, WebviewActivity.class).putExtra("webURL", quickAccessInfo.longitude);
            intent.putExtra("title", quickAccessInfo.id);
            intent.putExtra("color", color);

            context.startActivity(intent);
        }
    }

    @Override
    public void showProgress() {
        Context context = (Home4Activity) target;

        // The extra tells the stats screen it was opened from the home card.
        Intent intent = new Intent(context, CalviVelStatsActivity.class).putExtra("from_home_card", true);
        context.startActivity(intent);
    }

    @Override
    public void setBannerVisibility(int i) {
        ((Home4Activity) target).selectBanner(i);
    }

    @Override
    public void setLoading(boolean z10) {
        Home4Activity activity = (Home4Activity) target;
        // Does nothing when offline. Otherwise true requests the location and false loads the
        // gallery image.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }

        if (z10) {
            ((Home4Activity) target).requestLocation();
            return;
        }

        ((Home4Activity) target).loadGalleryImage();
    }

    @Override
    public void refresh() {
        // Kind 6 expects a Home1Activity target. Any other kind casts target to Home2Activity.
        switch (this.kind) {
            case 6:
                final Home1Activity activity = (Home1Activity) target;
                activity.scheduleNextPrayerCheck();

                break;
            default:
                final Home2Activity activity2 = (Home2Activity) target;
                activity2.scheduleNextPrayerCheck();
                break;
        }
    }

    @Override
    public void hideProgress() {
        ((Home4Activity) target).showFridayTasksDialog();
    }

    @Override
    public void onRetry() {
        ((Home4Activity) target).showLogPrayerSheet();
    }

    @Override
    public void onLabelChanged(int i, String str) {
        PrayerSoundSettingFragment fragment = (PrayerSoundSettingFragment) target;
        MyApplication myApplication = (MyApplication) fragment.activity.getApplication();
        // Uses the same premium gate as onSoundSelected.
        boolean isPurchased = myApplication.hasPremium();

        if (isPurchased) {
            //stop the current player first
            fragment.stopPlayback(false);
            fragment.playSound(i, str, true);


            return;
        }

        fragment.showSubscriptionSheet();
    }

    @Override
    public void onCancel() {
        ((PrayerSoundSettingFragment) target).stopPlayback(true);
    }

    // Widgets are refreshed only when the user has active purchases.
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Only the list's emptiness is checked; billingResult is not read. Kinds 10, 12 and 15
        // expect a HadithWidgetHolder target, and 21, 22 and any other kind expect a
        // RamadanWidgetUpdateArgs target.
        switch (this.kind) {
            case 10:
                if (!list.isEmpty()) {
                    HadithWidgetHolder holder = (HadithWidgetHolder) target;
                    DailyDuasExtraSmallAppWidgetProvider.updateAppWidgets((DailyDuasExtraSmallAppWidgetProvider) holder.provider, (Context) holder.context, (AppWidgetManager) holder.appWidgetManager, holder.appWidgetIds);
                }
                return;
            case 12:
                if (!list.isEmpty()) {
                    HadithWidgetHolder holder = (HadithWidgetHolder) target;
                    HadithLargeAppWidgetProvider.updateAppWidgets((HadithLargeAppWidgetProvider) holder.provider, (Context) holder.context, (AppWidgetManager) holder.appWidgetManager, holder.appWidgetIds);
                }
                return;
            case 15:
                if (!list.isEmpty()) {
                    HadithWidgetHolder holder = (HadithWidgetHolder) target;
                    // Unlike the other branches, this one works on a single appWidgetId and hides
                    // the trial-expired layout instead of calling updateAppWidgets.
                    IslamicGalleryLargeAppWidgetProvider.hideTrialExpiredLayout((IslamicGalleryLargeAppWidgetProvider) holder.provider, (Context) holder.context, (AppWidgetManager) holder.appWidgetManager, holder.appWidgetId);
                }
                return;
            case 21:
                if (!list.isEmpty()) {
                    RamadanWidgetUpdateArgs holder = (RamadanWidgetUpdateArgs) target;
                    PrayerTimingsStyle4SmallAppWidgetProvider.updateAppWidgets((PrayerTimingsStyle4SmallAppWidgetProvider) holder.provider, (Context) holder.context, (AppWidgetManager) holder.appWidgetManager, holder.appWidgetIds);
                }
                return;
            case 22:
                if (!list.isEmpty()) {
                    RamadanWidgetUpdateArgs holder = (RamadanWidgetUpdateArgs) target;
                    QuranLastReadSmallAppWidgetProvider.updateAppWidgets((QuranLastReadSmallAppWidgetProvider) holder.provider, (Context) holder.context, (AppWidgetManager) holder.appWidgetManager, holder.appWidgetIds);
                }
                return;
            default:
                if (!list.isEmpty()) {
                    RamadanWidgetUpdateArgs holder = (RamadanWidgetUpdateArgs) target;
                    RamadanSmallAppWidgetProvider.updateAppWidgets((RamadanSmallAppWidgetProvider) holder.provider, (Context) holder.context, (AppWidgetManager) holder.appWidgetManager, holder.appWidgetIds);
                }
                return;
        }
    }

    @Override
    public void onHeadingChanged(float heading) {
        QiblaDirectionActivity qiblaDirectionActivity = (QiblaDirectionActivity) target;

        float degree2 = (qiblaDirectionActivity.bearing - (360 * 1) - heading) * (-1);
        // Derived the same way as degree2, using the sun's azimuth, and drives the sun image.
        float ovalDegree = ((float) qiblaDirectionActivity.sunAzimuth - (360 * 1) - heading) * (-1);

        // A single 360 is subtracted only when the value exceeds 180. A value such as 600 would
        // become 240.
        if (degree2 > 180) {
            degree2 -= 360;
        }
        if (ovalDegree > 180) {
            ovalDegree -= 360;
        }

        // Used when the Qibla image is already turned past 340 degrees either way and the heading
        // is within 40 of zero. In that case north takes -degree2 and the Qibla images take
        // -heading, the reverse of the other branch, and the map is not rotated.
        if (Math.abs(qiblaDirectionActivity.binding.imgQibla.getRotation()) > 340 && Math.abs(heading) < 40) {
            qiblaDirectionActivity.binding.imgNorth.setRotation(-(degree2));
            qiblaDirectionActivity.binding.imgSun.setRotation(-(ovalDegree));
            qiblaDirectionActivity.binding.imgQibla.setRotation(-(heading));
            qiblaDirectionActivity.binding.imgQibla1.setRotation(-(heading));
        } else {
            // The map is turned with the heading only when it is ready and its own
            // rotate gestures are off. This keeps the compass from overriding a rotation the user
            // can make by hand.
            if (qiblaDirectionActivity.googleMap != null && !qiblaDirectionActivity.googleMap.getUiSettings().isRotateGesturesEnabled()) {
                qiblaDirectionActivity.rotateCamera(heading);
            }

            qiblaDirectionActivity.binding.imgNorth.setRotation((-(heading)));
            qiblaDirectionActivity.binding.imgSun.setRotation(-(ovalDegree));
            qiblaDirectionActivity.binding.imgQibla.setRotation(-(degree2));
            qiblaDirectionActivity.binding.imgQibla1.setRotation(-(degree2));

            // Only compass styles 1, 2, 12, 15, 17 and 20 have an angle label. Other styles leave
            // their labels unchanged.
            switch (qiblaDirectionActivity.compassStyle) {
                case 1:
                    qiblaDirectionActivity.binding.angle1.setText(Math.round(degree2) + "°");
                    break;
                case 2:
                    qiblaDirectionActivity.binding.angle2.setText(Math.round(degree2) + "°");
                    break;
                case 12:
                    qiblaDirectionActivity.binding.angle12.setText(Math.round(degree2) + "°");
                    break;
                case 15:
                    qiblaDirectionActivity.binding.angle15.setText(Math.round(degree2) + "°");
                    break;
                case 17:
                    qiblaDirectionActivity.binding.angle17.setText(Math.round(degree2) + "°");
                    break;
                case 20:
                    qiblaDirectionActivity.binding.angle20.setText(Math.round(degree2) + "°");
                    break;
            }
        }


        // Runs after either branch, so the device angle label updates on every heading change.
        qiblaDirectionActivity.binding.tvDeviceAngle.setText(Math.round(degree2) + "°");

    }

    @Override
    public void onSensorTypeChanged(int type) {
        final QiblaDirectionActivity activity = (QiblaDirectionActivity) target;
        // The value is stored before the switch, so the activity keeps the latest reading even
        // when no dialog changes.
        activity.accuracy = type;

        switch (type) {
            // Value 3 dismisses an open calibration dialog. Values 0 to 2 show it, and any other
            // value leaves the dialog as it is.
            case 3:

                if (activity.dialog != null && activity.dialog.isShowing())
                    activity.dialog.dismiss();

                break;
            case 0:
            case 2:
            case 1:
                activity.showCompassCalibrateDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        // Forwards the event to the listener held on the application, then clears it. A listener
        // is notified at most once per time it is set.
        ActionListener adListener2 = ((MyApplication) target).interstitialAd;
        if (adListener2 != null) {
            adListener2.onAdLoaded();
        }
        ((MyApplication) target).interstitialAd = null;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // billingResult is not inspected. The sheet is dismissed on any acknowledge response.
        SubscriptionFragment fragment = (SubscriptionFragment) target;
        SubscriptionBottomSheet sheet = fragment.sheet;
        // The flag is set before dismiss so it is already in place when the dismissal runs.
        sheet.notifyOnDismiss = true;
        sheet.dismiss();
    }

    @Override
    public void onReset() {
    }

    /**
     * Kind 11 uses the tasbeeh DAO and kind 28 the baby names DAO. Any other kind holds the
     * application itself.
     */
    public CallbackAdapter(Application application, int kind) {
        this.kind = kind;
        // The target becomes a DAO for kinds 11 and 28, so only callbacks that use a DAO fit those
        // kinds.
        switch (kind) {
            case 11:
                target = TasbeehDatabase.getInstance(application).getTasbeehDao();
                return;
            case 28:
                // Double-checked locking on the database class. The unlocked check avoids the lock
                // once the instance exists, and the check inside the lock stops two threads from
                // both building it.
                if (IslamicBabyNamesDatabase.instance == null) {
                    Class<IslamicBabyNamesDatabase> databaseClass = IslamicBabyNamesDatabase.class;
                    synchronized (databaseClass) {
                        if (IslamicBabyNamesDatabase.instance == null) {
                            RoomDatabase.Builder builder = Room.databaseBuilder(application.getApplicationContext(), databaseClass,
                                    "islamic_baby_names.db");
                            // The database file is copied from the bundled asset on first creation
                            // instead of starting empty.
                            builder.createFromAsset("islamic_baby_names.db");
                            // Queries may run on the main thread, so DAO calls through this target
                            // do not need a background thread.
                            builder.allowMainThreadQueries();
                            IslamicBabyNamesDatabase.instance = (IslamicBabyNamesDatabase) builder.build();
                        }
                    }
                }
                // Either branch of the check reaches this line with the instance already set, so
                // the DAO call cannot see a missing database.
                target = IslamicBabyNamesDatabase.instance.babyNameDao();
                return;
            default:
                // The application's ad load callback (kind 5): onAdLoaded reads the application.
                target = application;
                return;
        }
    }
}
