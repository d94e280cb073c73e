/*
 * Hosts the navigation screen, where a tab bar and a ViewPager switch between the pages given by
 * QuranNavigatePagerAdapter. onCreate reads the saved Quran settings to resolve a theme, tints
 * three drawables, inflates the layout and looks up each required child view by id. If a view is
 * missing, it stops with a NullPointerException naming the first missing one. Once all views are
 * found, it wraps them in a CacheRequest, wires the pager and tabs, colours the bar, title, close
 * icon and status bar from the theme, and sends clicks on the close area to a BackClickListener.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.tasks.StringUtils;

import com.google.android.gms.internal.ads.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import recycler.RecyclerViewUtils;

import app.bridge.ViewFinder;

import navigation.QuranNavigatePagerAdapter;
import navigation.NavigatePageChangeListener;

import androidx.core.content.ContextCompat;

import requests.CacheRequest;

import audio.AudioFileUtils;

public class QuranNavigateActivity extends AppCompatActivity {

    public static final int initialTab = 0;
    /**
     * Assigned only after every view lookup in onCreate has succeeded.
     */
    public CacheRequest binding;
    public ThemeQuran theme;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences SP = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = SP.edit();

        SettingsModel settingsModel = new SettingsModel();

        // When quran_settings is absent, a default SettingsModel is handed to
        // HomeUtils.saveSettings with the editor before the key is read.
        if (SP.getString("quran_settings", null) == null) {
            HomeUtils.saveSettings(settingsModel, Ed, "quran_settings");
        }

        Gson gson = new Gson();

        String json = SP.getString("quran_settings", null);
        settingsModel = (SettingsModel) c_2.l(SettingsModel.class, gson, json);
        theme = AudioFileUtils.resolveTheme(this, settingsModel.getTheme());

        // The drawables returned here are not kept; only the setTint call is wanted, and it
        // happens before the layout is inflated. Color.parseColor throws IllegalArgumentException
        // on a theme colour string it cannot read.
        ContextCompat.getDrawable(this, R.drawable.bg_actionbar_quran).setTint(Color.parseColor(theme.quranBGNavBar));
        ContextCompat.getDrawable(this, R.drawable.bg_tab_default).setTint(Color.parseColor(theme.indexScreenBGTabBarTab));
        ContextCompat.getDrawable(this, R.drawable.bg_tab_selected).setTint(Color.parseColor(theme.indexScreenBGHLTabBarTab));

        // Inflated with no parent, so the root is a detached view; it is later cast to
        // CoordinatorLayout and passed to setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_quran_navigate, null, false);
        // id is set to each view's id just before that view's lookup. When a lookup returns null
        // and the nested ifs fall through, id names the missing view for the exception below. For
        // example, if R.id.tabs is absent, id holds R.id.tabs and the message ends with that
        // resource name.
        int id = R.id.action_close;
        RelativeLayout action_close = (RelativeLayout) ViewFinder.findChildViewById(R.id.action_close, view);
        if (action_close != null) {
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewFinder.findChildViewById(R.id.appbar, view);
            if (appbar != null) {
                id = R.id.closeIcon;
                ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(R.id.closeIcon, view);
                if (closeIcon != null) {
                    // The root view is cast here and passed to CacheRequest in two argument
                    // positions.
                    CoordinatorLayout mainActivityContent = (CoordinatorLayout) view;
                    id = R.id.tabs;
                    TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(R.id.tabs, view);
                    if (tabs != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                        if (title != null) {
                            id = R.id.view_pager;
                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(R.id.view_pager, view);
                            if (viewPager != null) {
                                binding = new CacheRequest(mainActivityContent, action_close, appbar, closeIcon, mainActivityContent, tabs, title, viewPager);
                                // The pager gets its adapter before setCurrentItem and
                                // setupWithViewPager are called, because both rely on the
                                // adapter's pages. The page shown first comes from
                                // QuranActivity.tabMode.
                                setContentView(mainActivityContent);

                                // Setup ViewPager with adapter
                                QuranNavigatePagerAdapter myPagerAdapter = new QuranNavigatePagerAdapter(this, getSupportFragmentManager());
                                ((ViewPager) binding.viewPager).setAdapter(myPagerAdapter);

                                // Set initial tab
                                ((ViewPager) binding.viewPager).setCurrentItem(QuranActivity.tabMode);

                                // Setup ViewPager change listener
                                ((ViewPager) binding.viewPager).addOnPageChangeListener(new NavigatePageChangeListener());

                                // Setup TabLayout with ViewPager
                                ((TabLayout) binding.tabs).setupWithViewPager((ViewPager) binding.viewPager);

                                ((CoordinatorLayout) binding.mainContent).setBackgroundColor(Color.parseColor(theme.indexScreenBGView)); //IndexScreenBGView

                                ((TextView) binding.title).setTextColor(Color.parseColor(theme.quranTintNavBar));
                                ((ImageView) binding.closeIcon).setColorFilter(Color.parseColor(theme.quranTintNavBar), android.graphics.PorterDuff.Mode.SRC_IN);

                                ((AppBarLayout) binding.appbar).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGNavBar)));

                                RecyclerViewUtils.applyBackgroundColor(StringUtils.appendSubstring(3, theme.quranBGNavBar, new StringBuilder("#0D")), (RelativeLayout) binding.actionClose);

                                ((TabLayout) binding.tabs).setTabTextColors(Color.parseColor(theme.indexScreenTextColorTabBarTab), Color.parseColor(theme.indexScreenTextColorHLTabBarTab));

                                Window window = getWindow();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // On API 30 and above, the window stops fitting system
                                    // windows, so content is laid out under the system bars.
                                    window.setDecorFitsSystemWindows(false);

                                    final WindowInsetsController insetsController = window.getInsetsController();
                                    if (insetsController != null) {
                                        // The light-status-bar flag is passed as both value and
                                        // mask, so only that appearance bit is changed, and it is
                                        // turned on.
                                        insetsController.setSystemBarsAppearance(
                                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                                    }

                                    window.setStatusBarColor(Color.parseColor(theme.quranBGNavBar));
                                } else {
                                    // Below API 30, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
                                    // and FLAG_TRANSLUCENT_STATUS cleared for setStatusBarColor to
                                    // take effect. The layout flags then let content extend under
                                    // the status bar. Only the API 30 branch asks for the light
                                    // status-bar appearance.
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.setStatusBarColor(Color.parseColor(theme.quranBGNavBar));
                                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                }

                                ((RelativeLayout) binding.actionClose).setOnClickListener(new BackClickListener(this, 26));
                                // Returning here skips the exception, which is reached only when
                                // one of the view lookups failed.
                                return;
                            }
                        }
                    }
                }
            }
        }
        final Resources resources = view.getResources();
        // getResourceName gives the full package:type/entry name of the missing id, so the message
        // identifies the layout child exactly.
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    }

}
