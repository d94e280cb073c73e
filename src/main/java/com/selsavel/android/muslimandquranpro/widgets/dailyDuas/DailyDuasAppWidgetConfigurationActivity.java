/*
 * Lets the user choose a color theme for one of five daily-dua home-screen widget sizes and pushes
 * it to the live widget. onCreate binds the configuration screen, reads the widget id from the
 * launching intent, sets a cancelled result, and works out the widget type from the provider's
 * short class name; that type selects which stored theme is read. onChanged, the ThemeListener
 * callback, rereads that stored theme, refreshes the on-screen preview, and builds a RemoteViews
 * for the matching widget layout, whose colors are then merged into the widget. widgetType,
 * preferences, appWidgetManager and appWidgetId are all set in onCreate and must be set before
 * onChanged runs.
 */
package com.selsavel.android.muslimandquranpro.widgets.dailyDuas;

import app.tasks.StringUtils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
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

import app.clicks.ThemeColors;
import app.clicks.ThemeListener;
import app.clicks.ClickDispatcher;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.LessonPathUtils;

import app.ui.binding.LineItemBinding;

import app.listeners.ConfirmClickListener;

import recycler.RecyclerViewUtils;

import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;

import java.util.Objects;

import app.bridge.ViewFinder;

/**
 * Started by the widget host with the id of the widget to configure; onChanged reads themes from
 * preferences, so whatever changes a theme must save it before triggering onChanged.
 */
public class DailyDuasAppWidgetConfigurationActivity extends AppCompatActivity implements ThemeListener {

    /**
     * Id of the widget being configured; INVALID_APPWIDGET_ID when the launching intent has no
     * extras or no id extra.
     */
    public int appWidgetId;
    public AppWidgetManager appWidgetManager;
    /**
     * Set to this activity in onCreate and used as the Context in onChanged.
     */
    public DailyDuasAppWidgetConfigurationActivity activity;
    /**
     * One of the five widget type strings, or null when the provider name matches none of them;
     * onChanged switches on it.
     */
    public String widgetType;
    /**
     * Theme shown in the preview; onChanged replaces it with a fresh read from preferences.
     */
    public ThemeColors theme;
    public AppSharedPreferences preferences;
    /**
     * Only searched by substring, so any package prefix in the short class name does not affect
     * the match.
     */
    public String providerClassName;
    /**
     * Result returned to the host; it carries the widget id, which the host expects in a
     * configuration result.
     */
    public Intent resultIntent;
    public LineItemBinding binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so the root can be handed straight to setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_daily_duas_app_widget_configuration, null, false);

        // Bind the views, failing when a required one is missing
        int missingId = R.id.iv_arrow;
        // missingId is advanced just before each lookup, so when a lookup returns null control
        // falls out to the throw below with that view's id; for example, a missing layout_close
        // leaves missingId at R.id.layout_close and the message names it. iv_arrow, title and
        // toolbar are only checked for presence, not kept.
        if (ViewFinder.findChildViewById(R.id.iv_arrow, view) != null) {
            missingId = R.id.iv_color;
            ImageView ivColor = (ImageView) ViewFinder.findChildViewById(R.id.iv_color, view);
            if (ivColor != null) {
                missingId = R.id.layout_close;
                LinearLayout layoutClose = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, view);
                if (layoutClose != null) {
                    missingId = R.id.layout_theme;
                    ConstraintLayout layoutTheme = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_theme, view);
                    if (layoutTheme != null) {
                        missingId = R.id.title;
                        if (ViewFinder.findChildViewById(R.id.title, view) != null) {
                            missingId = R.id.toolbar;
                            if (ViewFinder.findChildViewById(R.id.toolbar, view) != null) {
                                missingId = R.id.tv_theme_name;
                                TextView tvThemeName = (TextView) ViewFinder.findChildViewById(R.id.tv_theme_name, view);
                                if (tvThemeName != null) {
                                    // The cast means the layout's top-level element must be a
                                    // ConstraintLayout.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new LineItemBinding(root, ivColor, layoutClose, layoutTheme, tvThemeName);
                                    setContentView(root);

                                    activity = this;
                                    // getExtras() is checked for null first, so an intent with no
                                    // extras yields INVALID_APPWIDGET_ID.
                                    appWidgetId = getIntent().getExtras() != null ? getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;
                                    resultIntent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                    // Set before anything else can fail or the user leaves, so
                                    // backing out returns RESULT_CANCELED and the host treats the
                                    // configuration as cancelled.
                                    setResult(RESULT_CANCELED, resultIntent);
                                    appWidgetManager = AppWidgetManager.getInstance(activity);

                                    appWidgetManager.getAppWidgetOptions(appWidgetId);

                                    // Retrieve the provider info and determine the widget type
                                    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
                                    // appWidgetInfo is used without a null check, so the id must
                                    // belong to a widget the host has bound to this app.
                                    providerClassName = appWidgetInfo.provider.getShortClassName();

                                    preferences = new AppSharedPreferences(activity, 0);
                                    theme = null;

                                    // Determine the type of widget based on the provider's class name
                                    if (providerClassName.contains("DailyDuasSmall")) {
                                        widgetType = "DailyDuasSmall";
                                        theme = preferences.getDailyDuasSmallWidgetTheme();

                                    } else if (providerClassName.contains("DailyDuasMedium")) {
                                        widgetType = "DailyDuasMedium";
                                        theme = preferences.getDailyDuasMediumWidgetTheme();

                                    } else if (providerClassName.contains("DailyDuasEnglishMedium")) {
                                        widgetType = "DailyDuasEnglishMedium";
                                        theme = preferences.getDailyDuasEnglishMediumWidgetTheme();

                                    } else if (providerClassName.contains("DailyDuasLarge")) {
                                        widgetType = "DailyDuasLarge";
                                        theme = preferences.getDailyDuasLargeWidgetTheme();

                                    } else if (providerClassName.contains("DailyDuasExtraSmall")) {
                                        widgetType = "DailyDuasExtraSmall";
                                        theme = preferences.getDailyDuasExtraSmallWidgetTheme();

                                    }

                                    // Preview: the icon is tinted with the theme's background
                                    // color and the label shows the theme's name.
                                    LessonPathUtils.setImageTint(theme.backgroundColor, binding.icon);
                                    binding.label.setText(theme.themeName);

                                    String finalWidgetType = widgetType;
                                    // The root's listener receives the widget type, tying it to
                                    // this widget size; the container gets a separate dispatcher.
                                    binding.root.setOnClickListener(new ConfirmClickListener(this, finalWidgetType, 0));

                                    binding.container.setOnClickListener(new ClickDispatcher(this, 4));
                                    // The successful path returns here; reaching the code after
                                    // the nested ifs means a required view was missing.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onChanged() {

        // Objects.equals tolerates a null widgetType and then leaves theme unchanged, but the
        // String switch below needs widgetType to be non-null.
        if (Objects.equals(widgetType, "DailyDuasSmall")) {
            theme = preferences.getDailyDuasSmallWidgetTheme();

        } else if (Objects.equals(widgetType, "DailyDuasMedium")) {
            theme = preferences.getDailyDuasMediumWidgetTheme();

        } else if (Objects.equals(widgetType, "DailyDuasEnglishMedium")) {
            theme = preferences.getDailyDuasEnglishMediumWidgetTheme();

        } else if (Objects.equals(widgetType, "DailyDuasLarge")) {
            theme = preferences.getDailyDuasLargeWidgetTheme();

        } else if (Objects.equals(widgetType, "DailyDuasExtraSmall")) {
            theme = preferences.getDailyDuasExtraSmallWidgetTheme();

        }

        // Refreshes the preview with the reloaded theme, as onCreate does.
        LessonPathUtils.setImageTint(theme.backgroundColor, binding.icon);

        binding.label.setText(theme.themeName);


        Context context = activity;

        // This local preferences and theme shadow the fields; the widget is styled from this
        // second read, and the null check after the switch refers to the local theme.
        AppSharedPreferences preferences = new AppSharedPreferences(context, 0);

        ThemeColors theme = null;
        // Stays null unless one of the cases below matches.
        RemoteViews views = null;

        // Each case inflates the matching widget layout as RemoteViews, rereads that widget's
        // theme and records color actions; Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse, so theme colors must be in #RRGGBB or #AARRGGBB form.
        switch (widgetType) {

            case "DailyDuasSmall":
                views = new RemoteViews(context.getPackageName(), R.layout.daily_duas_small_appwidget_layout);

                theme = preferences.getDailyDuasSmallWidgetTheme();
                String bg = theme.backgroundColor;
                String border = theme.hintColor;
                String textPrimary = theme.textColor;

                // RemoteViews only records these calls; nothing reaches the widget until the
                // update at the end of the method.
                views.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(bg));
                StringUtils.setTextColors(textPrimary, views, R.id.tv_dua_ref, border, R.id.tv_todays_dua);
                views.setTextColor(R.id.tv_countinue_reading, Color.parseColor(border));

                // Non-white themes get the themed icon and an arrow tinted with hintColor; the
                // white theme, matched by its localized name, gets the plain icon and a fixed grey
                // arrow.
                if (!Objects.equals(theme.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_theme_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor(border));
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor("#999999"));
                }


                break;

            case "DailyDuasMedium":
                views = new RemoteViews(context.getPackageName(), R.layout.daily_duas_medium_appwidget_layout);

                theme = preferences.getDailyDuasMediumWidgetTheme();
                String bgColor = theme.backgroundColor;
                String bottomBorder = theme.hintColor;
                String textPrimary1 = theme.textColor;


                // The nested setColorAndParse call runs first, since Java evaluates arguments
                // before the call, so iv_bg is tinted before ThumbTrackTinter.setTitleColors receives the result.
                ThumbTrackTinter.setTitleColors(views, R.id.tv_dua_ref,
                        StringUtils.setColorAndParse(bgColor, views, R.id.iv_bg, "setColorFilter", textPrimary1),
                        textPrimary1, R.id.tv_dua_arabic);
                StringUtils.setTextColors(bottomBorder, views, R.id.tv_todays_dua, bottomBorder, R.id.tv_continue_reading);

                // The medium layouts also have an upgrade-premium badge: non-white themes color
                // its background from cardColor, while the white theme uses fixed colors and the
                // white_three color resource for its text.
                if (!Objects.equals(theme.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_theme_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor(bottomBorder));

                    String cardBackgroundColor = theme.cardColor;
                    views.setTextColor(R.id.tv_upgrade_premium,
                            StringUtils.setColorAndParse(cardBackgroundColor, views, R.id.iv_bg_tv_upgrade_premium, "setColorFilter", textPrimary1));

                } else {

                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_widgets);
                    String orange = "#f6854c";
                    String grey = "#999999";
                    views.setInt(R.id.iv_bg_tv_upgrade_premium, "setColorFilter",
                            StringUtils.setColorAndParse(grey, views, R.id.iv_text_arrow, "setColorFilter", orange));

                    views.setTextColor(R.id.tv_upgrade_premium, context.getColor(R.color.white_three));

                }


                break;

            case "DailyDuasEnglishMedium":
                views = new RemoteViews(context.getPackageName(), R.layout.daily_duas_english_medium_appwidget_layout);

                theme = preferences.getDailyDuasEnglishMediumWidgetTheme();
                String background = theme.backgroundColor;
                String borderColor = theme.hintColor;
                String textPrimary2 = theme.textColor;


                // Differs from the medium case only in coloring tv_dua_english instead of
                // tv_dua_arabic and in using the English layout and theme.
                ThumbTrackTinter.setTitleColors(views, R.id.tv_dua_ref,
                        StringUtils.setColorAndParse(background, views, R.id.iv_bg, "setColorFilter", textPrimary2),
                        textPrimary2, R.id.tv_dua_english);
                StringUtils.setTextColors(borderColor, views, R.id.tv_todays_dua, borderColor, R.id.tv_continue_reading);

                if (!Objects.equals(theme.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_theme_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor(borderColor));

                    String cardBgColor = theme.cardColor;
                    views.setTextColor(R.id.tv_upgrade_premium,
                            StringUtils.setColorAndParse(cardBgColor, views, R.id.iv_bg_tv_upgrade_premium, "setColorFilter", textPrimary2));

                } else {

                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_widgets);
                    String orangeColor = "#f6854c";
                    String lightgrey = "#999999";
                    views.setInt(R.id.iv_bg_tv_upgrade_premium, "setColorFilter",
                            StringUtils.setColorAndParse(lightgrey, views, R.id.iv_text_arrow, "setColorFilter", orangeColor));

                    views.setTextColor(R.id.tv_upgrade_premium, context.getColor(R.color.white_three));

                }


                break;

            case "DailyDuasLarge":
                views = new RemoteViews(context.getPackageName(), R.layout.daily_duas_large_appwidget_layout);

                // The large layout has an expired-state icon and two button backgrounds, so
                // cardColor is read here to tint the buttons.
                theme = preferences.getDailyDuasLargeWidgetTheme();
                String bgColor3 = theme.backgroundColor;
                String backgroundSolid = theme.cardColor;
                String bottomBorder1 = theme.hintColor;
                String textPrimary3 = theme.textColor;


                ThumbTrackTinter.setTitleColors(views, R.id.tv_dua_ref,
                        StringUtils.setColorAndParse(bgColor3, views, R.id.iv_bg, "setColorFilter", textPrimary3),
                        textPrimary3, R.id.tv_dua_arabic);
                StringUtils.setTextColors(textPrimary3, views, R.id.tv_dua_english, textPrimary3, R.id.tv_dua_of_the_day);
                StringUtils.setTextColors(textPrimary3, views, R.id.tv_welverex_muslim, bottomBorder1, R.id.tv_dua_of_the_day);

                // iv_icon and iv_icon_expired get the same drawable in both branches, so the
                // normal and expired views match.
                if (!Objects.equals(theme.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_theme_widgets);
                    views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_daily_duas_theme_widgets);

                    views.setInt(R.id.iv_bg_continue_reading, "setColorFilter",
                            StringUtils.setColorAndParse(bottomBorder1, views, R.id.iv_button_arrow, "setColorFilter", backgroundSolid));
                    views.setInt(R.id.iv_bg_btn_upgrade_premium, "setColorFilter",
                            ThumbTrackTinter.getColorValue(textPrimary3, views, R.id.tv_continue_reading, backgroundSolid));
                    views.setTextColor(R.id.btn_upgrade_premium, Color.parseColor(textPrimary3));

                } else {

                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_widgets);
                    views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_daily_duas_widgets);
                    String arrowColor = "#f6854c";
                    String rawPurple = "#c366d1";
                    views.setInt(R.id.iv_bg_continue_reading, "setColorFilter",
                            StringUtils.setColorAndParse(rawPurple, views, R.id.iv_button_arrow, "setColorFilter", "#FEEFE8"));
                    views.setInt(R.id.iv_bg_btn_upgrade_premium, "setColorFilter",
                            ThumbTrackTinter.getColorValue(arrowColor, views, R.id.tv_continue_reading, arrowColor));
                    views.setTextColor(R.id.btn_upgrade_premium, context.getColor(R.color.white_three));

                }


                break;

            case "DailyDuasExtraSmall":
                // Same steps as the small case, on the extra-small layout, which uses the id
                // tv_continue_reading where the small layout uses tv_countinue_reading.
                views = new RemoteViews(context.getPackageName(), R.layout.daily_duas_extra_small_appwidget_layout);

                theme = preferences.getDailyDuasExtraSmallWidgetTheme();
                String bgColor2 = theme.backgroundColor;
                String bottomBorder2 = theme.hintColor;
                String textPrimary4 = theme.textColor;


                views.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(bgColor2));
                StringUtils.setTextColors(textPrimary4, views, R.id.tv_dua_ref, bottomBorder2, R.id.tv_todays_dua);
                views.setTextColor(R.id.tv_continue_reading, Color.parseColor(bottomBorder2));

                if (!Objects.equals(theme.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_theme_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor(bottomBorder2));
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_daily_duas_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor("#999999"));
                }


                break;

        }

        // Runs only when a case matched, since the local theme is set nowhere else; it styles the
        // trial-expired overlay, so each of the five layouts needs layout_trial_expired,
        // tv_expired, tv_expired_details and iv_lock.
        if (theme != null) {
            // Overlay color: "#80" alpha prefix followed by the theme's background color
            StringBuilder overlayColor = new StringBuilder("#80");
            // The alpha byte 0x80 is 128 of 255, so the overlay is about half opaque over the
            // widget.
            views.setInt(R.id.layout_trial_expired, "setBackgroundColor",
                    RecyclerViewUtils.parseWithPrefix(1, theme.backgroundColor, overlayColor));
            views.setTextColor(R.id.tv_expired, Color.parseColor(theme.hintColor));
            views.setTextColor(R.id.tv_expired_details, Color.parseColor(theme.textColor));

            // The test is the reverse of the cases above: here the white theme gets the daily-duas
            // lock drawable and other themes get the generic one.
            if (Objects.equals(theme.themeName, context.getString(R.string.white))) {
                views.setImageViewResource(R.id.iv_lock, R.drawable.daily_duas_premium_widget_lock);
            } else {
                views.setImageViewResource(R.id.iv_lock, R.drawable.premium_widget_lock);
            }
        }

        // partiallyUpdateAppWidget merges these actions into the widget's current views instead of
        // replacing them, so text and click handlers set elsewhere are kept.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }
}
