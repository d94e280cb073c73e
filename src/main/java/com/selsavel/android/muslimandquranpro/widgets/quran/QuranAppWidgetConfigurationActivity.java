/*
 * Lets the user preview and apply a saved colour theme to one of seven Quran home-screen widgets.
 * onCreate binds the layout, reads the widget id from the launching intent, presets a cancelled
 * result, and maps the provider's class name to a type key stored in widgetType. That key decides
 * which saved theme the preview shows and which preference getter onChanged and
 * _updateWidgetOnPreview read. When the ThemeListener callback onChanged fires, the preview is
 * refreshed from preferences and the placed widget is repainted through RemoteViews, so the chosen
 * theme must already be saved by then.
 */
package com.selsavel.android.muslimandquranpro.widgets.quran;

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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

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

import app.clicks.ClickDispatcher;

import app.listeners.ConfirmClickListener;

/**
 * Implements ThemeListener so that onChanged can be invoked on a theme change. The public fields
 * are set in onCreate, so they stay null or zero until it runs.
 */
public class QuranAppWidgetConfigurationActivity extends AppCompatActivity implements ThemeListener {

    /**
     * Holds this instance and serves as the Context for AppWidgetManager, the preference store and
     * the RemoteViews package name.
     */
    public QuranAppWidgetConfigurationActivity activity;
    public SectionHeaderBinding binding;
    public AppWidgetManager appWidgetManager;
    /**
     * Starts as AppWidgetManager.INVALID_APPWIDGET_ID and is replaced only when the launching
     * intent carries EXTRA_APPWIDGET_ID.
     */
    public int appWidgetId;
    /**
     * Short class name of the widget's provider component. Only substrings of it are matched, so
     * any provider whose name contains one of the seven keys is accepted.
     */
    public String providerClassName;
    /**
     * Carries the widget id back to the host. It is the same Intent that onCreate sets as the
     * cancelled result.
     */
    public Intent resultIntent;
    public ThemeColors themeData;
    public AppSharedPreferences preferences;
    /**
     * One of the seven literal keys chosen in onCreate, or still null if the provider name
     * contains none of them. onCreate, onChanged and _updateWidgetOnPreview all compare against
     * these exact strings, so a new widget type must be added in all three places.
     */
    public String widgetType;

    /**
     * Binds the views, resolves the widget and its type, shows the saved theme on the preview and
     * wires the two click targets. A missing view aborts before the content view or any result is
     * set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_quran_app_widget_configuration, null, false);

        // bind the layout's views, remembering the first one that is missing
        ImageView colorView = null;
        LinearLayout closeLayout = null;
        ConstraintLayout themeLayout = null;
        TextView themeNameView = null;
        // Zero works as the "nothing missing" marker because Android never assigns 0 as a resource
        // id. Each branch runs only if every earlier lookup succeeded, so only the first missing
        // id is recorded.
        int missingId = 0;
        // The arrow, title and toolbar views are only checked for presence and are not kept. The
        // other four views are assigned inside the conditions and passed to the binding.
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_arrow, root) == null) {
            missingId = R.id.iv_arrow;
        } else if ((colorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_color, root)) == null) {
            missingId = R.id.iv_color;
        } else if ((closeLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, root)) == null) {
            missingId = R.id.layout_close;
        } else if ((themeLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_theme, root)) == null) {
            missingId = R.id.layout_theme;
        } else if ((TextView) ViewFinder.findChildViewById(R.id.title, root) == null) {
            missingId = R.id.title;
        } else if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root) == null) {
            missingId = R.id.toolbar;
        } else if ((themeNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_theme_name, root)) == null) {
            missingId = R.id.tv_theme_name;
        }
        if (missingId != 0) {
            // Turns the id into its full resource name so the exception names the view. For
            // example, an absent layout_theme aborts creation with its package-qualified name.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's inflated root to be a ConstraintLayout; any other root
        // type throws ClassCastException here.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        binding = new SectionHeaderBinding(rootLayout, colorView, closeLayout, themeLayout, themeNameView);
        setContentView(rootLayout);

        activity = this;

        Bundle extras = getIntent().getExtras();
        // This default applies when the intent has no extras. getInt falls back to the same value
        // when the extras lack the key.
        appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Hosts read EXTRA_APPWIDGET_ID from the result intent to learn which widget the result
        // belongs to.
        resultIntent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Presetting RESULT_CANCELED means that leaving this screen without a later success result
        // reports a cancel, which an app widget host treats as not adding the widget. Any success
        // result must replace this one.
        setResult(RESULT_CANCELED, resultIntent);
        appWidgetManager = AppWidgetManager.getInstance(activity);
        appWidgetManager.getAppWidgetOptions(appWidgetId);
        // getShortClassName drops the package prefix when the provider class lives in the app's
        // package, leaving a leading dot. The id must resolve to widget info, because the provider
        // is read from it directly.
        providerClassName = appWidgetManager.getAppWidgetInfo(appWidgetId).provider.getShortClassName();

        // get theme data from preferences
        preferences = new AppSharedPreferences(activity, 0);
        // The checks below run in order and the first matching substring wins. For instance, a
        // short name containing QuranDailyVerseSmall fails the first three checks and loads that
        // widget's theme. If nothing matches, themeData stays null and widgetType keeps its
        // previous value.
        themeData = null;
        if (providerClassName.contains("QuranDailyVerseLarge")) {
            widgetType = "QuranDailyVerseLarge";
            themeData = preferences.getQuranDailyVerseLargeWidgetTheme();
        } else if (providerClassName.contains("QuranDailyVerseEnglishMedium")) {
            widgetType = "QuranDailyVerseEnglishMedium";
            themeData = preferences.getQuranDailyVerseEnglishMediumWidgetTheme();
        } else if (providerClassName.contains("QuranDailyVerseArabicMedium")) {
            widgetType = "QuranDailyVerseArabicMedium";
            themeData = preferences.getQuranDailyVerseArabicMediumWidgetTheme();
        } else if (providerClassName.contains("QuranDailyVerseSmall")) {
            widgetType = "QuranDailyVerseSmall";
            themeData = preferences.getQuranDailyVerseSmallWidgetTheme();
        } else if (providerClassName.contains("QuranLastReadSmall")) {
            widgetType = "QuranLastReadSmall";
            themeData = preferences.getQuranLastReadSmallWidgetTheme();
        } else if (providerClassName.contains("KhatamUlQuranSmall")) {
            widgetType = "KhatamUlQuranSmall";
            themeData = preferences.getKhatamUlQuranSmallWidgetTheme();
        } else if (providerClassName.contains("QuranAudioSmall")) {
            widgetType = "QuranAudioSmall";
            themeData = preferences.getQuranAudioSmallWidgetTheme();
        }

        // set theme for preview image
        HomeUtils.tintImageView(themeData.backgroundColor, binding.iconView);

        // set theme name on preview
        binding.titleView.setText(themeData.themeName);

        // The confirm listener receives the type string as it stands now, along with this activity
        // and the code 7. The content layout gets a dispatcher built from this activity and 19
        // only.
        final String currentWidgetType = widgetType;
        binding.headerLayout.setOnClickListener(new ConfirmClickListener(this, currentWidgetType, 7));
        binding.contentLayout.setOnClickListener(new ClickDispatcher(this, 19));

    }

    /**
     * ThemeListener callback that reloads themeData with the getter onCreate picked for
     * widgetType, refreshes the in-activity preview, then repaints the placed widget. It only
     * reads preferences, so the new theme has to be stored before this runs. If widgetType matches
     * none of the keys, themeData keeps its earlier value.
     */
    @Override
    public final void onChanged() {
        //get selected theme colors from saved preferences
        if(Objects.equals(this.widgetType, "QuranDailyVerseLarge")) {
            themeData = preferences.getQuranDailyVerseLargeWidgetTheme();
        } else if(Objects.equals(this.widgetType, "QuranDailyVerseEnglishMedium")) {
            themeData = preferences.getQuranDailyVerseEnglishMediumWidgetTheme();
        } else if(Objects.equals(this.widgetType, "QuranDailyVerseArabicMedium")) {
            themeData = preferences.getQuranDailyVerseArabicMediumWidgetTheme();
        } else if(Objects.equals(this.widgetType, "QuranDailyVerseSmall")) {
            themeData = preferences.getQuranDailyVerseSmallWidgetTheme();
        } else if(Objects.equals(this.widgetType, "QuranLastReadSmall")) {
            themeData = preferences.getQuranLastReadSmallWidgetTheme();
        } else if(Objects.equals(this.widgetType, "KhatamUlQuranSmall")) {
            themeData = preferences.getKhatamUlQuranSmallWidgetTheme();
        } else if(Objects.equals(this.widgetType, "QuranAudioSmall")) {
            themeData = preferences.getQuranAudioSmallWidgetTheme();
        }

        //set theme for preview image
        HomeUtils.tintImageView(themeData.backgroundColor, binding.iconView);
        //set theme name on preview
        binding.titleView.setText(themeData.themeName);
        // Runs after the preview update, so the activity preview and the widget show the same
        // freshly read theme.
        _updateWidgetOnPreview();
    }


    /**
     * Rebuilds the widget's views with the selected theme and pushes them to the widget.
     */
    private void _updateWidgetOnPreview() {
        // Keys everything on widgetType, like the other methods. The work ends in
        // partiallyUpdateAppWidget, which merges the collected RemoteViews actions into the
        // widget's current views instead of replacing its whole layout. Anything not touched here
        // keeps its current state.
        Context context = activity;
        // First, set the Theme for the RemoteViews using theme color codes

        AppWidgetManager appWidgetManager = this.appWidgetManager;
        int appWidgetId = this.appWidgetId;
        // Opens a fresh preference object rather than using the field. Each case re-reads its
        // theme from it, so the widget reflects what is stored at this moment.
        AppSharedPreferences preferences = new AppSharedPreferences(context, 0);
        RemoteViews widgetView;
        // Only the default path leaves this null. Every named case assigns it before the shared
        // block after the switch reads it.
        ThemeColors themeData = null;
        String widgetType1 = widgetType;
        // A String switch compares with equals, so the seven labels must match the keys set in
        // onCreate exactly.
        switch (widgetType1) {
            case "QuranDailyVerseLarge":
                // Construct the RemoteViews object
                widgetView = new RemoteViews(context.getPackageName(), R.layout.quran_daily_verse_large_appwidget_layout);

                // get theme color codes from shared preferences
                themeData = preferences.getQuranDailyVerseLargeWidgetTheme();
                // These locals are declared in the first case, but the switch body is one scope,
                // so the later cases assign them without redeclaring. Moving or deleting this case
                // means moving the declarations too. themeCardColorCode is used only in this case.
                String themeBackgroundColorCode = themeData.backgroundColor;
                String themeTextColorCode = themeData.textColor;
                String themeHintColorCode = themeData.hintColor;
                // In the next call, the inner StringUtils helper receives the background code,
                // iv_bg, the setColorFilter method name and the text code. Its int result becomes
                // an argument of the outer ThumbTrackTinter call, together with tv_surah and
                // tv_arabic. The same nesting repeats in every case with different ids.
                String themeCardColorCode = themeData.cardColor;

                // Instruct the widget manager to update the widget
                ThumbTrackTinter.setTitleColors(widgetView, R.id.tv_surah,
                        StringUtils.setIntAndParseColor(themeBackgroundColorCode, widgetView, R.id.iv_bg,
                                "setColorFilter", themeTextColorCode),
                        themeTextColorCode, R.id.tv_arabic);
                StringUtils.setTextColorPair(themeTextColorCode, widgetView, R.id.tv_english, themeHintColorCode,
                        R.id.tv_daily_verse);
                // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known colour name and throws
                // IllegalArgumentException otherwise. Every stored colour code read here must
                // therefore be in one of those forms.
                widgetView.setTextColor(R.id.tv_ayat, Color.parseColor(themeHintColorCode));
                // The white theme is detected by its display name from string resources, not by
                // its colours. In that branch the theme's text and card codes are ignored and
                // fixed literals are used instead.
                if(!Objects.equals(themeData.themeName, context.getString(R.string.white))) {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_theme_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_theme_widgets);
                    // The nested helper is given iv_button_arrow, the text code and the card code.
                    // Its int result is handed to setInt as the filter value for
                    // iv_bg_continue_reading.
                    widgetView.setInt(R.id.iv_bg_continue_reading, "setColorFilter",
                            StringUtils.setIntAndParseColor(themeTextColorCode, widgetView, R.id.iv_button_arrow,
                                    "setColorFilter", themeCardColorCode));
                    // ThumbTrackTinter.getColorValue also receives the RemoteViews and
                    // tv_continue_reading. Its returned int is the filter for the premium button
                    // background.
                    widgetView.setInt(R.id.iv_bg_btn_upgrade_premium, "setColorFilter",
                            ThumbTrackTinter.getColorValue(themeTextColorCode, widgetView, R.id.tv_continue_reading, themeCardColorCode));
                    widgetView.setTextColor(R.id.btn_upgrade_premium, Color.parseColor(themeTextColorCode));
                } else {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_widgets);
                    // Makes the same calls as the themed branch, but with fixed colour literals in
                    // the same argument positions, so a theme named white always looks the same
                    // whatever codes are stored for it.
                    widgetView.setInt(R.id.iv_bg_continue_reading, "setColorFilter",
                            StringUtils.setIntAndParseColor("#126f2b", widgetView, R.id.iv_button_arrow,
                                    "setColorFilter", "#E0ECE4"));
                    widgetView.setInt(R.id.iv_bg_btn_upgrade_premium, "setColorFilter",
                            ThumbTrackTinter.getColorValue("#126f2b", widgetView, R.id.tv_continue_reading, "#126f2b"));
                    widgetView.setTextColor(R.id.btn_upgrade_premium, context.getColor(R.color.white_three));
                }

                break;
            case "QuranDailyVerseEnglishMedium":
                // Construct the RemoteViews object
                widgetView = new RemoteViews(context.getPackageName(), R.layout.quran_daily_verse_english_medium_appwidget_layout);

                // get theme color codes from shared preferences
                themeData = preferences.getQuranDailyVerseEnglishMediumWidgetTheme();
                // Reuses the locals declared in the first case; only three codes are read for this
                // layout.
                themeBackgroundColorCode = themeData.backgroundColor;
                themeTextColorCode = themeData.textColor;
                themeHintColorCode = themeData.hintColor;

                // Instruct the widget manager to update the widget
                ThumbTrackTinter.setTitleColors(widgetView, R.id.tv_surah,
                        StringUtils.setIntAndParseColor(themeBackgroundColorCode, widgetView, R.id.iv_bg,
                                "setColorFilter", themeTextColorCode),
                        themeTextColorCode, R.id.tv_surah_and_ayat);
                StringUtils.setTextColorPair(themeTextColorCode, widgetView, R.id.tv_english, themeHintColorCode,
                        R.id.tv_verse_of_the_day);
                widgetView.setTextColor(R.id.tv_continue_reading, Color.parseColor(themeHintColorCode));
                if(!Objects.equals(themeData.themeName, context.getString(R.string.white))) {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_theme_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_theme_widgets);
                    // In the medium layouts the arrow image takes the hint colour, the same colour
                    // set on tv_continue_reading just above.
                    widgetView.setInt(R.id.iv_text_arrow, "setColorFilter",
                            Color.parseColor(themeHintColorCode));
                } else {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_widgets);
                    // Under the white theme the arrow gets a fixed literal instead of the hint
                    // code.
                    widgetView.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor("#999999"));
                }

                break;
            case "QuranDailyVerseArabicMedium":
                // Construct the RemoteViews object
                widgetView = new RemoteViews(context.getPackageName(), R.layout.quran_daily_verse_arabic_medium_appwidget_layout);

                // get theme color codes from shared preferences
                themeData = preferences.getQuranDailyVerseArabicMediumWidgetTheme();
                themeBackgroundColorCode = themeData.backgroundColor;
                themeTextColorCode = themeData.textColor;
                themeHintColorCode = themeData.hintColor;

                // Instruct the widget manager to update the widget
                ThumbTrackTinter.setTitleColors(widgetView, R.id.tv_surah,
                        StringUtils.setIntAndParseColor(themeBackgroundColorCode, widgetView, R.id.iv_bg,
                                "setColorFilter", themeTextColorCode),
                        themeTextColorCode, R.id.tv_surah_and_ayat);
                // Differs from the English medium case only in the layout it inflates and in
                // colouring tv_arabic rather than tv_english.
                StringUtils.setTextColorPair(themeTextColorCode, widgetView, R.id.tv_arabic, themeHintColorCode,
                        R.id.tv_verse_of_the_day);
                widgetView.setTextColor(R.id.tv_continue_reading, Color.parseColor(themeHintColorCode));
                if(!Objects.equals(themeData.themeName, context.getString(R.string.white))) {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_theme_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_theme_widgets);
                    widgetView.setInt(R.id.iv_text_arrow, "setColorFilter",
                            Color.parseColor(themeHintColorCode));
                } else {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_widgets);
                    widgetView.setInt(R.id.iv_text_arrow, "setColorFilter", Color.parseColor("#999999"));
                }

                break;
            case "QuranDailyVerseSmall":
                // Construct the RemoteViews object
                widgetView = new RemoteViews(context.getPackageName(), R.layout.quran_daily_verse_small_appwidget_layout);

                // get theme color codes from shared preferences
                themeData = preferences.getQuranDailyVerseSmallWidgetTheme();
                // Only the background and text codes get locals here; the hint and card codes are
                // read straight from themeData where needed.
                themeBackgroundColorCode = themeData.backgroundColor;
                themeTextColorCode = themeData.textColor;

                // Instruct the widget manager to update the widget
                ThumbTrackTinter.setTitleColors(widgetView, R.id.tv_surah,
                        StringUtils.setIntAndParseColor(themeBackgroundColorCode, widgetView, R.id.iv_bg,
                                "setColorFilter", themeTextColorCode),
                        themeTextColorCode, R.id.tv_surah_and_ayat);
                widgetView.setTextColor(R.id.tv_daily_verse, Color.parseColor(themeData.hintColor));
                if(!Objects.equals(themeData.themeName, context.getString(R.string.white))) {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_theme_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_theme_widgets);
                    widgetView.setInt(R.id.iv_button_arrow, "setColorFilter",
                            Color.parseColor(themeTextColorCode));
                    // The helper receives the card and text codes with iv_bg_read_verse. Its int
                    // result becomes the text colour of tv_read_verse.
                    widgetView.setTextColor(R.id.tv_read_verse,
                            StringUtils.setIntAndParseColor(themeData.cardColor, widgetView, R.id.iv_bg_read_verse,
                                    "setColorFilter", themeTextColorCode));
                } else {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_widgets);
                    // As in the large widget's white branch, the helper receives fixed literals
                    // and iv_button_arrow, and its result is the filter for iv_bg_read_verse.
                    widgetView.setInt(R.id.iv_bg_read_verse, "setColorFilter",
                            StringUtils.setIntAndParseColor("#126f2b", widgetView, R.id.iv_button_arrow,
                                    "setColorFilter", "#E0ECE4"));
                    widgetView.setTextColor(R.id.tv_read_verse, Color.parseColor("#126f2b"));
                }

                break;
            case "QuranLastReadSmall":
                // Construct the RemoteViews object
                widgetView = new RemoteViews(context.getPackageName(), R.layout.quran_last_read_small_appwidget_layout);

                // get theme color codes from shared preferences
                themeData = preferences.getQuranLastReadSmallWidgetTheme();
                themeBackgroundColorCode = themeData.backgroundColor;
                themeTextColorCode = themeData.textColor;

                // Instruct the widget manager to update the widget
                ThumbTrackTinter.setTitleColors(widgetView, R.id.tv_surah,
                        StringUtils.setIntAndParseColor(themeBackgroundColorCode, widgetView, R.id.iv_bg,
                                "setColorFilter", themeTextColorCode),
                        themeTextColorCode, R.id.tv_ayat);
                // Unlike the daily verse cases, tv_surah_and_ayat takes the text code directly and
                // the last-read label takes the hint code.
                widgetView.setTextColor(R.id.tv_surah_and_ayat, Color.parseColor(themeTextColorCode));
                widgetView.setTextColor(R.id.tv_your_last_read, Color.parseColor(themeData.hintColor));
                if(!Objects.equals(themeData.themeName, context.getString(R.string.white))) {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_theme_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_theme_widgets);
                    widgetView.setInt(R.id.iv_button_arrow, "setColorFilter",
                            Color.parseColor(themeTextColorCode));
                    widgetView.setTextColor(R.id.tv_continue_reading,
                            StringUtils.setIntAndParseColor(themeData.cardColor, widgetView,
                                    R.id.iv_bg_continue_reading, "setColorFilter", themeTextColorCode));
                } else {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_widgets);
                    widgetView.setInt(R.id.iv_bg_continue_reading, "setColorFilter",
                            StringUtils.setIntAndParseColor("#126f2b", widgetView, R.id.iv_button_arrow,
                                    "setColorFilter", "#E0ECE4"));
                    widgetView.setTextColor(R.id.tv_continue_reading, Color.parseColor("#126f2b"));
                }

                break;
            case "KhatamUlQuranSmall":
                // Construct the RemoteViews object
                widgetView = new RemoteViews(context.getPackageName(), R.layout.khatam_ul_quran_small_appwidget_layout);

                // get theme color codes from shared preferences
                themeData = preferences.getKhatamUlQuranSmallWidgetTheme();
                // The title colouring for this widget starts from tv_khatam_ul_quran rather than
                // tv_surah, with tv_surah as the second text view.
                themeBackgroundColorCode = themeData.backgroundColor;
                themeTextColorCode = themeData.textColor;

                // Instruct the widget manager to update the widget
                ThumbTrackTinter.setTitleColors(widgetView, R.id.tv_khatam_ul_quran,
                        StringUtils.setIntAndParseColor(themeBackgroundColorCode, widgetView, R.id.iv_bg,
                                "setColorFilter", themeTextColorCode),
                        themeTextColorCode, R.id.tv_surah);
                widgetView.setTextColor(R.id.tv_surah_and_ayat, Color.parseColor(themeTextColorCode));
                widgetView.setTextColor(R.id.tv_start_khatam, Color.parseColor(themeData.hintColor));
                if(!Objects.equals(themeData.themeName, context.getString(R.string.white))) {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_theme_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_theme_widgets);
                    // Instead of tinting one view, this widget switches between two progress
                    // views. Each branch sets both visibilities, so exactly one of them is shown
                    // for any theme.
                    widgetView.setViewVisibility(R.id.progress_khatam_ul_quran, View.GONE);
                    widgetView.setViewVisibility(R.id.progress_khatam_ul_quran_theme, View.VISIBLE);
                } else {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_widgets);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_widgets);
                    widgetView.setViewVisibility(R.id.progress_khatam_ul_quran, View.VISIBLE);
                    widgetView.setViewVisibility(R.id.progress_khatam_ul_quran_theme, View.GONE);
                }

                break;
            case "QuranAudioSmall":
                // Construct the RemoteViews object
                widgetView = new RemoteViews(context.getPackageName(), R.layout.quran_audio_small_appwidget_layout);

                // get theme color codes from shared preferences
                themeData = preferences.getQuranAudioSmallWidgetTheme();
                themeBackgroundColorCode = themeData.backgroundColor;
                themeTextColorCode = themeData.textColor;

                // Instruct the widget manager to update the widget
                ThumbTrackTinter.setTitleColors(widgetView, R.id.tv_quran_audio,
                        StringUtils.setIntAndParseColor(themeBackgroundColorCode, widgetView, R.id.iv_bg,
                                "setColorFilter", themeTextColorCode),
                        themeTextColorCode, R.id.tv_surah);
                // The audio widget uses its own icon pair. No hint colour is applied in this case
                // before the shared block.
                if(!Objects.equals(themeData.themeName, context.getString(R.string.white))) {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_audio_theme_widget);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_audio_theme_widget);
                    widgetView.setInt(R.id.iv_button_arrow, "setColorFilter",
                            StringUtils.setIntAndParseColor(themeData.cardColor, widgetView,
                                    R.id.iv_bg_start_listening, "setColorFilter", themeTextColorCode));
                    widgetView.setTextColor(R.id.tv_start_listening, Color.parseColor(themeTextColorCode));
                } else {
                    widgetView.setImageViewResource(R.id.iv_icon, R.drawable.ic_quran_audio_widget);
                    widgetView.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_quran_audio_widget);
                    // Compared with the daily verse small and last read white branches, the
                    // literals are swapped: "#E0ECE4" comes first and "#126f2b" is the companion
                    // argument.
                    widgetView.setInt(R.id.iv_button_arrow, "setColorFilter",
                            StringUtils.setIntAndParseColor("#E0ECE4", widgetView, R.id.iv_bg_start_listening,
                                    "setColorFilter", "#126f2b"));
                    widgetView.setTextColor(R.id.tv_start_listening, Color.parseColor("#126f2b"));
                }

                break;

            // No layout applies, so nothing is built, and the shared block below is skipped
            // because widgetView is null.
            default:
                widgetView = null;
        }

        // apply configurations
        if(widgetView != null) {
            // The builder starts with #80, which in an #AARRGGBB string is an alpha byte of 0x80,
            // or 128 of 255. The helper receives index 1, the background code and this builder,
            // and its int result is the background of layout_trial_expired in every layout.
            StringBuilder alphaThemeBackgroundColorCode = new StringBuilder("#80");
            widgetView.setInt(R.id.layout_trial_expired, "setBackgroundColor",
                    RecyclerViewUtils.appendSubstringAndParseColor(1, themeData.backgroundColor,
                            alphaThemeBackgroundColorCode));
            // These texts take the hint and text codes from themeData, which is why every case
            // must assign themeData before breaking.
            widgetView.setTextColor(R.id.tv_expired, Color.parseColor(themeData.hintColor));
            widgetView.setTextColor(R.id.tv_expired_details, Color.parseColor(themeData.textColor));
            // This test is the reverse of the per-case icon test: the white theme gets
            // quran_premium_widget_lock and every other theme gets premium_widget_lock.
            if(Objects.equals(themeData.themeName, context.getString(R.string.white))) {
                widgetView.setImageViewResource(R.id.iv_lock, R.drawable.quran_premium_widget_lock);
            } else {
                widgetView.setImageViewResource(R.id.iv_lock, R.drawable.premium_widget_lock);
            }
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, widgetView);
    }
}
