/*
 * Lets the user pick a color theme for a videos-and-articles home-screen widget in a medium or
 * large size, and applies that theme to the widget. onCreate inflates and checks the layout, reads
 * the widget id from the launching intent, and marks the result as canceled. It then picks the
 * widget type from the provider's class name and shows the saved theme's color and name. The
 * fields it sets are later read by onChanged, the ThemeListener callback. onChanged reloads the
 * theme and pushes its colors and icons to the widget through RemoteViews, so it must only run
 * after onCreate has finished.
 */
package com.selsavel.android.muslimandquranpro.widgets.videosAndArticles;

import android.app.Activity;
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.ThemeColors;
import app.clicks.ThemeListener;
import app.clicks.ClickDispatcher;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import app.ui.binding.SectionFooterBinding;

import java.util.Objects;

import app.bridge.ViewFinder;

import app.listeners.ConfirmClickListener;

/**
 * Fields are public and filled only inside onCreate, and onChanged depends on all of them being
 * set.
 */
public class VideosAndArticlesAppWidgetConfiguration extends AppCompatActivity implements ThemeListener {

    /**
     * Refers to this same activity, kept as a Context for the preferences and AppWidgetManager
     * calls.
     */
    public VideosAndArticlesAppWidgetConfiguration context;
    public AppSharedPreferences preferences;
    /**
     * Is 0 when the intent has no extras, and INVALID_APPWIDGET_ID when the extras lack the id
     * key.
     */
    public int appWidgetId;
    public String providerName;
    /**
     * Holds "VideosAndArticlesMedium" or "VideosAndArticlesLarge"; it stays null when the provider
     * name contains neither.
     */
    public String widgetType;
    public AppWidgetManager appWidgetManager;
    /**
     * Carries the widget id back to the host together with the activity result.
     */
    public Intent resultIntent;
    public ThemeColors theme;
    public SectionFooterBinding binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so the root view is attached only by setContentView below.
        View view = getLayoutInflater()
                .inflate(R.layout.activity_videos_and_articles_app_widget_configutation, null, false);
        // id of the first required view that could not be found
        int missingId = R.id.iv_arrow;
        // Each step records the id it is about to check before looking it up, so a failed lookup
        // leaves missingId naming the first absent view for the exception at the end. The arrow,
        // title and toolbar views are only checked for presence and are not kept.
        if ((ImageView) ViewFinder.findChildView(R.id.iv_arrow, view) != null) {
            missingId = R.id.iv_color;
            ImageView iconView = (ImageView) ViewFinder.findChildView(R.id.iv_color, view);
            if (iconView != null) {
                missingId = R.id.layout_close;
                LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_close, view);
                if (contentLayout != null) {
                    missingId = R.id.layout_theme;
                    ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.layout_theme, view);
                    if (headerLayout != null) {
                        missingId = R.id.title;
                        if ((TextView) ViewFinder.findChildView(R.id.title, view) != null) {
                            missingId = R.id.toolbar;
                            if ((Toolbar) ViewFinder.findChildView(R.id.toolbar, view) != null) {
                                missingId = R.id.tv_theme_name;
                                TextView titleView = (TextView) ViewFinder.findChildView(R.id.tv_theme_name, view);
                                if (titleView != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // The binding maps iv_color to iconView, layout_close to
                                    // contentLayout, layout_theme to headerLayout and
                                    // tv_theme_name to titleView.
                                    binding = new SectionFooterBinding(root, iconView, contentLayout, headerLayout,
                                            titleView);
                                    setContentView(root);

                                    context = this;
                                    //get the appwidget id from the intent
                                    Intent intent = getIntent();
                                    Bundle extras = intent.getExtras();
                                    appWidgetId = 0;
                                    if (extras != null) {
                                        appWidgetId = extras.getInt(
                                                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                                    }
                                    //set result to cancel early..
                                    resultIntent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                    // The canceled result is set before any other work, so if the
                                    // activity ends before the result is changed, the host treats
                                    // configuration as canceled and does not keep the widget.
                                    setResult(Activity.RESULT_CANCELED, resultIntent);

                                    appWidgetManager = AppWidgetManager.getInstance(context);
                                    appWidgetManager.getAppWidgetOptions(appWidgetId);
                                    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
                                    // getShortClassName drops the package prefix when the class
                                    // lives in the app's package, and the checks below match by
                                    // substring, so any provider class whose name contains one of
                                    // the two type names qualifies.
                                    providerName = appWidgetInfo.provider.getShortClassName();
                                    preferences = new AppSharedPreferences(context, 0);

                                    theme = null;


                                    // The provider must match one of these names; otherwise theme
                                    // stays null and the dereference on the next tint call throws
                                    // a NullPointerException.
                                    if (providerName.contains("VideosAndArticlesMedium")) {
                                        widgetType = "VideosAndArticlesMedium";
                                        theme = preferences.getVideosAndArticlesMediumWidgetTheme();
                                    } else if (providerName.contains("VideosAndArticlesLarge")) {
                                        widgetType = "VideosAndArticlesLarge";
                                        theme = preferences.getVideosAndArticlesLargeWidgetTheme();
                                    }
                                    // Shows the theme's background color as a swatch and its name
                                    // beside it.
                                    HomeUtils.tintImageView(theme.backgroundColor, binding.iconView);
                                    binding.titleView.setText(theme.themeName);

                                    // The header row gets a listener built with the widget type,
                                    // and the content row gets a dispatcher bound to this
                                    // activity.
                                    binding.headerLayout.setOnClickListener(new ConfirmClickListener(this, widgetType, 9));
                                    binding.contentLayout.setOnClickListener(new ClickDispatcher(this, 23));
                                    // Returning here skips the exception below, which is reached
                                    // only when some required view is missing.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the "package:id/entry" form, so a missing arrow view is reported
        // as "…:id/iv_arrow".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onChanged() {
        if (Objects.equals(widgetType, "VideosAndArticlesMedium")) {
            theme = preferences.getVideosAndArticlesMediumWidgetTheme();
        } else if (Objects.equals(widgetType, "VideosAndArticlesLarge")) {
            theme = preferences.getVideosAndArticlesLargeWidgetTheme();
        }
        HomeUtils.tintImageView(theme.backgroundColor, binding.iconView);
        binding.titleView.setText(theme.themeName);


        // Locals shadow the fields of the same names, and the theme below is read again through a
        // new preferences instance.
        Context context = this.context;
        AppWidgetManager appWidgetManager = this.appWidgetManager;
        int appWidgetId = this.appWidgetId;

        RemoteViews minAppWidget = null;
        AppSharedPreferences preferences = new AppSharedPreferences(context, 0);
        ThemeColors theme = null;
        // Switching on a String throws NullPointerException when widgetType is null, so this
        // relies on onCreate having matched a type.
        switch (widgetType) {
            case "VideosAndArticlesMedium":
                minAppWidget = new RemoteViews(context.getPackageName(), R.layout.articles_and_videos_medium_appwidget_layout);
                theme = preferences.getVideosAndArticlesMediumWidgetTheme();
                String backgroundColor = theme.backgroundColor;
                String textColor = theme.textColor;
                String hintColor = theme.hintColor;

                // setColorFilter is invoked on the remote ImageView with the parsed color;
                // Color.parseColor accepts only "#RRGGBB" or "#AARRGGBB" (or named colors) and
                // throws IllegalArgumentException on anything else.
                minAppWidget.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(backgroundColor));
                minAppWidget.setTextColor(R.id.tv_title_1, Color.parseColor(textColor));
                minAppWidget.setTextColor(R.id.tv_title_2, Color.parseColor(textColor));
                minAppWidget.setTextColor(R.id.tv_title_3, Color.parseColor(textColor));
                minAppWidget.setTextColor(R.id.tv_title, Color.parseColor(hintColor));

                // Only the theme whose name equals the localized "white" string gets the plain
                // icon; every other theme gets the themed icon.
                if (!Objects.equals(theme.themeName, context.getString(R.string.white))) {
                    minAppWidget.setImageViewResource(R.id.iv_icon, R.drawable.ic_articles_and_videos_theme_widget);
                } else {
                    minAppWidget.setImageViewResource(R.id.iv_icon, R.drawable.ic_articles_and_videos_widget);
                }
                break;

            // The large layout has four titles, and each item's category and source take the hint
            // color.
            case "VideosAndArticlesLarge":
                minAppWidget = new RemoteViews(context.getPackageName(), R.layout.articles_and_videos_large_appwidget_layout);
                theme = preferences.getVideosAndArticlesLargeWidgetTheme();
                backgroundColor = theme.backgroundColor;
                textColor = theme.textColor;
                hintColor = theme.hintColor;

                minAppWidget.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(backgroundColor));
                minAppWidget.setTextColor(R.id.tv_title_1, Color.parseColor(textColor));
                minAppWidget.setTextColor(R.id.tv_title_2, Color.parseColor(textColor));
                minAppWidget.setTextColor(R.id.tv_title_3, Color.parseColor(textColor));
                minAppWidget.setTextColor(R.id.tv_title_4, Color.parseColor(textColor));

                minAppWidget.setTextColor(R.id.tv_title, Color.parseColor(hintColor));

                minAppWidget.setTextColor(R.id.tv_category_1, Color.parseColor(hintColor));
                minAppWidget.setTextColor(R.id.tv_source_1, Color.parseColor(hintColor));

                minAppWidget.setTextColor(R.id.tv_category_2, Color.parseColor(hintColor));
                minAppWidget.setTextColor(R.id.tv_source_2, Color.parseColor(hintColor));

                minAppWidget.setTextColor(R.id.tv_category_3, Color.parseColor(hintColor));
                minAppWidget.setTextColor(R.id.tv_source_3, Color.parseColor(hintColor));

                minAppWidget.setTextColor(R.id.tv_category_4, Color.parseColor(hintColor));
                minAppWidget.setTextColor(R.id.tv_source_4, Color.parseColor(hintColor));

                // For non-white themes the expired-state icon becomes the menu icon; the white
                // theme reuses the plain widget icon there.
                if (!Objects.equals(theme.themeName, context.getString(R.string.white))) {
                    minAppWidget.setImageViewResource(R.id.iv_icon, R.drawable.ic_articles_and_videos_theme_widget);
                    minAppWidget.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_main_menu_20);
                } else {
                    minAppWidget.setImageViewResource(R.id.iv_icon, R.drawable.ic_articles_and_videos_widget);
                    minAppWidget.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_articles_and_videos_widget);
                }
                break;
        }


        // theme is non-null whenever one of the two cases ran, which also guarantees minAppWidget
        // was created.
        if (theme != null) {
            // half-transparent background in the theme's color
            minAppWidget.setInt(R.id.layout_trial_expired, "setBackgroundColor", Color.parseColor("#80" + theme.backgroundColor.substring(1)));
            minAppWidget.setTextColor(R.id.tv_expired, Color.parseColor(theme.hintColor));
            minAppWidget.setTextColor(R.id.tv_expired_details, Color.parseColor(theme.textColor));
            // The lock icon choice is the reverse of the icon rule above: the white theme gets the
            // section-specific lock and all other themes get the generic one.
            if (Objects.equals(theme.themeName, context.getString(R.string.white))) {
                minAppWidget.setImageViewResource(R.id.iv_lock, R.drawable.videos_and_articles_premium_widget_lock);
            } else {
                minAppWidget.setImageViewResource(R.id.iv_lock, R.drawable.premium_widget_lock);
            }

        }

        // A partial update applies only the actions recorded here to the widget's current views
        // and leaves its other content as it was.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, minAppWidget);
    }
}
