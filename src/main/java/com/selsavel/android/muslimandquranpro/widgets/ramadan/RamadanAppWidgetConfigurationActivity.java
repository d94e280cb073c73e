/*
 * Lets the user pick a colour theme for one placed Ramadan home-screen widget and previews and
 * applies it. onCreate inflates the screen, checks that each required view exists, and reads the
 * widget id from the launching intent. It identifies which of six widget kinds is being set up
 * from the provider's class name, then loads that kind's stored theme into a colour swatch and
 * name label. onChanged later reloads the stored theme for the same kind, refreshes the preview,
 * and pushes the colours to the placed widget through RemoteViews. Both methods share widgetType,
 * widgetPreferences, appWidgetManager, appWidgetId and binding, which only onCreate sets, so
 * onChanged needs a completed onCreate first.
 */
package com.selsavel.android.muslimandquranpro.widgets.ramadan;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.ThemeColors;
import app.clicks.ThemeListener;
import app.clicks.ClickDispatcher;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.LessonPathUtils;

import app.ui.binding.LineItemBinding;

import java.util.Objects;

import app.bridge.ViewFinder;

import app.listeners.ConfirmClickListener;

/**
 * Acts as the ThemeListener for its own click handlers, so a theme change made from this screen
 * comes back through onChanged.
 */
public class RamadanAppWidgetConfigurationActivity extends AppCompatActivity implements ThemeListener {
    /**
     * One of the six literals "RamadanDuaLarge", "RamadanMedium", "RamadanSmall",
     * "RamadanTimetableLarge", "RamadanExtraSmall" or "RamadanTrackerLarge"; onChanged compares
     * against these exact strings, so any new kind must use the same spelling in both methods.
     */
    public String widgetType;
    /**
     * Widget being configured, or AppWidgetManager.INVALID_APPWIDGET_ID when the launching intent
     * carried no extras.
     */
    public int appWidgetId;
    public String providerName;
    /**
     * Carries EXTRA_APPWIDGET_ID back to the widget host as the activity result.
     */
    public Intent resultIntent;
    public AppWidgetManager appWidgetManager;
    public AppSharedPreferences widgetPreferences;
    /**
     * Alias of this activity, used wherever a Context is passed.
     */
    public RamadanAppWidgetConfigurationActivity activity;
    /**
     * Theme last read from preferences for widgetType; shown in the preview swatch and label.
     */
    public ThemeColors widgetTheme;
    /**
     * Holds the views found in onCreate; onChanged reads its icon and label to refresh the
     * preview.
     */
    public LineItemBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root itself becomes the content view
        // below.
        View view = getLayoutInflater().inflate(R.layout.activity_ramadan_app_widget_configuration, null, false);
        // Id of the first required view that is missing from the layout
        int missingId = R.id.iv_arrow;
        // Views are checked one at a time, and missingId is set to each id before its lookup, so
        // when a lookup returns null the exception below names exactly that view.
        if (ViewFinder.findChildViewById(R.id.iv_arrow, view) != null) {
            missingId = R.id.iv_color;
            // The casts assume the layout declares these ids with these widget classes; a
            // different class would fail with ClassCastException rather than the missing-view
            // message.
            ImageView colorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_color, view);
            if (colorView != null) {
                missingId = R.id.layout_close;
                LinearLayout closeLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, view);
                if (closeLayout != null) {
                    missingId = R.id.layout_theme;
                    ConstraintLayout themeLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_theme,
                            view);
                    if (themeLayout != null) {
                        missingId = R.id.title;
                        if (ViewFinder.findChildViewById(R.id.title, view) != null) {
                            missingId = R.id.toolbar;
                            if (ViewFinder.findChildViewById(R.id.toolbar, view) != null) {
                                missingId = R.id.tv_theme_name;
                                TextView themeNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_theme_name,
                                        view);
                                if (themeNameView != null) {
                                    // The layout root must be a ConstraintLayout for this cast and
                                    // the binding to work.
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    binding = new LineItemBinding(rootLayout, colorView, closeLayout, themeLayout,
                                            themeNameView);
                                    setContentView(rootLayout);
                                    activity = this;
                                    Intent intent = getIntent();
                                    Bundle extras = intent.getExtras();
                                    // Starts as the invalid id so the value stays defined when the
                                    // intent has no extras bundle.
                                    appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
                                    if (extras != null) {
                                        appWidgetId = extras.getInt(
                                                AppWidgetManager.EXTRA_APPWIDGET_ID,
                                                AppWidgetManager.INVALID_APPWIDGET_ID);
                                    }
                                    // The result intent always names the widget id, even when it
                                    // is the invalid id.
                                    resultIntent = new Intent().putExtra(
                                            AppWidgetManager.EXTRA_APPWIDGET_ID,
                                            appWidgetId);
                                    // Cancelled is set before anything else, so leaving the screen
                                    // without a later OK result reports cancellation to the widget
                                    // host, which by the app-widget configuration rules then
                                    // discards the new widget.
                                    setResult(RESULT_CANCELED, resultIntent);
                                    appWidgetManager = AppWidgetManager.getInstance(activity);
                                    // The returned options bundle is not kept.
                                    appWidgetManager.getAppWidgetOptions(appWidgetId);
                                    AppWidgetProviderInfo providerInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
                                    // The short class name of the widget's provider is the only
                                    // input used to tell the widget kinds apart.
                                    providerName = providerInfo.provider.getShortClassName();
                                    widgetPreferences = new AppSharedPreferences(activity, 0);
                                    widgetTheme = null;
                                    // Each branch matches a substring of the provider name; none
                                    // of the six strings contains another (for example
                                    // "RamadanExtraSmall" does not contain "RamadanSmall"), so the
                                    // branch order does not change the result. If no branch
                                    // matches, widgetType and widgetTheme stay null.
                                    if (providerName.contains("RamadanDuaLarge")) {
                                        widgetType = "RamadanDuaLarge";
                                        widgetTheme = widgetPreferences.getRamadanDuaLargeWidgetTheme();
                                    } else if (providerName.contains("RamadanMedium")) {
                                        widgetType = "RamadanMedium";
                                        widgetTheme = widgetPreferences.getRamadanMediumWidgetTheme();
                                    } else if (providerName.contains("RamadanSmall")) {
                                        widgetType = "RamadanSmall";
                                        widgetTheme = widgetPreferences.getRamadanSmallWidgetTheme();
                                    } else if (providerName.contains("RamadanTimetableLarge")) {
                                        widgetType = "RamadanTimetableLarge";
                                        widgetTheme = widgetPreferences.getRamadanTimetableLargeWidgetTheme();
                                    }else if (providerName.contains("RamadanExtraSmall")) {
                                        widgetType = "RamadanExtraSmall";
                                        widgetTheme = widgetPreferences.getRamadanExtraSmallWidgetTheme();
                                    } else if (providerName.contains("RamadanTrackerLarge")) {
                                        widgetType = "RamadanTrackerLarge";
                                        widgetTheme = widgetPreferences.getRamadanTrackerLargeWidgetTheme();
                                    }

                                    // The swatch is tinted with the theme's background colour
                                    // string and the label shows the theme's name, giving a
                                    // preview of the saved choice.
                                    LessonPathUtils.tintImageView(widgetTheme.backgroundColor, binding.icon);
                                    binding.label.setText(widgetTheme.themeName);
                                    // The root click handler receives this activity, the widget
                                    // kind and the code 8; the container handler below receives
                                    // this activity and the code 21.
                                    binding.root.setOnClickListener(new ConfirmClickListener(this, widgetType, 8));

                                    binding.container.setOnClickListener(new ClickDispatcher(this, 21));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form of the id, so the message
        // names the missing view by its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when one of the seven lookups above returned null; the activity then fails
        // instead of running with a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Re-reads the stored theme instead of taking it as an argument, so the preview and the widget
     * always reflect what is saved in preferences for widgetType at call time.
     */
    @Override
    public void onChanged() {

        // Objects.equals tolerates a null widgetType here; if nothing matches, widgetTheme keeps
        // its previous value.
        if (Objects.equals(widgetType, "RamadanDuaLarge")) {
            widgetTheme =
                    widgetPreferences.getRamadanDuaLargeWidgetTheme();
        } else if (Objects.equals(widgetType, "RamadanMedium")) {
            widgetTheme =
                    widgetPreferences.getRamadanMediumWidgetTheme();
        } else if (Objects.equals(widgetType, "RamadanSmall")) {
            widgetTheme =
                    widgetPreferences.getRamadanSmallWidgetTheme();
        } else if (Objects.equals(widgetType, "RamadanTimetableLarge")) {
            widgetTheme =
                    widgetPreferences.getRamadanTimetableLargeWidgetTheme();
        } else if (Objects.equals(widgetType, "RamadanExtraSmall")) {
            widgetTheme =
                    widgetPreferences.getRamadanExtraSmallWidgetTheme();
        } else if (Objects.equals(widgetType, "RamadanTrackerLarge")) {
            widgetTheme =
                    widgetPreferences.getRamadanTrackerLargeWidgetTheme();
        }

        // Refreshes the on-screen preview before the widget itself is restyled.
        LessonPathUtils.tintImageView(widgetTheme.backgroundColor, binding.icon);
        binding.label.setText(widgetTheme.themeName);

        // Stays null, and appWidgetTheme stays null, if widgetType matches none of the cases
        // below.
        RemoteViews views = null;
        // A second preferences object built with the same arguments as widgetPreferences; the
        // switch reads the theme again through it for each widget kind.
        AppSharedPreferences preferences = new AppSharedPreferences(activity, 0);
        ThemeColors appWidgetTheme = null;
        // Every case follows one pattern: build RemoteViews for that kind's widget layout, tint
        // iv_bg with the theme's background colour, give the main text views textColor and the
        // secondary ones hintColor, then pick icons by whether the theme is the white one. Each
        // colour string goes through Color.parseColor, which accepts "#RRGGBB" or "#AARRGGBB" and
        // throws IllegalArgumentException for text it cannot parse.
        switch (widgetType) {
            case "RamadanTimetableLarge":
                views = new RemoteViews(
                        activity.getPackageName(),
                        R.layout.ramadan_timetable_large_appwidget_layout
                );
                appWidgetTheme =
                        preferences.getRamadanTimetableLargeWidgetTheme();
                // iv_bg is coloured by calling setColorFilter on the remote ImageView, so its
                // drawable keeps its shape and takes the theme colour.
                views.setInt(
                        R.id.iv_bg,
                        "setColorFilter",
                        Color.parseColor(appWidgetTheme.backgroundColor)
                );
                views.setTextColor(
                        R.id.tv_date,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_hijri_month,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_date_and_hijri,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_table_date,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_table_suhor_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_table_iftar_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_hijri_date,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                // The white theme is recognised by comparing themeName with the localized
                // R.string.white text, so the stored name must be saved in that same localized
                // form for the white icons to be chosen.
                if (!Objects.equals(appWidgetTheme.themeName, activity.getString(R.string.white))) {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan_widget_theme);
                    views.setImageViewResource(
                            R.id.iv_icon_expired,
                            R.drawable.ic_main_menu_6);
                } else {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan);
                    views.setImageViewResource(
                            R.id.iv_icon_expired,
                            R.drawable.ic_ramadan);
                }
                break;

            case "RamadanExtraSmall":
                views = new RemoteViews(
                        activity.getPackageName(),
                        R.layout.ramadan_extra_small_appwidget_layout
                );
                appWidgetTheme =
                        preferences.getRamadanExtraSmallWidgetTheme();
                // The extra-small layout colours the two times with textColor and the "today",
                // date and both caption labels with hintColor.
                views.setInt(
                        R.id.iv_bg,
                        "setColorFilter",
                        Color.parseColor(appWidgetTheme.backgroundColor)
                );
                views.setTextColor(
                        R.id.tv_sahoor_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_iftar_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_today,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_date,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_sahoor_text,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_iftar_text,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                // Non-white themes use the themed Ramadan icon; the white theme uses the plain
                // ic_ramadan drawable.
                if (!Objects.equals(appWidgetTheme.themeName, activity.getString(R.string.white))) {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan_widget_theme);
                } else {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan);
                }
                break;

            case "RamadanSmall":
                views = new RemoteViews(
                        activity.getPackageName(),
                        R.layout.ramadan_small_appwidget_layout
                );
                appWidgetTheme =
                        preferences.getRamadanSmallWidgetTheme();
                // The small layout uses the same colour split as the extra-small one, with a Hijri
                // date view in place of the "today" label.
                views.setInt(
                        R.id.iv_bg,
                        "setColorFilter",
                        Color.parseColor(appWidgetTheme.backgroundColor)
                );
                views.setTextColor(
                        R.id.tv_sahoor_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_iftar_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_hijri_date,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_date,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_sahoor_time_text,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_iftar_time_text,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                if (!Objects.equals(appWidgetTheme.themeName, activity.getString(R.string.white))) {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan_widget_theme);
                } else {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan);
                }
                break;

            case "RamadanMedium":
                views = new RemoteViews(
                        activity.getPackageName(),
                        R.layout.ramadan_medium_appwidget_layout
                );
                appWidgetTheme =
                        preferences.getRamadanMediumWidgetTheme();
                // The medium layout adds the Arabic dua and its text, both in textColor.
                views.setInt(
                        R.id.iv_bg,
                        "setColorFilter",
                        Color.parseColor(appWidgetTheme.backgroundColor)
                );
                views.setTextColor(
                        R.id.tv_sahoor_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_iftar_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_arabic_dua,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_dua_text,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_date,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_sahoor_time_text,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_iftar_time_text,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                if (!Objects.equals(appWidgetTheme.themeName, activity.getString(R.string.white))) {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan_widget_theme);
                } else {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan);
                }
                break;

            case "RamadanTrackerLarge":
                views = new RemoteViews(
                        activity.getPackageName(),
                        R.layout.ramadan_tracker_large_appwidget_layout
                );
                appWidgetTheme =
                        preferences.getRamadanTrackerLargeWidgetTheme();
                views.setInt(
                        R.id.iv_bg,
                        "setColorFilter",
                        Color.parseColor(appWidgetTheme.backgroundColor)
                );
                // The tracker layout styles its year and title here; the trial-expired overlay and
                // lock icon are also set in this case.
                views.setTextColor(
                        R.id.tv_ramadan_year,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_fasting_tracker,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                // Background color at 50% alpha
                views.setInt(
                        R.id.layout_trial_expired,
                        "setBackgroundColor",
                        Color.parseColor("#80" + appWidgetTheme.backgroundColor.substring(1))
                );
                views.setTextColor(
                        R.id.tv_expired,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_expired_details,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                // Unlike the other cases, this test is not negated: the first branch is the white
                // theme, which gets plain icons, the white-theme lock drawable and fixed colour
                // literals for the upgrade button, while other themes take cardColor and
                // textColor.
                if (Objects.equals(appWidgetTheme.themeName, activity.getString(R.string.white))) {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan);
                    views.setImageViewResource(
                            R.id.iv_lock,
                            R.drawable.ramadan_premium_widget_lock);
                    views.setImageViewResource(
                            R.id.iv_icon_expired,
                            R.drawable.ic_ramadan);
                    views.setInt(
                            R.id.iv_bg_btn_upgrade_premium,
                            "setColorFilter",
                            Color.parseColor("#617d89"));
                    views.setTextColor(
                            R.id.btn_upgrade_premium,
                            activity.getColor(R.color.white_three));
                } else {
                    views.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.ic_ramadan_widget_theme);
                    views.setImageViewResource(
                            R.id.iv_lock,
                            R.drawable.premium_widget_lock);
                    views.setImageViewResource(
                            R.id.iv_icon_expired,
                            R.drawable.ic_main_menu_6);
                    views.setInt(
                            R.id.iv_bg_btn_upgrade_premium,
                            "setColorFilter",
                            Color.parseColor(appWidgetTheme.cardColor));
                    views.setTextColor(
                            R.id.btn_upgrade_premium,
                            Color.parseColor(appWidgetTheme.textColor));
                }
                break;

            case "RamadanDuaLarge":
                views = new RemoteViews(
                        activity.getPackageName(),
                        R.layout.ramadan_dua_large_appwidget_layout
                );
                appWidgetTheme =
                        preferences.getRamadanDuaLargeWidgetTheme();
                views.setInt(
                        R.id.iv_bg,
                        "setColorFilter",
                        Color.parseColor(appWidgetTheme.backgroundColor)
                );
                // The dua-large layout also colours the continue-reading button text with
                // textColor here; the theme branches below set that colour again.
                views.setTextColor(
                        R.id.tv_sahoor_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_iftar_time,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_arabic_dua,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_dua_text,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.btn_continue_reading,
                        Color.parseColor(appWidgetTheme.textColor)
                );
                views.setTextColor(
                        R.id.tv_date,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_hijri_date,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_sahoor_time_text,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                views.setTextColor(
                        R.id.tv_iftar_time_text,
                        Color.parseColor(appWidgetTheme.hintColor)
                );
                // For the white theme the continue-reading text gets a fixed colour literal.
                // RemoteViews applies its actions in the order they are added, so this later
                // setTextColor overrides the textColor given to btn_continue_reading above.
                if (Objects.equals(appWidgetTheme.themeName, activity.getString(R.string.white))) {
                    views.setImageViewResource(
                            R.id.iv_icon_expired,
                            R.drawable.ic_ramadan);
                    views.setTextColor(
                            R.id.btn_continue_reading,
                            Color.parseColor("#617d89"));
                    views.setInt(
                            R.id.iv_bg_continue_reading,
                            "setColorFilter",
                            Color.parseColor("#EBEEF0"));
                    views.setInt(
                            R.id.iv_bg_btn_upgrade_premium,
                            "setColorFilter",
                            Color.parseColor("#617d89"));
                    views.setTextColor(
                            R.id.btn_upgrade_premium,
                            activity.getColor(R.color.white_three));
                } else {
                    views.setImageViewResource(
                            R.id.iv_icon_expired,
                            R.drawable.ic_main_menu_6);
                    // Non-white themes fill both button backgrounds with cardColor and set their
                    // text to textColor.
                    views.setInt(
                            R.id.iv_bg_continue_reading,
                            "setColorFilter",
                            Color.parseColor(appWidgetTheme.cardColor));
                    views.setTextColor(
                            R.id.btn_continue_reading,
                            Color.parseColor(appWidgetTheme.textColor));
                    views.setInt(
                            R.id.iv_bg_btn_upgrade_premium,
                            "setColorFilter",
                            Color.parseColor(appWidgetTheme.cardColor));
                    views.setTextColor(
                            R.id.btn_upgrade_premium,
                            Color.parseColor(appWidgetTheme.textColor));
                }
                break;
        }

        // Runs for every kind that matched a case. The overlay colour is built by replacing the
        // "#" of the background colour with "#80", which assumes a "#RRGGBB" value: "#1A2B3C"
        // becomes "#801A2B3C", alpha 0x80 = 128 of 255, about half opacity. An eight-digit
        // "#AARRGGBB" background would give ten hex digits, which parseColor rejects.
        if (appWidgetTheme != null) {
            // Background color at 50% alpha
            views.setInt(
                    R.id.layout_trial_expired,
                    "setBackgroundColor",
                    Color.parseColor("#80" + appWidgetTheme.backgroundColor.substring(1))
            );
            views.setTextColor(
                    R.id.tv_expired,
                    Color.parseColor(appWidgetTheme.hintColor)
            );
            views.setTextColor(
                    R.id.tv_expired_details,
                    Color.parseColor(appWidgetTheme.textColor)
            );
            // The lock icon follows the same white-theme test, using the white-theme lock drawable
            // only for the white theme.
            if (Objects.equals(appWidgetTheme.themeName, activity.getString(R.string.white))) {
                views.setImageViewResource(
                        R.id.iv_lock,
                        R.drawable.ramadan_premium_widget_lock);
            } else {
                views.setImageViewResource(
                        R.id.iv_lock,
                        R.drawable.premium_widget_lock);
            }
        }

        // A partial update merges only the actions recorded above into the widget's current views,
        // so content the provider has already set on the widget is left in place.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);

        // Items of the timetable list and the events grid are produced by the widget's collection
        // adapter rather than by these RemoteViews, so their data is marked changed to have them
        // rebuilt with the new colours.
        if (Objects.equals(widgetType, "RamadanTimetableLarge")) {
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_timetable);
        } else if (Objects.equals(widgetType, "RamadanTrackerLarge")) {
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gv_events);
        }

    }

}
