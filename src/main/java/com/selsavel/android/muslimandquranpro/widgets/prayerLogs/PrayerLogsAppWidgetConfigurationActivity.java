/*
 * Lets the user pick a color theme for a prayer-logs home-screen widget and applies it to the live
 * widget. onCreate builds the screen, reads the widget id from the launching intent, and sets a
 * canceled result up front. It then resolves the widget kind, large calendar or medium, from the
 * provider's short class name, and that kind selects which stored theme is shown. onChanged, the
 * ThemeListener callback, rereads that theme and rebuilds the widget's RemoteViews, so it relies
 * on the fields onCreate sets and must run after it.
 */
package com.selsavel.android.muslimandquranpro.widgets.prayerLogs;

import app.tasks.StringUtils;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.ClickDispatcher;
import app.clicks.ThemeColors;
import app.clicks.ThemeListener;

import app.bridge.ViewFinder;
import app.ui.binding.ItemHeaderBinding;
import prayer.CalviVelDao;

import com.bumptech.glide.f_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.calviVel.CalviVelDatabase;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;

import app.listeners.ConfirmClickListener;

import recycler.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class PrayerLogsAppWidgetConfigurationActivity extends AppCompatActivity implements ThemeListener {
    public AppWidgetManager appWidgetManager;
    /**
     * Points at this activity itself; used wherever a Context is needed.
     */
    public PrayerLogsAppWidgetConfigurationActivity context;
    public ItemHeaderBinding binding;
    /**
     * Id of the widget being configured, 0 when the launching intent carries none; every
     * widget-manager call here targets it.
     */
    public int appWidgetId;
    public String providerClassName;
    /**
     * Theme last read from preferences for widgetType; its background color and name drive the
     * preview row.
     */
    public ThemeColors themeData;
    public AppSharedPreferences preferences;
    /**
     * Carries the widget id back to the caller with whatever result is set.
     */
    public Intent resultIntent;
    /**
     * Set to "PrayerLogsLargeCalender" or "PrayerLogsMedium" by onCreate; onChanged uses it to
     * choose the preference key and the widget layout.
     */
    public String widgetType;

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        View inflate = inflater.inflate(R.layout.activity_prayer_logs_app_widget_configuration, (ViewGroup) null, false);
        // i always holds the id of the view being checked, so the exception at the end names the
        // first one missing; for example, a missing tv_theme_name leaves i equal to
        // R.id.tv_theme_name.
        int i = R.id.iv_arrow;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.iv_arrow, inflate);
        if (imageView != null) {
            i = R.id.iv_color;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.iv_color, inflate);
            if (imageView2 != null) {
                i = R.id.layout_close;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, inflate);
                if (linearLayout != null) {
                    i = R.id.layout_theme;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_theme, inflate);
                    if (constraintLayout != null) {
                        i = R.id.title;
                        // The title and toolbar must exist, but they are only checked and are not
                        // kept in the binding.
                        if (((TextView) ViewFinder.findChildViewById(R.id.title, inflate)) != null) {
                            i = R.id.toolbar;
                            if (((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, inflate)) != null) {
                                i = R.id.tv_theme_name;
                                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_theme_name, inflate);
                                if (textView != null) {
                                    // Reached only when all seven required views were found;
                                    // otherwise control falls through to the exception below.
                                    this.binding = new ItemHeaderBinding((ConstraintLayout) inflate, imageView2, linearLayout, constraintLayout, textView);
                                    setContentView(inflate);
                                    this.context = this;
                                    Bundle extras = getIntent().getExtras();
                                    this.appWidgetId = 0;
                                    if (extras != null) {
                                        // A missing extra gives 0, which is
                                        // AppWidgetManager.INVALID_APPWIDGET_ID.
                                        this.appWidgetId = extras.getInt("appWidgetId", 0);
                                    }
                                    this.resultIntent = new Intent().putExtra("appWidgetId", this.appWidgetId);
                                    // Result code 0 is RESULT_CANCELED, so if the user leaves
                                    // before confirming, the host sees a canceled configuration.
                                    setResult(0, this.resultIntent);

                                    this.appWidgetManager = AppWidgetManager.getInstance(this.context);
                                    this.appWidgetManager.getAppWidgetOptions(this.appWidgetId);
                                    // The widget kind comes from the provider component, not the
                                    // intent, so one activity serves both widget providers.
                                    this.providerClassName = this.appWidgetManager.getAppWidgetInfo(this.appWidgetId).provider.getShortClassName();
                                    this.preferences = new AppSharedPreferences(this.context, 0);
                                    this.themeData = null;
                                    // Substring matching means any provider whose short class name
                                    // contains the word matches, whatever comes before or after
                                    // it.
                                    if (this.providerClassName.contains("PrayerLogsLargeCalender")) {
                                        this.widgetType = "PrayerLogsLargeCalender";
                                        this.themeData = this.preferences.getPrayerLogsLargeCalendarWidgetTheme();
                                    } else if (this.providerClassName.contains("PrayerLogsMedium")) {
                                        this.widgetType = "PrayerLogsMedium";
                                        this.themeData = this.preferences.getPrayerLogsMediumWidgetTheme();
                                    }

                                    HomeUtils.tintImageView(this.themeData.backgroundColor, binding.iconView);
                                    binding.headerText.setText(this.themeData.themeName);

                                    // The listener receives widgetType, so the type must be
                                    // resolved before this line runs.
                                    binding.containerLayout.setOnClickListener(new ConfirmClickListener(this, this.widgetType, 5));
                                    binding.detailPanel.setOnClickListener(new ClickDispatcher(this, 14));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the id left in i when a required view was
        // null.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    
    /**
     * Refreshes both this screen's preview and the placed widget from the theme now stored for
     * widgetType.
     */
    @Override
    public final void onChanged() {
        if (Objects.equals(this.widgetType, "PrayerLogsLargeCalender")) {
            this.themeData = this.preferences.getPrayerLogsLargeCalendarWidgetTheme();
        } else if (Objects.equals(this.widgetType, "PrayerLogsMedium")) {
            this.themeData = this.preferences.getPrayerLogsMediumWidgetTheme();
        }
        HomeUtils.tintImageView(this.themeData.backgroundColor, this.binding.iconView);
        this.binding.headerText.setText(this.themeData.themeName);
        Context context = this.context;
        AppWidgetManager appWidgetManager = this.appWidgetManager;

        // A second preferences object opened with the same mode; it supplies the theme read for
        // the widget layout below.
        AppSharedPreferences sharedPreferences = new AppSharedPreferences(context, 0);
        RemoteViews remoteViews = null;
        ThemeColors theme;
        String widgetType = this.widgetType;
        // Throws NullPointerException right away if onCreate never resolved a widget type.
        widgetType.getClass();

        switch (widgetType) {
            case "PrayerLogsLargeCalender":
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_logs_large_calender_appwidget_layout);
                ThemeColors themeColors = sharedPreferences.getPrayerLogsLargeCalendarWidgetTheme();
                String str9 = themeColors.backgroundColor;
                String str10 = themeColors.textColor;
                String str11 = themeColors.hintColor;
                // The theme background color goes to the iv_bg tint, and the theme text and hint
                // colors go to the date and title texts.
                ThumbTrackTinter.setTitleColors(remoteViews, R.id.tv_date, StringUtils.applyColorFilter(str9, remoteViews, R.id.iv_bg, "setColorFilter", str10), str10, R.id.tv_prayer_log);
                // All seven weekday headers, Su through Sa, take the theme hint color.
                StringUtils.setTextColors(str11, remoteViews, R.id.tv_header_su, str11, R.id.tv_header_mo);
                StringUtils.setTextColors(str11, remoteViews, R.id.tv_header_tu, str11, R.id.tv_header_we);
                StringUtils.setTextColors(str11, remoteViews, R.id.tv_header_th, str11, R.id.tv_header_fr);
                remoteViews.setTextColor(R.id.tv_header_sa, Color.parseColor(str11));
                // Only a theme whose name equals the R.string.white text gets the fixed default
                // icon and pink upgrade button. Every other theme is tinted from its own colors.
                if (!Objects.equals(themeColors.themeName, context.getString(R.string.white))) {
                    remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.ic_prayer_logs_theme_widgets);
                    remoteViews.setTextColor(R.id.tv_upgrade_premium, StringUtils.applyColorFilter(themeColors.cardColor, remoteViews, R.id.iv_bg_tv_upgrade_premium, "setColorFilter", str10));
                } else {
                    remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.ic_prayer_logs_widgets);
                    remoteViews.setInt(R.id.iv_bg_tv_upgrade_premium, "setColorFilter", Color.parseColor("#ec5f9a"));
                    remoteViews.setTextColor(R.id.tv_upgrade_premium, context.getColor(R.color.white_three));
                }
                theme = themeColors;
                break;
            case "PrayerLogsMedium":
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_logs_medium_appwidget_layout);
                ThemeColors themeColors2 = sharedPreferences.getPrayerLogsMediumWidgetTheme();
                // The entries at indexes 0, 2, 3, 4 and 5 of this list are turned into times today
                // and compared with now in order; index 1 is never checked.
                ArrayList<String> arrayList = f_2.t(context, Calendar.getInstance());
                Calendar instance3 = Calendar.getInstance();
                long timeInMillis = instance3.getTimeInMillis();
                // Index of the current prayer; -4 means the time is before the first prayer time of the day
                int parseInt;
                // Worked case: if now is past the time from entry 2 but before entry 3, parseInt
                // is 1; past entry 5, it is 4.
                if (timeInMillis < f_2.L(arrayList.get(0), instance3, context).getTimeInMillis()) {
                    Calendar.getInstance().add(5, -1);
                    parseInt = -4;
                } else if (timeInMillis < f_2.L(arrayList.get(2), instance3, context).getTimeInMillis()) {
                    parseInt = 0;
                } else if (timeInMillis < f_2.L(arrayList.get(3), instance3, context).getTimeInMillis()) {
                    parseInt = 1;
                } else if (timeInMillis < f_2.L(arrayList.get(4), instance3, context).getTimeInMillis()) {
                    parseInt = 2;
                } else if (timeInMillis < f_2.L(arrayList.get(5), instance3, context).getTimeInMillis()) {
                    parseInt = 3;
                } else {
                    parseInt = 4;
                }
                // Turns -4 into 4, so before the first time of the day the lookup asks for slot 4.
                int abs = Math.abs(parseInt);
                CalviVelDao calviVelDao = CalviVelDatabase.getInstance(context).calviVelDao();
                Calendar calendar = Calendar.getInstance();
                // clear() zeroes the hour, minute, second and millisecond, so the query date holds
                // only the calendar day, not the current time.
                calendar.clear();
                calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // Before the day's first time, the query moves to yesterday; at an hour before
                // entry 0's time, the lookup becomes yesterday with slot 4.
                if (parseInt == -4) {
                    calendar.add(5, -1);
                }
                // Null means no status is stored for that day and slot, and both buttons are then
                // drawn neutral. A status below 3 highlights yes, and 3 or more highlights no.
                Integer prayerStatus = calviVelDao.getPrayerStatus(calendar.getTime(), abs);
                String str15 = themeColors2.backgroundColor;
                String str16 = themeColors2.hintColor;
                String str17 = themeColors2.cardColor;
                String str18 = themeColors2.textColor;
                // Medium layout: the background tint and the main title follow the theme, and the
                // hint color is used for the secondary texts.
                ThumbTrackTinter.setTitleColors(remoteViews, R.id.tv_main_title, StringUtils.applyColorFilter(str15, remoteViews, R.id.iv_bg, "setColorFilter", str18), str16, R.id.tv_prayer_log);
                StringUtils.setTextColors(str16, remoteViews, R.id.tv_date, str16, R.id.tv_log_your_prayer);
                remoteViews.setTextColor(R.id.tv_time, Color.parseColor(str16));
                if (!Objects.equals(themeColors2.themeName, context.getString(R.string.white))) {
                    remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.ic_prayer_logs_theme_widgets);
                    if (prayerStatus == null) {
                        // No log yet: both buttons use the theme card color for their backgrounds.
                        remoteViews.setTextColor(R.id.tv_yes, StringUtils.applyColorFilter(str17, remoteViews, R.id.iv_bg_tv_yes, "setColorFilter", str18));
                        remoteViews.setTextColor(R.id.tv_no, StringUtils.applyColorFilter(str17, remoteViews, R.id.iv_bg_tv_no, "setColorFilter", str18));
                    } else if (prayerStatus < 3) {
                        // Highlighted yes: white is paired with the theme background color, and no
                        // keeps the card styling.
                        remoteViews.setTextColor(R.id.tv_yes, StringUtils.applyColorFilter("#ffffff", remoteViews, R.id.iv_bg_tv_yes, "setColorFilter", str15));
                        remoteViews.setTextColor(R.id.tv_no, StringUtils.applyColorFilter(str17, remoteViews, R.id.iv_bg_tv_no, "setColorFilter", str18));
                    } else {
                        // Highlighted no mirrors the yes case, with the roles of the two buttons
                        // swapped.
                        remoteViews.setTextColor(R.id.tv_no, StringUtils.applyColorFilter("#ffffff", remoteViews, R.id.iv_bg_tv_no, "setColorFilter", str15));
                        remoteViews.setTextColor(R.id.tv_yes, StringUtils.applyColorFilter(str17, remoteViews, R.id.iv_bg_tv_yes, "setColorFilter", str18));
                    }
                    remoteViews.setTextColor(R.id.tv_upgrade_premium, StringUtils.applyColorFilter(str17, remoteViews, R.id.iv_bg_tv_upgrade_premium, "setColorFilter", str18));
                } else {
                    // The white theme ignores theme colors for the buttons and uses fixed hex
                    // pairs: grey for neutral, and separate pairs for a highlighted yes and a
                    // highlighted no.
                    remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.ic_prayer_logs_widgets);
                    if (prayerStatus == null) {
                        remoteViews.setTextColor(R.id.tv_yes, StringUtils.applyColorFilter("#F2F2F2", remoteViews, R.id.iv_bg_tv_yes, "setColorFilter", "#808080"));
                        remoteViews.setTextColor(R.id.tv_no, StringUtils.applyColorFilter("#F2F2F2", remoteViews, R.id.iv_bg_tv_no, "setColorFilter", "#808080"));
                    } else if (prayerStatus < 3) {
                        remoteViews.setTextColor(R.id.tv_yes, StringUtils.applyColorFilter("#d6f8ca", remoteViews, R.id.iv_bg_tv_yes, "setColorFilter", "#558f40"));
                        remoteViews.setTextColor(R.id.tv_no, StringUtils.applyColorFilter("#F2F2F2", remoteViews, R.id.iv_bg_tv_no, "setColorFilter", "#808080"));
                    } else {
                        remoteViews.setTextColor(R.id.tv_no, StringUtils.applyColorFilter("#ffcaca", remoteViews, R.id.iv_bg_tv_no, "setColorFilter", "#bd5757"));
                        remoteViews.setTextColor(R.id.tv_yes, StringUtils.applyColorFilter("#F2F2F2", remoteViews, R.id.iv_bg_tv_yes, "setColorFilter", "#808080"));
                    }
                    // The upgrade button gets the same fixed pink and white_three text as the
                    // white-theme large calendar.
                    remoteViews.setInt(R.id.iv_bg_tv_upgrade_premium, "setColorFilter", Color.parseColor("#ec5f9a"));
                    remoteViews.setTextColor(R.id.tv_upgrade_premium, context.getColor(R.color.white_three));
                }
                theme = themeColors2;
                break;
            default:
                // Only reached for an unexpected type; a null theme skips the overlay styling
                // below.
                theme = null;
                break;
        }
        if (theme != null) {
            // The color string starts with "#80", the alpha part of an #AARRGGBB value, and is
            // built together with the theme background color for the trial-expired overlay.
            StringBuilder sb = new StringBuilder("#80");
            remoteViews.setInt(R.id.layout_trial_expired, "setBackgroundColor", RecyclerViewUtils.parseColorWithPrefix(1, theme.backgroundColor, sb));
            remoteViews.setTextColor(R.id.tv_expired, Color.parseColor(theme.hintColor));
            remoteViews.setTextColor(R.id.tv_expired_details, Color.parseColor(theme.textColor));
            // The lock icon follows the same rule as the rest of the layout: one drawable for the
            // white theme and another for all other themes.
            if (Objects.equals(theme.themeName, context.getString(R.string.white))) {
                remoteViews.setImageViewResource(R.id.iv_lock, R.drawable.prayer_logs_premium_widget_lock);
            } else {
                remoteViews.setImageViewResource(R.id.iv_lock, R.drawable.premium_widget_lock);
            }
        }
        // partiallyUpdateAppWidget merges only the values set here into the widget's current views
        // and does not replace the whole layout.
        appWidgetManager.partiallyUpdateAppWidget(this.appWidgetId, remoteViews);
        if (Objects.equals(this.widgetType, "PrayerLogsLargeCalender")) {
            // Only the large calendar has the gv_events collection, so only it is told to reload
            // its collection items.
            appWidgetManager.notifyAppWidgetViewDataChanged(this.appWidgetId, R.id.gv_events);
        }
    }
}
