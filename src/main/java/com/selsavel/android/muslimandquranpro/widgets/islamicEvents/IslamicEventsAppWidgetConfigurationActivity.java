/*
 * Lets the user pick a color theme for one of four Islamic events home-screen widget sizes and
 * applies that theme to the placed widget. onCreate inflates the screen and checks that each
 * required view exists. It then reads the widget id from the launching intent, works out the
 * widget size from the provider's class name and shows the stored theme for that size. The size
 * key, the preferences object and the AppWidgetManager are kept in fields. onChanged, the
 * ThemeListener callback, later uses them to reread the saved theme, refresh the on-screen preview
 * and recolor the live widget through RemoteViews. onCreate must run first, because onChanged
 * relies on every field it sets.
 */
package com.selsavel.android.muslimandquranpro.widgets.islamicEvents;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.ClickDispatcher;
import app.clicks.ThemeColors;
import app.clicks.ThemeListener;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import app.ui.binding.LessonItemBinding;

import java.util.Objects;

import app.bridge.ViewFinder;

import app.listeners.ConfirmClickListener;

/**
 * Configuration screen started by the widget host. It implements ThemeListener so that it is told
 * through onChanged when the stored theme changes.
 */
public class IslamicEventsAppWidgetConfigurationActivity extends AppCompatActivity implements ThemeListener {

    /**
     * View holder built in onCreate from the views that passed the presence checks. The preview
     * icon, theme label and clickable areas are reached through it.
     */
    public LessonItemBinding binding;
    /**
     * Id of the widget being configured. It stays INVALID_APPWIDGET_ID when the launching intent
     * carries no extras.
     */
    public int appWidgetId;
    public String providerClassName;
    /**
     * One of the four size keys, chosen from the provider class name in onCreate. onChanged
     * branches on it to pick the theme getter, the widget layout and the collection view to
     * notify.
     */
    public String widgetType;
    public AppWidgetManager appWidgetManager;
    public AppSharedPreferences prefs;
    /**
     * Theme last read for this widget size. Its background color tints the preview icon and its
     * name fills the label.
     */
    public ThemeColors eventData;
    /**
     * Holds this activity. It is the Context for the manager, the preferences, string lookups and
     * the RemoteViews package name.
     */
    public IslamicEventsAppWidgetConfigurationActivity context;
    /**
     * Result sent back to the host. It carries the configured widget id under EXTRA_APPWIDGET_ID.
     */
    public Intent resultIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater()
                .inflate(R.layout.activity_islamic_events_app_widget_configutation, null, false);
        // Look up every required view; the id of the first missing one is reported
        int missingId = R.id.iv_arrow;
        // iv_arrow, title and toolbar are only checked for presence. Unlike the other four views,
        // they are not passed to the binding.
        if (ViewFinder.findChildViewById(R.id.iv_arrow, view) != null) {
            missingId = R.id.iv_color;
            ImageView colorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_color, view);
            if (colorView != null) {
                missingId = R.id.layout_close;
                LinearLayout closeLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, view);
                if (closeLayout != null) {
                    missingId = R.id.layout_theme;
                    ConstraintLayout themeLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_theme, view);
                    if (themeLayout != null) {
                        missingId = R.id.title;
                        if (ViewFinder.findChildViewById(R.id.title, view) != null) {
                            missingId = R.id.toolbar;
                            if (ViewFinder.findChildViewById(R.id.toolbar, view) != null) {
                                missingId = R.id.tv_theme_name;
                                TextView themeNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_theme_name, view);
                                if (themeNameView != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new LessonItemBinding(root, colorView, closeLayout, themeLayout,
                                            themeNameView);
                                    setContentView(root);

                                    context = this;
                                    Bundle extras = getIntent().getExtras();
                                    appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
                                    if (extras != null) appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                                    resultIntent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                    // Reporting a cancel before any choice is made means the host
                                    // receives a cancel for this id if the user leaves the screen
                                    // without confirming.
                                    setResult(RESULT_CANCELED, resultIntent);

                                    appWidgetManager = AppWidgetManager.getInstance(context);
                                    appWidgetManager.getAppWidgetOptions(appWidgetId);
                                    // getAppWidgetInfo returns null for an id that is not bound to
                                    // an installed provider, so this line needs a valid id from
                                    // the launching intent.
                                    providerClassName = appWidgetManager.getAppWidgetInfo(appWidgetId).provider.getShortClassName();

                                    prefs = new AppSharedPreferences(context, 0);
                                    eventData = null;
                                    // The order of tests matters. IslamicEventsLargeCalender is
                                    // checked before IslamicEventsLarge because the second is a
                                    // substring of the first. Otherwise a provider class named,
                                    // for example, IslamicEventsLargeCalenderProvider would be
                                    // taken as the plain large widget. If no name matches,
                                    // widgetType and eventData stay null and the tint call below
                                    // throws.
                                    if (providerClassName.contains("IslamicEventsSmall")) {
                                        widgetType = "IslamicEventsSmall";
                                        eventData = prefs.getIslamicEventsSmallWidgetTheme();
                                    } else if (providerClassName.contains("IslamicEventsMedium")) {
                                        widgetType = "IslamicEventsMedium";
                                        eventData = prefs.getIslamicEventsMediumWidgetTheme();
                                    } else if (providerClassName.contains("IslamicEventsLargeCalender")) {
                                        widgetType = "IslamicEventsLargeCalender";
                                        eventData = prefs.getIslamicEventsLargeCalenderWidgetTheme();
                                    } else if (providerClassName.contains("IslamicEventsLarge")) {
                                        widgetType = "IslamicEventsLarge";
                                        eventData = prefs.getIslamicEventsLargeWidgetTheme();
                                    }
                                    // The preview shows the theme by tinting the icon with its
                                    // background color and writing its display name in the label.
                                    HomeUtils.tintImageView(eventData.backgroundColor, binding.icon);
                                    binding.label.setText(eventData.themeName);

                                    String type = widgetType;
                                    // contentLayout hands the size key and this activity to
                                    // ConfirmClickListener, so that listener knows which widget
                                    // size is being themed.
                                    binding.contentLayout.setOnClickListener(new ConfirmClickListener(this, type, 2));

                                    binding.container.setOnClickListener(new ClickDispatcher(this, 6));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. missingId then holds the id
        // that failed. For example, if iv_arrow through layout_theme are found but title is not,
        // it reports R.id.title.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rereads the stored theme for this size and refreshes the preview the same way onCreate does.
     * It then rebuilds only the colored parts of the placed widget. widgetType must already be
     * set, because switching on a null String throws NullPointerException.
     */
    @Override
    public final void onChanged() {
        if (Objects.equals(widgetType, "IslamicEventsSmall")) {
            eventData = prefs.getIslamicEventsSmallWidgetTheme();
        } else if (Objects.equals(widgetType, "IslamicEventsMedium")) {
            eventData = prefs.getIslamicEventsMediumWidgetTheme();
        } else if (Objects.equals(widgetType, "IslamicEventsLarge")) {
            eventData = prefs.getIslamicEventsLargeWidgetTheme();
        } else if (Objects.equals(widgetType, "IslamicEventsLargeCalender")) {
            eventData = prefs.getIslamicEventsLargeCalenderWidgetTheme();
        }
        HomeUtils.tintImageView(eventData.backgroundColor, binding.icon);
        binding.label.setText(eventData.themeName);

        // This local shadows the prefs field. Both are built with the same arguments, so the
        // switch reads the same stored themes as the preview above.
        AppSharedPreferences prefs = new AppSharedPreferences(context, 0);
        RemoteViews views = null;
        ThemeColors widgetThemeColors = null;
        // Each case builds a fresh RemoteViews for its own layout and sets only colors and images.
        // Texts and data on the widget are not touched here.
        switch (widgetType) {
            case "IslamicEventsSmall":
                views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_small_appwidget_layout);
                widgetThemeColors = prefs.getIslamicEventsSmallWidgetTheme();
                String smallWidgetBackgroundColor = widgetThemeColors.backgroundColor;
                String smallWidgetTextColor = widgetThemeColors.textColor;
                String smallWidgetHintColor = widgetThemeColors.hintColor;
                // setColorFilter is invoked by name on the ImageView, so iv_bg is tinted rather
                // than replaced. parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for anything it cannot parse.
                views.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(smallWidgetBackgroundColor));
                views.setTextColor(R.id.tv_event_name, Color.parseColor(smallWidgetTextColor));
                views.setTextColor(R.id.tv_event_date, Color.parseColor(smallWidgetTextColor));
                // tv_next_event takes the hint color here and in the other sizes, while the event
                // name and date use the main text color.
                views.setTextColor(R.id.tv_next_event, Color.parseColor(smallWidgetHintColor));
                // The white style is recognised by comparing the theme's display
                // name with the localized R.string.white. Renaming that string or the theme
                // changes which branch runs. This style uses a fixed accent for the details text
                // instead of the hint color.
                if (Objects.equals(widgetThemeColors.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_widgets);
                    views.setTextColor(R.id.tv_event_details, Color.parseColor("#d86b3d"));
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_theme_widgets);
                    views.setTextColor(R.id.tv_event_details, Color.parseColor(smallWidgetHintColor));
                }
                break;
            case "IslamicEventsMedium":
                views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_medium_appwidget_layout);
                widgetThemeColors = prefs.getIslamicEventsMediumWidgetTheme();
                String mediumWidgetBackgroundColor = widgetThemeColors.backgroundColor;
                String mediumWidgetTextColor = widgetThemeColors.textColor;
                String mediumWidgetHintColor = widgetThemeColors.hintColor;
                views.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(mediumWidgetBackgroundColor));
                views.setTextColor(R.id.tv_title_1, Color.parseColor(mediumWidgetTextColor));
                views.setTextColor(R.id.tv_title_2, Color.parseColor(mediumWidgetTextColor));
                views.setTextColor(R.id.tv_title_3, Color.parseColor(mediumWidgetTextColor));
                // Titles use the text color, while the next-event label, the dates and the
                // days-left counts use the hint color.
                views.setTextColor(R.id.tv_next_event, Color.parseColor(mediumWidgetHintColor));

                views.setTextColor(R.id.tv_date_1, Color.parseColor(mediumWidgetHintColor));
                views.setTextColor(R.id.tv_days_left_1, Color.parseColor(mediumWidgetHintColor));
                views.setTextColor(R.id.tv_date_2, Color.parseColor(mediumWidgetHintColor));
                views.setTextColor(R.id.tv_days_left_2, Color.parseColor(mediumWidgetHintColor));
                views.setTextColor(R.id.tv_date_3, Color.parseColor(mediumWidgetHintColor));
                views.setTextColor(R.id.tv_days_left_3, Color.parseColor(mediumWidgetHintColor));
                // Same white test as the other sizes. Month labels and date badges switch
                // between fixed white-on-accent and black-on-white colors.
                if (Objects.equals(widgetThemeColors.themeName, context.getString(R.string.white))) {
                    views.setTextColor(R.id.tv_month_1, Color.parseColor("#ffffff"));
                    views.setTextColor(R.id.tv_month_2, Color.parseColor("#ffffff"));
                    views.setTextColor(R.id.tv_month_3, Color.parseColor("#ffffff"));

                    views.setInt(R.id.iv_bg_color_date_1, "setColorFilter", Color.parseColor("#d8573c"));
                    views.setInt(R.id.iv_bg_color_date_2, "setColorFilter", Color.parseColor("#d8573c"));
                    views.setInt(R.id.iv_bg_color_date_3, "setColorFilter", Color.parseColor("#d8573c"));

                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_widgets);
                } else {
                    views.setTextColor(R.id.tv_month_1, Color.parseColor("#000000"));
                    views.setTextColor(R.id.tv_month_2, Color.parseColor("#000000"));
                    views.setTextColor(R.id.tv_month_3, Color.parseColor("#000000"));

                    views.setInt(R.id.iv_bg_color_date_1, "setColorFilter", Color.parseColor("#ffffff"));
                    views.setInt(R.id.iv_bg_color_date_2, "setColorFilter", Color.parseColor("#ffffff"));
                    views.setInt(R.id.iv_bg_color_date_3, "setColorFilter", Color.parseColor("#ffffff"));

                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_theme_widgets);
                }

                break;
            case "IslamicEventsLarge":
                views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_large_appwidget_layout);
                widgetThemeColors = prefs.getIslamicEventsLargeWidgetTheme();
                // The large list widget colors only its background and next-event label here. Its
                // rows are handled by the data-changed notification at the end of the method.
                views.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(widgetThemeColors.backgroundColor));
                views.setTextColor(R.id.tv_next_event, Color.parseColor(widgetThemeColors.hintColor));

                // White themes use the plain icon for both the normal and the expired state. Other
                // themes use the theme icon plus a separate expired-state image.
                if (Objects.equals(widgetThemeColors.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_widgets);
                    views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_islamic_events_widgets);
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_theme_widgets);
                    views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_main_menu_10);
                }
                break;
            case "IslamicEventsLargeCalender":
                views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_large_calender_appwidget_layout);
                widgetThemeColors = prefs.getIslamicEventsLargeCalenderWidgetTheme();
                String largeCalenderWidgetBackgroundColor = widgetThemeColors.backgroundColor;
                String largeCalenderWidgetTextColor = widgetThemeColors.textColor;
                String largeCalenderWidgetTextHint = widgetThemeColors.hintColor;
                views.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(largeCalenderWidgetBackgroundColor));
                views.setTextColor(R.id.tv_islamic_date, Color.parseColor(largeCalenderWidgetTextColor));
                views.setTextColor(R.id.tv_event_numbers, Color.parseColor(largeCalenderWidgetTextColor));
                // The seven weekday headers take the hint color, while the Islamic date and the
                // event count use the text color.
                views.setTextColor(R.id.tv_header_su, Color.parseColor(largeCalenderWidgetTextHint));
                views.setTextColor(R.id.tv_header_mo, Color.parseColor(largeCalenderWidgetTextHint));
                views.setTextColor(R.id.tv_header_tu, Color.parseColor(largeCalenderWidgetTextHint));
                views.setTextColor(R.id.tv_header_we, Color.parseColor(largeCalenderWidgetTextHint));
                views.setTextColor(R.id.tv_header_th, Color.parseColor(largeCalenderWidgetTextHint));
                views.setTextColor(R.id.tv_header_fr, Color.parseColor(largeCalenderWidgetTextHint));
                views.setTextColor(R.id.tv_header_sa, Color.parseColor(largeCalenderWidgetTextHint));
                if (Objects.equals(widgetThemeColors.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_widgets);
                    views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_islamic_events_widgets);
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_theme_widgets);
                    views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_main_menu_10);
                }
                break;
        }

        // This block is shared by all four cases, so the expired overlay, its texts and the lock
        // image are themed the same way for every size. backgroundColor must be in #RRGGBB form.
        // For example, #1e5a3c becomes #801e5a3c, which has an alpha of 0x80. A value that already
        // held alpha would end up with ten hex digits, and parseColor would throw.
        if (widgetThemeColors != null) {
            // Half-transparent version of the background color for the expired overlay
            views.setInt(R.id.layout_trial_expired, "setBackgroundColor", Color.parseColor("#80" + widgetThemeColors.backgroundColor.substring(1)));
            views.setTextColor(R.id.tv_expired, Color.parseColor(widgetThemeColors.hintColor));
            views.setTextColor(R.id.tv_expired_details, Color.parseColor(widgetThemeColors.textColor));
            // The lock image follows the same white-theme name test as the icons above.
            if (Objects.equals(widgetThemeColors.themeName, context.getString(R.string.white))) {
                views.setImageViewResource(R.id.iv_lock, R.drawable.islamic_events_premium_widget_lock);
            } else {
                views.setImageViewResource(R.id.iv_lock, R.drawable.premium_widget_lock);
            }
        }

        // partiallyUpdateAppWidget merges these actions into the widget's current views instead of
        // replacing the whole layout, so content set elsewhere stays in place.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);

        // Only the two large sizes have a collection view (lv_events or gv_events). Notifying it
        // makes the collection reload its items, which the RemoteViews actions above cannot reach.
        if (Objects.equals(widgetType, "IslamicEventsLarge")) {
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_events);
        } else if (Objects.equals(widgetType, "IslamicEventsLargeCalender")) {
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gv_events);
        }

    }
}
