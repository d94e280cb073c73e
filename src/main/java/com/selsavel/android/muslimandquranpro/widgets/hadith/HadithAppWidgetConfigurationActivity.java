/*
 * Lets the user pick a colour theme for one placed hadith home-screen widget and repaints that
 * widget with it. onCreate inflates and checks the screen, reads the widget id from the launching
 * intent, presets a cancelled result, and derives a widget type string from the provider's short
 * class name. That type string decides which stored theme is read from AppSharedPreferences, both
 * for the on-screen header and, in onChanged, for the RemoteViews pushed to the widget. onChanged
 * reads context, widgetManager, appWidgetId, widgetType and binding, so it needs onCreate to have
 * finished setting them first.
 */
package com.selsavel.android.muslimandquranpro.widgets.hadith;

import app.tasks.StringUtils;

import android.appwidget.AppWidgetManager;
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

import app.clicks.ClickDispatcher;
import app.clicks.ThemeColors;
import app.clicks.ThemeListener;

import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;

import app.ui.binding.ItemHeaderBinding;

import recycler.RecyclerViewUtils;

import app.listeners.ConfirmClickListener;

import java.util.Objects;

/**
 * This activity is passed as an argument to both click listeners set up in onCreate, and onChanged
 * is its ThemeListener callback.
 */
public class HadithAppWidgetConfigurationActivity extends AppCompatActivity implements ThemeListener {
    /**
     * Holds this same activity once onCreate sets it. onChanged reaches resources, the package
     * name and preferences through it, so it is null until onCreate reaches that point.
     */
    public HadithAppWidgetConfigurationActivity context;
    /**
     * Id of the widget being configured, taken from EXTRA_APPWIDGET_ID. It stays
     * AppWidgetManager.INVALID_APPWIDGET_ID when the intent has no extras or no such key.
     */
    public int appWidgetId;
    /**
     * Carries the widget id back to the caller. onCreate sets it as the activity result together
     * with RESULT_CANCELED.
     */
    public Intent resultIntent;
    public AppWidgetManager widgetManager;
    /**
     * Short class name of the widget's provider component. It is only used to derive widgetType by
     * substring match.
     */
    public String providerClassName;
    /**
     * One of seven fixed type strings, compared by exact equality in onChanged. It stays null if
     * the provider name contains none of them.
     */
    public String widgetType;
    /**
     * Preferences store opened in onCreate with mode 0. The first lookup in onChanged uses it,
     * while the switch there reads through a freshly created instance.
     */
    public AppSharedPreferences hadithDataSource;
    /**
     * Theme currently shown in the header. onChanged refreshes it from the store for the current
     * widgetType.
     */
    public ThemeColors currentHadith;
    public ItemHeaderBinding binding;

    // Reloads the selected theme into the screen and pushes it to the widget.
    @Override
    public final void onChanged() {
        // Re-reads the stored theme for this type into the field, so the header shows what is
        // stored now. An unmatched type leaves the previous field value in place.
        if (Objects.equals(widgetType, "HadithLarge")) {
            currentHadith = hadithDataSource.getHadithLargeWidgetTheme();
        } else if (Objects.equals(widgetType, "HadithTodaySmall")) {
            currentHadith = hadithDataSource.getHadithSmallWidgetTheme();
        } else if (Objects.equals(widgetType, "HadithArabicMedium")) {
            currentHadith = hadithDataSource.getHadithArabicMediumWidgetTheme();
        } else if (Objects.equals(widgetType, "HadithEnglishMedium")) {
            currentHadith = hadithDataSource.getHadithEnglishMediumWidgetTheme();
        } else if (Objects.equals(widgetType, "HadithLastReadExtraSmall")) {
            currentHadith = hadithDataSource.getHadithLastReadExtraSmallWidgetTheme();
        } else if (Objects.equals(widgetType, "HadithLastReadSmall")) {
            currentHadith = hadithDataSource.getHadithLastReadSmallWidgetTheme();
        } else if (Objects.equals(widgetType, "HadithTodayExtraSmall")) {
            currentHadith = hadithDataSource.getHadithExtraSmallWidgetTheme();
        }

        // The header icon is tinted with the theme's background colour and the header text shows
        // the theme name.
        ImageView iconView = binding.iconView;
        HomeUtils.tintImageView(currentHadith.backgroundColor, iconView);
        binding.headerText.setText(currentHadith.themeName);

        // Local copies of the fields. The local currentHadith below shadows the field and starts
        // null, so the overlay block after the switch runs only when a case matched.
        Context context = this.context;
        AppWidgetManager widgetManager = this.widgetManager;
        int appWidgetId = this.appWidgetId;
        RemoteViews views = null;

        // A second preferences instance, opened through the context field, supplies the theme used
        // to build the widget views.
        AppSharedPreferences hadithDataSource = new AppSharedPreferences(context, 0);
        ThemeColors currentHadith = null;

        // Each case inflates that widget's own layout into a fresh RemoteViews and colours it from
        // the theme's colour strings. Color.parseColor throws IllegalArgumentException unless a
        // string is in a form it accepts, such as #RRGGBB.
        switch (widgetType) {
            case "HadithLarge" -> {
                views = new RemoteViews(context.getPackageName(), R.layout.hadith_large_appwidget_layout);
                currentHadith = hadithDataSource.getHadithLargeWidgetTheme();

                String backgroundColor = currentHadith.backgroundColor;
                String textColor = currentHadith.textColor;
                String hintColor = currentHadith.hintColor;
                String cardColor = currentHadith.cardColor;

                // The calls are nested, so StringUtils.setColorAndParse runs first with the
                // background colour, iv_bg and setColorFilter. Its return value then becomes an
                // argument to ThumbTrackTinter.setTitleColors, along with the text colour and the
                // book-name and Arabic text ids.
                ThumbTrackTinter.setTitleColors(views, R.id.tv_book_name, StringUtils.setColorAndParse(backgroundColor, views, R.id.iv_bg, "setColorFilter", textColor), textColor, R.id.tv_arabic);
                StringUtils.setTextColors(textColor, views, R.id.tv_english, hintColor, R.id.tv_hadith_of_the_day);
                views.setTextColor(R.id.tv_ayat_number, Color.parseColor(hintColor));

                // Themes other than the one named by R.string.white get the theme icon and
                // theme-derived button colours. The comparison uses the localised string, so
                // themeName must equal the current locale's text for that string to take the white
                // branch.
                if (!Objects.equals(currentHadith.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_theme_widgets);
                    views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_hadith_theme_widgets);
                    views.setInt(R.id.iv_bg_continue_reading, "setColorFilter", StringUtils.setColorAndParse(hintColor, views, R.id.iv_button_arrow, "setColorFilter", cardColor));
                    views.setInt(R.id.iv_bg_btn_upgrade_premium, "setColorFilter", ThumbTrackTinter.getColorValue(textColor, views, R.id.tv_continue_reading, cardColor));
                    views.setTextColor(R.id.btn_upgrade_premium, Color.parseColor(textColor));
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_widgets);
                    views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_hadith_widgets);
                    // The white theme ignores hintColor and cardColor here and uses fixed literal
                    // colours for the arrow, buttons and upgrade label.
                    views.setInt(R.id.iv_bg_continue_reading, "setColorFilter", StringUtils.setColorAndParse("#c366d1", views, R.id.iv_button_arrow, "setColorFilter", "#F7EBF9"));
                    views.setInt(R.id.iv_bg_btn_upgrade_premium, "setColorFilter", ThumbTrackTinter.getColorValue("#c366d1", views, R.id.tv_continue_reading, "#c366d1"));
                    views.setTextColor(R.id.btn_upgrade_premium, context.getColor(R.color.white_three));
                }
            }
            // Same shape as the large case, but there is no card colour. The arrow takes the hint
            // colour, or the fixed literal #999999 for the white theme.
            case "HadithTodaySmall" -> {
                views = new RemoteViews(context.getPackageName(), R.layout.hadith_today_small_appwidget_layout);
                currentHadith = hadithDataSource.getHadithSmallWidgetTheme();

                String backgroundColor = currentHadith.backgroundColor;
                String textColor = currentHadith.textColor;
                String hintColor = currentHadith.hintColor;
                ThumbTrackTinter.setTitleColors(views, R.id.tv_book_name, StringUtils.setColorAndParse(backgroundColor, views, R.id.iv_bg, "setColorFilter", textColor), textColor, R.id.tv_hadith_number);
                StringUtils.setTextColors(hintColor, views, R.id.tv_todays_hadith, hintColor, R.id.tv_read_hadith);

                if (!Objects.equals(currentHadith.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_theme_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor(hintColor));
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor("#999999"));
                }
            }
            // Both medium cases share one pattern. Only the layout, the theme getter and the text
            // view given the text colour differ: tv_arabic here, tv_english in the next case.
            case "HadithArabicMedium" -> {
                views = new RemoteViews(context.getPackageName(), R.layout.hadith_arabic_medium_appwidget_layout);
                currentHadith = hadithDataSource.getHadithArabicMediumWidgetTheme();

                String backgroundColor = currentHadith.backgroundColor;
                String textColor = currentHadith.textColor;
                String hintColor = currentHadith.hintColor;
                ThumbTrackTinter.setTitleColors(views, R.id.tv_book_name, StringUtils.setColorAndParse(backgroundColor, views, R.id.iv_bg, "setColorFilter", textColor), textColor, R.id.tv_ref);
                StringUtils.setTextColors(textColor, views, R.id.tv_arabic, hintColor, R.id.tv_todays_hadith);
                views.setTextColor(R.id.tv_continue_reading, Color.parseColor(hintColor));

                if (!Objects.equals(currentHadith.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_theme_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor(hintColor));
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor("#999999"));
                }
            }
            case "HadithEnglishMedium" -> {
                views = new RemoteViews(context.getPackageName(), R.layout.hadith_english_medium_appwidget_layout);
                currentHadith = hadithDataSource.getHadithEnglishMediumWidgetTheme();
                String backgroundColor = currentHadith.backgroundColor;
                String textColor = currentHadith.textColor;
                String hintColor = currentHadith.hintColor;

                ThumbTrackTinter.setTitleColors(views, R.id.tv_book_name, StringUtils.setColorAndParse(backgroundColor, views, R.id.iv_bg, "setColorFilter", textColor), textColor, R.id.tv_ref);
                StringUtils.setTextColors(textColor, views, R.id.tv_english, hintColor, R.id.tv_todays_hadith);
                views.setTextColor(R.id.tv_continue_reading, Color.parseColor(hintColor));

                if (!Objects.equals(currentHadith.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_theme_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor(hintColor));
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor("#999999"));
                }
            }
            // The last-read layouts tint iv_bg directly with Color.parseColor instead of going
            // through the nested helpers. They colour tv_title with the text colour and
            // tv_last_read with the hint colour.
            case "HadithLastReadExtraSmall" -> {
                views = new RemoteViews(context.getPackageName(), R.layout.hadith_last_read_extra_small_appwidget_layout);
                currentHadith = hadithDataSource.getHadithLastReadExtraSmallWidgetTheme();

                String backgroundColor = currentHadith.backgroundColor;
                String textColor = currentHadith.textColor;
                String hintColor = currentHadith.hintColor;

                views.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(backgroundColor));
                StringUtils.setTextColors(textColor, views, R.id.tv_title, hintColor, R.id.tv_last_read);
                views.setTextColor(R.id.tv_continue_reading, Color.parseColor(hintColor));

                if (!Objects.equals(currentHadith.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_theme_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor(hintColor));
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor("#999999"));
                }
            }
            // Identical steps to the extra-small last-read case, but with its own layout and theme
            // getter.
            case "HadithLastReadSmall" -> {
                views = new RemoteViews(context.getPackageName(), R.layout.hadith_last_read_small_appwidget_layout);
                currentHadith = hadithDataSource.getHadithLastReadSmallWidgetTheme();

                String backgroundColor = currentHadith.backgroundColor;
                String textColor = currentHadith.textColor;
                String hintColor = currentHadith.hintColor;

                views.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(backgroundColor));
                StringUtils.setTextColors(textColor, views, R.id.tv_title, hintColor, R.id.tv_last_read);
                views.setTextColor(R.id.tv_continue_reading, Color.parseColor(hintColor));

                if (!Objects.equals(currentHadith.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_theme_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor(hintColor));
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_widgets);
                    views.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor("#999999"));
                }
            }
            // This layout has no text arrow, so the white check only swaps the icon drawable.
            case "HadithTodayExtraSmall" -> {
                views = new RemoteViews(context.getPackageName(), R.layout.hadith_today_extra_small_appwidget_layout);
                currentHadith = hadithDataSource.getHadithExtraSmallWidgetTheme();

                String backgroundColor = currentHadith.backgroundColor;
                String textColor = currentHadith.textColor;
                String hintColor = currentHadith.hintColor;

                ThumbTrackTinter.setTitleColors(views, R.id.tv_book_name, StringUtils.setColorAndParse(backgroundColor, views, R.id.iv_bg, "setColorFilter", textColor), textColor, R.id.tv_hadith_number);
                views.setTextColor(R.id.tv_todays_hadith, Color.parseColor(hintColor));

                if (!Objects.equals(currentHadith.themeName, context.getString(R.string.white))) {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_theme_widgets);
                } else {
                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_hadith_widgets);
                }
            }
        }

        // Every layout gets the same trial-expired overlay styling. The white theme gets
        // hadith_premium_widget_lock, and every other theme gets premium_widget_lock.
        if (currentHadith != null) {
            // The overlay background is the int that RecyclerViewUtils.parseColorSuffix returns
            // when given index 1, the theme background colour and a builder seeded with "#80".
            views.setInt(R.id.layout_trial_expired, "setBackgroundColor", RecyclerViewUtils.parseColorSuffix(1, currentHadith.backgroundColor, new StringBuilder("#80")));
            views.setTextColor(R.id.tv_expired, Color.parseColor(currentHadith.hintColor));
            views.setTextColor(R.id.tv_expired_details, Color.parseColor(currentHadith.textColor));

            if (Objects.equals(currentHadith.themeName, context.getString(R.string.white))) {
                views.setImageViewResource(R.id.iv_lock, R.drawable.hadith_premium_widget_lock);
            } else {
                views.setImageViewResource(R.id.iv_lock, R.drawable.premium_widget_lock);
            }
        }

        // partiallyUpdateAppWidget applies only the actions recorded above onto the widget's
        // current views. Anything set earlier on views not touched here stays as it was.
        widgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and becomes the content view only after every
        // required child is found.
        View view = getLayoutInflater().inflate(R.layout.activity_hadith_app_widget_configuration, null, false);

        // Looks up every required view; the id of the first missing one is reported.
        int missingId = R.id.iv_arrow;
        // missingId is advanced just before each lookup. For example, if iv_color is absent, it
        // still holds R.id.iv_color when the throw below is reached. The iv_arrow, title and
        // toolbar views are only checked for presence, not kept.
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
                                    // The cast assumes the inflated root of this layout is a
                                    // ConstraintLayout.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // The binding wraps the root and the four views that were
                                    // kept. onCreate and onChanged later reach them as iconView,
                                    // headerText, containerLayout and detailPanel.
                                    binding = new ItemHeaderBinding(root, colorView, closeLayout, themeLayout, themeNameView);
                                    setContentView(root);
                                    // Set before any listener is created, because onChanged
                                    // reads this field for resources and preferences.
                                    context = this;

                                    Bundle extras = getIntent().getExtras();
                                    // Defaults to INVALID_APPWIDGET_ID so a launch without extras
                                    // still yields a defined id.
                                    appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

                                    if(extras != null) {
                                        appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                                    }

                                    resultIntent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                    // Presetting RESULT_CANCELED means a user who leaves before
                                    // confirming returns a cancelled result. For a widget
                                    // configuration activity, that tells the host not to keep the
                                    // new widget.
                                    setResult(RESULT_CANCELED, resultIntent);
                                    widgetManager = AppWidgetManager.getInstance(context);
                                    widgetManager.getAppWidgetOptions(appWidgetId);
                                    // getAppWidgetInfo returns null for an id with no bound
                                    // provider, such as INVALID_APPWIDGET_ID. This dereference
                                    // therefore needs a real widget id from the intent.
                                    providerClassName = widgetManager.getAppWidgetInfo(appWidgetId).provider.getShortClassName();
                                    hadithDataSource = new AppSharedPreferences(context, 0);
                                    currentHadith = null;

                                    // Substring tests on the short class name pick the type. For
                                    // example, a name containing HadithTodaySmall sets that type
                                    // and reads getHadithSmallWidgetTheme, so the getter names do
                                    // not always match the type strings.
                                    if (providerClassName.contains("HadithLarge")) {
                                        widgetType = "HadithLarge";
                                        currentHadith = hadithDataSource.getHadithLargeWidgetTheme();
                                    } else if (providerClassName.contains("HadithTodaySmall")) {
                                        widgetType = "HadithTodaySmall";
                                        currentHadith =hadithDataSource.getHadithSmallWidgetTheme();
                                    } else if (providerClassName.contains("HadithArabicMedium")) {
                                        widgetType = "HadithArabicMedium";
                                        currentHadith =hadithDataSource.getHadithArabicMediumWidgetTheme();
                                    } else if (providerClassName.contains("HadithEnglishMedium")) {
                                        widgetType = "HadithEnglishMedium";
                                        currentHadith =hadithDataSource.getHadithEnglishMediumWidgetTheme();
                                    } else if (providerClassName.contains("HadithLastReadExtraSmall")) {
                                        widgetType = "HadithLastReadExtraSmall";
                                        currentHadith =hadithDataSource.getHadithLastReadExtraSmallWidgetTheme();
                                    } else if (providerClassName.contains("HadithLastReadSmall")) {
                                        widgetType = "HadithLastReadSmall";
                                        currentHadith =hadithDataSource.getHadithLastReadSmallWidgetTheme();
                                    } else if (providerClassName.contains("HadithTodayExtraSmall")) {
                                        widgetType = "HadithTodayExtraSmall";
                                        currentHadith =hadithDataSource.getHadithExtraSmallWidgetTheme();
                                    }

                                    // currentHadith is dereferenced here. If the provider name
                                    // matches none of the seven types, it is still null and this
                                    // line throws NullPointerException.
                                    ImageView iconView = binding.iconView;
                                    HomeUtils.tintImageView(currentHadith.backgroundColor, iconView);
                                    binding.headerText.setText(currentHadith.themeName);

                                    // The container gets a ConfirmClickListener built from this
                                    // activity, the chosen widgetType and the value 1. The detail
                                    // panel gets a ClickDispatcher built from this activity and
                                    // the value 5.
                                    binding.containerLayout.setOnClickListener(new ConfirmClickListener(this, widgetType, 1));

                                    binding.detailPanel.setOnClickListener(new ClickDispatcher(this, 5));
                                    // Returning here skips the exception below, which is reached
                                    // only when some required view was not found.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id, so the message names
        // the exact missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
