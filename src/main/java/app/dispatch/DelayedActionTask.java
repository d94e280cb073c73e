/*
 * Performs one deferred UI step, picked by a kind code, on the target object given at
 * construction. Most kinds refresh a screen's progress and then repost the same task one second
 * later, looping until that instance is removed. Kinds 5, 6 and 9 run once: kind 5 sizes a sheet
 * from a laid-out header, kind 6 shows a selected place on the map and may request directions, and
 * kind 9 scrolls a view to the top. Kind 10 updates the audio sheet's seek bar, timer and caption,
 * and posts a fresh task only while the player plays. Each branch casts the target, so kind and
 * target must match.
 */
package app.dispatch;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import map.markers.MarkerGroup;
import com.google.maps.android.collections.MarkerManager;
import app.media.DimensionUtils;
import network.NetworkUtils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.AllIslamicPlacesFragment;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlaceDetailsFragment;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlaceInfoWindowAdapter;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.ResultObserver;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerAlarmActivity;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerSoundSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioSheet;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioTrack;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedCombinedLettersActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedFathaActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedFathaPracticeActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedHarakaatActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedHuroofLeenActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedHuroofMuqattaatActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedIntroBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedLettersInGroupActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedMakharijActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedMakharijMoreSheet;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedPracticeFromQuranActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedPunctuationMarksActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfGhunnahActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfLaamActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfRaaActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfTanweenActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedShortFormActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedShortFormPracticeActivity;

/**
 * Runnable that performs one of several deferred UI actions, chosen by kind. Kinds 4, 7, 8 and 11
 * onward (including the default branch) repost themselves every second. Kind 10 reposts a new
 * instance only while audio plays. The other kinds run once.
 */
public final class DelayedActionTask implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and every other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the branch for kind casts to. The constructor does not
     * check this, so a mismatch only shows up as a ClassCastException when run() executes.
     */
    public final Object target;

    /**
     * The first argument becomes target for every kind, not only for ad handlers.
     */
    public DelayedActionTask(Object ad, int kind) {
        // Both fields are final and set only here, so a posted task always runs the same branch
        // against the same object, and changing either means building a new task. A handler
        // matches callbacks by reference when removing them, so stopping a looping kind needs this
        // exact instance.
        this.kind = kind;
        // The task holds a strong reference to the target, which keeps that screen or fragment
        // reachable for as long as the task waits in a handler's queue.
        this.target = ad;
    }

    /**
     * Runs on whatever thread posted it. The repeating kinds post back to the target's own
     * handler, so later ticks run on that handler's thread.
     */
    @Override
    public final void run() {
        // Each case casts target independently. The unused locals that read a screen's default
        // constant have no effect on the result.
        switch (this.kind) {
            // Kind 4 refreshes playback progress and reposts without checking whether anything is
            // playing, unlike kind 10, so it keeps ticking once a second for as long as this
            // instance stays queued.
            case 4:
                WelverexDuaActivity welverexDuaActivity = (WelverexDuaActivity) this.target;
                int welverexDuaPosition = WelverexDuaActivity.DEFAULT_POSITION;
                // The refresh runs before the repost, so if it throws, no next tick is queued and
                // the loop stops with that exception.
                welverexDuaActivity.refreshPlaybackProgress();
                // Reposts this same instance, so the loop continues until this instance is removed
                // from that handler. The next tick is posted after the update finishes, so the
                // real period is 1 s plus the update time.
                welverexDuaActivity.handler.postDelayed(this, 1000L);
                return;
            case 5:
                // Kind 5 runs once and only stores a number on the fragment. Nothing here resizes
                // the sheet, so code reading minSheetHeight sees the new value only after this
                // task has run. The binding's h view must be a RelativeLayout or the cast throws.
                AllIslamicPlacesFragment allIslamicPlacesFragment = (AllIslamicPlacesFragment) this.target;
                // getHeight() is 0 until the header has been laid out, so the result depends on
                // this running after layout. With 2 px per dp: 82dp is 164 px, times 1.6 gives
                // 262.4, which rounds to 262, plus the header height.
                allIslamicPlacesFragment.minSheetHeight = Math.round(DimensionUtils.dpToPx(allIslamicPlacesFragment.getActivity(), 82.0f) * 1.6f) + ((RelativeLayout) allIslamicPlacesFragment.binding.h).getHeight();
                return;
            case 6:
                // Kind 6 needs the fragment's hostListener to be an IslamicPlacesActivity, because
                // it is cast to that type three times, the last time into a local. Any other host
                // fails at the first cast, after viewState is already set but before the sheet or
                // map is touched.
                IslamicPlaceDetailsFragment islamicPlaceDetailsFragment = (IslamicPlaceDetailsFragment) this.target;
                // The content height is 0 if read before layout. The same measured value is stored
                // in viewState and passed as the sheet height. The sheet height and map reset
                // happen before the marker is rebuilt.
                islamicPlaceDetailsFragment.viewState = ((LinearLayout) islamicPlaceDetailsFragment.binding.contentLayout).getHeight();
                ((IslamicPlacesActivity) islamicPlaceDetailsFragment.hostListener).setSheetHeight(((LinearLayout) islamicPlaceDetailsFragment.binding.contentLayout).getHeight(), false, true);
                ((IslamicPlacesActivity) islamicPlaceDetailsFragment.hostListener).resetMap();
                // The rest of the branch works through these two locals, so the marker, the zoom
                // and the directions request all use the place the fragment held when this task
                // ran.
                IslamicPlacesActivity islamicPlacesActivity = (IslamicPlacesActivity) islamicPlaceDetailsFragment.hostListener;
                // place must be non-null: the switch reads its type, and the marker, the zoom and
                // the directions step read its coordinates.
                IslamicPlace islamicPlace = islamicPlaceDetailsFragment.place;
                // Marker sizes are scaled from a 375dp reference screen width
                int displayVerticalPixels = islamicPlacesActivity.getResources().getDisplayMetrics().widthPixels;
                // Reference width in pixels. Every marker below divides its own dpToPx width by
                // this value.
                float xhdpiWidthPixels = DimensionUtils.dpToPx(islamicPlacesActivity, 375.0f);
                // Only place types 1 to 14 get a marker. Any other type leaves placeMarkerGroup as
                // it was, and zoomToPlace below still runs.
                switch (islamicPlace.getType()) {
                    case 1: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 96.0f);
                        // ratio is the icon's share of the reference width, so the marker takes
                        // the same share of the real screen width. A wider screen gets a
                        // proportionally wider icon, and the height below follows that width.
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        // Worked example with 2 px per dp and a 1080 px wide screen: 96dp is 192
                        // px and 375dp is 750 px, giving a ratio of 0.256. The width is round(1080
                        // × 0.256) = round(276.48) = 276.
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        // Height keeps the icon's aspect ratio, 72/96 of the width here. A width
                        // of 276 px gives a height of round(207.0) = 207 px.
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 72.0f) / targetWidthDp));
                        // If placesRepository is itself null, this call throws the
                        // NullPointerException, still before any group is built or bitmap loaded.
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        // getClass() throws NullPointerException here if the repository is null,
                        // before any group or bitmap is built.
                        _markersRepository.getClass();
                        // Each type builds a fresh group holding only this marker. The assignment
                        // replaces whatever group the activity held before.
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        // flat(true) keeps the icon lying on the map plane. The 0.5, 0.5 anchor
                        // centres the bitmap on the place's coordinates instead of placing its
                        // bottom edge there.
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_mosque")))
                                .position(islamicPlace.latLng);
                        // The new group is assigned to the activity before the marker is added, so
                        // placeMarkerGroup already points at it even if adding the marker or
                        // setting the adapter throws.
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        // The info window adapter is set on the new group after the marker has
                        // been added.
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 2 takes its height factor as the 80dp width divided by 83dp. With 2 px
                    // per dp on a 1080 px screen, the width is round(1080 × 160 / 750) =
                    // round(230.4) = 230, and the height is round(230 × 160 / 166) = round(221.69)
                    // = 222.
                    case 2: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 80.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (targetWidthDp / DimensionUtils.dpToPx(islamicPlacesActivity, 83.0f)));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_halal_food")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 3 shares type 1's 96dp width, so at 2 px per dp on a 1080 px screen the
                    // width is again 276 px. The 64.5/96 height factor gives round(276 × 0.671875)
                    // = round(185.44) = 185.
                    case 3: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 96.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 64.5f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_butcher_shop")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 4 at 2 px per dp on a 1080 px screen: 76dp is 152 px, the width is
                    // round(1080 × 152 / 750) = round(218.88) = 219, and the height is round(219 ×
                    // 65 / 76) = round(187.30) = 187.
                    case 4: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 76.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 65.0f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_book_store")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 5 at 2 px per dp on a 1080 px screen: the width is round(1080 × 184 /
                    // 750) = round(264.96) = 265 and the height is round(265 × 60.5 / 92) =
                    // round(174.27) = 174. The half-dp height is passed as a float, so nothing is
                    // truncated before the division.
                    case 5: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 92.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 60.5f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_school")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 6 has the same 80dp width as type 2, which gives 230 px on a 1080 px
                    // screen at 2 px per dp. Its height factor is 47/80, so the height is
                    // round(230 × 0.5875) = round(135.125) = 135.
                    case 6: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 80.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 47.0f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_college_university")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 7's 75dp width is exactly a fifth of the 375dp reference. At 2 px per
                    // dp the ratio is 150 / 750 = 0.2, so a 1080 px screen gives 216 px, and the
                    // height is round(216 × 56 / 75) = round(161.28) = 161.
                    case 7: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 75.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 56.0f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_clothing_store")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 8 at 2 px per dp on a 1080 px screen: the width is round(1080 × 178 /
                    // 750) = round(256.32) = 256 and the height is round(256 × 61 / 89) =
                    // round(175.46) = 175.
                    case 8: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 89.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 61.0f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_shop")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 9 at 2 px per dp on a 1080 px screen: the width is round(1080 × 170 /
                    // 750) = round(244.8) = 245 and the height is round(245 × 45.5 / 85) =
                    // round(131.15) = 131. This is the flattest of these icons relative to its
                    // width.
                    case 9: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 85.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 45.5f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_cultural_center")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 10 at 2 px per dp on a 1080 px screen: the width is round(1080 × 144 /
                    // 750) = round(207.36) = 207 and the height is round(207 × 61 / 72) =
                    // round(175.375) = 175.
                    case 10: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 72.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 61.0f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_spiritual_center")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 11 at 2 px per dp on a 1080 px screen: the width is round(1080 × 164 /
                    // 750) = round(236.16) = 236 and the height is round(236 × 60 / 82) =
                    // round(172.68) = 173, where rounding goes up.
                    case 11: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 82.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 60.0f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_museum")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 12 at 2 px per dp on a 1080 px screen: the width is round(1080 × 220 /
                    // 750) = round(316.8) = 317 and the height is round(317 × 67 / 110) =
                    // round(193.08) = 193.
                    case 12: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 110.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 67.0f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_conferences")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 13 has the narrowest icon here, 64dp. At 2 px per dp on a 1080 px
                    // screen, the width is round(1080 × 128 / 750) = round(184.32) = 184 and the
                    // height is round(184 × 58 / 64) = round(166.75) = 167.
                    case 13: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 64.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 58.0f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_convention")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;

                    // Type 14 has the widest icon, 121dp, about a third of the reference width. At
                    // 2 px per dp on a 1080 px screen, the width is round(1080 × 242 / 750) =
                    // round(348.48) = 348 and the height is round(348 × 80 / 121) = round(230.08)
                    // = 230.
                    case 14: {
                        float targetWidthDp = DimensionUtils.dpToPx(islamicPlacesActivity, 121.0f);
                        float ratio = targetWidthDp / xhdpiWidthPixels;
                        int width = Math.round((float) displayVerticalPixels * ratio);
                        int height = Math.round((float) width *
                                (DimensionUtils.dpToPx(islamicPlacesActivity, 80.0f) / targetWidthDp));
                        MarkerManager _markersRepository = islamicPlacesActivity.placesRepository.getMarkerManager();
                        _markersRepository.getClass();
                        islamicPlacesActivity.placeMarkerGroup = new MarkerGroup(_markersRepository);
                        MarkerOptions mapMarker = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(islamicPlacesActivity.loadScaledBitmap(width, height, "marker_library")))
                                .position(islamicPlace.latLng);
                        islamicPlacesActivity.placeMarkerGroup.addMarker(mapMarker);
                        islamicPlacesActivity.placeMarkerGroup.setInfoWindowAdapter(new IslamicPlaceInfoWindowAdapter(islamicPlacesActivity));
                    } break;
                }
                // Runs for every place type, after any marker has been added.
                islamicPlacesActivity.zoomToPlace(islamicPlace);

                // With no network the directions request is skipped, and directionsUrlTemplate
                // keeps its placeholders.
                if (NetworkUtils.isNetworkAvailable(islamicPlaceDetailsFragment.getActivity())) {
                    // String.valueOf(double) always writes '.' as the decimal separator, whatever
                    // the locale. Each replacement is written back into the same field, so after
                    // this block it holds the filled URL rather than the template.
                    islamicPlaceDetailsFragment.directionsUrlTemplate =
                            islamicPlaceDetailsFragment.directionsUrlTemplate
                                    .replace("[ORIGIN_LAT]", String.valueOf(islamicPlaceDetailsFragment.latitude));
                    // String.replace swaps every occurrence of the literal text, not a regular
                    // expression. The square brackets need no escaping, and a placeholder written
                    // twice in the template is filled in both places.
                    islamicPlaceDetailsFragment.directionsUrlTemplate =
                            islamicPlaceDetailsFragment.directionsUrlTemplate
                                    .replace("[ORIGIN_LON]", String.valueOf(islamicPlaceDetailsFragment.longitude));
                    // The origin values come from the fragment's own latitude and longitude
                    // fields, and the destination values come from the selected place's
                    // coordinates.
                    islamicPlaceDetailsFragment.directionsUrlTemplate =
                            islamicPlaceDetailsFragment.directionsUrlTemplate
                                    .replace("[DEST_LAT]", String.valueOf(islamicPlaceDetailsFragment.place.latLng.latitude));
                    islamicPlaceDetailsFragment.directionsUrlTemplate =
                            islamicPlaceDetailsFragment.directionsUrlTemplate
                                    .replace("[DEST_LON]", String.valueOf(islamicPlaceDetailsFragment.place.latLng.longitude));
                    // The observer is scoped to the fragment's view lifecycle owner, not to the
                    // fragment itself.
                    islamicPlaceDetailsFragment.viewModel.loadItems(
                            islamicPlaceDetailsFragment.directionsUrlTemplate).observe(
                            islamicPlaceDetailsFragment.getViewLifecycleOwner(), new ResultObserver(
                                    islamicPlaceDetailsFragment, 0));
                }
                return;
            // Kind 7 follows kind 4's refresh-then-repost pattern on the prayer alarm screen's own
            // handler, and it does not check any playing state either.
            case 7:
                PrayerAlarmActivity prayerAlarmActivity = (PrayerAlarmActivity) this.target;
                int prayerAlarmIndex = PrayerAlarmActivity.DEFAULT_INDEX;
                // Progress is refreshed first and the repost follows, so each tick shows the value
                // read at that moment, about a second after the previous one.
                prayerAlarmActivity.updateProgress();
                prayerAlarmActivity.handler.postDelayed(this, 1000L);
                return;
            // Kind 8's target is a fragment rather than an activity, so its handler field must
            // still be set each time a tick fires, or the repost throws.
            case 8:
                PrayerSoundSettingFragment prayerSoundSettingFragment = (PrayerSoundSettingFragment) this.target;
                prayerSoundSettingFragment.updateProgress();
                prayerSoundSettingFragment.handler.postDelayed(this, 1000L);
                return;
            case 9:
                // Kind 9 runs once and posts nothing. scrollTo(0, 0) moves the scroll view back to
                // its top-left corner, and running it again while already there changes nothing.
                // The binding's scrollView must be a NestedScrollView or the cast throws.
                PrayerTimingsActivity prayerTimingsActivity = (PrayerTimingsActivity) this.target;
                ((NestedScrollView) prayerTimingsActivity.binding.scrollView).scrollTo(0, 0);
                return;
            case 10:
                // On the playing path this branch reads the sheet's player, track manager, verse
                // list, seek bar, two text views and handler, so all of them must be set. When
                // stopped, it reads only the player and the handler.
                AudioSheet audioSheet = (AudioSheet) this.target;
                // Updates the playback position once a second while audio is playing
                if (audioSheet.mediaPlayer.isPlaying()) {
                    // currentIndex must be a valid index into tracks, or this lookup throws.
                    AudioTrack currentTrackInfo = (AudioTrack) audioSheet.manager.tracks.get(audioSheet.manager.currentIndex);
                    // Both the seek bar and the timer use the track's durationMs plus the player's
                    // current position, in milliseconds.
                    int totalAyahTimeSoFar = currentTrackInfo.durationMs + audioSheet.mediaPlayer.getCurrentPosition();
                    // ProgressBar clamps the value to its range, so a total beyond the seek bar's
                    // maximum leaves the thumb at the end rather than failing.
                    audioSheet.seekBar.setProgress(totalAyahTimeSoFar);
                    // Copied into a long so that the splitting below works on its own variable,
                    // while totalAyahTimeSoFar keeps the value already given to the seek bar.
                    long millis = totalAyahTimeSoFar;
                    // The value is split into hours, minutes and seconds, with leftover
                    // milliseconds dropped. For 3,725,000 ms: 1 hour with 125,000 left over, which
                    // is 2 minutes with 5,000 left, which is 5 seconds, shown as "01:02:05".
                    int hour = ((int) (millis / 3600000));
                    // After this step millis is below one hour, so minute and second each land in
                    // 0 to 59, and only hour can grow past two digits.
                    millis %= 3600000;
                    int minute = ((int) (millis / 60000));
                    // The remainder by 60,000 keeps the part below a minute, and the division by
                    // 1,000 drops leftover milliseconds rather than rounding them, so 5,999 ms
                    // shows as 5 seconds.
                    int second = ((int) (millis % 60000 / 1000));
                    StringBuilder timerText = new StringBuilder();
                    // %02d pads to two digits but does not truncate. 100 hours or more prints
                    // three digits.
                    timerText.append(String.format("%02d", new Object[]{Integer.valueOf(hour)}));
                    timerText.append(":");
                    // String.format without a Locale argument formats with the default locale, so
                    // the digits in the timer follow that locale's number symbols.
                    timerText.append(String.format("%02d", new Object[]{Integer.valueOf(minute)}));
                    timerText.append(":");
                    timerText.append(String.format("%02d", new Object[]{Integer.valueOf(second)}));

                    // The surah's name and the verse: the bismillah track (verse 0) is shown as
                    // verse 1. verses holds the surah names, indexed by surah - 1.
                    int ayah = currentTrackInfo.ayah == 0 ? 1 : currentTrackInfo.ayah;
                    // surah must lie between 1 and the size of verses, or get throws
                    // IndexOutOfBoundsException. The %d receives the adjusted ayah, so for ayah 0
                    // the caption reads the surah name, then :1, then the reciter name in
                    // brackets.
                    String surahDetails = String.format("%s:%d (%s)", audioSheet.verses.get(currentTrackInfo.surah - 1), ayah, currentTrackInfo.reciterName);
                    // The caption and the timer text are both set in this run, so after any tick
                    // they describe the same track and position.
                    audioSheet.surahDetailsText.setText(surahDetails);

                    audioSheet.timerText.setText(timerText.toString());

                    // Each tick posts a new instance rather than this one. A removeCallbacks call
                    // holding an earlier instance does not match the one now pending.
                    DelayedActionTask task = new DelayedActionTask(audioSheet, 10);
                    // Together with the isPlaying check, this makes playback state the stop
                    // condition: the first tick that finds the player stopped posts nothing, and
                    // the chain ends there.
                    audioSheet.handler.postDelayed(task, 1000L);
                } else {
                    // No new task is posted while playback is stopped, so the one-second updates
                    // end until another task is posted.
                    audioSheet.handler.removeCallbacks(this);
                }
                return;
            case 11:
                // Kinds 11 to 28 and the default branch share one shape. Each casts the target,
                // calls that screen's update method once, and then posts this same instance again
                // with a 1000 ms delay, on the screen's handler field or, for kind 22, its track
                // field.
                RamadanDuasActivity ramadanDuasActivity = (RamadanDuasActivity) this.target;
                int ramadanDuasPosition = RamadanDuasActivity.DEFAULT_POSITION;
                // No playing check comes first, so this screen's update runs every second for as
                // long as the instance stays queued.
                ramadanDuasActivity.updateProgress();
                ramadanDuasActivity.handler.postDelayed(this, 1000L);
                return;
            case 12:
                // Kind 12 reads ZERO_INDEX into an unused local and then follows the shared
                // pattern. The constant does not feed into updateProgress here.
                TajweedCombinedLettersActivity tajweedCombinedLettersActivity = (TajweedCombinedLettersActivity) this.target;
                int combinedLettersPosition = TajweedCombinedLettersActivity.ZERO_INDEX;
                tajweedCombinedLettersActivity.updateProgress();
                tajweedCombinedLettersActivity.handler.postDelayed(this, 1000L);
                return;
            case 13:
                // Kind 13 calls updateProgressText rather than updateProgress, and otherwise
                // matches the shared pattern.
                TajweedFathaActivity tajweedFathaActivity = (TajweedFathaActivity) this.target;
                int fathaPosition = TajweedFathaActivity.DEFAULT_INDEX;
                tajweedFathaActivity.updateProgressText();
                tajweedFathaActivity.handler.postDelayed(this, 1000L);
                return;
            case 14:
                // Kind 14 targets the fatha practice screen, a separate type from kind 13's
                // target. The two kinds are not interchangeable even though both read a
                // DEFAULT_INDEX constant.
                TajweedFathaPracticeActivity tajweedFathaPracticeActivity = (TajweedFathaPracticeActivity) this.target;
                int fathaPracticePosition = TajweedFathaPracticeActivity.DEFAULT_INDEX;
                tajweedFathaPracticeActivity.updateProgress();
                tajweedFathaPracticeActivity.handler.postDelayed(this, 1000L);
                return;
            case 15:
                // Kind 15 follows the shared pattern. The DEFAULT_CATEGORY value read below is not
                // passed anywhere.
                TajweedHarakaatActivity tajweedHarakaatActivity = (TajweedHarakaatActivity) this.target;
                int harakaatPosition = TajweedHarakaatActivity.DEFAULT_CATEGORY;
                tajweedHarakaatActivity.updateProgress();
                tajweedHarakaatActivity.handler.postDelayed(this, 1000L);
                return;
            case 16:
                // Kind 16 reads a lower-case static field, defaultIndex, rather than a constant in
                // capitals, and the local goes unused either way.
                TajweedHuroofLeenActivity tajweedHuroofLeenActivity = (TajweedHuroofLeenActivity) this.target;
                int huroofLeenPosition = TajweedHuroofLeenActivity.defaultIndex;
                tajweedHuroofLeenActivity.updateProgress();
                tajweedHuroofLeenActivity.handler.postDelayed(this, 1000L);
                return;
            case 17:
                // Kind 17 follows the shared pattern. Any target of another type throws
                // ClassCastException here, before updateProgress runs or anything is posted.
                TajweedHuroofMuqattaatActivity tajweedHuroofMuqattaatActivity = (TajweedHuroofMuqattaatActivity) this.target;
                int huroofMuqattaatPosition = TajweedHuroofMuqattaatActivity.DEFAULT_VALUE;
                tajweedHuroofMuqattaatActivity.updateProgress();
                tajweedHuroofMuqattaatActivity.handler.postDelayed(this, 1000L);
                return;
            case 18:
                // Kind 18's target is a bottom sheet, not an activity. Nothing here checks whether
                // the sheet is still shown, so the loop runs while the instance stays queued.
                TajweedIntroBottomSheet tajweedIntroBottomSheet = (TajweedIntroBottomSheet) this.target;
                tajweedIntroBottomSheet.updateProgress();
                tajweedIntroBottomSheet.handler.postDelayed(this, 1000L);
                return;
            case 19:
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = (TajweedLettersInGroupActivity) this.target;
                // Kind 19 reads TAB_GROUPED into an unused local, and the tab it names plays no
                // part in the update.
                int lettersInGroupPosition = TajweedLettersInGroupActivity.TAB_GROUPED;
                tajweedLettersInGroupActivity.updateProgress();
                tajweedLettersInGroupActivity.handler.postDelayed(this, 1000L);
                return;
            case 20:
                TajweedMakharijActivity tajweedMakharijActivity = (TajweedMakharijActivity) this.target;
                // Kind 20 targets the makharij activity, while kind 21 targets the separate
                // makharij sheet, so the two kinds need different target types.
                int makharijPosition = TajweedMakharijActivity.INITIAL_INDEX;
                tajweedMakharijActivity.updateProgress();
                tajweedMakharijActivity.handler.postDelayed(this, 1000L);
                return;
            case 21:
                TajweedMakharijMoreSheet tajweedMakharijMoreSheet = (TajweedMakharijMoreSheet) this.target;
                // Like kind 18, kind 21 drives a sheet rather than an activity, and no check stops
                // the loop when the sheet closes.
                tajweedMakharijMoreSheet.updateProgress();
                tajweedMakharijMoreSheet.handler.postDelayed(this, 1000L);
                return;
            case 22:
                TajweedPracticeFromQuranActivity tajweedPracticeFromQuranActivity = (TajweedPracticeFromQuranActivity) this.target;
                int practiceFromQuranPosition = TajweedPracticeFromQuranActivity.ZERO;
                tajweedPracticeFromQuranActivity.updateProgressText();
                // Kind 22 posts through the target's track field rather than a handler field. That
                // object receives postDelayed(this, 1000L), so it must be non-null on every tick.
                tajweedPracticeFromQuranActivity.track.postDelayed(this, 1000L);
                return;
            case 23:
                TajweedPunctuationMarksActivity tajweedPunctuationMarksActivity = (TajweedPunctuationMarksActivity) this.target;
                int punctuationMarksPosition = TajweedPunctuationMarksActivity.DEFAULT_POSITION;
                // Kind 23 follows the shared pattern: one updateProgress call, then a repost one
                // second later.
                tajweedPunctuationMarksActivity.updateProgress();
                tajweedPunctuationMarksActivity.handler.postDelayed(this, 1000L);
                return;
            case 24:
                TajweedRuleOfGhunnahActivity tajweedRuleOfGhunnahActivity = (TajweedRuleOfGhunnahActivity) this.target;
                int ghunnahPosition = TajweedRuleOfGhunnahActivity.DEFAULT_INDEX;
                // Kind 24 refreshes through updateProgress and then reposts on its own screen's
                // handler.
                tajweedRuleOfGhunnahActivity.updateProgress();
                tajweedRuleOfGhunnahActivity.handler.postDelayed(this, 1000L);
                return;
            case 25:
                TajweedRuleOfLaamActivity tajweedRuleOfLaamActivity = (TajweedRuleOfLaamActivity) this.target;
                // Kind 25 calls updateProgressUi and reads no default constant first.
                tajweedRuleOfLaamActivity.updateProgressUi();
                tajweedRuleOfLaamActivity.handler.postDelayed(this, 1000L);
                return;
            case 26:
                TajweedRuleOfRaaActivity tajweedRuleOfRaaActivity = (TajweedRuleOfRaaActivity) this.target;
                int raaPosition = TajweedRuleOfRaaActivity.DEFAULT_INDEX;
                // Kind 26 calls updateProgressDisplay, and apart from that method name it matches
                // the shared pattern.
                tajweedRuleOfRaaActivity.updateProgressDisplay();
                tajweedRuleOfRaaActivity.handler.postDelayed(this, 1000L);
                return;
            case 27:
                TajweedRuleOfTanweenActivity tajweedRuleOfTanweenActivity = (TajweedRuleOfTanweenActivity) this.target;
                int tanweenPosition = TajweedRuleOfTanweenActivity.ZERO_VALUE;
                // Kind 27 reads ZERO_VALUE into an unused local before the shared update and
                // repost.
                tajweedRuleOfTanweenActivity.updateProgress();
                tajweedRuleOfTanweenActivity.handler.postDelayed(this, 1000L);
                return;
            case 28:
                TajweedShortFormActivity tajweedShortFormActivity = (TajweedShortFormActivity) this.target;
                // The initial value comes through a Kotlin companion getter call rather than a
                // static field read. Its result is unused, and the update and repost follow as in
                // the other cases.
                int shortFormPosition = TajweedShortFormActivity.Companion.getINITIAL_VALUE();
                tajweedShortFormActivity.updateProgress();
                tajweedShortFormActivity.handler.postDelayed(this, 1000L);
                return;
            // Catches every kind without its own case, including negative values.
            default:
                // Any kind with no case above lands here, including 0 to 3 and every value from 29
                // up. All of them cast the target to the short-form practice screen, so passing
                // another type with such a kind fails at this cast.
                TajweedShortFormPracticeActivity tajweedShortFormPracticeActivity = (TajweedShortFormPracticeActivity) this.target;
                int shortFormPracticePosition = TajweedShortFormPracticeActivity.initialValue;
                // This branch refreshes through updateDuration rather than an updateProgress
                // method, then reposts the same instance like the other looping kinds.
                tajweedShortFormPracticeActivity.updateDuration();
                tajweedShortFormPracticeActivity.handler.postDelayed(this, 1000L);
                return;
        }
    }
}
