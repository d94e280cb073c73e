/*
 * Shows a full-screen prayer alarm and plays the sound chosen for that prayer. onCreate reads the
 * "index", "time" and "type" extras from the launching intent. The prayer index picks one entry
 * from each of the parallel per-prayer arrays, which set the background gradient, the colours, the
 * scene images and the visible tab. The type decides whether the stored adhan sound or the
 * pre-alarm sound is named in selectedSound, and startPlayback then loads that sound from raw
 * resources. mediaPlayer, isStopped and handler are shared by togglePlayback, onCompletion, the
 * seek-bar callbacks and onDestroy, and each of these clears the handler before it changes
 * playback or releases the player.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.PrayerAlarmBinding;
import app.bridge.ViewFinder;
import app.callbacks.MultiListener;
import androidx.core.content.ContextCompat;
import app.dispatch.DelayedActionTask;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.GenderCheckListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Acts as its own completion listener and seek-bar listener, so the player and the seek bar call
 * back into the handlers further down.
 */
public class PrayerAlarmActivity extends AppCompatActivity implements
        MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Prayer index used when the launching intent carries no "index" extra, so the first row of
     * every per-prayer array is shown.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Row index into every per-prayer array below and into the stored alarm settings list. Any
     * value outside 0..7 throws ArrayIndexOutOfBoundsException on the first array lookup in
     * onCreate.
     */
    public int prayerIndex;
    /**
     * One entry of soundNames, kept exactly as written there, because startPlayback compares it
     * with soundNames[0] and derives the raw resource name from it.
     */
    public String selectedSound;

    /**
     * Holds the views that onCreate looks up one by one, and every later method reaches the views
     * through it.
     */
    public PrayerAlarmBinding binding;

    /**
     * Used only through formatDuration, to turn millisecond positions into the text of the
     * duration label.
     */
    public MultiListener timeFormatter;

    /**
     * Created once in onCreate and released in onDestroy. Between those calls, startPlayback and
     * onCompletion reset it rather than replace it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * True while no sound is loaded: at start, after onCompletion, and when startPlayback fails
     * before its assignment. togglePlayback reads it to choose between a full reload and a plain
     * resume.
     */
    public boolean isStopped = true;

    /**
     * Main-looper handler that schedules progressTicker. Every removeCallbacksAndMessages(null) in
     * this class clears all pending work on it, not just one tick.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Prefix for the subtitle, indexed by prayerIndex. Indices 1 and 3 to 6 share the adhan label.
     */
    public final String[] timeLabels = {
            "Imsak Time: ", "Adhan Time: ", "Sunrise Time: ", "Adhan Time: ",
            "Adhan Time: ", "Adhan Time: ", "Adhan Time: ", "Qiyam Time: "
    };
    /**
     * Colour stops of the vertical background gradient, one row per prayer. Each row must have the
     * same length as the matching gradientStops row, otherwise LinearGradient throws
     * IllegalArgumentException.
     */
    public final int[][] gradientColors = {
            // IMSAK
            {
                    Color.parseColor("#200a21"),
                    Color.parseColor("#441029"),
                    Color.parseColor("#782133"),
                    Color.parseColor("#933b3f"),
                    Color.parseColor("#d38859")
            },
            // FAJR
            {
                    Color.parseColor("#200a21"),
                    Color.parseColor("#441029"),
                    Color.parseColor("#782133"),
                    Color.parseColor("#933b3f"),
                    Color.parseColor("#d38859")
            },
            // SUNRISE
            {
                    Color.parseColor("#3b2b7e"),
                    Color.parseColor("#943770"),
                    Color.parseColor("#c04d6e"),
                    Color.parseColor("#e16875"),
                    Color.parseColor("#f5a69c"),
                    Color.parseColor("#f4af97")
            },
            // DHUHR
            {
                    Color.parseColor("#8dbced"),
                    Color.parseColor("#96c3f7"),
                    Color.parseColor("#94c1f5"),
                    Color.parseColor("#7cb5e9"),
                    Color.parseColor("#76b2e6")
            },
            // ASR
            {
                    Color.parseColor("#6f90e0"),
                    Color.parseColor("#c7a5ed")
            },
            // MAGHRIB
            {
                    Color.parseColor("#39217a"),
                    Color.parseColor("#a22e75"),
                    Color.parseColor("#d13764"),
                    Color.parseColor("#d86552"),
                    Color.parseColor("#e88f51"),
                    Color.parseColor("#ffd086")
            },
            // ISHA
            {
                    Color.parseColor("#000409"),
                    Color.parseColor("#000409")
            },
            // QIYAM
            {
                    Color.parseColor("#15011d"),
                    Color.parseColor("#160121"),
                    Color.parseColor("#160125"),
                    Color.parseColor("#170229"),
                    Color.parseColor("#17022d"),
                    Color.parseColor("#180331"),
                    Color.parseColor("#180334")
            }
    };
    /**
     * Relative positions from 0 at the top to 1 at the bottom, one row per prayer. Every row's
     * length equals its colour row's length: 5, 5, 6, 5, 2, 6, 2, 7.
     */
    public final float[][] gradientStops = {
            {0.0f, 0.28f, 0.55f, 0.71f, 1.0f},                   //IMSAK  GRADIENT STOPS
            {0.0f, 0.28f, 0.55f, 0.71f, 1.0f},                   //FAJR  GRADIENT STOPS
            {0.0f, 0.4f, 0.62f, 0.77f, 0.9f, 1.0f},              //SUNRISE  GRADIENT STOPS
            {0.0f, 0.3f, 0.54f, 0.78f, 1.0f},                    //DHUHR  GRADIENT STOPS
            {0.0f, 1},                                               //ASR  GRADIENT STOPS
            {0.0f, 0.4f, 0.54f, 0.68f, 0.81f, 1.0f},             //MAGHRIB  GRADIENT STOPS
            {0.0f, 1.0f},                                           //ISHA  GRADIENT STOPS
            {0.0f, 0.17f, 0.34f, 0.5f, 0.68f, 0.85f, 1.0f},       //QIYAM  GRADIENT STOPS
    };

    /**
     * Title colour per prayer. The two dark entries, at index 3 and 4, are the same prayers that
     * request a light status bar in onCreate.
     */
    public final int[] titleColors = {
            Color.parseColor("#ffffff"), // IMSAK
            Color.parseColor("#ffffff"), // FAJR
            Color.parseColor("#ffffff"), // SUNRISE
            Color.parseColor("#1c2c3c"), // DHUHR
            Color.parseColor("#2b4475"), // ASR
            Color.parseColor("#ffffff"), // MAGHRIB
            Color.parseColor("#ffffff"), // ISHA
            Color.parseColor("#ffffff")  // QIYAM
    };

    public final int[] subtitleColors = {
            Color.parseColor("#ffffff"), // IMSAK
            Color.parseColor("#ffffff"), // FAJR
            Color.parseColor("#ffffff"), // SUNRISE
            Color.parseColor("#384f65"), // DHUHR
            Color.parseColor("#365892"), // ASR
            Color.parseColor("#ffffff"), // MAGHRIB
            Color.parseColor("#ffffff"), // ISHA
            Color.parseColor("#ffffff")  // QIYAM
    };

    public final int[] iconColors = {
            Color.parseColor("#1a1a1a"), // IMSAK
            Color.parseColor("#1a1a1a"), // FAJR
            Color.parseColor("#000409"), // SUNRISE
            Color.parseColor("#384f65"), // DHUHR
            Color.parseColor("#2b4475"), // ASR
            Color.parseColor("#391a5c"), // MAGHRIB
            Color.parseColor("#000409"), // ISHA
            Color.parseColor("#000409")  // QIYAM
    };

    public final int[] textColors = {
            Color.parseColor("#ffffff"), // IMSAK
            Color.parseColor("#ffffff"), // FAJR
            Color.parseColor("#ffffff"), // SUNRISE
            Color.parseColor("#384f65"), // DHUHR
            Color.parseColor("#2b4475"), // ASR
            Color.parseColor("#ffffff"), // MAGHRIB
            Color.parseColor("#ffffff"), // ISHA
            Color.parseColor("#ffffff")  // QIYAM
    };

    public final int[] tabTextColors = {
            Color.parseColor("#000000"), // IMSAK
            Color.parseColor("#000000"), // FAJR
            Color.parseColor("#000000"), // SUNRISE
            Color.parseColor("#1c2c3c"), // DHUHR
            Color.parseColor("#2b4475"), // ASR
            Color.parseColor("#9f512e"), // MAGHRIB
            Color.parseColor("#000000"), // ISHA
            Color.parseColor("#000000")  // QIYAM
    };

    /**
     * Tint for the radio group behind the tabs. These eight-digit values start with an alpha byte,
     * so the tint stays translucent over the gradient.
     */
    public final int[] tabBackgroundColors = {
            Color.parseColor("#31000000"), // IMSAK
            Color.parseColor("#31000000"), // FAJR
            Color.parseColor("#31000000"), // SUNRISE
            Color.parseColor("#1c0e2d51"), // DHUHR
            Color.parseColor("#1c0e2d51"), // ASR
            Color.parseColor("#32e27e51"), // MAGHRIB
            Color.parseColor("#1cffffff"), // ISHA
            Color.parseColor("#1cffffff")  // QIYAM
    };

    /**
     * Index 0 means silence: startPlayback returns at once for it. Every other name becomes a raw
     * resource name after trimming, lower-casing and dropping parentheses, and the stored sound
     * selections index into this array.
     */
    public final String[] soundNames = {"No Sound", "Short_Beep",
            "Classic_Alarm",
            "Adhan_Makkah", "Adhan_Madina",
            "Adhan_Madina_(Fajr)",
            "Adhan_by_Mansour_Zahrani_(Fajr)",
            "Adhan_by_Issam_Bayan",
            "Adhan_by_Yusuf_Islam",
            "Adhan_by_Nasser_Al_Qatami",
            "Adhan_by_Ahmad_Alnafes",
            "Adhan_Al_Aqsa",
            "Adhan_Egypt",
            "Adhan_Halab",
            "Adhan_Madina_(1952)",
            "Adhan_by_Abdul_Basit"
    };


    /**
     * Posted to handler one second after playback starts and after each seek; every clearing of
     * the handler also drops it.
     */
    public final DelayedActionTask progressTicker = new DelayedActionTask(this, 7);


    /**
     * Builds and themes the screen for one prayer, fills in its title and time, picks the sound
     * and starts it. The click, check and seek listeners are attached only after the themed state
     * is in place.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root returned is the layout's own top view, which is
        // cast to ConstraintLayout below.
        View view = getLayoutInflater().inflate(R.layout.activity_prayer_alarm, null, false);
        AppCompatImageView asrCloud1 = (AppCompatImageView) requireView(R.id.asrCloud1, view);
        AppCompatImageView asrCloud2 = (AppCompatImageView) requireView(R.id.asrCloud2, view);
        AppCompatImageView asrSun = (AppCompatImageView) requireView(R.id.asrSun, view);
        RelativeLayout close = (RelativeLayout) requireView(R.id.close, view);
        AppCompatImageView dhuhrBirds1 = (AppCompatImageView) requireView(R.id.dhuhrBirds1, view);
        AppCompatImageView dhuhrBirds2 = (AppCompatImageView) requireView(R.id.dhuhrBirds2, view);
        AppCompatImageView dhuhrCloud1 = (AppCompatImageView) requireView(R.id.dhuhrCloud1, view);
        AppCompatImageView dhuhrCloud2 = (AppCompatImageView) requireView(R.id.dhuhrCloud2, view);
        AppCompatImageView dhuhrSun = (AppCompatImageView) requireView(R.id.dhuhrSun, view);
        ScrollView dua = (ScrollView) requireView(R.id.dua, view);
        AppCompatImageView fajrCloud = (AppCompatImageView) requireView(R.id.fajrCloud, view);
        AppCompatImageView fajrStars = (AppCompatImageView) requireView(R.id.fajrStars, view);
        AppCompatImageView iconClose = (AppCompatImageView) requireView(R.id.iconClose, view);
        AppCompatImageView ishaCloud1 = (AppCompatImageView) requireView(R.id.ishaCloud1, view);
        AppCompatImageView ishaCloud2 = (AppCompatImageView) requireView(R.id.ishaCloud2, view);
        AppCompatImageView ishaMoon = (AppCompatImageView) requireView(R.id.ishaMoon, view);
        AppCompatImageView ishaQiyamStars = (AppCompatImageView) requireView(R.id.ishaQiyamStars, view);
        ImageView ivAdhan = (ImageView) requireView(R.id.iv_adhan, view);
        // Result discarded; the call only makes onCreate fail early if the layout lacks this view.
        requireView(R.id.layout_player, view);
        AppCompatImageView maghribBirds1 = (AppCompatImageView) requireView(R.id.maghribBirds1, view);
        AppCompatImageView maghribBirds2 = (AppCompatImageView) requireView(R.id.maghribBirds2, view);
        AppCompatImageView maghribCloud1 = (AppCompatImageView) requireView(R.id.maghribCloud1, view);
        AppCompatImageView maghribCloud2 = (AppCompatImageView) requireView(R.id.maghribCloud2, view);
        AppCompatImageView maghribSun = (AppCompatImageView) requireView(R.id.maghribSun, view);
        ImageView play = (ImageView) requireView(R.id.play, view);
        AppCompatImageView play1 = (AppCompatImageView) requireView(R.id.play1, view);
        RelativeLayout playPause = (RelativeLayout) requireView(R.id.play_pause, view);
        RelativeLayout playPause1 = (RelativeLayout) requireView(R.id.play_pause1, view);
        requireView(R.id.player, view);
        AppCompatImageView qiyamBrokenStar = (AppCompatImageView) requireView(R.id.qiyamBrokenStar, view);
        AppCompatImageView qiyamCloud1 = (AppCompatImageView) requireView(R.id.qiyamCloud1, view);
        AppCompatImageView qiyamCloud2 = (AppCompatImageView) requireView(R.id.qiyamCloud2, view);
        AppCompatImageView qiyamMoon = (AppCompatImageView) requireView(R.id.qiyamMoon, view);
        RadioButton rbAdhan = (RadioButton) requireView(R.id.rb_adhan, view);
        RadioButton rbDua = (RadioButton) requireView(R.id.rb_dua, view);
        RadioGroup rg = (RadioGroup) requireView(R.id.rg, view);
        // The inflated root itself, passed to the binding twice: once as its root and once as the
        // constraint layout.
        ConstraintLayout root = (ConstraintLayout) view;
        AppCompatSeekBar seekBar = (AppCompatSeekBar) requireView(R.id.seek_bar, view);
        TextView subTitle = (TextView) requireView(R.id.sub_title, view);
        AppCompatImageView sunRiseBirds1 = (AppCompatImageView) requireView(R.id.sunRiseBirds1, view);
        AppCompatImageView sunRiseBirds2 = (AppCompatImageView) requireView(R.id.sunRiseBirds2, view);
        AppCompatImageView sunRiseCloud1 = (AppCompatImageView) requireView(R.id.sunRiseCloud1, view);
        AppCompatImageView sunRiseCloud2 = (AppCompatImageView) requireView(R.id.sunRiseCloud2, view);
        AppCompatImageView sunRiseSun = (AppCompatImageView) requireView(R.id.sunRiseSun, view);
        TextView title = (TextView) requireView(R.id.title, view);
        TextView tvDuaArabic = (TextView) requireView(R.id.tvDuaArabic, view);
        TextView tvDuaTranslation = (TextView) requireView(R.id.tvDuaTranslation, view);
        TextView tvDuaTransliteration = (TextView) requireView(R.id.tvDuaTransliteration, view);
        TextView tvDuration = (TextView) requireView(R.id.tv_duration, view);
        TextView tvPlayerTitle = (TextView) requireView(R.id.tv_player_title, view);
        binding = new PrayerAlarmBinding(root, asrCloud1, asrCloud2, asrSun, close,
                dhuhrBirds1, dhuhrBirds2, dhuhrCloud1, dhuhrCloud2, dhuhrSun, dua,
                fajrCloud, fajrStars, iconClose, ishaCloud1, ishaCloud2, ishaMoon,
                ishaQiyamStars, ivAdhan, maghribBirds1, maghribBirds2, maghribCloud1,
                maghribCloud2, maghribSun, play, play1, playPause, playPause1,
                qiyamBrokenStar, qiyamCloud1, qiyamCloud2, qiyamMoon, rbAdhan, rbDua, rg,
                root, seekBar, subTitle, sunRiseBirds1, sunRiseBirds2, sunRiseCloud1,
                sunRiseCloud2, sunRiseSun, title, tvDuaArabic, tvDuaTranslation,
                tvDuaTransliteration, tvDuration, tvPlayerTitle);
        // The binding must be complete before this point, because everything after it reads views
        // through binding.
        setContentView(root);
        // Without the extra, DEFAULT_INDEX selects row 0 of every array.
        prayerIndex = getIntent().getIntExtra("index", DEFAULT_INDEX);

        /* Setting gradient background */
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Runs from y = 0 to the screen height in pixels. With REPEAT, a root taller than the
        // screen starts the same gradient again below that height.
        Shader gradientShader = new LinearGradient(0, 0, 0, displayMetrics.heightPixels,
                gradientColors[prayerIndex], gradientStops[prayerIndex], Shader.TileMode.REPEAT);

        // A RectShape drawable filled by its paint's shader, so the whole root is painted with the
        // gradient.
        ShapeDrawable backgroundDrawable = new ShapeDrawable(new RectShape());
        backgroundDrawable.getPaint().setShader(gradientShader);
        binding.root.setBackground(backgroundDrawable);

        // Every colour lookup here uses the same prayerIndex, so all eight-entry arrays must stay
        // in the same prayer order.
        binding.title.setTextColor(titleColors[prayerIndex]);
        binding.subTitle.setTextColor(subtitleColors[prayerIndex]);
        // SRC_IN keeps each icon's shape from its alpha and replaces its pixels with the given
        // colour.
        binding.play1.setColorFilter(iconColors[prayerIndex], PorterDuff.Mode.SRC_IN);
        binding.iconClose.setColorFilter(iconColors[prayerIndex], PorterDuff.Mode.SRC_IN);
        binding.ivAdhan.setColorFilter(textColors[prayerIndex], PorterDuff.Mode.SRC_IN);
        binding.tvDuaArabic.setTextColor(textColors[prayerIndex]);
        binding.tvDuaTransliteration.setTextColor(textColors[prayerIndex]);
        binding.tvDuaTranslation.setTextColor(textColors[prayerIndex]);
        // A single-colour state list, so the tint is the same in every state of the group.
        binding.rg.setBackgroundTintList(ColorStateList.valueOf(tabBackgroundColors[prayerIndex]));



        /* Initialization  */
        switch (prayerIndex) {
            // Arrow-form cases do not fall through. Each sets the status-bar flags, shows that
            // prayer's scene images and picks a tab. updateTabState only restyles the adhan tab if
            // the layout already has it checked.
            case 0, 1 -> {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                binding.fajrStars.setVisibility(View.VISIBLE);
                binding.fajrCloud.setVisibility(View.VISIBLE);
                updateTabState(binding.rbAdhan.getId());
            }
            case 2 -> {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                binding.sunRiseSun.setVisibility(View.VISIBLE);
                binding.sunRiseCloud1.setVisibility(View.VISIBLE);
                binding.sunRiseBirds1.setVisibility(View.VISIBLE);
                binding.sunRiseCloud2.setVisibility(View.VISIBLE);
                binding.sunRiseBirds2.setVisibility(View.VISIBLE);

                // Dua text for this prayer is set in code. Indices other than 2 and 7 keep
                // whatever text the layout supplies.
                binding.tvDuaArabic.setText("\u0627\u0644\u0644\u0651\u0647\u064f\u0640\u0645\u0651\u064e \u0628\u0650\u0643\u064e \u0623\u064e\u0635\u0652\u0640\u0628\u064e\u062d\u0652\u0646\u0627 \u0648\u064e\u0628\u0650\u0643\u064e \u0623\u064e\u0645\u0652\u0633\u064e\u0640\u064a\u0646\u0627 \u060c \u0648\u064e\u0628\u0650\u0643\u064e \u0646\u064e\u062d\u0652\u0640\u064a\u0627 \u0648\u064e\u0628\u0650\u0643\u064e \u0646\u064e\u0645\u064f\u0640\u0648\u062a\u064f \u0648\u064e\u0625\u0650\u0644\u064e\u0640\u064a\u0652\u0643\u064e \u0627\u0644\u0645\u064e\u0635\u0650\u064a\u0652\u0631");
                binding.tvDuaTranslation.setText("O Allah we enter the day time " +
                        "and the evening and die with your Qudrat (power) and to You do we return.");

                binding.tvDuaTransliteration.setVisibility(View.GONE);
                // The tab row is hidden, so only the dua shows. Checking the dua button here
                // happens before the check listener is attached further down, so that listener is
                // not called for it.
                binding.rg.setVisibility(View.GONE);
                binding.rg.check(binding.rbDua.getId());
                updateTabState(binding.rbDua.getId());
            }
            case 3 -> {
                // LIGHT_STATUS_BAR asks for dark status-bar icons, matching the light backgrounds
                // of index 3 and 4. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the gradient extend
                // under the status bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                binding.dhuhrSun.setVisibility(View.VISIBLE);
                binding.dhuhrCloud1.setVisibility(View.VISIBLE);
                binding.dhuhrBirds1.setVisibility(View.VISIBLE);
                binding.dhuhrCloud2.setVisibility(View.VISIBLE);
                binding.dhuhrBirds2.setVisibility(View.VISIBLE);
                updateTabState(binding.rbAdhan.getId());
            }
            case 4 -> {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                binding.asrSun.setVisibility(View.VISIBLE);
                binding.asrCloud1.setVisibility(View.VISIBLE);
                binding.asrCloud2.setVisibility(View.VISIBLE);

                updateTabState(binding.rbAdhan.getId());
            }
            case 5 -> {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                binding.maghribCloud1.setVisibility(View.VISIBLE);
                binding.maghribBirds1.setVisibility(View.VISIBLE);
                binding.maghribCloud2.setVisibility(View.VISIBLE);
                binding.maghribSun.setVisibility(View.VISIBLE);
                binding.maghribBirds2.setVisibility(View.VISIBLE);
                updateTabState(binding.rbAdhan.getId());
            }
            case 6 -> {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                binding.ishaQiyamStars.setVisibility(View.VISIBLE);
                binding.ishaMoon.setVisibility(View.VISIBLE);
                binding.ishaCloud1.setVisibility(View.VISIBLE);
                binding.ishaCloud2.setVisibility(View.VISIBLE);
                updateTabState(binding.rbAdhan.getId());
            }
            case 7 -> {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                binding.ishaQiyamStars.setVisibility(View.VISIBLE);
                binding.qiyamMoon.setVisibility(View.VISIBLE);
                binding.qiyamCloud1.setVisibility(View.VISIBLE);
                binding.qiyamBrokenStar.setVisibility(View.VISIBLE);
                binding.qiyamCloud2.setVisibility(View.VISIBLE);
                binding.tvDuaArabic.setText("\u0623\u064e\u0642\u0650\u0645\u0650 \u0627\u0644\u0635\u0651\u064e\u0644\u0627\u064e\u0629\u064e \u0644\u0650\u062f\u064f\u0644\u064f\u0648\u0643\u0650 \u0627\u0644\u0634\u0651\u064e\u0645\u0652\u0633\u0650 \u0625\u0650\u0644\u064e\u064a \u063a\u064e\u0633\u064e\u0642\u0650 \u0627\u0644\u0644\u0651\u064e\u064a\u0652\u0644\u0650 \u0648\u064e\u0642\u064f\u0631\u0652\u0621\u064e\u0627\u0646\u064e \u0627\u0644\u0652\u0641\u064e\u062c\u0652\u0631\u0650 \u0625\u0650\u0646\u0651\u064e \u0642\u064f\u0631\u0652\u0621\u064e\u0627\u0646\u064e \u0627\u0644\u0652\u0641\u064e\u062c\u0652\u0631\u0650 \u0643\u064e\u0627\u0646\u064e \u0645\u064e\u0634\u0652\u0647\u064f\u0648\u062f\u0627\u064b");
                binding.tvDuaTranslation.setText("Establish prayer at the decline of the sun [from its meridian] until the darkness of the night and [also] the Qur’an of dawn. Indeed, the recitation of dawn is ever witnessed.");
                binding.tvDuaTransliteration.setVisibility(View.GONE);
                binding.rg.setVisibility(View.GONE);
                binding.rg.check(binding.rbDua.getId());
                updateTabState(binding.rbDua.getId());

            }
        }



        /* Initialization  */
        mediaPlayer = new MediaPlayer();
        // Created before startPlayback, because updateProgress formats durations with it.
        timeFormatter = new MultiListener(7);

        // Registered before the first startPlayback, so even a short sound that ends at once
        // reaches onCompletion.
        mediaPlayer.setOnCompletionListener(this);
        binding.seekBar.setOnSeekBarChangeListener(this);

        /* Listeners  */
        binding.rg.setOnCheckedChangeListener(new GenderCheckListener(this, 1));


        // Read once here for the per-prayer alarm settings and the clock format.
        AppSharedPreferences sharedPreferences = new AppSharedPreferences(this, 0);

        /* Setting prayer data */
        AlarmSettings alarmSettings = sharedPreferences.getPrayerAlarmSettings().get(prayerIndex);

        // The string array must list the eight prayers in the same order as the arrays above.
        binding.title.setText(getResources().getStringArray(R.array._8_prayer_names_adhan)[prayerIndex]);

        SimpleDateFormat timeFormat;

        // Format 0 gives a 12-hour time with AM/PM; any other value gives a 24-hour time.
        // Locale.US keeps the digits and AM/PM in English whatever the device language. A missing
        // "time" extra formats 0, the epoch, shown in the device's time zone.
        if (sharedPreferences.getTimeFormat() == 0) {
            timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        } else {
            timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        }
        binding.subTitle.setText(timeLabels[prayerIndex] +
                timeFormat.format(getIntent().getLongExtra("time", 0)));


        // Type 0 plays the adhan sound, any other type the pre-alarm sound
        if(getIntent().getIntExtra("type" , -1) == 0)
            selectedSound = soundNames[alarmSettings.getAlarmSoundSelection()];
        else
            selectedSound = soundNames[alarmSettings.getPreSoundSelection()];


        // Starts the sound with no user action; with "No Sound" selected it returns and the player
        // stays idle.
        startPlayback();

        // Each click listener receives this activity and a distinct code, 0, 1 and 2, for the
        // close area and the two play/pause areas.
        binding.close.setOnClickListener(new PrayerAlarmClickListener(this, 0));
        binding.playPause.setOnClickListener(new PrayerAlarmClickListener(this, 1));
        binding.playPause1.setOnClickListener(new PrayerAlarmClickListener(this, 2));
    }

    /* Finds a required child view, throwing if the layout lacks it */
    private static View requireView(int id, View root) {
        // Any return of null is turned into an exception whose message names the missing view's
        // resource.
        View found = ViewFinder.findChildViewById(id, root);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * Chooses between three paths. A playing sound is paused and both icons switch to play. A
     * paused sound resumes from its position. A sound that is stopped or was never loaded goes
     * back through startPlayback. With "No Sound" selected, that last path does nothing.
     */
    public final void togglePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                binding.play1.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_play_round));
                binding.play.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_play_round));
            } else {
                if (isStopped) {
                    startPlayback();
                } else {
                    mediaPlayer.start();
                    binding.play1.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_pause_small));
                    binding.play.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_pause_small));
                }
            }
        }
    }

    /**
     * When this activity is the only one in its task, the home screen is started before finishing,
     * so the user does not leave the app. Otherwise the usual back behaviour runs.
     */
    public final void goBack() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, Home2Activity.class));
            finish();
        } else super.onBackPressed();
    }

    /**
     * Loads selectedSound from the app's raw resources, plays it from the start and begins
     * progress updates. Each call resets the player first, so it also works as a restart after
     * onCompletion.
     */
    public final void startPlayback() {
        // The sentinel entry is checked before anything touches the player or the icons.
        if (selectedSound.equals(soundNames[0])) return;

        try {
            binding.play1.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_pause_small));
            binding.play.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_pause_small));
            // Reset returns the player to the idle state, which setDataSource requires whether it
            // was playing, paused or completed.
            mediaPlayer.reset();

            // Example: "Adhan_Madina_(Fajr)" is trimmed, lower-cased to "adhan_madina_(fajr)" and
            // stripped of its parentheses to give "adhan_madina_fajr", the name looked up in the
            // raw resource type.
            AssetFileDescriptor afd = getResources().openRawResourceFd(
                    getResources().getIdentifier(
                            selectedSound.trim()
                                    .toLowerCase()
                                    .replace("(", "")
                                    .replace(")", ""),
                            "raw",
                            getPackageName()));

            // Offset and length select the sound's bytes within the resource file descriptor.
            // prepare() then loads the sound synchronously before start().
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();

            // Cleared only after start() succeeds. If an exception is caught above this line, the
            // flag stays true and the next toggle tries a full load again.
            isStopped = false;
            // Underscores become spaces for display, so "Adhan_by_Abdul_Basit" shows as "Adhan by
            // Abdul Basit"; any parentheses stay.
            binding.tvPlayerTitle.setText(selectedSound.replace("_", " "));
            // A TextView set to marquee scrolls its text only while selected.
            binding.tvPlayerTitle.setSelected(true);

            // Moves the bar back to the start before updateProgress sets the new maximum.
            binding.seekBar.setProgress(0);

            updateProgress();

            // The first tick comes one second after start, matching the one-second units of the
            // seek bar.
            handler.postDelayed(progressTicker, 1000);

        } catch (IllegalArgumentException | IllegalStateException | IOException exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Styles whichever tab matches tabId, but only if that tab is checked; otherwise nothing
     * changes. The chosen tab gets the tab background and this prayer's tab text colour, while the
     * other loses its background and turns white. The dua scroll view and the adhan image are
     * shown or hidden to match.
     */
    public final void updateTabState(final int tabId) {
        if (tabId == binding.rbAdhan.getId() && binding.rbAdhan.isChecked()) {
            binding.rbAdhan.setBackgroundResource(R.drawable.bg_hadith_search_tab);
            binding.rbAdhan.setTextColor(tabTextColors[prayerIndex]);
            binding.rbDua.setBackgroundResource(0);
            binding.rbDua.setTextColor(Color.parseColor("#FFFFFF")); // Reset to white
            binding.dua.setVisibility(View.GONE);
            binding.ivAdhan.setVisibility(View.VISIBLE);
        } else if (tabId == binding.rbDua.getId() && binding.rbDua.isChecked()) {
            binding.rbDua.setBackgroundResource(R.drawable.bg_hadith_search_tab);
            binding.rbDua.setTextColor(tabTextColors[prayerIndex]);
            binding.rbAdhan.setBackgroundResource(0);
            binding.rbAdhan.setTextColor(Color.parseColor("#FFFFFF")); // Reset to white
            binding.dua.setVisibility(View.VISIBLE);
            binding.ivAdhan.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the system back action through goBack, so the task-root case also opens the home
     * screen.
     */
    @Override
    public final void onBackPressed() {
        goBack();
    }

    /**
     * Sets the bar in whole seconds. Because the cast applies before the division, a duration of
     * 185432 ms and a position of 61250 ms give a maximum of 185 and a progress of 61, and the
     * label shows both values in full.
     */
    public final void updateProgress() {
        long duration = mediaPlayer.getDuration();
        long current = mediaPlayer.getCurrentPosition();

        binding.tvDuration.setText(getString(R.string.audio_duration,
                timeFormatter.formatDuration(current),
                timeFormatter.formatDuration(duration)));

        // Update SeekBar
        binding.seekBar.setMax((int) duration / 1000);
        binding.seekBar.setProgress((int) current / 1000);
    }

    /**
     * Runs when the sound ends. It stops the pending ticks, puts the bar back to zero on a 0..100
     * scale, and shows zero against the full length. It then resets the player and marks it
     * stopped, so the next toggle reloads the sound.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        handler.removeCallbacksAndMessages(null);
        binding.seekBar.setProgress(0);
        binding.seekBar.setMax(100);
        // getDuration is read before reset(), since a reset player is idle and no longer has the
        // sound's duration.
        binding.tvDuration.setText(getString(R.string.audio_duration,
                timeFormatter.formatDuration(0),
                timeFormatter.formatDuration(mediaPlayer.getDuration())));
        mediaPlayer.reset();

        isStopped = true;

        binding.play1.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_play_round));
        binding.play.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_play_round));
    }

    /**
     * Left empty: moving the bar does not seek while dragging; the single seek happens in
     * onStopTrackingTouch.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

    }

    /**
     * Stops the pending ticks so a progress update cannot pull the thumb back while the user drags
     * it.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Seeks to the dropped position, refreshes the label and bar, and starts ticking again. The
     * handler is cleared first so only one tick is ever pending.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacksAndMessages(null);
        // The bar counts seconds and seekTo takes milliseconds, so progress 42 seeks to 42000 ms.
        mediaPlayer.seekTo(seekBar.getProgress() * 1000);
        updateProgress();
        handler.postDelayed(progressTicker, 1000);
    }


    /**
     * Clears pending ticks before releasing the player, so no scheduled work runs against the
     * released player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }
}
