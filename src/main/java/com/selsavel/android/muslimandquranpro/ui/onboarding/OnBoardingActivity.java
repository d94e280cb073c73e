/*
 * Builds the onboarding screen by inflating its layout and checking that eight child views exist,
 * throwing if any is missing. It then wraps the root and three of those views in a TaggedHolder,
 * fills a vertical RecyclerView with 24 fixed feature entries, and starts a smooth scroll through
 * them. The button and RelativeLayout get OnBoardingClickListener instances with codes 0 and 1.
 * The holder in binding is shared with onResume and onResult, which both hide the RelativeLayout
 * in its third field, so they depend on onCreate having finished.
 */
package com.selsavel.android.muslimandquranpro.ui.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.SnapToTopScroller;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem;

import app.ui.OnBoardingClickListener;
import app.ui.PrayerStatsAdapter;

import java.util.ArrayList;

import app.bridge.ViewFinder;

import app.core.TaggedHolder;

import app.subscription.ResultCallback;

/**
 * Implementing ResultCallback lets outside code call onResult on this activity to hide the same
 * view that onResume hides for premium users.
 */
public class OnBoardingActivity extends AppCompatActivity implements ResultCallback {

    /**
     * Null until onCreate reaches the holder construction. If a required view is missing, onCreate
     * throws first, so binding stays null.
     */
    public TaggedHolder binding;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no parent and attachToRoot false, inflate returns the layout's own root, which is
        // later cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_on_boarding, null, false);
        // id always names the view being checked, because each nested branch updates it before the
        // next lookup. Whichever lookup returns null leaves its id in place for the exception at
        // the bottom. For example, if layout_continue is absent, id is still R.id.layout_continue
        // when control falls out of the nesting.
        int id = R.id.btn_continue;
        AppCompatButton btnContinue = (AppCompatButton) ViewFinder.findChildViewById(R.id.btn_continue, view);
        if (btnContinue != null) {
            id = R.id.icon;
            // The icon, layout_continue, premium, text and text1 views are only checked for
            // presence. Their references are discarded, and the holder keeps just the root,
            // button, RelativeLayout and RecyclerView.
            if ((MaterialCardView) ViewFinder.findChildViewById(R.id.icon, view) != null) {
                id = R.id.layout_continue;
                if ((RelativeLayout) ViewFinder.findChildViewById(R.id.layout_continue, view) != null) {
                    id = R.id.layout_upgrade;
                    RelativeLayout layoutUpgrade = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_upgrade, view);
                    if (layoutUpgrade != null) {
                        id = R.id.premium;
                        if ((ImageView) ViewFinder.findChildViewById(R.id.premium, view) != null) {
                            id = R.id.rv_data;
                            RecyclerView rvData = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, view);
                            if (rvData != null) {
                                id = R.id.text;
                                if ((TextView) ViewFinder.findChildViewById(R.id.text, view) != null) {
                                    id = R.id.text1;
                                    if ((TextView) ViewFinder.findChildViewById(R.id.text1, view) != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // The code below reads the stored views back through the
                                        // holder's second, third and fourth fields using casts, so
                                        // those casts must match what the holder stores.
                                        binding = new TaggedHolder(root, btnContinue, layoutUpgrade, rvData, 5);
                                        // The content view is set before the list is built, so the
                                        // adapter and layout manager are attached to a
                                        // RecyclerView that is already on screen.
                                        setContentView(root);
                                        // Entries get ids 0 to 23 in insertion order, matching
                                        // their list positions. Each colour is resolved from a
                                        // resource through Context.getColor. Most titles come from
                                        // string resources, but a few are literal strings, and all
                                        // descriptions are literal strings.
                                        ArrayList<HomeItem> homeList = new ArrayList<>();
                                        int color = getColor(R.color.prayer_timings);
                                        homeList.add(new HomeItem(0, R.drawable.ic_main_menu_1, color, getString(R.string.menu_prayer_timings), "Accurate & verified prayer timings based on your current location"));
                                        color = getColor(R.color.al_quran);
                                        homeList.add(new HomeItem(1, R.drawable.ic_main_menu_2, color, getString(R.string.al_quran), "Holy Quran with recitations, phonetics, tajweed, tafseers and translations in 40+ languages."));
                                        color = getColor(R.color.qibla_direction);
                                        homeList.add(new HomeItem(2, R.drawable.ic_main_menu_3, color, getString(R.string.menu_qibla_drection), "Find the exact direction of Kaa'ba from anywhere in the world."));
                                        color = getColor(R.color.hadith_collection);
                                        homeList.add(new HomeItem(3, R.drawable.ic_main_menu_4, color, getString(R.string.menu_hadith_collection), "13 major hadith books with translations & recitations."));
                                        color = getColor(R.color.dua);
                                        homeList.add(new HomeItem(4, R.drawable.ic_main_menu_5, color, "Duas from Welverex Muslim", "An authentic collection of Duas & Azkars from Holy Quran and Sahih Ahadith."));
                                        color = getColor(R.color.ramadan);
                                        homeList.add(new HomeItem(5, R.drawable.ic_main_menu_6, color, "Ramadan Section", "Ramadan timings, Fasting Tracker, Daily Ramadan Duas, 3 Ashras Duas, & Suhoor & Iftar duas."));
                                        color = getColor(R.color.islamic_places);
                                        homeList.add(new HomeItem(6, R.drawable.ic_main_menu_7, color, getString(R.string.islamic_places), "Locate & get directions to mosques & halal restaurants around you, on a map."));
                                        color = getColor(R.color.prayer_log1);
                                        homeList.add(new HomeItem(7, R.drawable.ic_main_menu_8, color, getString(R.string.prayer_log), "Keep a record of the Prayers you have offered or missed. View graphs of your prayer activity."));
                                        color = getColor(R.color.islamic_calendar);
                                        homeList.add(new HomeItem(8, R.drawable.ic_main_menu_9, color, getString(R.string.islamic_Calender), "Islamic Calendar with annotated holy events. Convert between Hijri & Gregorian dates."));
                                        color = getColor(R.color.islamic_events);
                                        homeList.add(new HomeItem(9, R.drawable.ic_main_menu_10, color, getString(R.string.islamic_events), "A chronology of Islamic events. Track upcoming events like Eids, Ramadan etc."));
                                        color = getColor(R.color.greeting_cards);
                                        homeList.add(new HomeItem(10, R.drawable.ic_main_menu_11, color, getString(R.string.greeting_cards), "Compose & send beautiful greeting cards for any occasion to your friends & family"));
                                        color = getColor(R.color.islamic_gallery);
                                        homeList.add(new HomeItem(11, R.drawable.ic_main_menu_12, color, getString(R.string.islamic_gallery), "View & share pre-created cards with islamic quotes and greetings for different occasions"));
                                        color = getColor(R.color.tasbih);
                                        homeList.add(new HomeItem(12, R.drawable.ic_main_menu_13, color, getString(R.string.tasbih), "Recite azkars & duas using an animated virtual tasbih with history."));
                                        color = getColor(R.color.islamic_media);
                                        homeList.add(new HomeItem(13, R.drawable.ic_main_menu_14, color, getString(R.string.islamic_media), "View live islamic tv channels, Haramain adhans & listen to islamic radio."));
                                        color = getColor(R.color.six_kalmas);
                                        homeList.add(new HomeItem(14, R.drawable.ic_main_menu_15, color, getString(R.string.menu_kalimas6), "Read & listen to the 6 Kalimas. Includes phonetics & translations."));
                                        color = getColor(R.color.ninty_nine_names);
                                        homeList.add(new HomeItem(15, R.drawable.ic_main_menu_16, color, getString(R.string.menu_names99), "View & listen to the beautiful Asma ul-Hasna, with detailed discussion on each name."));
                                        color = getColor(R.color.zakat_calculator);
                                        homeList.add(new HomeItem(16, R.drawable.ic_main_menu_17, color, getString(R.string.zakat_calculator), "Calculate your due Zakat. History is maintained to keep track of your paid zakat."));
                                        color = getColor(R.color.salah_guide);
                                        homeList.add(new HomeItem(17, R.drawable.ic_main_menu_18, color, getString(R.string.salah_guide), "Learn the correct way of offering the 5 daily prayers, or the occasional prayers like eid, funeral, istikhara prayers."));
                                        color = getColor(R.color.hajj_and_umrah);
                                        homeList.add(new HomeItem(18, R.drawable.ic_main_menu_19, color, "Hajj & Umrah Guide", "A Detailed guide to perform Hajj & Umrah. View the holy places to explore in Mecca & Medina."));
                                        color = getColor(R.color.article_and_videos);
                                        homeList.add(new HomeItem(19, R.drawable.ic_main_menu_20, color, "Islamic Articles & Videos", "A comprehensive collection of Islamic Articles & Videos."));
                                        color = getColor(R.color.mood_supplication);
                                        // The drawable suffix is not always id plus one: id 20
                                        // uses ic_main_menu_22 and id 21 uses ic_main_menu_21.
                                        homeList.add(new HomeItem(20, R.drawable.ic_main_menu_22, color, getString(R.string.menu_mood_supplication), "Find authentic duas according to how you are feeling"));
                                        color = getColor(R.color.halal_food_scanner);
                                        // This entry's description is the empty string, so the
                                        // adapter receives no subtitle text for it.
                                        homeList.add(new HomeItem(21, R.drawable.ic_main_menu_21, color, getString(R.string.halal_food_Scanner), ""));
                                        color = getColor(R.color.islamic_baby_names_primary);
                                        homeList.add(new HomeItem(22, R.drawable.ic_main_menu_23, color, getString(R.string.islamic_baby_names), "Search for Islamic names & their meanings"));
                                        color = getColor(R.color.tajweed_primary);
                                        homeList.add(new HomeItem(23, R.drawable.ic_main_menu_24, color, getString(R.string.learn_tajweed), "Make your Quran recitation skills perfect by following the detailed Tajweed guidelines."));
                                        // The adapter receives the activity and the list built
                                        // above. The RecyclerView shows the entries top to bottom
                                        // in the order they were added.
                                        PrayerStatsAdapter adapter = new PrayerStatsAdapter(this, homeList);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                        ((RecyclerView) binding.fourth).setLayoutManager(layoutManager);
                                        ((RecyclerView) binding.fourth).setAdapter(adapter);
                                        // Auto-scroll the feature list towards its end
                                        SnapToTopScroller smoothScroller = new SnapToTopScroller(this, 5);
                                        // Integer.MAX_VALUE is larger than any position in this
                                        // 24-entry list, so no item matches the target. The motion
                                        // heads toward the end of the list, and the scroller's own
                                        // stopping rules decide where it ends.
                                        smoothScroller.setTargetPosition(Integer.MAX_VALUE);
                                        // The smooth scroll starts right after the adapter is set,
                                        // before the user interacts. The click listeners below
                                        // pass 0 for the button and 1 for the RelativeLayout, and
                                        // the listener tells the two taps apart by that code.
                                        layoutManager.startSmoothScroll(smoothScroller);
                                        ((AppCompatButton) binding.second).setOnClickListener(new OnBoardingClickListener(this, 0));
                                        ((RelativeLayout) binding.third).setOnClickListener(new OnBoardingClickListener(this, 1));
                                        // This return is the only way out without an exception.
                                        // Any null lookup falls through every closing brace to the
                                        // throw below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view that failed the lookup rather than a bare number.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // Throwing here stops the activity from running with a partial layout, because the
        // lifecycle methods below assume binding is set.
        throw new NullPointerException(message);
    }

    /**
     * This check runs on every return to the foreground, so premium status gained elsewhere hides
     * the view when the user comes back. Nothing here makes the view visible again once hidden.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The application object must be MyApplication for this cast to succeed. hasPremium
        // decides whether the RelativeLayout in binding.third is removed from layout with GONE.
        if (((MyApplication) getApplication()).hasPremium()) ((RelativeLayout) binding.third).setVisibility(View.GONE);
    }

    /**
     * Hides the view unconditionally, without checking hasPremium. This relies on binding having
     * been set by a completed onCreate before any caller invokes it.
     */
    @Override
    public final void onResult() {
        ((RelativeLayout) binding.third).setVisibility(View.GONE);
    }
}
