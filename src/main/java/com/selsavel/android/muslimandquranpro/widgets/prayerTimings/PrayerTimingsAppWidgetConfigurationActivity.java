/*
 * Lets the user set the theme of one placed prayer-timings home-screen widget, and renders that
 * widget's RemoteViews in the chosen theme. onCreate binds the layout, reads the widget id,
 * returns RESULT_CANCELED by default, picks one of eleven style keys from the provider's class
 * name and shows that style's saved theme. onCreate fills every field that onChanged and
 * buildRemoteViews read, so it must run first. onChanged is the ThemeListener callback: it reloads
 * the theme, refreshes the preview and pushes a fresh buildRemoteViews result to the widget. For
 * four styles, buildRemoteViews also compares the current time with Calendars that f_2.L derives
 * from lists f_2.t returns for yesterday, today and tomorrow, and uses the result to choose which
 * rows get the hint color.
 */
package com.selsavel.android.muslimandquranpro.widgets.prayerTimings;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.AppUtils;
import app.clicks.ClickDispatcher;
import app.clicks.ThemeColors;
import app.clicks.ThemeListener;

import app.tasks.StringUtils;

import app.ui.binding.LessonItemBinding;

import app.bridge.ViewFinder;

import com.bumptech.glide.f_2;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import app.listeners.ConfirmClickListener;

import recycler.RecyclerViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * No constructor sets anything, so every public field below stays at its Java default (null, or 0
 * for appWidgetId) until onCreate assigns it. Code that reads these fields, onChanged above all,
 * depends on onCreate having reached its success path first.
 */
public class PrayerTimingsAppWidgetConfigurationActivity extends AppCompatActivity implements ThemeListener {

    /**
     * Taken from EXTRA_APPWIDGET_ID in onCreate, with AppWidgetManager.INVALID_APPWIDGET_ID as the
     * fallback. The same value goes back to the host in resultIntent and is the target of
     * partiallyUpdateAppWidget in onChanged.
     */
    public int appWidgetId;
    /**
     * Obtained in onCreate through AppWidgetManager.getInstance(context). Both the provider lookup
     * and each later partial update in onChanged use this instance, so a null here means onChanged
     * was reached before onCreate finished.
     */
    public AppWidgetManager appWidgetManager;
    /**
     * Preferences instance built in onCreate and read again by onChanged when it reloads the
     * theme. buildRemoteViews does not read this field: it builds its own local instance with the
     * same constructor arguments.
     */
    public AppSharedPreferences preferences;
    /**
     * Provider class name as ComponentName.getShortClassName returns it. The package prefix is
     * dropped when the class sits in the app's package, and a leading dot is kept. onCreate runs
     * contains checks against it, so only the style name inside it matters, not the prefix.
     */
    public String providerClassName;
    /**
     * Holds only EXTRA_APPWIDGET_ID for appWidgetId. It is the data intent onCreate passes to
     * setResult together with RESULT_CANCELED.
     */
    public Intent resultIntent;
    /**
     * Theme shown on the configuration screen. Both onCreate and onChanged take binding.icon's
     * tint from its backgroundColor field and binding.label's text from its themeName field.
     * buildRemoteViews ignores it and loads its own local theme.
     */
    public ThemeColors theme;
    /**
     * Built only after all seven view lookups succeed. It holds the root plus four views: icon
     * from R.id.iv_color, container from R.id.layout_close, contentLayout from R.id.layout_theme
     * and label from R.id.tv_theme_name.
     */
    public LessonItemBinding binding;

    /**
     * Refers to this same activity once onCreate has bound the views. It serves as the Context for
     * AppWidgetManager.getInstance and for the preferences, and onChanged passes it to
     * buildRemoteViews as the context argument.
     */
    public PrayerTimingsAppWidgetConfigurationActivity context;

    /**
     * Exact style key, one of the eleven strings assigned in onCreate. onChanged matches it with
     * Objects.equals, and buildRemoteViews uses it as the subject of a String switch. It remains
     * null when the provider name contains none of the checked names.
     */
    public String widgetStyle;

    /**
     * The whole success path sits inside the labelled block bind. Each failed lookup leaves the
     * block with break and falls through to the NullPointerException after it. A full pass leaves
     * onCreate through the return at the block's end, so the throw runs only on failure.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout is inflated with a null parent and attachToRoot false, so it stays a detached
        // tree while the lookups below search it. It is attached only by setContentView, once
        // every required view has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_prayer_timings_app_widget_configuration, null, false);

        // Look up the required views; the first missing one is reported after the block.
        int missingId = R.id.iv_arrow;
        bind:
        {
            // R.id.iv_arrow, R.id.title and R.id.toolbar are only checked for presence; their
            // views are not stored. The other four lookups keep their result, cast to ImageView,
            // LinearLayout, ConstraintLayout or TextView, for the binding.
            if (ViewFinder.findChildViewById(R.id.iv_arrow, view) == null) {
                break bind;
            }
            // missingId is updated before each lookup, so after a break it names exactly the view
            // that failed. For example, if iv_arrow, iv_color, layout_close and layout_theme exist
            // but R.id.title does not, control leaves with missingId equal to R.id.title.
            missingId = R.id.iv_color;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.iv_color, view);
            if (icon == null) {
                break bind;
            }
            missingId = R.id.layout_close;
            LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, view);
            if (container == null) {
                break bind;
            }
            missingId = R.id.layout_theme;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_theme, view);
            if (contentLayout == null) {
                break bind;
            }
            missingId = R.id.title;
            if (ViewFinder.findChildViewById(R.id.title, view) == null) {
                break bind;
            }
            missingId = R.id.toolbar;
            if (ViewFinder.findChildViewById(R.id.toolbar, view) == null) {
                break bind;
            }
            missingId = R.id.tv_theme_name;
            TextView label = (TextView) ViewFinder.findChildViewById(R.id.tv_theme_name, view);
            if (label == null) {
                break bind;
            }

            // The inflated root is cast without a check. A layout whose root element is not a
            // ConstraintLayout throws ClassCastException here, before any widget state has been
            // read.
            ConstraintLayout root = (ConstraintLayout) view;
            // LessonItemBinding receives the root and the four kept views in constructor order:
            // icon, container, contentLayout, label. Reordering these arguments would swap which
            // view the tint, label and click listeners reach.
            binding = new LessonItemBinding(root, icon, container, contentLayout, label);

            // setContentView with the already-inflated root; the lookups above ran on this same
            // tree, so the stored references point at the views now on screen.
            setContentView(root);

            // Assigned before any use of context: AppWidgetManager.getInstance, the preferences
            // constructor and every later onChanged call all need it non-null.
            context = this;


            // Find the widget id from the intent.
            Intent intent = getIntent();
            // getExtras returns null when the intent carries no extras, which is why the read
            // below is guarded.
            Bundle extras = intent.getExtras();
            // Starts as INVALID_APPWIDGET_ID. getInt returns its second argument when the key is
            // absent, so a bundle without EXTRA_APPWIDGET_ID leaves that same invalid value.
            appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
            if (extras != null) {
                appWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }

            // Set the result to CANCELED.  This will cause the widget host to cancel
            // out of the widget placement if the user presses the back button.
            setResult(RESULT_CANCELED, resultIntent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));


            // The manager is kept in a field because onChanged later sends partial updates through
            // it for the same appWidgetId.
            appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.getAppWidgetOptions(appWidgetId);
            // getAppWidgetInfo describes the provider that owns appWidgetId. Only its provider
            // component is used: its short class name is the text the style checks below search.
            AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
            providerClassName = appWidgetInfo.provider.getShortClassName();


            // Preferences are created with the activity and the argument 0. Every theme getter
            // used in onCreate and onChanged is called on this instance.
            preferences = new AppSharedPreferences(context, 0);

            theme = null;

            // Each branch tests providerClassName with contains and, on a match, does two things:
            // it stores the exact style string and loads that style's theme getter. The stored
            // string must equal a case label in buildRemoteViews and a comparison in onChanged, or
            // neither method finds the style.
            if (providerClassName.contains("PrayerTimingsStyle1Small")){

                widgetStyle = "PrayerTimingsStyle1Small";

                theme = preferences.getPrayerTimingsStyle1SmallWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle1Medium")){

                widgetStyle = "PrayerTimingsStyle1Medium";

                theme = preferences.getPrayerTimingsStyle1MediumWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle1Large")){

                widgetStyle = "PrayerTimingsStyle1Large";

                theme = preferences.getPrayerTimingsStyle1LargeWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle2Small")){

                widgetStyle = "PrayerTimingsStyle2Small";

                theme = preferences.getPrayerTimingsStyle2SmallWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle2Medium")){

                widgetStyle = "PrayerTimingsStyle2Medium";

                theme = preferences.getPrayerTimingsStyle2MediumWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle2Large")){

                widgetStyle = "PrayerTimingsStyle2Large";

                theme = preferences.getPrayerTimingsStyle2LargeWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle3Small")){

                widgetStyle = "PrayerTimingsStyle3Small";

                theme = preferences.getPrayerTimingsStyle3SmallWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle4Small")){

                widgetStyle = "PrayerTimingsStyle4Small";

                theme = preferences.getPrayerTimingsStyle4SmallWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle2ExtraSmallPortrait")){

                widgetStyle = "PrayerTimingsStyle2ExtraSmallPortrait";

                theme = preferences.getPrayerTimingsStyle2ExtraSmallPortraitWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle2ExtraSmallLandscape")){

                widgetStyle = "PrayerTimingsStyle2ExtraSmallLandscape";

                theme = preferences.getPrayerTimingsStyle2ExtraSmallLandscapeWidgetTheme();

            }
            else if (providerClassName.contains("PrayerTimingsStyle3Smallest")){

                widgetStyle = "PrayerTimingsStyle3Smallest";

                theme = preferences.getPrayerTimingsStyle3SmallestWidgetTheme();

            }

            // Shows the saved theme on screen: binding.icon is tinted with the theme's background
            // color string and binding.label shows its name. onChanged repeats these same two
            // steps after each reload.
            HomeUtils.tintImageView(theme.backgroundColor, binding.icon);
            binding.label.setText(theme.themeName);

            // Copies the style key into a local before handing it to ConfirmClickListener. That
            // listener gets this activity, the key and the int 6.
            String widgetStyleKey = widgetStyle;

            // The listener goes on contentLayout, the view found as R.id.layout_theme. The key
            // passed to it is the same string onChanged and buildRemoteViews later match.
            binding.contentLayout.setOnClickListener(new ConfirmClickListener(this, widgetStyleKey, 6));

            // The layout_close container gets a ClickDispatcher built from this activity and the
            // int 15; unlike the listener above, it receives no style key.
            binding.container.setOnClickListener(new ClickDispatcher(this, 15));

            // Ends the success path. Without this return, control would leave the labelled block
            // normally and reach the NullPointerException below even though every view was found.
            return;
        }

        // getResourceName gives the full package:type/entry name of missingId, and that name ends
        // the exception message. Leaving the block with break is the only way to reach this point.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    /**
     * Reloads the theme for widgetStyle, refreshes the preview icon and label, then builds and
     * sends new widget views. It reads preferences, binding, appWidgetManager, appWidgetId and
     * context, all assigned in onCreate, so it cannot run usefully before onCreate has completed.
     */
    @Override
    public final void onChanged() {

        // Objects.equals compares exactly and accepts a null widgetStyle without throwing. When no
        // name matches, theme keeps whatever value it held before this call instead of being
        // reset.
        if (Objects.equals(widgetStyle, "PrayerTimingsStyle1Small")){

            theme = preferences.getPrayerTimingsStyle1SmallWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle1Medium")){

            theme = preferences.getPrayerTimingsStyle1MediumWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle1Large")){

            theme = preferences.getPrayerTimingsStyle1LargeWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle2Small")){

            theme = preferences.getPrayerTimingsStyle2SmallWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle2Medium")){

            theme = preferences.getPrayerTimingsStyle2MediumWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle2Large")){

            theme = preferences.getPrayerTimingsStyle2LargeWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle3Small")){

            theme = preferences.getPrayerTimingsStyle3SmallWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle4Small")){

            theme = preferences.getPrayerTimingsStyle4SmallWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle2ExtraSmallPortrait")){

            theme = preferences.getPrayerTimingsStyle2ExtraSmallPortraitWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle2ExtraSmallLandscape")){

            theme = preferences.getPrayerTimingsStyle2ExtraSmallLandscapeWidgetTheme();

        }
        else if (Objects.equals(widgetStyle, "PrayerTimingsStyle3Smallest")){

            theme = preferences.getPrayerTimingsStyle3SmallestWidgetTheme();

        }

        // The preview is updated before the widget itself, and from the same theme object, so the
        // screen and the placed widget take their colors from a single read of the preferences.
        HomeUtils.tintImageView(theme.backgroundColor,binding.icon);

        binding.label.setText(theme.themeName);

        // partiallyUpdateAppWidget merges the new RemoteViews into the widget's current views
        // instead of replacing them. Only the properties buildRemoteViews sets change; everything
        // else on the widget keeps its state.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, buildRemoteViews(context));

    }

    /**
     * Returns the widget views for this.widgetStyle. Each case creates RemoteViews for its own
     * layout, reads that style's theme and sets colors; four cases also place the current moment
     * among the day's entries. A shared tail colors the trial-expired overlay and the lock icon.
     * If no case matches, remoteViews and theme both stay null and null is returned.
     */
    public final RemoteViews buildRemoteViews(PrayerTimingsAppWidgetConfigurationActivity context) {

        RemoteViews remoteViews = null;

        // This local shadows the preferences field; every theme read inside this method goes
        // through it, not through the one created in onCreate.
        AppSharedPreferences preferences = new AppSharedPreferences(context, 0);

        // A switch on a String compares with equals, so the value must match a case label
        // character for character; a null value makes the switch itself throw
        // NullPointerException.
        String widgetStyle = this.widgetStyle;

        ThemeColors theme = null;
        // prayerKey starts at -6, and branches that never assign it keep that value. Style 1
        // Medium and Style 2 Medium treat -6 as no highlighted row. Style 2 Large treats it as the
        // branch that marks rows 1 to 6.
        int prayerKey = -6;

        switch (widgetStyle) {


            // Style 1 Small computes no times: it sets the background tint, the text and hint
            // colors of its labels, and picks the icon drawable by theme name.
            case "PrayerTimingsStyle1Small":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_1_small_appwidget_layout);

                theme = preferences.getPrayerTimingsStyle1SmallWidgetTheme();

                // The theme's background string goes through Color.parseColor and is applied as a
                // color filter on the background image. parseColor throws IllegalArgumentException
                // for text it cannot read, so each stored theme color must be a valid color
                // string.
                remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                remoteViews.setTextColor(R.id.tv_prayer1_name,Color.parseColor(theme.getTextColor()));

                // The nested helpers run innermost first. Each call receives the int returned by
                // the call inside it, and the outermost setTextColor applies the last returned
                // value to tv_prayer5_name. Changing the nesting order changes which view receives
                // which returned color.
                remoteViews.setTextColor(R.id.tv_prayer5_name,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_name,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_name,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_name,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer1_time,
                        Color.parseColor(theme.getTextColor()), theme, R.id.tv_next_now), theme,
                        R.id.tv_prayer2_time), theme,
                        R.id.tv_prayer3_time), theme,
                        R.id.tv_prayer4_time));

                remoteViews.setTextColor(R.id.tv_prayer5_time,Color.parseColor(theme.getHintColor()));

                // Theme names are compared with the text of R.string.white in the current locale.
                // The white theme gets ic_prayer_timings_widgets, any other name
                // ic_prayer_timings_theme_widgets; the same test picks fixed colors in later
                // styles.
                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_theme_widgets);

                }
                else {

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_widgets);

                }

                break;



            // Style 1 Medium works out prayerKey from the current time and then colors six rows.
            // Any row the key covers is switched to the hint color afterwards, and every row
            // starts from the text color.
            case "PrayerTimingsStyle1Medium":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_1_medium_appwidget_layout);

                theme = preferences.getPrayerTimingsStyle1MediumWidgetTheme();

                Calendar todayCal = Calendar.getInstance();
                // One Calendar is moved -1 and then +2 days, so prayerTimes is today, prayerTimes2
                // yesterday and prayerTimes3 tomorrow. Lists are read at indices up to 6, so each
                // list f_2.t returns must hold at least seven entries or get throws
                // IndexOutOfBoundsException.
                ArrayList<String> prayerTimes = f_2.t(context, todayCal);

                todayCal.add(Calendar.DATE, -1);
                ArrayList<String> prayerTimes2 = f_2.t(context, todayCal);
                todayCal.add(Calendar.DATE, 2);
                ArrayList<String> prayerTimes3 = f_2.t(context, todayCal);

                Calendar calendar;
                Calendar startTime;
                Calendar endTime;
                long millis;

                // calendar holds the current moment. Each decision below compares its millis with
                // the Calendar f_2.L returns for one entry, passed together with a Calendar for
                // the day concerned.
                calendar = Calendar.getInstance();

                boolean is24Format;
                // is24Format is true when yesterday's entry 6 reads as a time from noon onward.
                // When getTimeFormat is 0, that means the text does not contain AM. Otherwise the
                // text is parsed as HH:mm and the hour must be 12 or more. For example, 23:10
                // gives hour 23 and true, while 00:40 gives hour 0 and false.
                if (preferences.getTimeFormat() == 0){
                    is24Format = !prayerTimes2.get(6).contains("AM");
                }
                else {

                    String format = "HH:mm";
                    // Locale.US keeps the parse independent of the device locale. Only HOUR_OF_DAY
                    // is read back, so the 1970 date SimpleDateFormat fills in has no effect on
                    // the result.
                    SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
                    Date date = null;
                    try {
                        date = df.parse(prayerTimes2.get(6));
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        is24Format = c.get(Calendar.HOUR_OF_DAY)>=12;

                    } catch (ParseException e) {
                        // A string that does not match HH:mm aborts the whole build: the
                        // ParseException is handed to c_2.m and its result is thrown.
                        throw c_2.m(e, e);
                    }

                }

                // fajrPast is true when yesterday's entry 6 was an AM time. In that case the code
                // first compares now with that entry on today's calendar, and searches today's
                // entries only once now has passed it.
                boolean fajrPast = !is24Format;

                    if (fajrPast) {

                        int nextPrayerIndex;

                        // Once now is at or after yesterday's entry 6 placed on today, only
                        // today's entries 0 to 5 are scanned for the first one still ahead. If
                        // every one has passed, nextPrayerIndex stays -1.
                        if (calendar.getTimeInMillis() >= f_2.L(prayerTimes2.get(6), calendar, context).getTimeInMillis()) {

                            nextPrayerIndex = -1;

                            for (int i = 0; i <6; i++){

                                endTime = f_2.L(prayerTimes.get(i), calendar, context);

                                if (calendar.getTimeInMillis() < endTime.getTimeInMillis()){

                                    nextPrayerIndex = i;
                                    break;

                                }

                            }
                        }
                        else {

                            // Now is still before yesterday's AM entry 6 on today's calendar. -6
                            // is copied into prayerKey, the gap tests are skipped, and the row
                            // switch falls to default, leaving every row in the text color.
                            nextPrayerIndex = -6;

                        }

                        // The key starts as the found index and is refined below, unless it is -6.
                        // In that case the next if is skipped and the value stands.
                        prayerKey = nextPrayerIndex;


                        if (nextPrayerIndex != -6){

                            // -1 here means entries 0 to 5 are all past. The gap runs from today's
                            // entry 5 to today's entry 6 placed on tomorrow's calendar. Now near
                            // the gap's start gives key 5, otherwise key 6.
                            if (nextPrayerIndex == -1) {

                                todayCal = Calendar.getInstance();
                                todayCal.add(Calendar.DATE,1);
                                endTime = f_2.L(prayerTimes.get(6), todayCal, context);
                                startTime = f_2.L(prayerTimes.get(5), calendar, context);
                                millis = startTime.getTimeInMillis();
                                // midpoint = start + (end - start) / 2, with long millis and
                                // integer division. For start 20:00 and end 00:40 the next day,
                                // the gap is 4 h 40 min, so the midpoint is 22:20.
                                millis += (endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 2;

                                // within one hour of the previous time and before the midpoint to the next one
                                if (calendar.getTimeInMillis() <=  startTime.getTimeInMillis() + 3600000L
                                        && calendar.getTimeInMillis() <= millis) {
                                    prayerKey = 5;
                                }
                                else {
                                    prayerKey = 6;
                                }
                            }
                            else {
                                // For an index found by the scan, the gap ends at that entry. It
                                // starts at the entry before it, or at yesterday's entry 6 on
                                // today's calendar when the index is 0, since today's list has
                                // nothing before it.
                                endTime = f_2.L(prayerTimes.get(nextPrayerIndex), calendar, context);
                                if (nextPrayerIndex == 0) {
                                    startTime = f_2.L(prayerTimes2.get(6), calendar, context);
                                }
                                else {
                                    startTime = f_2.L(prayerTimes.get(nextPrayerIndex - 1), calendar, context);
                                }

                                millis = startTime.getTimeInMillis();
                                millis += (endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 2;

                                // Both tests must hold to keep the previous index. Example: start
                                // 12:30 and end 15:45 give a midpoint of 14:07:30. At 13:10 both
                                // tests hold, so prayerKey becomes the previous index. At 13:40
                                // the one-hour test fails, so prayerKey is the found index. For
                                // index 0 it becomes -6 instead.
                                if (calendar.getTimeInMillis() <= startTime.getTimeInMillis() + 3600000L
                                        && calendar.getTimeInMillis() <= millis) {

                                    prayerKey = nextPrayerIndex == 0 ? -6 : nextPrayerIndex - 1;

                                } else {

                                    prayerKey = nextPrayerIndex;
                                }

                            }
                        }

                    }
                    else {

                        // Yesterday's entry 6 was not an AM time here, so no overnight check is
                        // needed: all seven of today's entries are scanned for the first still
                        // ahead.
                        int nextPrayerIndex = -1;

                        // The first entry whose Calendar is later than now wins, and break stops
                        // the scan. If all seven have passed, nextPrayerIndex keeps its initial
                        // -1.
                        for (int i = 0; i <7; i++){

                            endTime = f_2.L(prayerTimes.get(i), calendar, context);

                            if (calendar.getTimeInMillis() < endTime.getTimeInMillis()){

                                nextPrayerIndex = i;
                                break;

                            }

                        }

                        prayerKey = nextPrayerIndex;


                        // All seven entries are past. The gap runs from today's entry 6 to
                        // tomorrow's entry 0, which is placed on tomorrow's calendar so its millis
                        // fall after midnight. Near its start gives key 6, otherwise key 7. In the
                        // row switch, key 7 covers all six rows.
                        if (nextPrayerIndex == -1) {

                            todayCal = Calendar.getInstance();
                            todayCal.add(Calendar.DATE,1);
                            endTime = f_2.L(prayerTimes3.get(0), todayCal, context);
                            startTime = f_2.L(prayerTimes.get(6), calendar, context);
                            millis = startTime.getTimeInMillis();
                            millis += (endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 2;

                            if (calendar.getTimeInMillis() <=  startTime.getTimeInMillis() + 3600000L
                                    && calendar.getTimeInMillis() <= millis) {

                                Calendar midnight = Calendar.getInstance();
                                midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0, 0);
                                midnight.add(Calendar.DATE, 1);

                                // The two midnight Calendars in these branches are built but never
                                // read; only the prayerKey assignments affect the result.
                                prayerKey = 6;

                            }
                            else {

                                Calendar midnight = Calendar.getInstance();
                                midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0, 0);
                                midnight.add(Calendar.DATE, 1);

                                prayerKey = 7;
                            }
                        }
                        else {
                            // Same gap rule as in the AM branch: end at the found entry, start at
                            // the one before or at yesterday's entry 6 for index 0, and the same
                            // -6 fallback for index 0.
                            endTime = f_2.L(prayerTimes.get(nextPrayerIndex), calendar, context);
                            if (nextPrayerIndex == 0) {
                                startTime = f_2.L(prayerTimes2.get(6), calendar, context);
                            }
                            else {
                                startTime = f_2.L(prayerTimes.get(nextPrayerIndex - 1), calendar, context);
                            }

                            millis = startTime.getTimeInMillis();
                            millis += (endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 2;

                            if (calendar.getTimeInMillis() <= startTime.getTimeInMillis() + 3600000L
                                    && calendar.getTimeInMillis() <= millis) {

                                // A key of the previous index highlights fewer rows than the found
                                // index would, so the widget keeps the earlier entry's state until
                                // an hour has passed or the midpoint is reached.
                                prayerKey = nextPrayerIndex == 0 ? -6 : nextPrayerIndex - 1;

                            } else {

                                prayerKey = nextPrayerIndex;
                            }

                        }

                    }

                // From here on only colors are set. prayerKey is not read until the switch further
                // down, after every row has first been given the text color.
                remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                remoteViews.setTextColor(R.id.tv_prayer_main,Color.parseColor(theme.getTextColor()));

                // Innermost first: setTextColorPair receives row 6's name and time views with the
                // parsed text color. Each applyIntAndGetTextColor call then receives one alarm
                // icon id, from row 1 upward, the method name setColorFilter and the value
                // returned from inside. The outer setInt applies the final value to
                // iv_prayer6_alarm.
                remoteViews.setInt(R.id.iv_prayer6_alarm,"setColorFilter",
                        RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer5_alarm, "setColorFilter",
                        RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer4_alarm, "setColorFilter",
                        RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer3_alarm, "setColorFilter",
                        RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer2_alarm, "setColorFilter",
                        RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer1_alarm, "setColorFilter",
                        RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer6_name,
                        Color.parseColor(theme.getTextColor()), theme, R.id.tv_prayer6_time),
                        theme), theme), theme), theme), theme));

                // Seeded with the hint color; the inner helper receives tv_next_now and tv_date,
                // and its return value becomes the text color of tv_location.
                remoteViews.setTextColor(R.id.tv_location,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_next_now,
                        Color.parseColor(theme.getHintColor()), theme, R.id.tv_date));

                // Non-white themes send the six card backgrounds and the upgrade badge through
                // RecyclerViewUtils helpers seeded with the theme's card color. The white theme
                // uses the fixed values in the else branch.
                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_theme_widgets);

                    // Nested calls run from iv_prayer1_bg outward, each receiving the previous
                    // return value. The outermost result colors tv_upgrade_to_premium, after the
                    // badge background has been handled by the innermost-but-one call.
                    remoteViews.setTextColor(R.id.tv_upgrade_to_premium,
                            RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_bg_tv_upgrade_to_premium, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer6_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer5_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer4_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer3_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer2_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer1_bg, "setColorFilter",
                            Color.parseColor(theme.getCardColor()), theme), theme), theme), theme), theme), theme), theme));

                }
                else {

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_widgets);

                    // With the theme named R.string.white, the card backgrounds and the upgrade
                    // badge use fixed colors instead of theme values.
                    remoteViews.setInt(R.id.iv_prayer2_bg,"setColorFilter",
                            StringUtils.setIntAndParseColor("#f5f5f5", remoteViews, R.id.iv_prayer1_bg, "setColorFilter", "#f5f5f5"));

                    remoteViews.setInt(R.id.iv_prayer4_bg,"setColorFilter",
                            StringUtils.setIntAndParseColor("#f5f5f5", remoteViews, R.id.iv_prayer3_bg, "setColorFilter", "#f5f5f5"));

                    remoteViews.setInt(R.id.iv_prayer6_bg,"setColorFilter",
                            StringUtils.setIntAndParseColor("#f5f5f5", remoteViews, R.id.iv_prayer5_bg, "setColorFilter", "#f5f5f5"));

                    remoteViews.setInt(R.id.iv_bg_tv_upgrade_to_premium,"setColorFilter",Color.parseColor("#126f2b"));

                    remoteViews.setTextColor(R.id.tv_upgrade_to_premium,context.getColor(R.color.white_three));

                }

                // These three calls and the chain below pass every remaining name and time view of
                // rows 1 to 5 through the text color. Together with row 6 handled above, each row
                // starts from the text color before the prayerKey switch changes some of them.
                remoteViews.setTextColor(R.id.tv_prayer1_name,Color.parseColor(theme.getTextColor()));

                remoteViews.setTextColor(R.id.tv_prayer1_time,Color.parseColor(theme.getTextColor()));

                remoteViews.setTextColor(R.id.tv_prayer2_name,Color.parseColor(theme.getTextColor()));

                // setTextColorPair is seeded with the parsed text color and row 2's time; each
                // level adds one row's name and time, and the outer setTextColor applies the final
                // value to tv_prayer5_time.
                remoteViews.setTextColor(R.id.tv_prayer5_time,
                        RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer4_time,
                        RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer3_time,
                        RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer2_time,
                        Color.parseColor(theme.getTextColor()), theme, R.id.tv_prayer3_name),
                        theme, R.id.tv_prayer4_name), theme,
                        R.id.tv_prayer5_name));

                // prayerKey decides which rows are drawn in the hint color. Keys 1 and 2 both
                // change row 1 only. From 3 up, key k passes rows 1 to k-1 through the hint-color
                // helpers, so key 5 covers rows 1 to 4 and key 7 covers all six. Keys 0, -6 and
                // any other value fall to default and leave every row in the text color set above.
                // Alarm icons of the covered rows take the hint color, or a fixed color when the
                // theme name equals R.string.white.
                switch (prayerKey) {

                    // Case 1 has no body and falls through into case 2, so both keys run the same
                    // row-1 code.
                    case 1:

                    case 2:

                        remoteViews.setTextColor(R.id.tv_prayer1_name,Color.parseColor(theme.getHintColor()));
                        remoteViews.setTextColor(R.id.tv_prayer1_time,Color.parseColor(theme.getHintColor()));

                        if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                            remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));

                        }

                        else {

                            // #4D4D4D is this style's fixed alarm tint for the white theme; other
                            // themes use their hint color. Style 2 Large uses #4C4C4C instead.
                            remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor("#4D4D4D"));

                        }

                        break;

                    // setHintColors receives the theme, row 1's name and time and row 2's name;
                    // its returned value becomes row 2's time color, so rows 1 and 2 are handled
                    // in one statement.
                    case 3:

                        remoteViews.setTextColor(R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name));

                        if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                            remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));

                        }

                        else {

                            // The inner StringUtils call receives row 1's alarm id with the fixed
                            // color, and its returned value is set on row 2's alarm by the outer
                            // setInt, so one statement handles two icons.
                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4D4D4D", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4D4D4D"));

                        }

                        break;

                    // Each later case wraps the previous case's chain in one more
                    // setTextAndHintColor level, adding the next row's name and time; alarm icons
                    // follow the same row count.
                    case 4:

                        remoteViews.setTextColor(R.id.tv_prayer3_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                R.id.tv_prayer3_name));

                        if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                            remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer3_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));

                        }

                        else {

                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4D4D4D", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4D4D4D"));
                            remoteViews.setInt(R.id.iv_prayer3_alarm,"setColorFilter",Color.parseColor("#4D4D4D"));

                        }

                        break;

                    // Key 5 reaches rows 1 to 4. In the white-theme branch, the alarm icons are
                    // handled two per statement through the StringUtils helper, which is why odd
                    // and even rows appear in pairs.
                    case 5:

                        remoteViews.setTextColor(R.id.tv_prayer4_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                R.id.tv_prayer3_name), theme,
                                R.id.tv_prayer4_name));

                        if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                            remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer3_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));

                        }

                        else {

                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4D4D4D", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4D4D4D"));
                            remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4D4D4D", remoteViews, R.id.iv_prayer3_alarm, "setColorFilter", "#4D4D4D"));

                        }

                        break;

                    // Key 6 reaches rows 1 to 5. Row 5's alarm has no partner in the white theme,
                    // so it is set on its own with a direct parseColor.
                    case 6:

                        remoteViews.setTextColor(R.id.tv_prayer5_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                R.id.tv_prayer3_name), theme,
                                R.id.tv_prayer4_name), theme,
                                R.id.tv_prayer5_name));

                        if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                            remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer3_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer5_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));

                        }

                        else {

                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4D4D4D", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4D4D4D"));
                            remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4D4D4D", remoteViews, R.id.iv_prayer3_alarm, "setColorFilter", "#4D4D4D"));
                            remoteViews.setInt(R.id.iv_prayer5_alarm,"setColorFilter",Color.parseColor("#4D4D4D"));

                        }

                        break;

                    // Key 7 is produced only when every entry of the day is past and now is away
                    // from the last one; it reaches all six rows and all six alarm icons.
                    case 7:

                        remoteViews.setTextColor(R.id.tv_prayer6_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer5_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                R.id.tv_prayer3_name), theme,
                                R.id.tv_prayer4_name), theme,
                                R.id.tv_prayer5_name), theme,
                                R.id.tv_prayer6_name));

                        if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                            remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer3_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer5_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));
                            remoteViews.setInt(R.id.iv_prayer6_alarm,"setColorFilter",Color.parseColor(theme.getHintColor()));

                        }

                        else {

                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4D4D4D", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4D4D4D"));
                            remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4D4D4D", remoteViews, R.id.iv_prayer3_alarm, "setColorFilter", "#4D4D4D"));
                            remoteViews.setInt(R.id.iv_prayer6_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4D4D4D", remoteViews, R.id.iv_prayer5_alarm, "setColorFilter", "#4D4D4D"));

                        }

                        break;

                    // Key 0, -6 and any value outside 1 to 7 change nothing, so every row keeps
                    // the text color set before the switch.
                    default:

                        break;

                }

                break;


            // Style 1 Large computes a single boolean, next, instead of a row key. It only decides
            // which of tv_prayer_now and tv_prayer_next gets the text color.
            case "PrayerTimingsStyle1Large":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_1_large_appwidget_layout);

                // stays true unless now is still close to the previous time
                boolean next = true;

                // The Calendar moves +1 and then -2 days, so prayerTimes3 is tomorrow and
                // prayerTimes2 yesterday. These are the same roles as in Style 1 Medium, read in
                // the opposite order.
                todayCal = Calendar.getInstance();
                prayerTimes = f_2.t(context, todayCal);

                todayCal.add(Calendar.DATE, +1);
                prayerTimes3 = f_2.t(context, todayCal);

                todayCal.add(Calendar.DATE, -2);
                prayerTimes2 = f_2.t(context, todayCal);

                // The current moment is read once and used for every comparison in this case, so
                // all tests refer to the same instant.
                calendar = Calendar.getInstance();

                if (preferences.getTimeFormat() == 0){
                    is24Format = !prayerTimes2.get(6).contains("AM");
                }
                else {

                    String format = "HH:mm";
                    SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
                    Date date = null;
                    try {
                        date = df.parse(prayerTimes2.get(6));
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        is24Format = c.get(Calendar.HOUR_OF_DAY)>=12;

                    } catch (ParseException e) {
                        throw c_2.m(e, e);
                    }

                }

                // Here the flag is assigned without negation, unlike Style 1 Medium. As a result
                // the seven-entry scan runs when yesterday's entry 6 is a PM time, and the
                // overnight check for an AM entry sits in the else branch.
                fajrPast = is24Format;

                    if (fajrPast) {

                        // Scans today's seven entries for the first one later than now; -1 remains
                        // when all have passed.
                        int nextPrayerIndex = -1;

                        for (int i = 0; i < 7; i++) {

                            endTime = f_2.L(prayerTimes.get(i), calendar, context);

                            if (calendar.getTimeInMillis() < endTime.getTimeInMillis()) {

                                nextPrayerIndex = i;

                                break;

                            }

                        }


                        // All seven entries have passed. The gap tested starts at today's entry 5
                        // and ends at tomorrow's entry 0 on tomorrow's calendar; next turns false
                        // only when now is within an hour of that start and before the midpoint.
                        if (nextPrayerIndex == -1) {

                            todayCal = Calendar.getInstance();
                            todayCal.add(Calendar.DATE,1);
                            endTime = f_2.L(prayerTimes3.get(0), todayCal, context);
                            // For example, start 20:00 with end 05:00 the next day gives a
                            // nine-hour gap and a midpoint of 00:30. Now at 20:40 passes both
                            // tests, so next becomes false; at 21:10 it stays true.
                            startTime = f_2.L(prayerTimes.get(5), calendar, context);
                            millis = startTime.getTimeInMillis();
                            millis += (endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 2;
                            if (calendar.getTimeInMillis() <= startTime.getTimeInMillis() + 3600000L
                                    && calendar.getTimeInMillis() <= millis) {

                                next = false;

                            }
                        }
                        else {

                            // For an index the scan found, the gap ends at that entry and starts
                            // at the previous one, so next reports whether now is still close to
                            // the entry just passed.
                            endTime = f_2.L(prayerTimes.get(nextPrayerIndex), calendar, context);

                            // For index 0, yesterday's entry 6 is placed on a Calendar moved back
                            // one day, so its millis fall on the previous date rather than on
                            // today.
                            if (nextPrayerIndex == 0) {
                                todayCal = Calendar.getInstance();
                                todayCal.add(Calendar.DATE, -1);
                                startTime = f_2.L(prayerTimes2.get(6), todayCal, context);
                            } else {
                                startTime = f_2.L(prayerTimes.get(nextPrayerIndex - 1), calendar, context);
                            }

                            millis = startTime.getTimeInMillis();
                            millis += (endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 2;
                            if (calendar.getTimeInMillis() <= startTime.getTimeInMillis() + 3600000L
                                    && calendar.getTimeInMillis() <= millis) {

                                next = false;

                            }

                        }
                    }
                    else {

                        // This is the AM case for yesterday's entry 6. The same overnight check as
                        // Style 1 Medium decides whether today's entries 0 to 5 are scanned at
                        // all.
                        int nextPrayerIndex;

                        if (calendar.getTimeInMillis() >= f_2.L(prayerTimes2.get(6), calendar, context).getTimeInMillis()) {

                            nextPrayerIndex = -1;

                            for (int i = 0; i < 6; i++) {

                                endTime = f_2.L(prayerTimes.get(i), calendar, context);

                                if (calendar.getTimeInMillis() < endTime.getTimeInMillis()) {

                                    nextPrayerIndex = i;

                                    break;

                                }

                            }
                        }
                        else {

                            nextPrayerIndex = -6;

                        }


                        // -6 means now is before yesterday's AM entry 6 on today's calendar. next
                        // is set to true, so the next label gets the text color.
                        if (nextPrayerIndex == -6){

                            next = true;
                        }
                        else if (nextPrayerIndex == -1) {

                            // -1 here means entries 0 to 5 have passed; the gap runs from today's
                            // entry 5 to today's entry 6 placed on tomorrow's calendar.
                            todayCal = Calendar.getInstance();
                            todayCal.add(Calendar.DATE,1);
                            endTime = f_2.L(prayerTimes.get(6), todayCal, context);
                            startTime = f_2.L(prayerTimes.get(5), calendar, context);
                            millis = startTime.getTimeInMillis();
                            millis += (endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 2;
                            if (calendar.getTimeInMillis() <= startTime.getTimeInMillis() + 3600000L
                                    && calendar.getTimeInMillis() <= millis) {

                                next = false;

                            }
                        }
                        else {

                            // For index 0 in this branch, yesterday's entry 6 is read on today's
                            // calendar, unlike the PM branch, which moves the Calendar back a day.
                            endTime = f_2.L(prayerTimes.get(nextPrayerIndex), calendar, context);

                            if (nextPrayerIndex == 0) {
                                startTime = f_2.L(prayerTimes2.get(6), calendar, context);
                            } else {
                                startTime = f_2.L(prayerTimes.get(nextPrayerIndex - 1), calendar, context);
                            }

                            millis = startTime.getTimeInMillis();
                            millis += (endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 2;
                            if (calendar.getTimeInMillis() <= startTime.getTimeInMillis() + 3600000L
                                    && calendar.getTimeInMillis() <= millis) {

                                next = false;

                            }

                        }

                    }

                    // The theme is read only after the time logic, which does not depend on it;
                    // all colors below come from this one object.
                    theme = preferences.getPrayerTimingsStyle1LargeWidgetTheme();

                    remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                    remoteViews.setTextColor(R.id.tv_location,Color.parseColor(theme.getHintColor()));

                    // Seeded with the hint color, the chain passes the date, now, upcoming, next
                    // and time-left labels and the day, name and time views of all six rows.
                    // tv_prayer6_time receives the outermost returned value.
                    remoteViews.setTextColor(R.id.tv_prayer6_time,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer6_name,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer5_day,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_time,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_name,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_day,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_name,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer1_day,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_time_left,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_next,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_date, Color.parseColor(theme.getHintColor()),
                            theme, R.id.tv_now), theme,
                            R.id.tv_upcoming), theme,
                            R.id.tv_prayer1_name), theme,
                            R.id.tv_prayer1_time), theme,
                            R.id.tv_prayer2_day), theme,
                            R.id.tv_prayer3_name), theme,
                            R.id.tv_prayer3_time), theme,
                            R.id.tv_prayer4_day), theme,
                            R.id.tv_prayer5_name), theme,
                            R.id.tv_prayer5_time), theme,
                            R.id.tv_prayer6_day));



                // Non-white themes tint view_vertical_line_main with the hint color and send the
                // other lines, the six cards and the badge through the chained helpers. The white
                // theme uses fixed colors.
                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_theme_widgets);

                    // The main divider gets the hint color on its own here; the other two lines
                    // are seeded with the hint color at the innermost end of the chain below.
                    remoteViews.setInt(R.id.view_vertical_line_main,"setColorFilter",Color.parseColor(theme.getHintColor()));

                    remoteViews.setTextColor(R.id.tv_upgrade_to_premium,
                            RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_bg_tv_upgrade_to_premium, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer6_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer5_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer4_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer3_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer2_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer1_bg, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.view_Vertical_line2, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.view_vertical_line, "setColorFilter",
                            Color.parseColor(theme.getHintColor()), theme), theme), theme), theme), theme), theme), theme), theme), theme));

                }
                else {

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_widgets);

                    remoteViews.setInt(R.id.view_vertical_line,"setColorFilter",
                            StringUtils.setIntAndParseColor("#4d4d4d", remoteViews, R.id.view_vertical_line_main, "setColorFilter", "#4d4d4d"));

                    // Fixed colors for the R.string.white theme: each nested call sets the inner
                    // view and returns the color for the outer one.
                    remoteViews.setInt(R.id.iv_prayer1_bg,"setColorFilter",
                            StringUtils.setIntAndParseColor("#f1f1f1", remoteViews, R.id.view_Vertical_line2, "setColorFilter", "#f1f1f1"));

                    remoteViews.setInt(R.id.iv_prayer3_bg,"setColorFilter",
                            StringUtils.setIntAndParseColor("#f1f1f1", remoteViews, R.id.iv_prayer2_bg, "setColorFilter", "#f1f1f1"));

                    remoteViews.setInt(R.id.iv_prayer5_bg,"setColorFilter",
                            StringUtils.setIntAndParseColor("#f1f1f1", remoteViews, R.id.iv_prayer4_bg, "setColorFilter", "#f1f1f1"));

                    remoteViews.setInt(R.id.iv_bg_tv_upgrade_to_premium,"setColorFilter",
                            StringUtils.setIntAndParseColor("#f1f1f1", remoteViews, R.id.iv_prayer6_bg, "setColorFilter", "#126f2b"));

                    // The badge text uses the app's color resource white_three, read through
                    // context.getColor, instead of a theme value.
                    remoteViews.setTextColor(R.id.tv_upgrade_to_premium,context.getColor(R.color.white_three));

                }



                // With next false, now is still close to the earlier entry, so tv_prayer_now takes
                // the text color and tv_prayer_next the hint color; true swaps the two.
                if (!next){

                    remoteViews.setTextColor(R.id.tv_prayer_now,Color.parseColor(theme.getTextColor()));
                    remoteViews.setTextColor(R.id.tv_prayer_next,Color.parseColor(theme.getHintColor()));

                }
                else {


                    remoteViews.setTextColor(R.id.tv_prayer_now,Color.parseColor(theme.getHintColor()));
                    remoteViews.setTextColor(R.id.tv_prayer_next,Color.parseColor(theme.getTextColor()));

                }

                break;


            // Style 2 Small computes no times: it sets the background, the main and secondary
            // label colors, and picks the icon by theme name.
            case "PrayerTimingsStyle2Small":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_2_small_appwidget_layout);

                theme = preferences.getPrayerTimingsStyle2SmallWidgetTheme();

                remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                remoteViews.setTextColor(R.id.tv_prayer_name_main,Color.parseColor(theme.getTextColor()));

                // The helper receives the main time view with the text color and tv_next_now_main;
                // its returned value colors tv_next_now_secondary.
                remoteViews.setTextColor(R.id.tv_next_now_secondary,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer_time_main,
                        Color.parseColor(theme.getTextColor()), theme, R.id.tv_next_now_main));

                remoteViews.setTextColor(R.id.tv_prayer_name_time_secondary,Color.parseColor(theme.getHintColor()));

                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_theme_widgets);

                }else {

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_widgets);

                }

                break;


            // Style 2 Medium colors its labels and six rows first, then computes prayerKey and
            // switches some rows to the hint color with its own mapping from key to rows.
            case "PrayerTimingsStyle2Medium":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_2_medium_appwidget_layout);

                theme = preferences.getPrayerTimingsStyle2MediumWidgetTheme();

                remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                remoteViews.setTextColor(R.id.tv_prayer_name_main,Color.parseColor(theme.getTextColor()));

                // Seeded with the text color: the inner helper receives tv_prayer_time_main and
                // tv_next_now, and its returned value colors tv_location.
                remoteViews.setTextColor(R.id.tv_location,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer_time_main,
                        Color.parseColor(theme.getTextColor()), theme, R.id.tv_next_now));

                remoteViews.setTextColor(R.id.tv_date,Color.parseColor(theme.getHintColor()));

                remoteViews.setTextColor(R.id.tv_prayer6_name,
                        RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer5_name,
                        RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer4_name,
                        RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer3_name,
                        RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer2_name,
                        RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer1_name,
                        Color.parseColor(theme.getTextColor()), theme, R.id.tv_prayer1_time),
                        theme, R.id.tv_prayer2_time), theme,
                        R.id.tv_prayer3_time), theme,
                        R.id.tv_prayer4_time), theme,
                        R.id.tv_prayer5_time));

                remoteViews.setTextColor(R.id.tv_prayer6_time,Color.parseColor(theme.getTextColor()));

                // Non-white themes color the badge through a RecyclerViewUtils helper seeded with
                // the card color. The white theme gets #126f2b for the badge and white_three for
                // its text.
                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_theme_widgets);

                    remoteViews.setTextColor(R.id.tv_upgrade_to_premium,
                            RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_bg_tv_upgrade_to_premium,
                            "setColorFilter", Color.parseColor(theme.getCardColor()), theme));

                }
                else {

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_widgets);

                    remoteViews.setInt(R.id.iv_bg_tv_upgrade_to_premium,"setColorFilter",Color.parseColor("#126f2b"));

                    remoteViews.setTextColor(R.id.tv_upgrade_to_premium,context.getColor(R.color.white_three));

                }


                // The list order is today, then tomorrow after +1, then yesterday after -2. So
                // prayerTimes4 is today, prayerTimes5 tomorrow and prayerTimes6 yesterday, and
                // each must hold at least seven entries.
                Calendar todayCal2 = Calendar.getInstance();
                ArrayList<String> prayerTimes4 = f_2.t(context, todayCal2);

                todayCal2.add(Calendar.DATE, +1);
                ArrayList<String> prayerTimes5 = f_2.t(context, todayCal2);

                todayCal2.add(Calendar.DATE, -2);
                ArrayList<String>  prayerTimes6 = f_2.t(context, todayCal2);

                // calendar2 is the current moment; every gap test below compares its millis with
                // Calendars f_2.L returns for the listed entries.
                Calendar calendar2 = Calendar.getInstance();
                Calendar startTime2;
                Calendar endTime2;

                // Same rule as Style 1 Medium: true when yesterday's entry 6 lacks AM in format 0,
                // or parses to an hour of 12 or more under HH:mm.
                boolean is24Format2;
                if (preferences.getTimeFormat() == 0){
                    is24Format2 = !prayerTimes6.get(6).contains("AM");
                }
                else {

                    String format = "HH:mm";
                    SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
                    Date date = null;
                    try {
                        date = df.parse(prayerTimes6.get(6));
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        is24Format2 = c.get(Calendar.HOUR_OF_DAY)>=12;

                    } catch (ParseException e) {
                        throw c_2.m(e, e);
                    }

                }

                // Negated as in Style 1 Medium, so the true branch handles an AM entry 6 and first
                // checks now against it on today's calendar.
                boolean fajrPast2 = !is24Format2;

                if (fajrPast2) {

                    int nextPrayerIndex;

                    if (calendar2.getTimeInMillis() >= f_2.L(prayerTimes6.get(6), calendar2, context).getTimeInMillis()) {

                        nextPrayerIndex = -1;

                        for (int i = 0; i <6; i++){

                            endTime2 = f_2.L(prayerTimes4.get(i), calendar2, context);

                            if (calendar2.getTimeInMillis() < endTime2.getTimeInMillis()){

                                nextPrayerIndex = i;
                                break;

                            }

                        }
                    }
                    else {

                        nextPrayerIndex = -6;

                    }


                    // When now is still before yesterday's AM entry 6, nextPrayerIndex is -6 and
                    // prayerKey is never assigned here, so it keeps its starting -6 and no row
                    // changes.
                    if (nextPrayerIndex != -6){

                        if (nextPrayerIndex == -1) {

                            todayCal2 = Calendar.getInstance();
                            todayCal2.add(Calendar.DATE,1);
                            endTime2 = f_2.L(prayerTimes4.get(6), todayCal2, context);
                            startTime2 = f_2.L(prayerTimes4.get(5), calendar2, context);
                            long millis2 = startTime2.getTimeInMillis();
                            millis2 += (endTime2.getTimeInMillis() - startTime2.getTimeInMillis()) / 2;

                            if (calendar2.getTimeInMillis() <=  startTime2.getTimeInMillis() + 3600000L
                                    && calendar2.getTimeInMillis() <= millis2) {

                                Calendar midnight = Calendar.getInstance();
                                midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0);

                                // Key 5 covers rows 1 to 5 in this style's switch and key 6 all
                                // six, one row more than the same key in Style 1 Medium.
                                prayerKey = 5;
                            }
                            else {

                                Calendar midnight = Calendar.getInstance();
                                midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0);

                                prayerKey = 6;

                            }
                        }
                        else {

                            endTime2 = f_2.L(prayerTimes4.get(nextPrayerIndex), calendar2, context);

                            if (nextPrayerIndex == 0) {

                                startTime2 = f_2.L(prayerTimes6.get(6), calendar2, context);

                            }
                            else {

                                startTime2 = f_2.L(prayerTimes4.get(nextPrayerIndex - 1), calendar2, context);

                            }

                            long millis2 = startTime2.getTimeInMillis();
                            millis2 += (endTime2.getTimeInMillis() - startTime2.getTimeInMillis()) / 2;

                            // This is the negation of the Style 1 Medium test: more than an hour
                            // past the start, or past the midpoint, gives the found index.
                            // Otherwise the previous index is used, except for index 0, where
                            // prayerKey keeps its starting -6.
                            if (calendar2.getTimeInMillis() > startTime2.getTimeInMillis() + 3600000L
                                    || calendar2.getTimeInMillis() > millis2) {

                                prayerKey = nextPrayerIndex;

                            } else if (nextPrayerIndex != 0) {

                                prayerKey = nextPrayerIndex - 1;
                            }

                        }
                    }

                } else {

                    // PM case for yesterday's entry 6: today's seven entries are scanned, and -1
                    // remains when all have passed.
                    int nextPrayerIndex = -1;

                    for (int i = 0; i <7; i++){

                        endTime2 = f_2.L(prayerTimes4.get(i), calendar2, context);

                        if (calendar2.getTimeInMillis() < endTime2.getTimeInMillis()){

                            nextPrayerIndex = i;
                            break;

                        }

                    }


                    // All seven entries have passed. Today's entry 6 to tomorrow's entry 0 is the
                    // gap: key 6 near its start, key 7 after. Both keys mark all six rows in this
                    // style.
                    if (nextPrayerIndex == -1) {

                        todayCal2 = Calendar.getInstance();
                        todayCal2.add(Calendar.DATE,1);
                        endTime2 = f_2.L(prayerTimes5.get(0), todayCal2, context);
                        startTime2 = f_2.L(prayerTimes4.get(6), calendar2, context);
                        long millis2 = startTime2.getTimeInMillis();
                        millis2 += (endTime2.getTimeInMillis() - startTime2.getTimeInMillis()) / 2;

                        if (calendar2.getTimeInMillis() <=  startTime2.getTimeInMillis() + 3600000L
                                && calendar2.getTimeInMillis() <= millis2) {

                            Calendar midnight = Calendar.getInstance();
                            midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0);

                            prayerKey = 6;
                        }
                        else {

                            Calendar midnight = Calendar.getInstance();
                            midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0);

                            prayerKey = 7;
                        }
                    }
                    else {

                        endTime2 = f_2.L(prayerTimes4.get(nextPrayerIndex), calendar2, context);

                        // For index 0 in this branch, yesterday's entry 6 is read on a Calendar
                        // moved back one day, unlike the AM branch above, which uses calendar2
                        // itself.
                        if (nextPrayerIndex == 0){

                            todayCal2 = Calendar.getInstance();
                            todayCal2.add(Calendar.DATE,-1);
                            startTime2 = f_2.L(prayerTimes6.get(6), todayCal2, context);

                        }
                        else {

                            startTime2 = f_2.L(prayerTimes4.get(nextPrayerIndex - 1), calendar2, context);

                        }

                        long millis2 = startTime2.getTimeInMillis();
                        millis2 += (endTime2.getTimeInMillis() - startTime2.getTimeInMillis()) / 2;

                        // Example: previous entry 15:30, found entry 18:10, midpoint 16:50. At
                        // 16:00 neither test triggers, so the key is the previous index; at 16:40
                        // the one-hour test triggers and the found index is used.
                        if (calendar2.getTimeInMillis() > startTime2.getTimeInMillis() + 3600000L
                                || calendar2.getTimeInMillis() > millis2) {

                            prayerKey = nextPrayerIndex;
                        }
                        else if (nextPrayerIndex != 0) {

                            prayerKey = nextPrayerIndex - 1;
                        }

                    }

                }



                // Here key k marks rows 1 to k, capped at six. Key 1 marks row 1, key 4 rows 1 to
                // 4, and keys 6 and 7 all six. Key 0, -6 and anything else leave every row in the
                // text color. Alarm icons are not touched in this style.
                switch (prayerKey) {

                    // Row 1 is set directly with the parsed hint color; later cases reach row 1
                    // through setHintColors instead.
                    case 1:

                        remoteViews.setTextColor(R.id.tv_prayer1_name,Color.parseColor(theme.getHintColor()));
                        remoteViews.setTextColor(R.id.tv_prayer1_time,Color.parseColor(theme.getHintColor()));

                        break;

                    case 2:

                        remoteViews.setTextColor(R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name));

                        break;

                    case 3:

                        remoteViews.setTextColor(R.id.tv_prayer3_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                R.id.tv_prayer3_name));

                        break;

                    case 4:

                        remoteViews.setTextColor(R.id.tv_prayer4_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                R.id.tv_prayer3_name), theme,
                                R.id.tv_prayer4_name));

                        break;

                    case 5:

                        remoteViews.setTextColor(R.id.tv_prayer5_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                R.id.tv_prayer3_name), theme,
                                R.id.tv_prayer4_name), theme,
                                R.id.tv_prayer5_name));

                        break;

                    // Case 6 has no body and falls through, so keys 6 and 7 run identical code
                    // covering all six rows.
                    case 6:
                    case 7:

                        remoteViews.setTextColor(R.id.tv_prayer6_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer5_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                R.id.tv_prayer3_name), theme,
                                R.id.tv_prayer4_name), theme,
                                R.id.tv_prayer5_name), theme,
                                R.id.tv_prayer6_name));

                        break;

                    default:

                        break;

                }

                break;


            // Style 2 Large sets both next2 and prayerKey. next2 picks the now and next label
            // colors, while prayerKey together with next2 decides which of seven rows are marked.
            case "PrayerTimingsStyle2Large":

                 remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_2_large_appwidget_layout);

                    // stays true unless now is still close to the previous time
                    boolean next2 = true;

                    // Same day order as Style 2 Medium: prayerTimes4 today, prayerTimes5 tomorrow,
                    // prayerTimes6 yesterday, each indexed up to 6.
                    todayCal2 = Calendar.getInstance();
                    prayerTimes4 = f_2.t(context, todayCal2);

                    todayCal2.add(Calendar.DATE, +1);
                    prayerTimes5 = f_2.t(context, todayCal2);

                    todayCal2.add(Calendar.DATE, -2);
                    prayerTimes6 = f_2.t(context, todayCal2);

                    calendar2 = Calendar.getInstance();

                    if (preferences.getTimeFormat() == 0){
                        is24Format2 = !prayerTimes6.get(6).contains("AM");
                    }
                    else {

                        String format = "HH:mm";
                        SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
                        Date date = null;
                        try {
                            date = df.parse(prayerTimes6.get(6));
                            Calendar c = Calendar.getInstance();
                            c.setTime(date);
                            is24Format2 = c.get(Calendar.HOUR_OF_DAY)>=12;

                        } catch (ParseException e) {
                            throw c_2.m(e, e);
                        }

                    }

                    // Not negated, as in Style 1 Large, so the seven-entry scan runs for a PM
                    // entry 6 and the overnight check for an AM one sits in the else branch.
                    fajrPast2 = is24Format2;

                    if (fajrPast2) {

                        int nextPrayerIndex = -1;

                        for (int i = 0; i < 7; i++) {

                            endTime2 = f_2.L(prayerTimes4.get(i), calendar2, context);

                            if (calendar2.getTimeInMillis() < endTime2.getTimeInMillis()) {

                                nextPrayerIndex = i;

                                break;

                            }

                        }


                        // All seven entries have passed. Only next2 depends on the gap test
                        // against tomorrow's entry 0; the two midnight Calendars are not read.
                        if (nextPrayerIndex == -1) {

                            todayCal2 = Calendar.getInstance();
                            todayCal2.add(Calendar.DATE,1);
                            endTime2 = f_2.L(prayerTimes5.get(0), todayCal2, context);
                            startTime2 = f_2.L(prayerTimes4.get(6), calendar2, context);

                            long millis2 = startTime2.getTimeInMillis();
                            millis2 += (endTime2.getTimeInMillis() - startTime2.getTimeInMillis()) / 2;

                            if (calendar2.getTimeInMillis() <= startTime2.getTimeInMillis() + 3600000L
                                    && calendar2.getTimeInMillis() <= millis2) {

                                Calendar midnight = Calendar.getInstance();
                                midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0);

                                next2 = false;

                            }
                            else {

                                Calendar midnight = Calendar.getInstance();
                                midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0);

                            }

                            // prayerKey is 7 whenever all seven entries have passed, whichever way
                            // the gap test went.
                            prayerKey = 7;
                        }
                        else {

                            endTime2 = f_2.L(prayerTimes4.get(nextPrayerIndex), calendar2, context);

                            // For index 0, yesterday's entry 6 is read on a Calendar moved back
                            // one day, so the gap's start falls on the previous date.
                            if (nextPrayerIndex == 0) {

                                todayCal2 = Calendar.getInstance();
                                todayCal2.add(Calendar.DATE, -1);
                                startTime2 = f_2.L(prayerTimes6.get(6), todayCal2, context);

                            } else {
                                startTime2 = f_2.L(prayerTimes4.get(nextPrayerIndex - 1), calendar2, context);
                            }

                            long millis2 = startTime2.getTimeInMillis();
                            millis2 += (endTime2.getTimeInMillis() - startTime2.getTimeInMillis()) / 2;

                            if (calendar2.getTimeInMillis() <= startTime2.getTimeInMillis() + 3600000L
                                    && calendar2.getTimeInMillis() <= millis2) {

                                next2 = false;

                            }

                            // prayerKey is the found index itself here; closeness to the previous
                            // entry is carried by next2 alone, which the row switch combines with
                            // the key.
                            prayerKey = nextPrayerIndex;

                        }
                    }
                    else {

                        // AM case for yesterday's entry 6: today's entries 0 to 5 are scanned only
                        // once now has passed that entry on today's calendar.
                        int nextPrayerIndex;

                        if (calendar2.getTimeInMillis() >= f_2.L(prayerTimes6.get(6), calendar2, context).getTimeInMillis()) {

                            nextPrayerIndex = -1;

                            for (int i = 0; i < 6; i++) {

                                endTime2 = f_2.L(prayerTimes4.get(i), calendar2, context);

                                if (calendar2.getTimeInMillis() < endTime2.getTimeInMillis()) {

                                    nextPrayerIndex = i;

                                    break;

                                }

                            }
                        }
                        else {

                            nextPrayerIndex = -6;

                        }


                        // Before yesterday's AM entry 6, next2 is true and prayerKey is -6, which
                        // sends the row code to its else branch marking rows 1 to 6.
                        if (nextPrayerIndex == -6){

                            next2 = true;

                            prayerKey = -6;
                        }
                        else if (nextPrayerIndex == -1) {

                            todayCal2 = Calendar.getInstance();
                            todayCal2.add(Calendar.DATE,1);
                            endTime2 = f_2.L(prayerTimes4.get(6), todayCal2, context);
                            startTime2 = f_2.L(prayerTimes4.get(5), calendar2, context);

                            long millis2 = startTime2.getTimeInMillis();
                            millis2 += (endTime2.getTimeInMillis() - startTime2.getTimeInMillis()) / 2;

                            if (calendar2.getTimeInMillis() <= startTime2.getTimeInMillis() + 3600000L
                                    && calendar2.getTimeInMillis() <= millis2) {

                                next2 = false;

                            }

                            // In this branch -1 always yields key 6. Only next2 reflects the
                            // one-hour and midpoint test against today's entry 6 on tomorrow's
                            // calendar.
                            prayerKey = 6;
                        }
                        else {

                            endTime2 = f_2.L(prayerTimes4.get(nextPrayerIndex), calendar2, context);

                            if (nextPrayerIndex == 0) {

                                startTime2 = f_2.L(prayerTimes6.get(6), calendar2, context);

                            } else {
                                startTime2 = f_2.L(prayerTimes4.get(nextPrayerIndex - 1), calendar2, context);
                            }

                            long millis2 = startTime2.getTimeInMillis();
                            millis2 += (endTime2.getTimeInMillis() - startTime2.getTimeInMillis()) / 2;

                            if (calendar2.getTimeInMillis() <= startTime2.getTimeInMillis() + 3600000L
                                    && calendar2.getTimeInMillis() <= millis2) {

                                next2 = false;

                            }

                            // As in the PM branch, the key is the found index, and next2 carries
                            // whether now is still near the previous entry.
                            prayerKey = nextPrayerIndex;

                        }

                    }

                    // The theme is loaded after the time logic and feeds every color below,
                    // including the card color the row switch uses for alarm icons.
                    theme = preferences.getPrayerTimingsStyle2LargeWidgetTheme();

                    remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                    // tv_prayer_now is set to the text color here and again by the next2 test
                    // below, which decides its final color.
                    remoteViews.setTextColor(R.id.tv_prayer_now,Color.parseColor(theme.getTextColor()));

                    remoteViews.setTextColor(R.id.tv_prayer7_time,
                            RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer6_time,
                            RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer5_time,
                            RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer4_time,
                            RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer3_time,
                            RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer2_time,
                            RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer1_time,
                            RecyclerViewUtils.setTextColorPair(remoteViews, R.id.tv_prayer_next,
                            Color.parseColor(theme.getTextColor()), theme, R.id.tv_prayer1_name),
                            theme, R.id.tv_prayer2_name), theme,
                            R.id.tv_prayer3_name), theme,
                            R.id.tv_prayer4_name), theme,
                            R.id.tv_prayer5_name), theme,
                            R.id.tv_prayer6_name), theme,
                            R.id.tv_prayer7_name));

                    remoteViews.setTextColor(R.id.tv_time_left,Color.parseColor(theme.getTextColor()));

                    remoteViews.setTextColor(R.id.tv_location,
                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_now, Color.parseColor(theme.getHintColor()),
                            theme, R.id.tv_next));

                    remoteViews.setTextColor(R.id.tv_date,Color.parseColor(theme.getHintColor()));

                    // Every alarm icon from row 1 to row 7 starts with a value seeded from the
                    // text color; the row switch may replace some of them with the card color or a
                    // fixed one.
                    remoteViews.setInt(R.id.iv_prayer7_alarm,"setColorFilter",
                            RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer6_alarm, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer5_alarm, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer4_alarm, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer3_alarm, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer2_alarm, "setColorFilter",
                            RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_prayer1_alarm, "setColorFilter",
                            Color.parseColor(theme.getTextColor()), theme), theme), theme), theme), theme), theme));

                    // Like every style and the lock icon, this one compares the theme name with
                    // R.string.white.
                    if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                        remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_theme_widgets);

                        remoteViews.setInt(R.id.view_vertical_line_main,"setColorFilter",Color.parseColor(theme.getHintColor()));

                        // Non-white themes: the two vertical lines are seeded with the hint color,
                        // and the badge background and text take the values returned through the
                        // chain.
                        remoteViews.setTextColor(R.id.tv_upgrade_to_premium,
                                RecyclerViewUtils.applyIntAndGetTextColor(remoteViews, R.id.iv_bg_tv_upgrade_to_premium, "setColorFilter",
                                RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.view_Vertical_line2, "setColorFilter",
                                RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.view_vertical_line, "setColorFilter",
                                Color.parseColor(theme.getHintColor()), theme), theme), theme));

                    }
                    else {

                        remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_widgets);

                        remoteViews.setInt(R.id.view_vertical_line,"setColorFilter",
                                StringUtils.setIntAndParseColor("#4d4d4d", remoteViews, R.id.view_vertical_line_main, "setColorFilter", "#4d4d4d"));

                        // A single statement covers view_Vertical_line2 and the badge background:
                        // the inner call receives the line, and the outer setInt applies its
                        // returned value to the badge.
                        remoteViews.setInt(R.id.iv_bg_tv_upgrade_to_premium,"setColorFilter",
                                StringUtils.setIntAndParseColor("#f1f1f1", remoteViews, R.id.view_Vertical_line2, "setColorFilter", "#126f2b"));

                        remoteViews.setTextColor(R.id.tv_upgrade_to_premium,context.getColor(R.color.white_three));

                    }



                    // next2 false keeps tv_prayer_now in the text color and sets tv_prayer_next to
                    // the hint color; true reverses them, as in Style 1 Large.
                    if (!next2){

                        remoteViews.setTextColor(R.id.tv_prayer_now,Color.parseColor(theme.getTextColor()));
                        remoteViews.setTextColor(R.id.tv_prayer_next,Color.parseColor(theme.getHintColor()));

                    }
                    else {


                        remoteViews.setTextColor(R.id.tv_prayer_now,Color.parseColor(theme.getHintColor()));
                        remoteViews.setTextColor(R.id.tv_prayer_next,Color.parseColor(theme.getTextColor()));

                    }

                    // For key k from 1 to 7, rows 1 to k-1 always take the hint color, and their
                    // alarms the card color (#4C4C4C for the white theme). Row k joins them only
                    // when next2 is true. For example, key 4 marks rows 1 to 4 with next2 true,
                    // and rows 1 to 3 without.
                    if (prayerKey != -6) {

                        switch (prayerKey) {

                            // Key 0 marks rows 1 to 6 and their alarms only when next2 is false;
                            // with next2 true nothing changes.
                            case 0:

                                if (!next2) {

                                    remoteViews.setTextColor(R.id.tv_prayer6_time,
                                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer5_time,
                                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_time,
                                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                            AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                            AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                            R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                            R.id.tv_prayer3_name), theme,
                                            R.id.tv_prayer4_name), theme,
                                            R.id.tv_prayer5_name), theme,
                                            R.id.tv_prayer6_name));

                                    if (!Objects.equals(theme.getThemeName(), context.getString(R.string.white))) {

                                        remoteViews.setInt(R.id.iv_prayer1_alarm, "setColorFilter", Color.parseColor(theme.getCardColor()));

                                        remoteViews.setInt(R.id.iv_prayer6_alarm, "setColorFilter",
                                                RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer5_alarm, "setColorFilter",
                                                RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer4_alarm, "setColorFilter",
                                                RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer3_alarm, "setColorFilter",
                                                RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer2_alarm, "setColorFilter",
                                                Color.parseColor(theme.getCardColor()), theme), theme), theme), theme));

                                    } else {

                                        remoteViews.setInt(R.id.iv_prayer2_alarm, "setColorFilter",
                                                StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4C4C4C"));
                                        remoteViews.setInt(R.id.iv_prayer4_alarm, "setColorFilter",
                                                StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer3_alarm, "setColorFilter", "#4C4C4C"));
                                        remoteViews.setInt(R.id.iv_prayer6_alarm, "setColorFilter",
                                                StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer5_alarm, "setColorFilter", "#4C4C4C"));

                                    }

                                }

                                break;

                            // Key 1 has no earlier rows, so row 1 and its alarm change only when
                            // next2 is true.
                            case 1:

                                if (next2) {

                                    remoteViews.setTextColor(R.id.tv_prayer1_name, Color.parseColor(theme.getHintColor()));
                                    remoteViews.setTextColor(R.id.tv_prayer1_time, Color.parseColor(theme.getHintColor()));

                                    if (!Objects.equals(theme.getThemeName(), context.getString(R.string.white))) {

                                        remoteViews.setInt(R.id.iv_prayer1_alarm, "setColorFilter", Color.parseColor(theme.getCardColor()));

                                    } else {

                                        remoteViews.setInt(R.id.iv_prayer1_alarm, "setColorFilter", Color.parseColor("#4C4C4C"));

                                    }
                                }

                                break;

                            // Row 1 is always marked for key 2; row 2 follows only when next2 is
                            // true.
                            case 2:

                                remoteViews.setTextColor(R.id.tv_prayer1_name,Color.parseColor(theme.getHintColor()));
                                remoteViews.setTextColor(R.id.tv_prayer1_time,Color.parseColor(theme.getHintColor()));

                                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                    remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));

                                }
                                else {

                                    remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor("#4C4C4C"));

                                }

                                if (next2){

                                    remoteViews.setTextColor(R.id.tv_prayer2_name,Color.parseColor(theme.getHintColor()));
                                    remoteViews.setTextColor(R.id.tv_prayer2_time,Color.parseColor(theme.getHintColor()));

                                    if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                        remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));

                                    }
                                    else {

                                        remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",Color.parseColor("#4C4C4C"));

                                    }
                                }

                                break;

                            // From key 3 on, the always-marked rows go through the chained helpers
                            // and the conditional row is set directly with the hint color.
                            case 3:

                                remoteViews.setTextColor(R.id.tv_prayer2_time,
                                        AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                        R.id.tv_prayer1_time, R.id.tv_prayer2_name));

                                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                    remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));
                                    remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));

                                }
                                else {

                                    remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                            StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4C4C4C"));

                                }
                                if (next2){

                                    remoteViews.setTextColor(R.id.tv_prayer3_name,Color.parseColor(theme.getHintColor()));
                                    remoteViews.setTextColor(R.id.tv_prayer3_time,Color.parseColor(theme.getHintColor()));

                                    if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                        remoteViews.setInt(R.id.iv_prayer3_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));

                                    }
                                    else {

                                        remoteViews.setInt(R.id.iv_prayer3_alarm,"setColorFilter",Color.parseColor("#4C4C4C"));

                                    }
                                }

                                break;

                            case 4:

                                remoteViews.setTextColor(R.id.tv_prayer3_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                        AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                        R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                        R.id.tv_prayer3_name));

                                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                    remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));
                                    remoteViews.setInt(R.id.iv_prayer3_alarm,"setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer2_alarm, "setColorFilter",
                                            Color.parseColor(theme.getCardColor()), theme));

                                }
                                else {

                                    remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                            StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4C4C4C"));
                                    remoteViews.setInt(R.id.iv_prayer3_alarm,"setColorFilter",Color.parseColor("#4C4C4C"));

                                }
                                if (next2){

                                    remoteViews.setTextColor(R.id.tv_prayer4_name,Color.parseColor(theme.getHintColor()));
                                    remoteViews.setTextColor(R.id.tv_prayer4_time,Color.parseColor(theme.getHintColor()));

                                    if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                        remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));

                                    }
                                    else {

                                        remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",Color.parseColor("#4C4C4C"));

                                    }

                                }

                                break;

                            case 5:

                                remoteViews.setTextColor(R.id.tv_prayer4_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                        AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                        R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                        R.id.tv_prayer3_name), theme,
                                        R.id.tv_prayer4_name));

                                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                    remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));
                                    remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer3_alarm, "setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer2_alarm, "setColorFilter",
                                            Color.parseColor(theme.getCardColor()), theme), theme));

                                }
                                else {

                                    remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                            StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4C4C4C"));
                                    remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",
                                            StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer3_alarm, "setColorFilter", "#4C4C4C"));

                                }
                                if (next2){

                                    remoteViews.setTextColor(R.id.tv_prayer5_name,Color.parseColor(theme.getHintColor()));
                                    remoteViews.setTextColor(R.id.tv_prayer5_time,Color.parseColor(theme.getHintColor()));

                                    if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                        remoteViews.setInt(R.id.iv_prayer5_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));

                                    }
                                    else {

                                        remoteViews.setInt(R.id.iv_prayer5_alarm,"setColorFilter",Color.parseColor("#4C4C4C"));

                                    }

                                }

                                break;

                            case 6:

                                remoteViews.setTextColor(R.id.tv_prayer5_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                        AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                        R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                        R.id.tv_prayer3_name), theme,
                                        R.id.tv_prayer4_name), theme,
                                        R.id.tv_prayer5_name));

                                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                    remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));
                                    remoteViews.setInt(R.id.iv_prayer5_alarm,"setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer4_alarm, "setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer3_alarm, "setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer2_alarm, "setColorFilter",
                                            Color.parseColor(theme.getCardColor()), theme), theme), theme));

                                }
                                else {

                                    remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                            StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4C4C4C"));
                                    remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",
                                            StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer3_alarm, "setColorFilter", "#4C4C4C"));
                                    remoteViews.setInt(R.id.iv_prayer5_alarm,"setColorFilter",Color.parseColor("#4C4C4C"));

                                }
                                if (next2){

                                    remoteViews.setTextColor(R.id.tv_prayer6_name,Color.parseColor(theme.getHintColor()));
                                    remoteViews.setTextColor(R.id.tv_prayer6_time,Color.parseColor(theme.getHintColor()));

                                    if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                        remoteViews.setInt(R.id.iv_prayer6_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));

                                    }
                                    else {

                                        remoteViews.setInt(R.id.iv_prayer6_alarm,"setColorFilter",Color.parseColor("#4C4C4C"));

                                    }

                                }

                                break;

                            // Key 7 always marks rows 1 to 6; row 7, reached only here, follows
                            // when next2 is true.
                            case 7:

                                remoteViews.setTextColor(R.id.tv_prayer6_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer5_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                        AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                        R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                        R.id.tv_prayer3_name), theme,
                                        R.id.tv_prayer4_name), theme,
                                        R.id.tv_prayer5_name), theme,
                                        R.id.tv_prayer6_name));

                                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                    remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));
                                    remoteViews.setInt(R.id.iv_prayer6_alarm,"setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer5_alarm, "setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer4_alarm, "setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer3_alarm, "setColorFilter",
                                            RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer2_alarm, "setColorFilter",
                                            Color.parseColor(theme.getCardColor()), theme), theme), theme), theme));

                                }
                                else {

                                    remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                            StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4C4C4C"));
                                    remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",
                                            StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer3_alarm, "setColorFilter", "#4C4C4C"));
                                    remoteViews.setInt(R.id.iv_prayer6_alarm,"setColorFilter",
                                            StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer5_alarm, "setColorFilter", "#4C4C4C"));

                                }
                                if (next2){

                                    remoteViews.setTextColor(R.id.tv_prayer7_name,Color.parseColor(theme.getHintColor()));
                                    remoteViews.setTextColor(R.id.tv_prayer7_time,Color.parseColor(theme.getHintColor()));

                                    if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                                        remoteViews.setInt(R.id.iv_prayer7_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));

                                    }
                                    else {

                                        remoteViews.setInt(R.id.iv_prayer7_alarm,"setColorFilter",Color.parseColor("#4C4C4C"));

                                    }

                                }

                                break;

                            default:

                                break;

                        }

                    }
                    else {

                        // Key -6 marks rows 1 to 6 with the hint color and their alarms with the
                        // card color, or #4C4C4C for the white theme, regardless of next2.
                        remoteViews.setTextColor(R.id.tv_prayer6_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer5_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer4_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer3_time,
                                AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer2_time,
                                AppUtils.setHintColors(theme, remoteViews, R.id.tv_prayer1_name,
                                R.id.tv_prayer1_time, R.id.tv_prayer2_name), theme,
                                R.id.tv_prayer3_name), theme,
                                R.id.tv_prayer4_name), theme,
                                R.id.tv_prayer5_name), theme,
                                R.id.tv_prayer6_name));

                        // Non-white themes give row 1's alarm the card color directly and pass
                        // rows 2 to 5 through the chain, whose returned value colors row 6's
                        // alarm.
                        if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                            remoteViews.setInt(R.id.iv_prayer1_alarm,"setColorFilter",Color.parseColor(theme.getCardColor()));
                            remoteViews.setInt(R.id.iv_prayer6_alarm,"setColorFilter",
                                    RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer5_alarm, "setColorFilter",
                                    RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer4_alarm, "setColorFilter",
                                    RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer3_alarm, "setColorFilter",
                                    RecyclerViewUtils.applyIntAndGetCardColor(remoteViews, R.id.iv_prayer2_alarm, "setColorFilter",
                                    Color.parseColor(theme.getCardColor()), theme), theme), theme), theme));

                        }
                        else {

                            remoteViews.setInt(R.id.iv_prayer2_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer1_alarm, "setColorFilter", "#4C4C4C"));
                            remoteViews.setInt(R.id.iv_prayer4_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer3_alarm, "setColorFilter", "#4C4C4C"));
                            remoteViews.setInt(R.id.iv_prayer6_alarm,"setColorFilter",
                                    StringUtils.setIntAndParseColor("#4C4C4C", remoteViews, R.id.iv_prayer5_alarm, "setColorFilter", "#4C4C4C"));

                        }

                    }

                    break;


            // Style 3 Small computes no times: it sets the background, the label colors and the
            // icon drawable only.
            case "PrayerTimingsStyle3Small":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_3_small_appwidget_layout);

                theme = preferences.getPrayerTimingsStyle3SmallWidgetTheme();

                remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                remoteViews.setTextColor(R.id.tv_prayer_name,Color.parseColor(theme.getTextColor()));

                // Seeded with the text color at tv_date and tv_next_now; each level adds one view,
                // and tv_gregorian_date gets the outermost returned value.
                remoteViews.setTextColor(R.id.tv_gregorian_date,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer_time,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_date, Color.parseColor(theme.getTextColor()), theme,
                        R.id.tv_next_now), theme,
                        R.id.tv_location));

                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_theme_widgets);

                }
                else {

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_widgets);

                }

                break;


            // Style 4 Small computes no times: it sets the background, the label colors and the
            // icon drawable only.
            case "PrayerTimingsStyle4Small":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_4_small_appwidget_layout);

                theme = preferences.getPrayerTimingsStyle4SmallWidgetTheme();

                remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                // tv_time_left is set directly with the text color; the other labels go through
                // the helper below.
                remoteViews.setTextColor(R.id.tv_time_left,Color.parseColor(theme.getTextColor()));

                remoteViews.setTextColor(R.id.tv_location,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_date, Color.parseColor(theme.getTextColor()), theme,
                        R.id.tv_prayer_name_time));

                remoteViews.setTextColor(R.id.tv_gregorian_date,Color.parseColor(theme.getHintColor()));

                if (!Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_theme_widgets);

                }
                else {

                    remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.ic_prayer_timings_widgets);

                }

                break;


            // Style 3 Smallest sets only the background and three label colors. It has no icon
            // choice, and none of its views depend on the theme name.
            case "PrayerTimingsStyle3Smallest":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_3_smallest_appwidget_layout);

                theme = preferences.getPrayerTimingsStyle3SmallestWidgetTheme();

                remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                remoteViews.setTextColor(R.id.tv_prayer_name,Color.parseColor(theme.getTextColor()));

                remoteViews.setTextColor(R.id.tv_prayer_time,Color.parseColor(theme.getTextColor()));

                // tv_next_now is the only view here that takes the hint color; the name and time
                // use the text color.
                remoteViews.setTextColor(R.id.tv_next_now,Color.parseColor(theme.getHintColor()));

                break;


            // Extra Small Portrait sets the same views and colors as Style 2 Small's labels but on
            // its own layout, with no icon choice.
            case "PrayerTimingsStyle2ExtraSmallPortrait":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_2_extra_small_portrait_appwidget_layout);

                theme = preferences.getPrayerTimingsStyle2ExtraSmallPortraitWidgetTheme();

                remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                remoteViews.setTextColor(R.id.tv_prayer_name_main,Color.parseColor(theme.getTextColor()));

                remoteViews.setTextColor(R.id.tv_next_now_secondary,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer_time_main,
                        Color.parseColor(theme.getTextColor()), theme, R.id.tv_next_now_main));

                remoteViews.setTextColor(R.id.tv_prayer_name_time_secondary,Color.parseColor(theme.getHintColor()));

                break;


            // Extra Small Landscape adds separate secondary name and time views. The chain is
            // seeded with the text color, and tv_prayer_time_secondary gets the outermost returned
            // value.
            case "PrayerTimingsStyle2ExtraSmallLandscape":

                remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_2_extra_small_landscape_appwidget_layout);

                theme = preferences.getPrayerTimingsStyle2ExtraSmallLandscapeWidgetTheme();

                remoteViews.setInt(R.id.iv_bg,"setColorFilter",Color.parseColor(theme.getBackgroundColor()));

                remoteViews.setTextColor(R.id.tv_prayer_name_main,Color.parseColor(theme.getTextColor()));

                // Two nested helpers: the inner one receives the main time and tv_next_now_main,
                // the outer one tv_next_now_secondary and tv_prayer_name_secondary.
                remoteViews.setTextColor(R.id.tv_prayer_time_secondary,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_next_now_secondary,
                        AppUtils.setTextAndHintColor(remoteViews, R.id.tv_prayer_time_main,
                        Color.parseColor(theme.getTextColor()), theme, R.id.tv_next_now_main), theme,
                        R.id.tv_prayer_name_secondary));

                break;


        }



        // theme is null only when no case matched, so this block runs for every known style. The
        // overlay, texts and lock set here are applied to whichever layout the case built.
        if (theme != null) {

            // The leading # of the background string is replaced with #80, giving alpha 0x80, 128
            // of 255, about half opacity. For example, #1A1A1A becomes #801A1A1A. This parses only
            // when the stored background is # plus six hex digits; an eight-digit value would give
            // ten digits, and Color.parseColor would throw IllegalArgumentException.
            remoteViews.setInt(R.id.layout_trial_expired,"setBackgroundColor",Color.parseColor("#80" + theme.getBackgroundColor().substring(1)));

            // The expired title uses the hint color and its details the text color, mirroring the
            // two-level text scheme of the rows above.
            remoteViews.setTextColor(R.id.tv_expired,Color.parseColor(theme.getHintColor()));

            remoteViews.setTextColor(R.id.tv_expired_details,Color.parseColor(theme.getTextColor()));

            // The lock drawable follows the same name test against R.string.white: the white theme
            // gets prayer_timings_premium_widget_lock, any other name premium_widget_lock.
            if (Objects.equals(theme.getThemeName(),context.getString(R.string.white))){

                remoteViews.setImageViewResource(R.id.iv_lock,R.drawable.prayer_timings_premium_widget_lock);

            }
            else {

                remoteViews.setImageViewResource(R.id.iv_lock,R.drawable.premium_widget_lock);

            }

        }

        // Returns the views built above, or null when widgetStyle matched no case. onChanged
        // passes the result straight to partiallyUpdateAppWidget.
        return remoteViews;

    }

}
