/*
 * Builds a bottom sheet that previews the home prayer card and lets the user pick its background:
 * a gradient preset, a mosque picture, or a sky image chosen by how far the current time is into
 * the prayer window. onCreateView looks up the required views into a binding and loads the saved
 * card settings. It then sizes the preview and lays blur panels over it. Finally it draws the
 * date, the background, the text colors and the current or next prayer with a running countdown.
 * The public helpers redraw parts of the preview through fragmentCustomizePrayerCardBinding, so
 * they only work between onCreateView and onDestroyView, and they read the settings, prayerIndex
 * and prayer-window calendars that onCreateView stores.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardSettingModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient;
import com.selsavel.android.muslimandquranpro.data.model.prayer.SunData;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import audio.AudioFileUtils;
import eightbitlab.com.blurview.RenderScriptBlur;
import app.bridge.ViewFinder;
import app.core.CountdownAction;
import core.HomeUtils;
import app.media.DimensionUtils;
import app.recordings.SettingsSwitchListener;
import app.recordings.SheetShowListener;
import app.tasks.ScrollTouchListener;
import app.ui.binding.CustomizePrayerCardBinding;

import eightbitlab.com.blurview.BlurView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomizePrayerCardBottomSheet extends BottomSheetDialogFragment implements HomeListItem, HomeCallback {
    /**
     * Set in onAttach and used later for blur scripts, dp conversion and location data lookups.
     */
    public Context context;
    /**
     * Also set in onAttach; supplies assets, drawables and the external files directory, and is
     * the fallback HomeCallbacks target when there is no parent fragment.
     */
    public FragmentActivity activity;
    /**
     * Created in onCreateView; source of the card settings, app language, time format, mosque
     * choice and Islamic date adjustment read throughout this class.
     */
    public AppSharedPreferences appSharedPreferences;
    /**
     * Holds every looked-up view; set to null in onDestroyView, so any helper called after that
     * point fails on it.
     */
    public CustomizePrayerCardBinding fragmentCustomizePrayerCardBinding;
    /**
     * The parent fragment when there is one, otherwise the activity; the cast in onCreateView
     * throws ClassCastException if that host does not implement HomeCallbacks.
     */
    public HomeCallbacks listener;
    /**
     * Both branches at the end of onCreateView assign this, which is why onDestroyView can cancel
     * it without a null check.
     */
    public CountDownTimer countDownTimer;
    /**
     * Card settings read from preferences in onCreateView; the type (0 gradient, 1 mosque, 2 sky),
     * gradient index, date flag and switch state all come from here.
     */
    public PrayerCardSettingModel settings;
    /**
     * Taken from the "prayerIndex" argument; chooses the number of sky image slots and the asset
     * name prefix returned by getPrayerKey.
     */
    public int prayerIndex;
    /**
     * Start and end of the current prayer window, rebuilt from the "prePrayerCal" and
     * "nextPrayerCal" millisecond arguments; their difference is split into sky image slots.
     */
    public Calendar prePrayerCal;
    public Calendar nextPrayerCal;
    /**
     * The day whose date is shown, truncated to midnight in onCreateView; applyTextColors also
     * moves the current clock time onto this day.
     */
    public Calendar currentDate;
    // The names the date type sheet and the countdown read: the binding, the card settings and the
    // day shown.
    public CustomizePrayerCardBinding binding, views;
    /**
     * Refers to the same object as settings, so changes through either name are seen by both.
     */
    public PrayerCardSettingModel prayerCard;
    /**
     * Refers to the same Calendar object as currentDate, so the truncation and clamping applied to
     * currentDate in onCreateView also apply here.
     */
    public Calendar cardData;

    /** Redraws the card's date line for the given day (after the date type changed). */
    public final void refreshCard(Calendar day) {
        // The Islamic or Gregorian choice is read from settings inside updateDateText, so settings
        // must already hold the new date type when this runs.
        updateDateText(day);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both references are stored here because onCreateView needs them before any view exists.
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        View root = inflater.inflate(R.layout.sheet_customize_prayer_card, container, false);
        CustomizePrayerCardBinding binding = null;
        // Updated before each lookup so that, when the block is left early, it holds the id of the
        // view that was not found and the exception can name it.
        int missingId;
        // Every view of the layout must be present; the first missing one is reported below
        findViews:
        {
            missingId = R.id.blur_all_prayer;
            BlurView blurAllPrayer = (BlurView) ViewFinder.findChildViewById(missingId, root);
            if (blurAllPrayer == null) break findViews;
            missingId = R.id.blur_date;
            BlurView blurDate = (BlurView) ViewFinder.findChildViewById(missingId, root);
            if (blurDate == null) break findViews;
            missingId = R.id.blur_image;
            BlurView blurImage = (BlurView) ViewFinder.findChildViewById(missingId, root);
            if (blurImage == null) break findViews;
            missingId = R.id.blur_log_prayer;
            BlurView blurLogPrayer = (BlurView) ViewFinder.findChildViewById(missingId, root);
            if (blurLogPrayer == null) break findViews;
            missingId = R.id.blur_prayer;
            BlurView blurPrayer = (BlurView) ViewFinder.findChildViewById(missingId, root);
            if (blurPrayer == null) break findViews;
            missingId = R.id.blur_prayer_method;
            BlurView blurPrayerMethod = (BlurView) ViewFinder.findChildViewById(missingId, root);
            if (blurPrayerMethod == null) break findViews;
            missingId = R.id.blur_qibla;
            BlurView blurQibla = (BlurView) ViewFinder.findChildViewById(missingId, root);
            if (blurQibla == null) break findViews;
            missingId = R.id.blur_share_prayer;
            BlurView blurSharePrayer = (BlurView) ViewFinder.findChildViewById(missingId, root);
            if (blurSharePrayer == null) break findViews;
            missingId = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildViewById(missingId, root);
            if (close == null) break findViews;
            missingId = R.id.done;
            ImageView done = (ImageView) ViewFinder.findChildViewById(missingId, root);
            if (done == null) break findViews;
            missingId = R.id.ic_color_selector;
            ImageView icColorSelector = (ImageView) ViewFinder.findChildViewById(missingId, root);
            if (icColorSelector == null) break findViews;
            missingId = R.id.ic_tick;
            ImageView icTick = (ImageView) ViewFinder.findChildViewById(missingId, root);
            if (icTick == null) break findViews;
            missingId = R.id.image;
            ImageView image = (ImageView) ViewFinder.findChildViewById(missingId, root);
            if (image == null) break findViews;
            missingId = R.id.image_customize;
            ImageButton imageCustomize = (ImageButton) ViewFinder.findChildViewById(missingId, root);
            if (imageCustomize == null) break findViews;
            missingId = R.id.image_info;
            ImageButton imageInfo = (ImageButton) ViewFinder.findChildViewById(missingId, root);
            if (imageInfo == null) break findViews;
            missingId = R.id.layout_date_type;
            RelativeLayout layoutDateType = (RelativeLayout) ViewFinder.findChildViewById(missingId, root);
            if (layoutDateType == null) break findViews;
            missingId = R.id.layout_image;
            ConstraintLayout layoutImage = (ConstraintLayout) ViewFinder.findChildViewById(missingId, root);
            if (layoutImage == null) break findViews;
            missingId = R.id.layout_plain_color;
            ConstraintLayout layoutPlainColor = (ConstraintLayout) ViewFinder.findChildViewById(missingId, root);
            if (layoutPlainColor == null) break findViews;
            missingId = R.id.layout_sky_conditions;
            LinearLayout layoutSkyConditions = (LinearLayout) ViewFinder.findChildViewById(missingId, root);
            if (layoutSkyConditions == null) break findViews;
            missingId = R.id.qiblaArrow;
            // Some views are only checked for presence and are not kept in the binding.
            if (ViewFinder.findChildViewById(missingId, root) == null) break findViews;
            missingId = R.id.scroller;
            HorizontalScrollView scroller = (HorizontalScrollView) ViewFinder.findChildViewById(missingId, root);
            if (scroller == null) break findViews;
            missingId = R.id.separator1;
            View separator1 = ViewFinder.findChildViewById(missingId, root);
            if (separator1 == null) break findViews;
            missingId = R.id.switch_between;
            SwitchCompat switchBetween = (SwitchCompat) ViewFinder.findChildViewById(missingId, root);
            if (switchBetween == null) break findViews;
            missingId = R.id.toolbar;
            if (ViewFinder.findChildViewById(missingId, root) == null) break findViews;
            missingId = R.id.tv_all_prayers;
            TextView tvAllPrayers = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvAllPrayers == null) break findViews;
            missingId = R.id.tv_background;
            if (ViewFinder.findChildViewById(missingId, root) == null) break findViews;
            missingId = R.id.tv_current_sky_conditions;
            TextView tvCurrentSkyConditions = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvCurrentSkyConditions == null) break findViews;
            missingId = R.id.tv_date;
            TextView tvDate = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvDate == null) break findViews;
            missingId = R.id.tv_date_selection;
            if (ViewFinder.findChildViewById(missingId, root) == null) break findViews;
            missingId = R.id.tv_date_type;
            if (ViewFinder.findChildViewById(missingId, root) == null) break findViews;
            missingId = R.id.tv_date_type1;
            TextView tvDateType1 = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvDateType1 == null) break findViews;
            missingId = R.id.tv_info1;
            if (ViewFinder.findChildViewById(missingId, root) == null) break findViews;
            missingId = R.id.tv_log_prayer;
            TextView tvLogPrayer = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvLogPrayer == null) break findViews;
            missingId = R.id.tv_mosques_images;
            TextView tvMosquesImages = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvMosquesImages == null) break findViews;
            missingId = R.id.tv_plain_color;
            if (ViewFinder.findChildViewById(missingId, root) == null) break findViews;
            missingId = R.id.tv_prayer;
            TextView tvPrayer = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvPrayer == null) break findViews;
            missingId = R.id.tv_prayer_counter;
            TextView tvPrayerCounter = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvPrayerCounter == null) break findViews;
            missingId = R.id.tv_prayer_method;
            TextView tvPrayerMethod = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvPrayerMethod == null) break findViews;
            missingId = R.id.tv_prayer_time;
            TextView tvPrayerTime = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvPrayerTime == null) break findViews;
            missingId = R.id.tv_prayer_title;
            TextView tvPrayerTitle = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvPrayerTitle == null) break findViews;
            missingId = R.id.tv_preview;
            if (ViewFinder.findChildViewById(missingId, root) == null) break findViews;
            missingId = R.id.tv_qibla;
            TextView tvQibla = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvQibla == null) break findViews;
            missingId = R.id.tv_share_prayer;
            TextView tvSharePrayer = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (tvSharePrayer == null) break findViews;
            missingId = R.id.tv_switch_between;
            if (ViewFinder.findChildViewById(missingId, root) == null) break findViews;

            // The binding is created only after every lookup succeeded, so a null binding below
            // means the block was left through a break.
            binding = new CustomizePrayerCardBinding();
            binding.blurAllPrayer = blurAllPrayer;
            binding.blurDate = blurDate;
            binding.blurImage = blurImage;
            binding.blurLogPrayer = blurLogPrayer;
            binding.blurPrayer = blurPrayer;
            binding.blurPrayerMethod = blurPrayerMethod;
            binding.blurQibla = blurQibla;
            binding.blurSharePrayer = blurSharePrayer;
            binding.close = close;
            binding.done = done;
            binding.icColorSelector = icColorSelector;
            binding.icTick = icTick;
            binding.image = image;
            binding.imageCustomize = imageCustomize;
            binding.imageInfo = imageInfo;
            binding.layoutDateType = layoutDateType;
            binding.layoutImage = layoutImage;
            binding.layoutPlainColor = layoutPlainColor;
            binding.layoutSkyConditions = layoutSkyConditions;
            binding.scroller = scroller;
            binding.separator1 = separator1;
            binding.switchBetween = switchBetween;
            binding.tvAllPrayers = tvAllPrayers;
            binding.tvCurrentSkyConditions = tvCurrentSkyConditions;
            binding.tvDate = tvDate;
            binding.tvDateType1 = tvDateType1;
            // dateTypeText and tvDateType1 refer to the same TextView, as do endsInText and
            // tvPrayerCounter below, so code using either name updates the same view.
            binding.dateTypeText = tvDateType1;
            binding.tvLogPrayer = tvLogPrayer;
            binding.tvMosquesImages = tvMosquesImages;
            binding.tvPrayer = tvPrayer;
            binding.tvPrayerCounter = tvPrayerCounter;
            binding.endsInText = tvPrayerCounter;
            binding.tvPrayerMethod = tvPrayerMethod;
            binding.tvPrayerTime = tvPrayerTime;
            binding.tvPrayerTitle = tvPrayerTitle;
            binding.tvQibla = tvQibla;
            binding.tvSharePrayer = tvSharePrayer;
        }
        // The message appends the resource name of missingId to the text, so a layout change that
        // removes any listed view fails here with the name of that view.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        fragmentCustomizePrayerCardBinding = binding;
        // binding and views are the aliases that other classes receiving this fragment read.
        this.binding = this.views = binding;
        // Checked first so that a sheet shown from a fragment reports to that fragment rather than
        // to the activity.
        if (getParentFragment() != null) {
            listener = (HomeCallbacks) getParentFragment();
        } else {
            listener = (HomeCallbacks) activity;
        }
        // The show listener receives this fragment and a fixed integer that the listener class
        // interprets.
        getDialog().setOnShowListener(new SheetShowListener(this, 13));
        appSharedPreferences = new AppSharedPreferences(activity, 0);
        // Settings are loaded before any drawing below, because updateDateText,
        // updateBackgroundOptions and the background branch all read them.
        settings = appSharedPreferences.getPrayerCardSettings();
        prayerCard = settings;
        ConstraintLayout layoutImage = (ConstraintLayout) fragmentCustomizePrayerCardBinding.layoutImage;
        // Clipping to the background outline makes the preview's children follow the shape of the
        // layout's background drawable.
        layoutImage.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        layoutImage.setClipToOutline(true);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float margin = DimensionUtils.dpToPx(context, 16.0F);
        int topMargin = Math.round(DimensionUtils.dpToPx(context, 66.0F));
        // Keeps a 376:343 height-to-width ratio for the card width left after both side margins.
        // For example, if dpToPx scales by 3 on a 1080 px screen, the margin is 48 px and the
        // width is 984 px, so the height is round(984 × 376 / 343) = 1079 px.
        int viewHeight = Math.round((DimensionUtils.dpToPx(context, 376.0F) / DimensionUtils.dpToPx(context, 343.0F)) * (screenWidth - 2 * margin));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, viewHeight);
        // Side margins use the rounded 16 dp value and the top margin uses 66 dp; the bottom
        // margin is zero.
        layoutParams.setMargins(Math.round(margin), topMargin, Math.round(margin), 0);
        layoutImage.setLayoutParams(layoutParams);
        BlurView blurImage = (BlurView) fragmentCustomizePrayerCardBinding.blurImage;
        BlurView blurDate = (BlurView) fragmentCustomizePrayerCardBinding.blurDate;
        BlurView blurPrayer = (BlurView) fragmentCustomizePrayerCardBinding.blurPrayer;
        BlurView blurAllPrayer = (BlurView) fragmentCustomizePrayerCardBinding.blurAllPrayer;
        BlurView blurQibla = (BlurView) fragmentCustomizePrayerCardBinding.blurQibla;
        BlurView blurLogPrayer = (BlurView) fragmentCustomizePrayerCardBinding.blurLogPrayer;
        BlurView blurSharePrayer = (BlurView) fragmentCustomizePrayerCardBinding.blurSharePrayer;
        BlurView blurPrayerMethod = (BlurView) fragmentCustomizePrayerCardBinding.blurPrayerMethod;
        // Every blur panel uses the preview layout as its blur root with radius 10, so it blurs
        // whatever background is drawn in the preview.
        blurImage.setupWith(layoutImage, new RenderScriptBlur(context)).setBlurRadius(10);
        // The image blur is set up like the others but stays disabled, and its alpha is set to 0
        // further down, so it does not show.
        blurImage.setBlurEnabled(false);
        blurDate.setupWith(layoutImage, new RenderScriptBlur(context)).setBlurRadius(10);
        blurDate.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurDate.setClipToOutline(true);
        blurPrayer.setupWith(layoutImage, new RenderScriptBlur(context)).setBlurRadius(10);
        blurPrayer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurPrayer.setClipToOutline(true);
        blurAllPrayer.setupWith(layoutImage, new RenderScriptBlur(context)).setBlurRadius(10);
        blurAllPrayer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurAllPrayer.setClipToOutline(true);
        blurQibla.setupWith(layoutImage, new RenderScriptBlur(context)).setBlurRadius(10);
        blurQibla.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurQibla.setClipToOutline(true);
        blurLogPrayer.setupWith(layoutImage, new RenderScriptBlur(context)).setBlurRadius(10);
        blurLogPrayer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurLogPrayer.setClipToOutline(true);
        blurSharePrayer.setupWith(layoutImage, new RenderScriptBlur(context)).setBlurRadius(10);
        blurSharePrayer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurSharePrayer.setClipToOutline(true);
        blurPrayerMethod.setupWith(layoutImage, new RenderScriptBlur(context)).setBlurRadius(10);
        blurPrayerMethod.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurPrayerMethod.setClipToOutline(true);
        // Blur is enabled only after all panels are configured, leaving blurImage as the single
        // disabled panel.
        blurDate.setBlurEnabled(true);
        blurPrayer.setBlurEnabled(true);
        blurAllPrayer.setBlurEnabled(true);
        blurQibla.setBlurEnabled(true);
        blurLogPrayer.setBlurEnabled(true);
        blurSharePrayer.setBlurEnabled(true);
        blurPrayerMethod.setBlurEnabled(true);
        // clear() drops the current time so that the lower bound is midnight of the fixed start
        // day.
        Calendar defaultIslamicStartDate = Calendar.getInstance();
        defaultIslamicStartDate.clear();
        defaultIslamicStartDate.set(622, Calendar.JULY, 16);
        currentDate = Calendar.getInstance();
        cardData = currentDate;
        int currentYear = currentDate.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH);
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        // Clearing and setting only year, month and day truncates today to midnight, so the
        // comparison below and the shown date work at day granularity.
        currentDate.clear();
        currentDate.set(currentYear, currentMonth, currentDay);
        // Clamps the shown day so it is never earlier than the start day defined above.
        if (currentDate.before(defaultIslamicStartDate)) {
            currentDate.clear();
            currentDate.set(defaultIslamicStartDate.get(Calendar.YEAR), defaultIslamicStartDate.get(Calendar.MONTH), defaultIslamicStartDate.get(Calendar.DAY_OF_MONTH));
        }
        // Must run after settings and the binding are set, because it reads the date flag and
        // writes tvDate.
        updateDateText(currentDate);
        ((TextView) fragmentCustomizePrayerCardBinding.tvQibla).setText("Qibla -120\u00b0");
        // Marks the saved background type in the option list before the preview itself is drawn.
        updateBackgroundOptions(settings.getType());
        ((SwitchCompat) fragmentCustomizePrayerCardBinding.switchBetween).setChecked(settings.isSwitchBetweenMosqueAndSky());
        if (settings.isIslamicDate()) {
            ((TextView) fragmentCustomizePrayerCardBinding.tvDateType1).setText(R.string.islamic_date);
        } else {
            ((TextView) fragmentCustomizePrayerCardBinding.tvDateType1).setText(R.string.gregorian_date);
        }
        blurImage.setAlpha(0);
        ((HorizontalScrollView) fragmentCustomizePrayerCardBinding.scroller).setOnTouchListener(new ScrollTouchListener(1));
        // getArguments() must be non-null with these keys present; a missing long key reads as 0,
        // which would place a calendar at the epoch.
        prayerIndex = getArguments().getInt("prayerIndex");
        prePrayerCal = Calendar.getInstance();
        prePrayerCal.clear();
        // setTimeInMillis fully defines the instant, so the clear() above has no effect on the
        // result.
        prePrayerCal.setTimeInMillis(getArguments().getLong("prePrayerCal"));

        nextPrayerCal = Calendar.getInstance();
        nextPrayerCal.clear();
        nextPrayerCal.setTimeInMillis(getArguments().getLong("nextPrayerCal"));

        Calendar currentTime = Calendar.getInstance();
        // These branches do the same work as applyBackgroundType(settings.getType()), so a change
        // to one should be matched in the other.
        if (settings.getType() == 0) {
            applyTextColors(0);
            // The stored gradient index is 1-based; a stored value of 3 selects entry 2 of the
            // preset list.
            applyGradientPreset(settings.getGradientIndex() - 1);
        } else if (settings.getType() == 1) {
            applyTextColors(1);
            loadMosqueImage();
        } else if (settings.getType() == 2) {
            applyTextColors(2);
            // Length of the prayer window in milliseconds, divided below into equal slots, one per
            // sky image of that prayer.
            long diff = nextPrayerCal.getTimeInMillis() - prePrayerCal.getTimeInMillis();
            // Number of sky images available for the period of each prayer
            int chunks;
            switch (prayerIndex) {
                case 0:
                    chunks = 4;
                    break;
                case 1:
                    chunks = 5;
                    break;
                case 2:
                    chunks = 9;
                    break;
                case 3:
                    chunks = 4;
                    break;
                case 4:
                    chunks = 6;
                    break;
                default:
                    chunks = 2;
                    break;
            }
            // Seconds per slot. For example, a window of 18,000,000 ms for prayerIndex 2 gives
            // 18,000 s divided by 9, which is 2,000 s per slot.
            long calculationMethod = diff / 1000 / chunks;
            // The value returned for the window start, the current time, the unit 1000 ms and the
            // slot length becomes the image number in the asset name.
            int image = (int) com.google.android.gms.internal.ads.c_2.e(prePrayerCal, currentTime.getTimeInMillis(), 1000L, calculationMethod);
            try {
                // Builds a name such as skyConditions/images/dhuhr_<n>.png from getPrayerKey and
                // the computed number.
                InputStream inputStream = activity.getAssets().open("skyConditions/images/"+ getPrayerKey() + "_" + image + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageDrawable(null);
                ((ImageView) fragmentCustomizePrayerCardBinding.image).setBackground(null);
                ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageBitmap(bitmap);
                // The stream is closed only after decoding; if opening or decoding throws
                // IOException, the catch leaves the preview as it was.
                inputStream.close();
            } catch (IOException e) {
            }
        }

        ((ConstraintLayout) fragmentCustomizePrayerCardBinding.layoutPlainColor).setOnClickListener(new CustomizePrayerCardClickListener(this, 0));
        ((TextView) fragmentCustomizePrayerCardBinding.tvMosquesImages).setOnClickListener(new CustomizePrayerCardClickListener(this, 1));
        ((TextView) fragmentCustomizePrayerCardBinding.tvCurrentSkyConditions).setOnClickListener(new CustomizePrayerCardClickListener(this, 2));
        ((ImageView) fragmentCustomizePrayerCardBinding.icColorSelector).setOnClickListener(new CustomizePrayerCardClickListener(this, 3));
        ((ImageView) fragmentCustomizePrayerCardBinding.done).setOnClickListener(new CustomizePrayerCardClickListener(this, 4));
        ((ImageView) fragmentCustomizePrayerCardBinding.close).setOnClickListener(new CustomizePrayerCardClickListener(this, 5));
        ((RelativeLayout) fragmentCustomizePrayerCardBinding.layoutDateType).setOnClickListener(new CustomizePrayerCardClickListener(this, 6));
        ((SwitchCompat) fragmentCustomizePrayerCardBinding.switchBetween).setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));

        // The countdown uses the "prePrayerTime" and "nextPrayerTime" arguments, which are read
        // separately from the "prePrayerCal" and "nextPrayerCal" window used for sky images.
        long nextPrayerTime = getArguments().getLong("nextPrayerTime");
        long difference = nextPrayerTime - getArguments().getLong("prePrayerTime");
        // Milliseconds until the next prayer; together with difference it decides whether the card
        // shows the current prayer or the next one.
        long leftPrayerTime = getArguments().getLong("nextPrayerTime") - currentTime.getTimeInMillis();
        // Shows "now" only when less than an hour has passed since the previous prayer and at
        // least half of the window remains. With a window from hour 12:00 to 15:30 and a time of
        // 12:40, 40 min is under an hour and 170 min is at least 105 min, so this branch runs; at
        // 13:10 the elapsed 70 min sends it to the else branch.
        if (currentTime.getTimeInMillis() - getArguments().getLong("prePrayerTime") < AlarmManager.INTERVAL_HOUR && leftPrayerTime >= difference / 2) {
            SimpleDateFormat timeFormat;
            // A time format setting of 0 selects the 12-hour pattern with AM/PM; any other value
            // selects 24-hour. Both use the app language as the locale.
            if (appSharedPreferences.getTimeFormat() == 0) {
                timeFormat = new SimpleDateFormat("hh:mm a", new Locale(appSharedPreferences.getAppLanguage()));
            } else {
                timeFormat = new SimpleDateFormat("HH:mm", new Locale(appSharedPreferences.getAppLanguage()));
            }
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(getArguments().getLong("prePrayerTime"));
            String prayerTime = timeFormat.format(time.getTime());
            ((TextView) fragmentCustomizePrayerCardBinding.tvPrayerTitle).setText(getString(R.string.now));
            // When the next prayer index is 0, the name comes from prayerIndex; otherwise the
            // current prayer is the entry just before the next one in the seven-name array.
            if (getArguments().getInt("nextPrayerIndex") == 0) {
                String prayerName = getResources().getStringArray(R.array._7_prayer_names)[getArguments().getInt("prayerIndex")];
                ((TextView) fragmentCustomizePrayerCardBinding.tvPrayer).setText(prayerName);
                ((TextView) fragmentCustomizePrayerCardBinding.tvPrayerTime).setText(prayerTime);
            } else {
                String prayerName = getResources().getStringArray(R.array._7_prayer_names)[getArguments().getInt("nextPrayerIndex") - 1];
                ((TextView) fragmentCustomizePrayerCardBinding.tvPrayer).setText(prayerName);
                ((TextView) fragmentCustomizePrayerCardBinding.tvPrayerTime).setText(prayerTime);
            }
            // The timer gets this fragment, the time left, half the window length and a fixed mode
            // number; its start() result is kept so that onDestroyView can cancel it.
            countDownTimer = new EndsInCountdownTimer(this, leftPrayerTime, difference / 2, 6).start();
        } else {
            SimpleDateFormat timeFormat;
            if (appSharedPreferences.getTimeFormat() == 0) {
                timeFormat = new SimpleDateFormat("hh:mm a", new Locale(appSharedPreferences.getAppLanguage()));
            } else {
                timeFormat = new SimpleDateFormat("HH:mm", new Locale(appSharedPreferences.getAppLanguage()));
            }
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(getArguments().getLong("nextPrayerTime"));
            String prayerTime = timeFormat.format(time.getTime());
            ((TextView) fragmentCustomizePrayerCardBinding.tvPrayerTitle).setText(getString(R.string.next));
            // Shows the next prayer's name and its start time in the "next" layout.
            String prayerName = getResources().getStringArray(R.array._7_prayer_names)[getArguments().getInt("nextPrayerIndex")];
            ((TextView) fragmentCustomizePrayerCardBinding.tvPrayer).setText(prayerName);
            ((TextView) fragmentCustomizePrayerCardBinding.tvPrayerTime).setText(prayerTime);
            // Counts down the full time left until the next prayer, with a fixed mode number, and
            // the started timer is kept for cancellation.
            countDownTimer = new CountdownAction(this, leftPrayerTime, 1).start();
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared and the timer cancelled so that helpers and countdown ticks stop
        // addressing views of the destroyed layout.
        super.onDestroyView();
        fragmentCustomizePrayerCardBinding = null;
        countDownTimer.cancel();
    }

    /**
     * Maps prayerIndex to the name prefix used in sky image asset names: 0 to 5 map to six prayer
     * names, and any other value, negative ones included, maps to "qiyam".
     */
    public final String getPrayerKey() {
        String key;
        if (prayerIndex == 0) {
            key = "fajr";
        } else if (prayerIndex == 1) {
            key = "sunrise";
        } else if (prayerIndex == 2) {
            key = "dhuhr";
        } else if (prayerIndex == 3) {
            key = "asr";
        } else if (prayerIndex == 4) {
            key = "maghrib";
        } else if (prayerIndex == 5) {
            key = "isha";
        } else {
            key = "qiyam";
        }
        return key;
    }

    /**
     * Resets every selection marker first, so exactly one option shows its marker for types 0, 1
     * and 2, and any other type leaves all markers hidden.
     */
    public final void updateBackgroundOptions(int type) {
        ((ImageView) fragmentCustomizePrayerCardBinding.icTick).setVisibility(View.GONE);
        ((ImageView) fragmentCustomizePrayerCardBinding.icColorSelector).setVisibility(View.GONE);
        ((TextView) fragmentCustomizePrayerCardBinding.tvMosquesImages).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((TextView) fragmentCustomizePrayerCardBinding.tvCurrentSkyConditions).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((LinearLayout) fragmentCustomizePrayerCardBinding.layoutSkyConditions).setVisibility(View.GONE);
        // The gradient option uses the separate tick and color selector icons, while the mosque
        // and sky options get a tick drawable at the end of their text; the sky option also
        // reveals its extra conditions row.
        if (type == 0) {
            ((ImageView) fragmentCustomizePrayerCardBinding.icTick).setVisibility(View.VISIBLE);
            ((ImageView) fragmentCustomizePrayerCardBinding.icColorSelector).setVisibility(View.VISIBLE);
        } else if (type == 1) {
            ((TextView) fragmentCustomizePrayerCardBinding.tvMosquesImages).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.ic_tick), null);
        } else if (type == 2) {
            ((LinearLayout) fragmentCustomizePrayerCardBinding.layoutSkyConditions).setVisibility(View.VISIBLE);
            ((TextView) fragmentCustomizePrayerCardBinding.tvCurrentSkyConditions).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.ic_tick), null);
        }
    }

    public final void updateDateText(Calendar currentDate) {
        // An ICU Islamic calendar converts the given day; it is built here even when the Gregorian
        // format is chosen.
        android.icu.util.Calendar calendar = new IslamicCalendar();
        calendar.setTime(currentDate.getTime());
        // The saved adjustment is added in days, so -1 shows the Islamic date one day earlier. It
        // does not affect the Gregorian branch.
        calendar.add(android.icu.util.Calendar.DAY_OF_MONTH, appSharedPreferences.getIslamicDateAdjustment());
        if (settings.isIslamicDate()) {
            int day = calendar.get(android.icu.util.Calendar.DAY_OF_MONTH);
            // ICU months are 0-based, so the value indexes HomeUtils.MONTH_NAMES directly and that
            // array needs one entry per Islamic month; the text reads "day month, year".
            int month = calendar.get(android.icu.util.Calendar.MONTH);
            int year = calendar.get(android.icu.util.Calendar.YEAR);
            ((TextView) fragmentCustomizePrayerCardBinding.tvDate).setText(day + " " + HomeUtils.MONTH_NAMES[month] + ", " + year);
        } else {
            // The Gregorian text uses the unadjusted day with the full month name in the app
            // language, in the order "month day, year".
            int day = currentDate.get(Calendar.DAY_OF_MONTH);
            int year = currentDate.get(Calendar.YEAR);
            String currentMonth = currentDate.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale(appSharedPreferences.getAppLanguage()));
            ((TextView) fragmentCustomizePrayerCardBinding.tvDate).setText(currentMonth + " " + day + ", " + year);
        }
    }

    /**
     * The fragment is built before the tag check, but it is shown only when no sheet with the same
     * tag is already attached, so repeated taps do not stack sheets.
     */
    public final void showGradientColorSheet() {
        PrayerCardGradientColorBottomSheet prayerCardGradientColorBottomSheet = new PrayerCardGradientColorBottomSheet();
        if (getChildFragmentManager().findFragmentByTag("PrayerCardGradientColorBottomSheet") == null) {
            Bundle bundle = new Bundle();
            // Passes the stored 1-based gradient index under the key "id" so that the picker can
            // mark the current preset.
            bundle.putInt("id", settings.getGradientIndex());
            prayerCardGradientColorBottomSheet.setArguments(bundle);
            prayerCardGradientColorBottomSheet.show(getChildFragmentManager(), "PrayerCardGradientColorBottomSheet");
        }
    }

    public final void loadMosqueImage() {
        // An index of 0 or above selects a saved entry in the mosque image list; negative values
        // choose one of two built-in pictures from the assets.
        int mosqueIndex = appSharedPreferences.getMosqueIndex();
        ArrayList<Integer> mosqueImages = appSharedPreferences.getMosqueImages();
        if (mosqueIndex > -1) {
            // Indexes the saved list directly, so the index must be below the list size or get
            // throws IndexOutOfBoundsException.
            int id = mosqueImages.get(mosqueIndex);
            LocationData locationData = AudioFileUtils.getLocationData(context, id);
            // The calculationMethod string of the returned LocationData serves as the file name
            // under MosqueImages in the app's external Downloads directory.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "MosqueImages/" + locationData.calculationMethod);
            // decodeFile returns null when the file is absent or unreadable, and the preview is
            // then left blank rather than throwing.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageDrawable(null);
            ((ImageView) fragmentCustomizePrayerCardBinding.image).setBackground(null);
            ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageBitmap(bitmap);
        } else {
            try {
                // -2 selects location data 1 and every other negative index selects 28; its
                // calculationMethod string names a file in the mosques asset folder.
                LocationData locationData = mosqueIndex == -2 ? AudioFileUtils.getLocationData(context, 1) : AudioFileUtils.getLocationData(context, 28);
                InputStream inputStream = activity.getAssets().open("mosques/" + locationData.calculationMethod);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageDrawable(null);
                ((ImageView) fragmentCustomizePrayerCardBinding.image).setBackground(null);
                ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageBitmap(bitmap);
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Clears the drawable and background before setting the bitmap, so a gradient left as the
     * background does not stay behind the new image.
     */
    public final void showSkyImage(Bitmap bitmap) {
        ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageDrawable(null);
        ((ImageView) fragmentCustomizePrayerCardBinding.image).setBackground(null);
        ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageBitmap(bitmap);
    }

    /**
     * Text and panel colors are applied before the background is drawn, matching the order used in
     * onCreateView.
     */
    public final void applyBackgroundType(int type) {
        Calendar currentTime = Calendar.getInstance();
        if (type == 0) {
            applyTextColors(0);
            applyGradientPreset(settings.getGradientIndex() - 1);
        } else if (type == 1) {
            applyTextColors(1);
            loadMosqueImage();
        } else if (type == 2) {
            applyTextColors(2);
            long diff = nextPrayerCal.getTimeInMillis() - prePrayerCal.getTimeInMillis();
            int chunkNumber;
            switch (prayerIndex) {
                case 0:
                    chunkNumber = 4;
                    break;
                case 1:
                    chunkNumber = 5;
                    break;
                case 2:
                    chunkNumber = 9;
                    break;
                case 3:
                    chunkNumber = 4;
                    break;
                case 4:
                    chunkNumber = 6;
                    break;
                default:
                    chunkNumber = 2;
                    break;
            }
            long calculationMethod = (diff / 1000) / chunkNumber;
            // Same slot calculation as in onCreateView: window length in seconds divided by the
            // prayer's slot count, and the returned value is the image number.
            int image = (int) com.google.android.gms.internal.ads.c_2.e(prePrayerCal, currentTime.getTimeInMillis(), 1000L, calculationMethod);
            try {
                InputStream inputStream = activity.getAssets().open("skyConditions/images/" + getPrayerKey() + "_" + image + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageDrawable(null);
                ((ImageView) fragmentCustomizePrayerCardBinding.image).setBackground(null);
                ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageBitmap(bitmap);
                // As in onCreateView, an IOException from the asset leaves the current preview
                // unchanged.
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Takes a 0-based index into the presets in PrayerCardGradientData.json; an index outside the
     * list throws IndexOutOfBoundsException from get.
     */
    public final void applyGradientPreset(int index) {
        PrayerCardGradient.ColorData colorData;
        try {
            String prayerCardGradientFileData = "PrayerCardGradientData.json";
            InputStream prayerCardGradientInputStream = activity.getAssets().open(prayerCardGradientFileData);
            // The buffer is sized from available() and filled by a single read before the bytes
            // are decoded as UTF-8.
            int prayerCardGradientSize = prayerCardGradientInputStream.available();
            byte[] prayerCardGradientBuffer = new byte[prayerCardGradientSize];
            prayerCardGradientInputStream.read(prayerCardGradientBuffer);
            prayerCardGradientInputStream.close();
            String prayerCardGradientDataString = new String(prayerCardGradientBuffer, StandardCharsets.UTF_8);
            Gson gson = new Gson();
            // A TypeToken subclass provides the generic type so that Gson can build the nested
            // list of color data.
            Type prayerCardType = new PrayerCardGradientTypeToken().getType();
            PrayerCardGradient prayerCardGradient = gson.fromJson(prayerCardGradientDataString, prayerCardType);
            colorData = prayerCardGradient.data.get(index);
        } catch (IOException e) {
            // A missing or unreadable preset file is rethrown unchecked, so it fails the caller
            // instead of being ignored.
            throw new RuntimeException(e);
        }
        applyGradientColors(colorData.colors);
    }

    /**
     * Each string must be a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB; any other
     * value throws IllegalArgumentException.
     */
    public final void applyGradientColors(List<String> colors) {
        int size = colors.size();
        int[] orderedColors = new int[size];
        int index = 0;
        for (String color : colors) {
            orderedColors[index] = Color.parseColor(color);
            index++;
        }
        // Colors run from top to bottom in list order, so the first entry is the top edge of the
        // card.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, orderedColors);
        ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageBitmap(null);
        ((ImageView) fragmentCustomizePrayerCardBinding.image).setImageDrawable(null);
        ((ImageView) fragmentCustomizePrayerCardBinding.image).setBackground(gradientDrawable);
    }

    /**
     * Sets one text color and one panel tint for the whole card. Type 0 uses fixed white, type 1
     * uses colors from the selected mosque's location data, and any other type uses the sky
     * gradient data for the current slot.
     */
    public final void applyTextColors(int type) {
        int textColor;
        int blurColor;
        if (type == 0) {
            textColor = Color.parseColor("#FFFFFF");
            // The panel tint is white with alpha 0xB3, so the panels stay partly transparent over
            // the gradient.
            blurColor = Color.parseColor("#B3FFFFFF");
        } else if (type == 1) {
            int mosqueIndex = appSharedPreferences.getMosqueIndex();
            ArrayList<Integer> mosqueImages = appSharedPreferences.getMosqueImages();
            LocationData locationData;
            // Chooses the mosque's data the same way as loadMosqueImage: -2 gives entry 1, -1
            // gives 28, and other values index the saved list.
            if (mosqueIndex == -2) {
                locationData = AudioFileUtils.getLocationData(context, 1);
            } else if (mosqueIndex == -1) {
                locationData = AudioFileUtils.getLocationData(context, 28);
            } else {
                int id = mosqueImages.get(mosqueIndex);
                locationData = AudioFileUtils.getLocationData(context, id);
            }
            // minuteOffsets is read as red, green and blue fractions from 0 to 1. Each is scaled
            // by 255, rounded, written in hex and padded to two digits. For example, [1.0, 0.5,
            // 0.0] gives FF, round(127.5) = 128 as 80, and 0 as 00, so the color is #FF8000.
            float[] minuteOffsets = locationData.minuteOffsets;
            float textRed = minuteOffsets[0];
            float textGreen = minuteOffsets[1];
            float textBlue = minuteOffsets[2];
            StringBuilder textColorHexBuilder = new StringBuilder();
            textColorHexBuilder.append("#");
            textGreen *= 255;
            textBlue *= 255;
            String hexR = Integer.toHexString(Math.round(textRed * 255));
            // Padding keeps each component at two digits; a value above 1 would produce three
            // digits and make parseColor throw.
            if (hexR.length() == 1) {
                textColorHexBuilder.append("0");
            }
            textColorHexBuilder.append(hexR);
            String hexG = Integer.toHexString(Math.round(textGreen));
            if (hexG.length() == 1) {
                textColorHexBuilder.append("0");
            }
            textColorHexBuilder.append(hexG);
            String hexB = Integer.toHexString(Math.round(textBlue));
            if (hexB.length() == 1) {
                textColorHexBuilder.append("0");
            }
            textColorHexBuilder.append(hexB);
            String textColorHex = textColorHexBuilder.toString();
            textColor = Color.parseColor(textColorHex);

            // The panel tint is built the same way from secondOffsets, but it is prefixed with a
            // fixed alpha.
            float[] secondOffsets = locationData.secondOffsets;
            float blurRed = secondOffsets[0];
            float blurGreen = secondOffsets[1];
            float blurBlue = secondOffsets[2];
            StringBuilder blurColorHexBuilder = new StringBuilder();
            blurColorHexBuilder.append("#");
            blurGreen *= 255;
            blurBlue *= 255;
            // round(0.32 × 255) = round(81.6) = 82, which is 52 in hex and already two digits, so
            // the tint has the form #52RRGGBB.
            String hexA = Integer.toHexString(Math.round(0.32f * 255));
            blurColorHexBuilder.append(hexA);
            String hexBlurR = Integer.toHexString(Math.round(blurRed * 255));
            if (hexBlurR.length() == 1) {
                blurColorHexBuilder.append("0");
            }
            blurColorHexBuilder.append(hexBlurR);
            String hexBlurG = Integer.toHexString(Math.round(blurGreen));
            if (hexBlurG.length() == 1) {
                blurColorHexBuilder.append("0");
            }
            blurColorHexBuilder.append(hexBlurG);
            String hexBlurB = Integer.toHexString(Math.round(blurBlue));
            if (hexBlurB.length() == 1) {
                blurColorHexBuilder.append("0");
            }
            blurColorHexBuilder.append(hexBlurB);
            String blurColorHex = blurColorHexBuilder.toString();
            blurColor = Color.parseColor(blurColorHex);
        } else {
            PrayerTimingsGradient prayerTimingsGradient;
            try {
                String prayerTimingsGradientFileName = "skyConditions/PrayerTimingsGradientData.json";
                InputStream prayerTimingsGradientInputStream = activity.getAssets().open(prayerTimingsGradientFileName);
                // Read the same way as the preset file: a buffer sized from available() and filled
                // by one read, then decoded as UTF-8.
                int prayerTimingsGradientSize = prayerTimingsGradientInputStream.available();
                byte[] prayerTimingsGradientBuffer = new byte[prayerTimingsGradientSize];
                prayerTimingsGradientInputStream.read(prayerTimingsGradientBuffer);
                prayerTimingsGradientInputStream.close();
                String prayerTimingsGradientDataString = new String(prayerTimingsGradientBuffer, StandardCharsets.UTF_8);
                Gson gson = new Gson();
                Type prayerCardType = new PrayerTimingsGradientTypeToken().getType();
                prayerTimingsGradient = gson.fromJson(prayerTimingsGradientDataString, prayerCardType);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Reads the prayer index and window bounds again from the arguments into locals that
            // shadow the fields, so this branch does not depend on whether onCreateView has
            // already set those fields.
            int index = getArguments().getInt("prayerIndex");
            Calendar prePrayerCal = Calendar.getInstance();
            prePrayerCal.clear();
            prePrayerCal.setTimeInMillis(getArguments().getLong("prePrayerCal"));

            Calendar nextPrayerCal = Calendar.getInstance();
            nextPrayerCal.clear();
            nextPrayerCal.setTimeInMillis(getArguments().getLong("nextPrayerCal"));

            Calendar currentTime = Calendar.getInstance();
            int hours = currentTime.get(Calendar.HOUR_OF_DAY);
            int minutes = currentTime.get(Calendar.MINUTE);
            int year = currentDate.get(Calendar.YEAR);
            int month = currentDate.get(Calendar.MONTH);
            int dayOfMonth = currentDate.get(Calendar.DAY_OF_MONTH);
            // Moves the current hour and minute onto the displayed day, so the slot lookup below
            // uses today's clock time on currentDate's day.
            currentTime.set(year, month, dayOfMonth, hours, minutes);

            List<SunData> displayGradients = new ArrayList<>();
            // Keeps only the entries for this prayer; their count is the number of slots the
            // window is divided into.
            for (SunData sunData : prayerTimingsGradient.sunData) {
                if (sunData.prayerIndex == index) {
                    displayGradients.add(sunData);
                }
            }
            long diff = nextPrayerCal.getTimeInMillis() - prePrayerCal.getTimeInMillis();
            diff /= 1000;
            // At least one entry must match the prayer index, or this division throws
            // ArithmeticException.
            diff /= displayGradients.size();

            long currentTimeMillis = currentTime.getTimeInMillis();
            // The returned value is used as an index into the filtered list, so it must fall below
            // that list's size.
            long offset = com.google.android.gms.internal.ads.c_2.e(prePrayerCal, currentTimeMillis, 1000L, diff);
            // The entry's id is 1-based. Doubling it and halving it again gives id - 1, so id 7
            // gives 12 and then entry 6 of the full list.
            int gradientIndex = (displayGradients.get((int) offset).id - 1) * 2;
            SunData sunData = prayerTimingsGradient.sunData.get(gradientIndex / 2);
            textColor = Color.parseColor(sunData.mainScreenTextColor);
            // The stored opacity is scaled by 1.5 and written as a hex alpha. For example, 0.4
            // becomes 0.6 × 255 = 153, written as 99; a value over 1/1.5 exceeds two digits.
            String hexAlpha = Integer.toHexString(Math.round((float) (sunData.mainScreenTopBGOpacity * 1.5) * 255));
            // The alpha and the stored background color are joined after '#', so mainScreenBgColor
            // must be six hex digits without its own '#'.
            blurColor = Color.parseColor("#" + (hexAlpha.length() == 1 ? "0" + hexAlpha : hexAlpha) + sunData.mainScreenBgColor);
        }

        ((TextView) fragmentCustomizePrayerCardBinding.tvDate).setTextColor(textColor);
        ((TextView) fragmentCustomizePrayerCardBinding.tvPrayerTitle).setTextColor(textColor);
        ((TextView) fragmentCustomizePrayerCardBinding.tvPrayer).setTextColor(textColor);
        ((TextView) fragmentCustomizePrayerCardBinding.tvPrayerTime).setTextColor(textColor);
        ((TextView) fragmentCustomizePrayerCardBinding.tvPrayerCounter).setTextColor(textColor);
        ((TextView) fragmentCustomizePrayerCardBinding.tvAllPrayers).setTextColor(textColor);
        ((TextView) fragmentCustomizePrayerCardBinding.tvQibla).setTextColor(textColor);
        ((TextView) fragmentCustomizePrayerCardBinding.tvLogPrayer).setTextColor(textColor);
        ((TextView) fragmentCustomizePrayerCardBinding.tvSharePrayer).setTextColor(textColor);
        ((TextView) fragmentCustomizePrayerCardBinding.tvPrayerMethod).setTextColor(textColor);
        ((ImageButton) fragmentCustomizePrayerCardBinding.imageInfo).setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        ((ImageButton) fragmentCustomizePrayerCardBinding.imageCustomize).setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        ((BlurView) fragmentCustomizePrayerCardBinding.blurDate).c(blurColor);
        ((BlurView) fragmentCustomizePrayerCardBinding.blurPrayer).c(blurColor);
        ((BlurView) fragmentCustomizePrayerCardBinding.blurAllPrayer).c(blurColor);
        ((BlurView) fragmentCustomizePrayerCardBinding.blurQibla).c(blurColor);
        ((BlurView) fragmentCustomizePrayerCardBinding.blurLogPrayer).c(blurColor);
        ((BlurView) fragmentCustomizePrayerCardBinding.blurSharePrayer).c(blurColor);
        ((BlurView) fragmentCustomizePrayerCardBinding.blurPrayerMethod).c(blurColor);
    }
}
