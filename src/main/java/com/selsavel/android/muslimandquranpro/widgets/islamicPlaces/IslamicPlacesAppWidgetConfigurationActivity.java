/*
 * Lets the user pick a color theme for an Islamic-places home-screen widget in one of three sizes,
 * and pushes that theme onto the placed widget. onCreate checks and binds the layout, reads the
 * widget id from the launching intent and registers a cancelled result up front. It then maps the
 * provider's class name to widgetType and that size's saved theme. onChanged re-reads the saved
 * theme for widgetType, refreshes the header, and rebuilds the widget's RemoteViews in that
 * theme's colors before a partial widget update. The two methods share state through the public
 * fields, so onChanged relies on onCreate having set preferences, binding, widgetType,
 * appWidgetManager and appWidgetId.
 */
package com.selsavel.android.muslimandquranpro.widgets.islamicPlaces;

import app.tasks.StringUtils;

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

import app.clicks.ClickDispatcher;
import app.clicks.ThemeColors;
import app.clicks.ThemeListener;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;

import app.ui.binding.SectionHeaderBinding;

import recycler.RecyclerViewUtils;

import java.util.Objects;

import app.bridge.ViewFinder;

import app.listeners.ConfirmClickListener;

/**
 * The configuration screen for the Islamic places app widgets.
 */
public class IslamicPlacesAppWidgetConfigurationActivity extends AppCompatActivity implements ThemeListener {
    /**
     * The activity itself, set in onCreate and used as the Context for preferences, RemoteViews
     * and the widget manager.
     */
    public IslamicPlacesAppWidgetConfigurationActivity context;
    /**
     * Result handed back to the widget host; it carries appWidgetId and is registered with
     * RESULT_CANCELED as soon as it is built.
     */
    public Intent resultIntent;
    public AppWidgetManager appWidgetManager;
    /**
     * Short class name of the widget's provider, matched by substring to choose widgetType.
     */
    public String providerShortName;
    /**
     * Id of the widget being configured; stays INVALID_APPWIDGET_ID when the launching intent has
     * no extras or no id extra.
     */
    public int appWidgetId;
    public AppSharedPreferences preferences;

    /**
     * Holds the views checked in onCreate; onChanged uses iconView and titleView from it to show
     * the current theme.
     */
    public SectionHeaderBinding binding;

    /**
     * Theme shown in the header; it is re-read from preferences on each change rather than passed
     * in.
     */
    public ThemeColors theme;
    /**
     * Set in onCreate to "IslamicPlacesSmall", "IslamicPlacesMedium" or "IslamicPlacesLarge"; it
     * selects both the preference getter and the widget layout in onChanged.
     */
    public String widgetType;

    /**
     * Takes no arguments, so it reads the theme from preferences, and whatever code saves a new
     * theme must store it before this runs.
     */
    @Override
    public final void onChanged() {
        // Same three-way choice as in onCreate; if widgetType matches none of them, theme keeps
        // its previous value.
        if (Objects.equals(widgetType, "IslamicPlacesSmall")){
            theme = preferences.getIslamicPlacesSmallWidgetTheme();
        }else if (Objects.equals(widgetType, "IslamicPlacesMedium")){
            theme = preferences.getIslamicPlacesMediumWidgetTheme();
        }else if (Objects.equals(widgetType, "IslamicPlacesLarge")){
            theme = preferences.getIslamicPlacesLargeWidgetTheme();
        }

        HomeUtils.tintImageView(theme.backgroundColor, binding.iconView);
        binding.titleView.setText(theme.themeName);

        // Apply the chosen theme to the placed widget.
        AppSharedPreferences widgetPreferences = new AppSharedPreferences(context, 0);
        // widgetTheme and views are both null only in the default case; the block after the switch
        // tests only widgetTheme.
        ThemeColors widgetTheme;
        RemoteViews views;
        // Each case builds a fresh RemoteViews from its size's layout and reads the theme again
        // through a second preference instance, so the widget reflects the stored value.
        switch (widgetType) {
            case "IslamicPlacesMedium": {
                views = new RemoteViews(context.getPackageName(), R.layout.islamic_places_medium_appwidget_layout);
                widgetTheme = widgetPreferences.getIslamicPlacesMediumWidgetTheme();
                String backgroundColor = widgetTheme.backgroundColor;
                String secondaryTextColor = widgetTheme.hintColor;
                String accentColor = widgetTheme.cardColor;
                String primaryTextColor = widgetTheme.textColor;
                // The inner helper call runs first, with the background color, iv_bg and the text
                // color; its int result is passed on to setTitleColors for tv_distance and
                // tv_name.
                ThumbTrackTinter.setTitleColors(views, R.id.tv_distance,
                        StringUtils.setIntAndParseColor(backgroundColor, views, R.id.iv_bg, "setColorFilter", primaryTextColor),
                        primaryTextColor, R.id.tv_name);
                StringUtils.setTextColors(primaryTextColor, views, R.id.tv_main, secondaryTextColor, R.id.tv_address);
                views.setTextColor(R.id.tv_details, Color.parseColor(secondaryTextColor));
                // Any theme other than "White" tints the icons, the button and the loading dots
                // from its own colors and then breaks out of the case, skipping the fixed colors
                // below.
                if (!Objects.equals(widgetTheme.themeName, "White")) {
                    views.setInt(R.id.iv_icon_in_error, "setColorFilter",
                            StringUtils.setIntAndParseColor(primaryTextColor, views, R.id.iv_icon, "setColorFilter", primaryTextColor));
                    views.setInt(R.id.iv_error, "setColorFilter",
                            StringUtils.setIntAndParseColor(primaryTextColor, views, R.id.iv_icon_in_loading, "setColorFilter", primaryTextColor));
                    views.setInt(R.id.iv_bg_tv_button, "setColorFilter",
                            ThumbTrackTinter.getColorValue(primaryTextColor, views, R.id.tv_button, accentColor));
                    views.setInt(R.id.iv2_in_layout_loading, "setColorFilter",
                            StringUtils.setIntAndParseColor(accentColor, views, R.id.iv1_in_layout_loading, "setColorFilter", accentColor));
                    views.setInt(R.id.iv4_in_layout_loading, "setColorFilter",
                            StringUtils.setIntAndParseColor(accentColor, views, R.id.iv3_in_layout_loading, "setColorFilter", accentColor));
                    break;
                }
                // Reached only for the "White" theme: icon filters are set to color 0, the button
                // text uses the white_three resource, the button background gets a fixed literal
                // color, and the loading dots use "#ededed".
                views.setInt(R.id.iv_icon, "setColorFilter", 0);
                views.setInt(R.id.iv_icon_in_error, "setColorFilter", 0);
                views.setInt(R.id.iv_icon_in_loading, "setColorFilter", 0);
                views.setInt(R.id.iv_error, "setColorFilter", 0);
                views.setTextColor(R.id.tv_button, context.getColor(R.color.white_three));
                views.setInt(R.id.iv_bg_tv_button, "setColorFilter", Color.parseColor("#62b37e"));
                views.setInt(R.id.iv2_in_layout_loading, "setColorFilter",
                        StringUtils.setIntAndParseColor("#ededed", views, R.id.iv1_in_layout_loading, "setColorFilter", "#ededed"));
                views.setInt(R.id.iv4_in_layout_loading, "setColorFilter",
                        StringUtils.setIntAndParseColor("#ededed", views, R.id.iv3_in_layout_loading, "setColorFilter", "#ededed"));
                break;
            }
            case "IslamicPlacesLarge": {
                views = new RemoteViews(context.getPackageName(), R.layout.islamic_places_large_appwidget_layout);
                widgetTheme = widgetPreferences.getIslamicPlacesLargeWidgetTheme();
                String backgroundColor = widgetTheme.backgroundColor;
                String secondaryTextColor = widgetTheme.hintColor;
                String accentColor = widgetTheme.cardColor;
                String primaryTextColor = widgetTheme.textColor;
                // The large layout follows the medium pattern, but the title colors land on
                // tv_nearest_mosque and tv_name.
                ThumbTrackTinter.setTitleColors(views, R.id.tv_nearest_mosque,
                        StringUtils.setIntAndParseColor(backgroundColor, views, R.id.iv_bg, "setColorFilter", primaryTextColor),
                        primaryTextColor, R.id.tv_name);
                // Unlike the medium layout, tv_address and tv_main both take the primary text
                // color, while tv_distance and tv_details take the hint color.
                StringUtils.setTextColors(primaryTextColor, views, R.id.tv_address, primaryTextColor, R.id.tv_main);
                StringUtils.setTextColors(secondaryTextColor, views, R.id.tv_distance, secondaryTextColor, R.id.tv_details);
                // The large layout tints only the error icons here; it has no iv_icon or
                // iv_icon_in_loading step.
                if (!Objects.equals(widgetTheme.themeName, "White")) {
                    views.setInt(R.id.iv_error, "setColorFilter",
                            StringUtils.setIntAndParseColor(primaryTextColor, views, R.id.iv_icon_in_error, "setColorFilter", primaryTextColor));
                    views.setInt(R.id.iv_bg_tv_button, "setColorFilter",
                            ThumbTrackTinter.getColorValue(primaryTextColor, views, R.id.tv_button, accentColor));
                    views.setInt(R.id.iv2_in_layout_loading, "setColorFilter",
                            StringUtils.setIntAndParseColor(accentColor, views, R.id.iv1_in_layout_loading, "setColorFilter", accentColor));
                    views.setInt(R.id.iv4_in_layout_loading, "setColorFilter",
                            StringUtils.setIntAndParseColor(accentColor, views, R.id.iv3_in_layout_loading, "setColorFilter", accentColor));
                    break;
                }
                // "White" theme for the large size: the same fixed button and loading-dot colors
                // as the medium case, with color 0 only on the two error icons.
                views.setInt(R.id.iv_icon_in_error, "setColorFilter", 0);
                views.setInt(R.id.iv_error, "setColorFilter", 0);
                views.setTextColor(R.id.tv_button, context.getColor(R.color.white_three));
                views.setInt(R.id.iv_bg_tv_button, "setColorFilter", Color.parseColor("#62b37e"));
                views.setInt(R.id.iv2_in_layout_loading, "setColorFilter",
                        StringUtils.setIntAndParseColor("#ededed", views, R.id.iv1_in_layout_loading, "setColorFilter", "#ededed"));
                views.setInt(R.id.iv4_in_layout_loading, "setColorFilter",
                        StringUtils.setIntAndParseColor("#ededed", views, R.id.iv3_in_layout_loading, "setColorFilter", "#ededed"));
                break;
            }
            // The small layout has no loading dots, and it splits "White" from the other themes
            // with if/else instead of an early break.
            case "IslamicPlacesSmall": {
                views = new RemoteViews(context.getPackageName(), R.layout.islamic_places_small_appwidget_layout);
                widgetTheme = widgetPreferences.getIslamicPlacesSmallWidgetTheme();
                String backgroundColor = widgetTheme.backgroundColor;
                String primaryTextColor = widgetTheme.textColor;
                // iv_bg is tinted directly, while the helper call in the next statement targets
                // iv_bg_layout_no_mosque_found and its result colors tv_main.
                views.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(backgroundColor));
                views.setTextColor(R.id.tv_main,
                        StringUtils.setIntAndParseColor(widgetTheme.backgroundColor, views, R.id.iv_bg_layout_no_mosque_found,
                                "setColorFilter", primaryTextColor));
                views.setTextColor(R.id.tv_details, Color.parseColor(widgetTheme.hintColor));
                if (!Objects.equals(widgetTheme.themeName, "White")) {
                    views.setTextColor(R.id.tv_button,
                            StringUtils.setIntAndParseColor(primaryTextColor, views, R.id.iv_error, "setColorFilter", primaryTextColor));
                    views.setInt(R.id.iv_bg_tv_button, "setColorFilter", Color.parseColor(widgetTheme.cardColor));
                } else {
                    views.setInt(R.id.iv_error, "setColorFilter", 0);
                    views.setTextColor(R.id.tv_button, context.getColor(R.color.white_three));
                    views.setInt(R.id.iv_bg_tv_button, "setColorFilter", Color.parseColor("#62b37e"));
                }
                break;
            }
            // Any other widgetType leaves widgetTheme and views null, so the overlay block below
            // is skipped.
            default:
                widgetTheme = null;
                views = null;
                break;
        }
        // The trial-expired overlay is styled the same way for all three sizes, using the theme
        // that case just read.
        if (widgetTheme != null) {
            // Half-transparent overlay in the theme's background color.
            StringBuilder builder = new StringBuilder("#80");
            views.setInt(R.id.layout_trial_expired, "setBackgroundColor",
                    RecyclerViewUtils.parseColorWithPrefix(1, widgetTheme.backgroundColor, builder));
            views.setTextColor(R.id.tv_expired, Color.parseColor(widgetTheme.hintColor));
            views.setTextColor(R.id.tv_expired_details, Color.parseColor(widgetTheme.textColor));
            // The "White" theme gets its own lock drawable, and every other theme shares
            // premium_widget_lock.
            if (Objects.equals(widgetTheme.themeName, "White")) {
                views.setImageViewResource(R.id.iv_lock, R.drawable.islamic_places_premium_widget_lock);
            } else {
                views.setImageViewResource(R.id.iv_lock, R.drawable.premium_widget_lock);
            }
        }
        // partiallyUpdateAppWidget merges these RemoteViews into the widget's current ones instead
        // of replacing them, so views not set here keep their earlier state.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Inflates the layout and binds its views, reads the widget id, and picks the widget size
        // before wiring the click listeners.
        super.onCreate(bundle);
        View view = getLayoutInflater()
                .inflate(R.layout.activity_islamic_places_app_widget_configuration, null, false);
        // missingId is advanced just before each lookup, so if a lookup returns null the chain
        // falls through with that view's id; for example, an absent iv_color leaves missingId at
        // iv_color for the exception below.
        int missingId = R.id.iv_arrow;
        // iv_arrow, title and toolbar are only checked for presence; the binding keeps iv_color,
        // layout_close, layout_theme and tv_theme_name.
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_arrow, view) != null) {
            missingId = R.id.iv_color;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(R.id.iv_color, view);
            if (iconView != null) {
                missingId = R.id.layout_close;
                LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, view);
                if (contentLayout != null) {
                    missingId = R.id.layout_theme;
                    ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_theme, view);
                    if (headerLayout != null) {
                        missingId = R.id.title;
                        if ((TextView) ViewFinder.findChildViewById(R.id.title, view) != null) {
                            missingId = R.id.toolbar;
                            if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view) != null) {
                                missingId = R.id.tv_theme_name;
                                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.tv_theme_name, view);
                                if (titleView != null) {
                                    // The inflated root must be a ConstraintLayout, because the
                                    // cast fails otherwise; it becomes both the binding's root and
                                    // the content view.
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    binding = new SectionHeaderBinding(rootLayout, iconView, contentLayout, headerLayout, titleView);
                                    setContentView(rootLayout);

                                    context = IslamicPlacesAppWidgetConfigurationActivity.this;

                                    // Find the widget id from the intent.
                                    Intent intent = getIntent();
                                    Bundle extras = intent.getExtras();
                                    // Default for when the intent carries no extras.
                                    appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
                                    if (extras != null) {
                                        appWidgetId = extras.getInt(
                                                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                                    }

                                    resultIntent = new Intent()
                                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                    // Setting a cancelled result before anything else means the
                                    // host receives RESULT_CANCELED if the user leaves this screen
                                    // without confirming, and the host then treats the widget as
                                    // not placed.
                                    setResult(RESULT_CANCELED, resultIntent);

                                    appWidgetManager = AppWidgetManager.getInstance(context);
                                    appWidgetManager.getAppWidgetOptions(appWidgetId);
                                    // The provider info's ComponentName supplies the class name
                                    // used to tell the three widget sizes apart.
                                    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);

                                    providerShortName = appWidgetInfo.provider.getShortClassName();
                                    preferences = new AppSharedPreferences(context, 0);

                                    // The three checks run in order Small, Medium, Large. A
                                    // provider whose short class name contains
                                    // "IslamicPlacesMedium" yields widgetType
                                    // "IslamicPlacesMedium" and the medium saved theme, and a name
                                    // matching none of them leaves theme null.
                                    theme = null;
                                    // IslamicPlacesSmall
                                    if (providerShortName.contains("IslamicPlacesSmall")) {
                                        widgetType = "IslamicPlacesSmall";
                                        theme = preferences.getIslamicPlacesSmallWidgetTheme();
                                    }else if (providerShortName.contains("IslamicPlacesMedium")) {
                                        widgetType = "IslamicPlacesMedium";
                                        theme = preferences.getIslamicPlacesMediumWidgetTheme();
                                    }else if (providerShortName.contains("IslamicPlacesLarge")) {
                                        widgetType = "IslamicPlacesLarge";
                                        theme = preferences.getIslamicPlacesLargeWidgetTheme();
                                    }

                                    HomeUtils.tintImageView(theme.backgroundColor, binding.iconView);
                                    binding.titleView.setText(theme.themeName);
                                    // The header listener receives this activity and widgetType,
                                    // and the content layout's dispatcher receives the activity;
                                    // the numeric arguments are passed exactly as they stand.
                                    binding.headerLayout.setOnClickListener(new ConfirmClickListener(context, widgetType, 3));
                                    binding.contentLayout.setOnClickListener(new ClickDispatcher(this, 10));
                                    // Returning here skips the exception below, which is reached
                                    // only when a required view lookup fails.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
