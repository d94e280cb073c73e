/*
 * Builds a screen that lists prayer titles from string arrays, each paired with a number formatted
 * through a rakaat string, under a collapsing app bar. onCreate inflates the layout, resolves its
 * views into a ReaderBinding and fails at once if a required one is absent. It then sets up the
 * status bar, fills in the texts, wires click listeners and, while gender or school of thought is
 * still 0, opens a settings sheet the user cannot cancel. The app bar then drives onOffsetChanged,
 * which uses the toolbarCollapsed flag and setToolbarTint to switch between an expanded look and a
 * collapsed look. Both callbacks rely on onCreate having set binding first.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.rishabhharit.roundedimageview.RoundedImageView;

import androidx.core.content.ContextCompat;

import app.ui.binding.ReaderBinding;

import app.pelverel.PelveRelNavListener;
import app.pelverel.SimpleCallback;
import app.pelverel.ToolbarListener;


import settings.UserSettings;

import recycler.RecyclerViewUtils;

import app.bridge.ViewFinder;

public class PelveRelActivity extends AppCompatActivity implements
        AppBarLayout.OnOffsetChangedListener,
        ToolbarListener, SimpleCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned once in onCreate before setContentView. onOffsetChanged and setToolbarTint read it
     * without a null check, so they rely on onCreate having completed.
     */
    public ReaderBinding binding;
    /**
     * Starts as true even though the bar opens expanded. The first offset below 40% therefore
     * passes the "if (toolbarCollapsed)" test and applies the expanded look: hidden subtitle and a
     * transparent toolbar.
     */
    public boolean toolbarCollapsed = true;
    public PelveRelSettingsBottomSheet settingsSheet;
    /**
     * Created in onCreate and used there only to read userSettings.
     */
    public AppSharedPreferences settingsPreferences;
    /**
     * Read once in onCreate; a gender or school of thought of 0 triggers the settings sheet.
     */
    public UserSettings userSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent. The view is attached only later, by setContentView, after every
        // required child has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_salah_guide, null, false);

        // Look up the layout's views; a missing required view aborts with its resource name
        int missingId;
        // Every required lookup first stores its ID in missingId. A null result breaks out of
        // "missing" and falls through to the throw with that ID. Only a full pass reaches "break
        // bound", which skips the throw. For example, if layout_dhuhr is absent, missingId holds
        // R.id.layout_dhuhr when the exception is built.
        bound:
        {
            missing:
            {
                missingId = R.id.action_back;
                RelativeLayout actionBack = (RelativeLayout) ViewFinder.findChildView(R.id.action_back, view);
                if (actionBack == null) {
                    break missing;
                }
                missingId = R.id.action_settings;
                RelativeLayout actionSettings = (RelativeLayout) ViewFinder.findChildView(R.id.action_settings, view);
                if (actionSettings == null) {
                    break missing;
                }
                // Not null-checked, so this view is optional and may reach the binding as null.
                // The same holds for main_appbar, main_collapsing, toolbar_image and
                // tv_description below.
                TextView collapsingTitle = (TextView) ViewFinder.findChildView(R.id.collapsing_title, view);
                missingId = R.id.iv_asr;
                // The five images are only tested for presence; their references are not passed to
                // the binding.
                if ((RoundedImageView) ViewFinder.findChildView(R.id.iv_asr, view) == null) {
                    break missing;
                }
                missingId = R.id.iv_dhuhr;
                if ((RoundedImageView) ViewFinder.findChildView(R.id.iv_dhuhr, view) == null) {
                    break missing;
                }
                missingId = R.id.iv_fajar;
                if ((RoundedImageView) ViewFinder.findChildView(R.id.iv_fajar, view) == null) {
                    break missing;
                }
                missingId = R.id.iv_isha;
                if ((RoundedImageView) ViewFinder.findChildView(R.id.iv_isha, view) == null) {
                    break missing;
                }
                missingId = R.id.iv_magrib;
                if ((RoundedImageView) ViewFinder.findChildView(R.id.iv_magrib, view) == null) {
                    break missing;
                }
                missingId = R.id.layout_asr;
                RelativeLayout layoutAsr = (RelativeLayout) ViewFinder.findChildView(R.id.layout_asr, view);
                if (layoutAsr == null) {
                    break missing;
                }
                missingId = R.id.layout_common_mistakes;
                RelativeLayout layoutCommonMistakes = (RelativeLayout) ViewFinder.findChildView(R.id.layout_common_mistakes, view);
                if (layoutCommonMistakes == null) {
                    break missing;
                }
                missingId = R.id.layout_dhuhr;
                RelativeLayout layoutDhuhr = (RelativeLayout) ViewFinder.findChildView(R.id.layout_dhuhr, view);
                if (layoutDhuhr == null) {
                    break missing;
                }
                missingId = R.id.layout_eid_prayers;
                LinearLayout layoutEidPrayers = (LinearLayout) ViewFinder.findChildView(R.id.layout_eid_prayers, view);
                if (layoutEidPrayers == null) {
                    break missing;
                }
                missingId = R.id.layout_fajar;
                RelativeLayout layoutFajar = (RelativeLayout) ViewFinder.findChildView(R.id.layout_fajar, view);
                if (layoutFajar == null) {
                    break missing;
                }
                missingId = R.id.layout_funeral;
                LinearLayout layoutFuneral = (LinearLayout) ViewFinder.findChildView(R.id.layout_funeral, view);
                if (layoutFuneral == null) {
                    break missing;
                }
                missingId = R.id.layout_isha;
                RelativeLayout layoutIsha = (RelativeLayout) ViewFinder.findChildView(R.id.layout_isha, view);
                if (layoutIsha == null) {
                    break missing;
                }
                missingId = R.id.layout_istikhara;
                LinearLayout layoutIstikhara = (LinearLayout) ViewFinder.findChildView(R.id.layout_istikhara, view);
                if (layoutIstikhara == null) {
                    break missing;
                }
                missingId = R.id.layout_jumma;
                LinearLayout layoutJumma = (LinearLayout) ViewFinder.findChildView(R.id.layout_jumma, view);
                if (layoutJumma == null) {
                    break missing;
                }
                missingId = R.id.layout_magrib;
                RelativeLayout layoutMagrib = (RelativeLayout) ViewFinder.findChildView(R.id.layout_magrib, view);
                if (layoutMagrib == null) {
                    break missing;
                }
                missingId = R.id.layout_missed_salah;
                RelativeLayout layoutMissedSalah = (RelativeLayout) ViewFinder.findChildView(R.id.layout_missed_salah, view);
                if (layoutMissedSalah == null) {
                    break missing;
                }
                missingId = R.id.layout_salat_al_tasbeeh;
                LinearLayout layoutSalatAlTasbeeh = (LinearLayout) ViewFinder.findChildView(R.id.layout_salat_al_tasbeeh, view);
                if (layoutSalatAlTasbeeh == null) {
                    break missing;
                }
                missingId = R.id.layout_wudu_guide;
                LinearLayout layoutWuduGuide = (LinearLayout) ViewFinder.findChildView(R.id.layout_wudu_guide, view);
                if (layoutWuduGuide == null) {
                    break missing;
                }
                AppBarLayout mainAppbar = (AppBarLayout) ViewFinder.findChildView(R.id.main_appbar, view);
                CollapsingToolbarLayout mainCollapsing = (CollapsingToolbarLayout) ViewFinder.findChildView(R.id.main_collapsing, view);
                missingId = R.id.scroll_view;
                // Presence check only; neither the scroll view nor the two title texts checked
                // below are passed to the binding.
                if ((NestedScrollView) ViewFinder.findChildView(R.id.scroll_view, view) == null) {
                    break missing;
                }
                missingId = R.id.title;
                TextView title = (TextView) ViewFinder.findChildView(R.id.title, view);
                if (title == null) {
                    break missing;
                }
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, view);
                if (toolbar == null) {
                    break missing;
                }
                ImageView toolbarImage = (ImageView) ViewFinder.findChildView(R.id.toolbar_image, view);
                missingId = R.id.tv_asr;
                TextView tvAsr = (TextView) ViewFinder.findChildView(R.id.tv_asr, view);
                if (tvAsr == null) {
                    break missing;
                }
                missingId = R.id.tvAsrRakaat;
                TextView tvAsrRakaat = (TextView) ViewFinder.findChildView(R.id.tvAsrRakaat, view);
                if (tvAsrRakaat == null) {
                    break missing;
                }
                TextView tvDescription = (TextView) ViewFinder.findChildView(R.id.tv_description, view);
                missingId = R.id.tv_dhuhr;
                TextView tvDhuhr = (TextView) ViewFinder.findChildView(R.id.tv_dhuhr, view);
                if (tvDhuhr == null) {
                    break missing;
                }
                missingId = R.id.tvDhuhrRakaat;
                TextView tvDhuhrRakaat = (TextView) ViewFinder.findChildView(R.id.tvDhuhrRakaat, view);
                if (tvDhuhrRakaat == null) {
                    break missing;
                }
                missingId = R.id.tvEid;
                TextView tvEid = (TextView) ViewFinder.findChildView(R.id.tvEid, view);
                if (tvEid == null) {
                    break missing;
                }
                missingId = R.id.tvEidRakaat;
                TextView tvEidRakaat = (TextView) ViewFinder.findChildView(R.id.tvEidRakaat, view);
                if (tvEidRakaat == null) {
                    break missing;
                }
                missingId = R.id.tv_fajar;
                TextView tvFajar = (TextView) ViewFinder.findChildView(R.id.tv_fajar, view);
                if (tvFajar == null) {
                    break missing;
                }
                missingId = R.id.tvFajarRakaat;
                TextView tvFajarRakaat = (TextView) ViewFinder.findChildView(R.id.tvFajarRakaat, view);
                if (tvFajarRakaat == null) {
                    break missing;
                }
                missingId = R.id.tvFuneral;
                TextView tvFuneral = (TextView) ViewFinder.findChildView(R.id.tvFuneral, view);
                if (tvFuneral == null) {
                    break missing;
                }
                missingId = R.id.tvFuneralRakaat;
                TextView tvFuneralRakaat = (TextView) ViewFinder.findChildView(R.id.tvFuneralRakaat, view);
                if (tvFuneralRakaat == null) {
                    break missing;
                }
                missingId = R.id.tv_isha;
                TextView tvIsha = (TextView) ViewFinder.findChildView(R.id.tv_isha, view);
                if (tvIsha == null) {
                    break missing;
                }
                missingId = R.id.tvIshaRakaat;
                TextView tvIshaRakaat = (TextView) ViewFinder.findChildView(R.id.tvIshaRakaat, view);
                if (tvIshaRakaat == null) {
                    break missing;
                }
                missingId = R.id.tvIstikhara;
                TextView tvIstikhara = (TextView) ViewFinder.findChildView(R.id.tvIstikhara, view);
                if (tvIstikhara == null) {
                    break missing;
                }
                missingId = R.id.tvIstikharaRakaat;
                TextView tvIstikharaRakaat = (TextView) ViewFinder.findChildView(R.id.tvIstikharaRakaat, view);
                if (tvIstikharaRakaat == null) {
                    break missing;
                }
                missingId = R.id.tvJumma;
                TextView tvJumma = (TextView) ViewFinder.findChildView(R.id.tvJumma, view);
                if (tvJumma == null) {
                    break missing;
                }
                missingId = R.id.tvJummaRakaat;
                TextView tvJummaRakaat = (TextView) ViewFinder.findChildView(R.id.tvJummaRakaat, view);
                if (tvJummaRakaat == null) {
                    break missing;
                }
                missingId = R.id.tv_magrib;
                TextView tvMagrib = (TextView) ViewFinder.findChildView(R.id.tv_magrib, view);
                if (tvMagrib == null) {
                    break missing;
                }
                missingId = R.id.tvMagribRakaat;
                TextView tvMagribRakaat = (TextView) ViewFinder.findChildView(R.id.tvMagribRakaat, view);
                if (tvMagribRakaat == null) {
                    break missing;
                }
                missingId = R.id.tvSalatAlTasbeeh;
                TextView tvSalatAlTasbeeh = (TextView) ViewFinder.findChildView(R.id.tvSalatAlTasbeeh, view);
                if (tvSalatAlTasbeeh == null) {
                    break missing;
                }
                missingId = R.id.tvSalatAlTasbeehRakaat;
                TextView tvSalatAlTasbeehRakaat = (TextView) ViewFinder.findChildView(R.id.tvSalatAlTasbeehRakaat, view);
                if (tvSalatAlTasbeehRakaat == null) {
                    break missing;
                }
                missingId = R.id.tv_title_missed;
                if ((TextView) ViewFinder.findChildView(R.id.tv_title_missed, view) == null) {
                    break missing;
                }
                missingId = R.id.tv_title_mistakes;
                if ((TextView) ViewFinder.findChildView(R.id.tv_title_mistakes, view) == null) {
                    break missing;
                }
                // The constructor receives the root view plus the resolved children in a fixed
                // order. The optional ones may be null here.
                binding = new ReaderBinding(view, actionBack, actionSettings, collapsingTitle,
                        layoutAsr, layoutCommonMistakes, layoutDhuhr, layoutEidPrayers,
                        layoutFajar, layoutFuneral, layoutIsha, layoutIstikhara,
                        layoutJumma, layoutMagrib, layoutMissedSalah, layoutSalatAlTasbeeh,
                        layoutWuduGuide, mainAppbar, title, toolbar,
                        toolbarImage, tvAsr, tvAsrRakaat, tvDescription, tvDhuhr,
                        tvDhuhrRakaat, tvEid, tvEidRakaat, tvFajar, tvFajarRakaat,
                        tvFuneral, tvFuneralRakaat, tvIsha, tvIshaRakaat, tvIstikhara,
                        tvIstikharaRakaat, tvJumma, tvJummaRakaat, tvMagrib, tvMagribRakaat,
                        tvSalatAlTasbeeh, tvSalatAlTasbeehRakaat);
                break bound;
            }
            // getResourceName returns the "package:type/entry" form, so the message names the
            // missing ID rather than its number.
            String resourceName = view.getResources().getResourceName(missingId);
            // Thrown before setContentView, so creation fails with nothing shown on screen.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        setContentView(view);
        Window window = getWindow();

        // On API 30 and above the window is laid out behind the system bars and given dark
        // status-bar icons through the insets controller. Older versions use the flag-based calls
        // in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController wic=window.getInsetsController();
            if (wic != null) {
                wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.salah_guide_primary));
        } else {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and the translucent flag cleared, for
            // setStatusBarColor to take effect on these versions.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.salah_guide_primary));
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Shrink the last 11 characters of the title
        SpannableString span =
                new SpannableString(getString(R.string.establish_the_prayer_al_qurran));
        // Requires the string to have at least 11 characters; a shorter one gives a negative
        // start, and setSpan throws IndexOutOfBoundsException. With 30 characters, for example,
        // indices 19 to 30 are drawn at 65% size.
        span.setSpan(new RelativeSizeSpan(0.65f), span.length()-11, span.length(), 0);

        // This binding field may be null, so the span is applied only when the view exists; the
        // cast assumes it is a TextView.
        if (binding.noteButton != null) {
            ((TextView) binding.noteButton).setText(span);
        }
        // Runs on every API level. On older versions it replaces the flags set in the else branch
        // with the same layout flags plus dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        settingsPreferences = new AppSharedPreferences(this, 0);
        userSettings = settingsPreferences.getPelveRelSettings();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
//--------------------------------Bottom Sheet Gender and School Settings---------------------------
        if (userSettings.getGender() == 0 ||
                userSettings.getSchoolOfThought() == 0) {
            Bundle bundleGS = new Bundle();
            // The sheet receives the screen size in pixels under these two keys.
            bundleGS.putInt("screenHeight", height);
            bundleGS.putInt("screenWidth", width);
            GenderAndSchoolSettingsBottomSheet genderAndSchoolSettingsBottomSheet =
                    new GenderAndSchoolSettingsBottomSheet();
            genderAndSchoolSettingsBottomSheet.setArguments(bundleGS);
            // The fragment manager restores a shown sheet when the activity is recreated. The tag
            // lookup therefore stops a second copy from being added on top.
            if (getSupportFragmentManager().findFragmentByTag("GenderAndSchoolSettingsBottomSheet") == null) {
                genderAndSchoolSettingsBottomSheet.show(
                        getSupportFragmentManager(), "GenderAndSchoolSettingsBottomSheet");
                // Makes the sheet impossible to dismiss with back or an outside tap.
                genderAndSchoolSettingsBottomSheet.setCancelable(false);
            }
        }
        AppBarLayout appBar = (AppBarLayout) binding.appBar;
        // The app bar may be absent; without it, onOffsetChanged is never called and the header
        // keeps its initial look.
        if (appBar != null) {
            appBar.addOnOffsetChangedListener(this);
        }
        // The second argument selects the action inside PelveRelNavListener. Each of the values
        // 0 to 14 is used exactly once across these listeners.
        binding.contentLayout.setOnClickListener(new PelveRelNavListener(this, 0));
        binding.copyButton.setOnClickListener(new PelveRelNavListener(this, 11));
        binding.repeatButton.setOnClickListener(new PelveRelNavListener(this, 12));
        binding.prevButton.setOnClickListener(new PelveRelNavListener(this, 13));
        binding.playButton.setOnClickListener(new PelveRelNavListener(this, 14));
        binding.nightButton.setOnClickListener(new PelveRelNavListener(this, 1));
        binding.shuffleButton.setOnClickListener(new PelveRelNavListener(this, 2));
        binding.fontButton.setOnClickListener(new PelveRelNavListener(this, 3));
        binding.searchButton.setOnClickListener(new PelveRelNavListener(this, 4));
        binding.volumeButton.setOnClickListener(new PelveRelNavListener(this, 5));
        binding.bodyLayout.setOnClickListener(new PelveRelNavListener(this, 6));
        binding.footerLayout.setOnClickListener(new PelveRelNavListener(this, 7));
        binding.nextButton.setOnClickListener(new PelveRelNavListener(this, 8));
        binding.bookmarkButton.setOnClickListener(new PelveRelNavListener(this, 9));
        binding.headerLayout.setOnClickListener(new PelveRelNavListener(this, 10));

        Resources res = getResources();
        // Indices 0 to 4 are read, so the array needs at least five entries or an
        // ArrayIndexOutOfBoundsException is thrown. The occasional-prayers array below has the
        // same requirement.
        String[] prayerTitles = res.getStringArray(R.array._5_prayer_names);
        ((TextView) binding.brightnessButton).setText(prayerTitles[0]);
        ((TextView) binding.playbackButton).setText(prayerTitles[1]);
        // Each casted binding field must really be a TextView, or the cast throws
        // ClassCastException.
        binding.dateText.setText(prayerTitles[2]);
        ((TextView) binding.rootLayout).setText(prayerTitles[3]);
        ((TextView) binding.settingsButton).setText(prayerTitles[4]);
        ((TextView) binding.langButton).setText(getString(R.string._rakaat, 4));
        ((TextView) binding.speedButton).setText(getString(R.string._rakaat, 12));
        // The _rakaat format string receives only an int, for example 8 here.
        binding.timeText.setText(getString(R.string._rakaat, 8));
        ((TextView) binding.dividerView).setText(getString(R.string._rakaat, 7));
        ((TextView) binding.syncButton).setText(getString(R.string._rakaat, 17));
        String[] occasionalTitles = res.getStringArray(R.array.occasional_prayers_titles);
        // Filled the same way as the prayer block: five titles from the array, then counts through
        // _rakaat, plus one fixed string.
        binding.actionText.setText(occasionalTitles[0]);
        ((TextView) binding.scrollView).setText(occasionalTitles[1]);
        ((TextView) binding.reloadButton).setText(occasionalTitles[2]);
        ((TextView) binding.zoomInButton).setText(occasionalTitles[3]);
        ((TextView) binding.helpButton).setText(occasionalTitles[4]);
        ((TextView) binding.iconView).setText(getString(R.string._rakaat, 14));
        ((TextView) binding.webView).setText(getString(R.string._rakaat, 4));
        ((TextView) binding.exportButton).setText(getString(R.string._rakaat, 2));
        ((TextView) binding.zoomOutButton).setText(getString(R.string._rakaat, 2));
        ((TextView) binding.historyButton).setText(getString(R.string.salat_al_janazah));
    }


    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // percentage is the collapsed fraction, from 0 when fully expanded to 1 when fully
        // collapsed. A zero scroll range gives 0f/0 = NaN, which fails the 0.4 test and so takes
        // the expanded branch.
        int scrollRange = appBarLayout.getTotalScrollRange();
        int totalOffset=Math.abs(verticalOffset);
        float percentage=(float) totalOffset/scrollRange;

        // At 40% collapsed or more the bar counts as collapsed. The flag lets the visibility and
        // tint switch happen once per transition instead of on every offset event.
        if (percentage>=0.4f) {
            if (!toolbarCollapsed) {
                binding.subtitleText.setVisibility(View.VISIBLE);
                setToolbarTint(false);
                toolbarCollapsed=true;
            }
            // Maps 0.4 to 1.0 onto a subtitle alpha of about 0 to 1. At 0.4 it is 0.664 - 0.66 =
            // 0.004, at 0.7 it is 1.162 - 0.66 = 0.502, and at 1.0 it is 1.0.
            float alpha=percentage*1.66f;
            binding.subtitleText.setAlpha(alpha-0.66f);
            // Returns early so the scaling and logo fade below apply only in the expanded range.
            return;
        }

        // Title and note views are passed to RecyclerViewUtils.applyScale with the current
        // fraction and different factors, 2.5 here and 5 for the note view.
        RecyclerViewUtils.applyScale(
                percentage, 2.5f,1f, binding.titleText);
        RecyclerViewUtils.applyScale(
                percentage,5f,1f, (TextView) binding.noteButton);
        // The logo fades three times as fast as the bar moves: alpha 1 at 0, 0.4 at 0.2, and about
        // 0 near one third collapsed.
        binding.logoImage.setAlpha(1f-percentage*3f);
        if (toolbarCollapsed) {
            binding.subtitleText.setVisibility(View.GONE);
            setToolbarTint(true);
            toolbarCollapsed=false;
        }
    }

    /**
     * true gives the toolbar a transparent background tint, used for the expanded state; false
     * gives it the primary color, used once collapsed.
     */
    public final void setToolbarTint(boolean isActive) {
        if (isActive) {
            binding.toolbar.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.transparent)));
        } else {
            binding.toolbar.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.salah_guide_primary)));
        }
    }

    /**
     * Required by SimpleCallback; a call has no effect in this activity.
     */
    @Override
    public final void onAction() {

    }
}
