/*
 * Shows a scrolling list of Hijri years, opened at the current Hijri year after the user's day
 * adjustment, with a banner ad underneath. onCreate inflates the layout and requires every listed
 * view to be present. It then keeps nine of them in a binding, colours the status bar, builds the
 * year range and attaches click handlers. scrollToYear is shared by onCreate and the
 * year-selection callback, and it depends on the adapter and layout manager that onCreate sets.
 * The adView field carries the banner across lifecycle calls: onResume loads it or removes it
 * depending on premium status, onPause pauses it, and onResult and onDestroy release it.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicCalendar;

import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.SharedViewBinding;

import app.clicks.AppUtils;

import app.media.DimensionUtils;

import app.bridge.ViewFinder;

import app.calendar.CalendarClickListener;
import app.calendar.YearSelectionListener;

import app.subscription.ResultCallback;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Year picks arrive through onYearSelected, and onResult is the ResultCallback hook that removes
 * the banner.
 */
public class IslamicCalendarActivity extends AppCompatActivity implements YearSelectionListener, ResultCallback {
    public static final int INITIAL_POSITION = 0;
    /**
     * Stays null until onCreate builds it; scrollToYear does nothing while it is null.
     */
    public MultiViewTypeAdapter adapter;
    /**
     * Null when no banner is held or after one has been destroyed, so each lifecycle method checks
     * it before use. onResume replaces it with whatever MyApplication.loadBanner returns.
     */
    public AdView adView;
    public SharedViewBinding binding;
    /**
     * Hijri year of the current moment after the stored day adjustment has been added, not the raw
     * calendar year.
     */
    public int currentYear;
    /**
     * scrollToYear checks only adapter, so this must be non-null whenever adapter is; onCreate
     * assigns the two back to back.
     */
    public LinearLayoutManager layoutManager;
    public AppSharedPreferences prefs;
    /**
     * Filled once in onCreate with the same years as the adapter's Integer list, as strings and in
     * the same order, so year n sits at index n - 1.
     */
    public final ArrayList<String> yearList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; it becomes the content view only after every required child
        // lookup has returned non-null.
        View inflate = getLayoutInflater().inflate(R.layout.activity_islamic_calendar, null, false);
        // id always holds the resource of the lookup in progress, so the exception after the
        // nested checks names the first view that came back null.
        int id = R.id.action_back;
        // Each lookup runs only if the previous result was non-null; any null result skips to the
        // throw at the end of the method.
        ImageButton imageButton = (ImageButton) ViewFinder.g(R.id.action_back, inflate);
        if (imageButton != null) {
            id = R.id.ad_container_view;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.g(R.id.ad_container_view, inflate);
            if (relativeLayout != null) {
                id = R.id.arrow;
                ImageView imageView = (ImageView) ViewFinder.g(R.id.arrow, inflate);
                if (imageView != null) {
                    id = R.id.controllers;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.g(R.id.controllers, inflate);
                    if (linearLayout != null) {
                        id = R.id.layout_upgrade;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.g(R.id.layout_upgrade, inflate);
                        if (constraintLayout != null) {
                            id = R.id.premium;
                            ImageView imageView2 = (ImageView) ViewFinder.g(R.id.premium, inflate);
                            if (imageView2 != null) {
                                id = R.id.rv;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.g(R.id.rv, inflate);
                                if (recyclerView != null) {
                                    id = R.id.shadow;
                                    View shadow = ViewFinder.g(R.id.shadow, inflate);
                                    if (shadow != null) {
                                        id = R.id.space;
                                        Space space = (Space) ViewFinder.g(R.id.space, inflate);
                                        if (space != null) {
                                            id = R.id.title;
                                            TextView textView = (TextView) ViewFinder.g(R.id.title, inflate);
                                            if (textView != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewFinder.g(R.id.toolbar, inflate);
                                                if (toolbar != null) {
                                                    id = R.id.tvCurrentYear;
                                                    TextView textView2 = (TextView) ViewFinder.g(R.id.tvCurrentYear, inflate);
                                                    if (textView2 != null) {
                                                        id = R.id.tvDateConverter;
                                                        TextView textView3 = (TextView) ViewFinder.g(R.id.tvDateConverter, inflate);
                                                        if (textView3 != null) {
                                                            id = R.id.tvJumpTo;
                                                            TextView textView4 = (TextView) ViewFinder.g(R.id.tvJumpTo, inflate);
                                                            if (textView4 != null) {
                                                                id = R.id.tv_premium;
                                                                TextView textView5 = (TextView) ViewFinder.g(R.id.tv_premium, inflate);
                                                                if (textView5 != null) {
                                                                    id = R.id.tv_premium_desc;
                                                                    TextView textView6 = (TextView) ViewFinder.g(R.id.tv_premium_desc, inflate);
                                                                    if (textView6 != null) {
                                                                        id = R.id.viewPager;
                                                                        ViewPager viewPager = (ViewPager) ViewFinder.g(R.id.viewPager, inflate);
                                                                        if (viewPager != null) {
                                                                            // The cast requires the layout's root element to be
                                                                            // a ConstraintLayout; any other root type throws
                                                                            // ClassCastException here.
                                                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                                                            // Only nine views are kept. The arrow, controllers,
                                                                            // premium image, space, title, toolbar, both premium
                                                                            // texts and the view pager are checked for presence
                                                                            // but not stored.
                                                                            this.binding = new SharedViewBinding(root, imageButton, relativeLayout, constraintLayout, recyclerView, shadow, textView2, textView3, textView4);
                                                                            setContentView(root);
                                                                            Window window = getWindow();
                                                                            // On API 30 (R) and above the insets controller is
                                                                            // used; older versions use window flags and system
                                                                            // UI visibility for the same effect.
                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                                                // Content is laid out behind the system bars from
                                                                                // here on, so the layout itself must leave room for
                                                                                // the status bar.
                                                                                window.setDecorFitsSystemWindows(false);
                                                                                WindowInsetsController insetsController = window.getInsetsController();
                                                                                if (insetsController != null) {
                                                                                    // Light status bars, so status bar
                                                                                    // icons are drawn dark over the light calendar
                                                                                    // colour.
                                                                                    insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                                                                                }
                                                                                window.setStatusBarColor(ContextCompat.getColor(this, R.color.islamic_calendar1));
                                                                            } else {
                                                                                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is the flag
                                                                                // which setStatusBarColor needs in order to take
                                                                                // effect.
                                                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                                                // FLAG_TRANSLUCENT_STATUS is cleared
                                                                                // so the translucent scrim does not cover the
                                                                                // colour.
                                                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                                                window.setStatusBarColor(ContextCompat.getColor(this, R.color.islamic_calendar1));
                                                                                // LAYOUT_STABLE plus LAYOUT_FULLSCREEN draws
                                                                                // content behind the status bar as
                                                                                // setDecorFitsSystemWindows(false) does on newer
                                                                                // versions.
                                                                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                                                            }
                                                                            this.prefs = new AppSharedPreferences(this, 0);
                                                                            // A new IslamicCalendar starts at the current moment
                                                                            // in the default time zone.
                                                                            Calendar instance = new IslamicCalendar();
                                                                            // Field 5 is the day of the month. Adding the
                                                                            // adjustment, which can be negative, rolls over into
                                                                            // the next or previous month or year when needed.
                                                                            // For example, on the last day of a Hijri year, +1
                                                                            // moves the year read below forward by one.
                                                                            instance.add(5, this.prefs.getIslamicDateAdjustment());
                                                                            // Field 1 is the year, read only after the
                                                                            // adjustment has been applied.
                                                                            int i = instance.get(1);
                                                                            this.currentYear = i;
                                                                            // This raw list holds Integer years and becomes the
                                                                            // adapter's item list, which scrollToYear searches
                                                                            // by value.
                                                                            ArrayList arrayList = new ArrayList();
                                                                            java.util.Calendar instance2 = java.util.Calendar.getInstance();
                                                                            // The upper bound is the Gregorian date 1500 years
                                                                            // from now. Because a Hijri year is about 354 days
                                                                            // against about 365, this comes to roughly 1546 more
                                                                            // Hijri years (1500 × 365.24 / 354.37).
                                                                            instance2.add(1, 1500);
                                                                            Calendar instance3 = new IslamicCalendar();
                                                                            instance3.setTime(instance2.getTime());
                                                                            // The range runs from year 1 to the converted upper
                                                                            // year inclusive, so year n lands at index n - 1.
                                                                            // The bound is read again on each pass but does not
                                                                            // change.
                                                                            for (int i2 = 1; i2 <= instance3.get(1); i2++) {
                                                                                arrayList.add(Integer.valueOf(i2));
                                                                                this.yearList.add(String.valueOf(i2));
                                                                            }
                                                                            // The adapter receives the adjusted current year
                                                                            // along with the full year list.
                                                                            this.adapter = new MultiViewTypeAdapter(this, i, arrayList);
                                                                            // Must be set before scrollToYear runs, because
                                                                            // scrollToYear calls scrollToPosition on it without
                                                                            // a null check.
                                                                            this.layoutManager = new LinearLayoutManager(this);
                                                                            ((RecyclerView) this.binding.d).setLayoutManager(this.layoutManager);
                                                                            ((RecyclerView) this.binding.d).setAdapter(this.adapter);
                                                                            // Works here only because adapter was assigned
                                                                            // above; on a null adapter the call would return
                                                                            // without scrolling.
                                                                            scrollToYear(this.currentYear);
                                                                            ((ImageButton) this.binding.a).setOnClickListener(new CalendarClickListener(this, 0));
                                                                            ((TextView) this.binding.g).setOnClickListener(new CalendarClickListener(this, 1));
                                                                            ((TextView) this.binding.h).setOnClickListener(new CalendarClickListener(this, 2));
                                                                            ((TextView) this.binding.f).setOnClickListener(new CalendarClickListener(this, 3));
                                                                            ((ConstraintLayout) this.binding.c).setOnClickListener(new CalendarClickListener(this, 4));
                                                                            // The banner width is the screen width in dp,
                                                                            // truncated. For example, 1080 px at density 2.75
                                                                            // gives 392.7, passed as 392.
                                                                            DisplayMetrics metrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
                                                                            AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
                                                                            // The width -1 is MATCH_PARENT. The height comes
                                                                            // from the adaptive banner size, which is in dp,
                                                                            // passed through DimensionUtils.dpToPx.
                                                                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, (int) DimensionUtils.dpToPx(this, currentOrientationAnchoredAdaptiveBannerAdSize.getHeight()));
                                                                            ((ConstraintLayout) this.binding.c).setLayoutParams(layoutParams);
                                                                            // Returning here skips the throw, which is reached
                                                                            // only when a lookup above returned null.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package-qualified name of the last id tried, so the message
        // shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onYearSelected(int year) {
        // A year outside the range built in onCreate is ignored by scrollToYear.
        scrollToYear(year);
    }

    /**
     * Finds the row holding the given year and jumps to it without animation. Nothing happens
     * before the adapter exists or when the year is not in the list.
     */
    public final void scrollToYear(int year) {
        MultiViewTypeAdapter multiViewTypeAdapter = this.adapter;
        if (multiViewTypeAdapter != null) {
            // The int is autoboxed to Integer, so List.indexOf(Object) searches by value rather
            // than treating it as a position. Year 1 gives index 0.
            int indexOf = ((ArrayList) multiViewTypeAdapter.items).indexOf(year);
            // indexOf returns -1 for a missing year; that case is skipped so no invalid position
            // is requested.
            if (indexOf > -1) {
                this.layoutManager.scrollToPosition(indexOf);
            }
        }
    }

    @Override
    public final void onResult() {
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.destroy();
            // Clearing the field stops onPause and onDestroy from calling a destroyed AdView.
            this.adView = null;
        }
        ((RelativeLayout) this.binding.b).setVisibility(8);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Premium status is checked on every resume, so a purchase made elsewhere takes effect
        // when the user comes back.
        if (((MyApplication) getApplication()).hasPremium()) {
            AdView adView2 = this.adView;
            if (adView2 != null) {
                adView2.destroy();
                this.adView = null;
            }
            ((RelativeLayout) this.binding.b).setVisibility(8);
            return;
        }
        // The current AdView is passed in and the return value replaces the field; onPause and
        // onDestroy later act on whatever is stored here.
        this.adView = MyApplication.loadBanner(this, (RelativeLayout) this.binding.b, this.adView);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdView adView2 = this.adView;
        if (adView2 != null) {
            // Only pauses the banner; the AdView is kept so the next onResume can pass it back to
            // loadBanner.
            adView2.pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdView adView2 = this.adView;
        // The container is not hidden here because the activity is going away; only the AdView is
        // released.
        if (adView2 != null) {
            adView2.destroy();
            this.adView = null;
        }
    }
}
