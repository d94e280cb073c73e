/*
 * Lets the user browse compass themes in two horizontal lists that share the same item list, and
 * marks which theme is saved. onCreate builds 18 items from the drawables named compass_1 to
 * compass_20, skipping numbers 7 and 14, and places the selection at the compass stored under
 * "selectedCompass". selectCompass keeps both lists, the arrows and the Set button in step with
 * currentPosition, and it compares that position with selectedPosition, the saved theme. The
 * unlock state starts as false; onResult and onResume set it to true when premium is available and
 * push it into the compass adapter's premium field before redrawing.
 */
package com.selsavel.android.muslimandquranpro.ui.qiblatheme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

import com.bumptech.glide.DrawableUtils;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesAdapter;

import app.qibla.theme.QiblaThemeItem;
import app.qibla.theme.QiblaThemeClickListener;
import app.qibla.theme.QiblaThemeGestureListener;
import app.qibla.theme.QiblaThemeAdapter;
import app.qibla.theme.QiblaThemeTouchListener;

import java.util.ArrayList;

import app.bridge.ViewFinder;

import app.subscription.ResultCallback;

@SuppressLint("NotifyDataSetChanged")
public class QiblaThemeActivity extends AppCompatActivity implements ResultCallback {
    public SharedViewBinding binding;

    /**
     * Both the compass adapter and the fill-image adapter receive this one list, so positions in
     * the two lists refer to the same theme.
     */
    public final ArrayList<QiblaThemeItem> compassItems = new ArrayList<>();
    public QiblaThemeAdapter compassAdapter;
    public IslamicPlacesAdapter themeAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * currentPosition is the theme being shown; selectedPosition is the list index of the saved
     * compass, which decides whether the Set button is enabled.
     */
    public int currentPosition, selectedPosition;
    public static final int defaultPosition = 0;
    public boolean isLoading, isDirty, pendingChange;
    public float scrollRatio;
    public GestureDetector gestureDetector; // Gesture detector for compass items

    /**
     * Starts as false, so a theme that is not the saved one offers the buy label until premium is
     * confirmed.
     */
    public boolean themesUnlocked = false;

    @Override
    public final void onResult() {
        // Once the purchase succeeds, the button changes to the apply label right away, whatever
        // theme is shown, and the adapter is redrawn with premium enabled.
        themesUnlocked = true;
        ((AppCompatButton) binding.b).setText(R.string.apply_theme);

        // Themes are unlocked now, so let the adapter know.
        compassAdapter.premium = themesUnlocked;
        compassAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because setContentView attaches it below; the root must be a
        // ConstraintLayout for the cast that follows.
        View rootView = getLayoutInflater().inflate(R.layout.activity_qibla_theme, null, false);

        // Look up the required views; the first missing one fails the inflation
        ImageButton backButton = (ImageButton) ViewFinder.findView(R.id.action_back, rootView);
        // Each required view is looked up in turn, and the first one that is missing throws;
        // tv_info is only checked and is not kept in the binding.
        if (backButton == null) throw missingViewException(rootView, R.id.action_back);
        AppCompatButton setButton = (AppCompatButton) ViewFinder.findView(R.id.btn_set, rootView);
        if (setButton == null) throw missingViewException(rootView, R.id.btn_set);
        ImageView leftArrow = (ImageView) ViewFinder.findView(R.id.ic_left, rootView);
        if (leftArrow == null) throw missingViewException(rootView, R.id.ic_left);
        ImageView rightArrow = (ImageView) ViewFinder.findView(R.id.ic_right, rootView);
        if (rightArrow == null) throw missingViewException(rootView, R.id.ic_right);
        RecyclerView compassList = (RecyclerView) ViewFinder.findView(R.id.rv_data, rootView);
        if (compassList == null) throw missingViewException(rootView, R.id.rv_data);
        RecyclerView fillList = (RecyclerView) ViewFinder.findView(R.id.rv_data_fill, rootView);
        if (fillList == null) throw missingViewException(rootView, R.id.rv_data_fill);
        TextView titleView = (TextView) ViewFinder.findView(R.id.title, rootView);
        if (titleView == null) throw missingViewException(rootView, R.id.title);
        Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, rootView);
        if (toolbar == null) throw missingViewException(rootView, R.id.toolbar);
        if ((TextView) ViewFinder.findView(R.id.tv_info, rootView) == null)
            throw missingViewException(rootView, R.id.tv_info);

        ConstraintLayout layout = (ConstraintLayout) rootView;
        this.binding = new SharedViewBinding(layout, backButton, setButton, leftArrow, rightArrow, compassList, fillList,
                titleView, toolbar);
        setContentView(layout);

        //setting toolbar
        setSupportActionBar((Toolbar) binding.h);
        // The toolbar has just been made the action bar, so getSupportActionBar returns it; its
        // own title is hidden because the title TextView shows the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) binding.g).setText(R.string.compass_themes_title);

        //getting variables from app pref
        SharedPreferences sharedPref = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        sharedPref.edit();

        // Starting at -1 means the first added item makes count 0, so count always equals the list
        // index of the most recently added item.
        int count = -1;

        int selectedCompass = sharedPref.getInt("selectedCompass", 1);

        //getting application resources
        for (int i = 1; i <= 20; i++) {
            // Numbers 7 and 14 get no item, which leaves 18 items: compasses 1 to 6 sit at indexes
            // 0 to 5, compass 8 at index 6 and compass 20 at index 17.
            if (i != 7 && i != 14) {
                count++;
                // Drawables are looked up by name: mainImage takes the "_fix" drawable, fixImage
                // the "_qibla" one and qiblaImage the "_qibla_" one.
                int mainImageId = DrawableUtils.drawableId(QiblaThemeActivity.this, "compass_" + i + "_fix");
                int northImageId = DrawableUtils.drawableId(QiblaThemeActivity.this, "compass_" + i + "_north");
                int sunImageId = DrawableUtils.drawableId(QiblaThemeActivity.this, "compass_" + i + "_sun");
                int fixImageId = DrawableUtils.drawableId(QiblaThemeActivity.this, "compass_" + i + "_qibla");
                int qiblaImageId = DrawableUtils.drawableId(QiblaThemeActivity.this, "compass_" + i + "_qibla_");

                QiblaThemeItem item = new QiblaThemeItem();
                item.compass = i;
                item.mainImage = mainImageId;
                item.northImage = northImageId;
                item.sunImage = sunImageId;
                item.fixImage = fixImageId;
                item.qiblaImage = qiblaImageId;
                compassItems.add(item);

            }

            // This check runs for every i, even a skipped one. A saved 9 gives index 7, and a
            // saved 7 gives index 5, the entry for compass 6. A value outside 1 to 20 leaves the
            // field at its default of 0.
            if (selectedCompass == i) {
                selectedPosition = count;
            }
        }

        //setting compass adapter
        currentPosition = selectedPosition;
        // The adapter receives themesUnlocked while it is still false; later unlocks reach it only
        // through its premium field.
        compassAdapter = new QiblaThemeAdapter(this, this, compassItems, currentPosition, themesUnlocked);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((RecyclerView) binding.e).setLayoutManager(layoutManager);
        ((RecyclerView) binding.e).setAdapter(compassAdapter);

        //setting image fill adapter
        themeAdapter = new IslamicPlacesAdapter(compassItems);
        // The fill list gets its own layout manager; only the compass list's manager is kept in a
        // field, for selectCompass.
        LinearLayoutManager imgLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((RecyclerView) binding.f).setLayoutManager(imgLayoutManager);
        ((RecyclerView) binding.f).setAdapter(themeAdapter);
        ((RecyclerView) binding.f).addOnItemTouchListener(new QiblaThemeTouchListener(this));

        // Called before the click listeners are attached, so the arrows and Set button already
        // show the right state on first display.
        selectCompass(currentPosition);

        QiblaThemeGestureListener myGestureListener = new QiblaThemeGestureListener(this);
        // The detector is kept in a field rather than attached to a view here.
        gestureDetector = new GestureDetector(this, myGestureListener);

        //set click listeners
        ((ImageButton) binding.a).setOnClickListener(new QiblaThemeClickListener(this, 0));
        ((ImageView) binding.c).setOnClickListener(new QiblaThemeClickListener(this, 1));
        ((ImageView) binding.d).setOnClickListener(new QiblaThemeClickListener(this, 2));
        ((AppCompatButton) binding.b).setOnClickListener(new QiblaThemeClickListener(this, 3));
    }

    /**
     * Returns the exception without throwing it, so each caller writes "throw
     * missingViewException(...)". The message names the missing ID's resource.
     */
    private static NullPointerException missingViewException(View rootView, int id) {
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        return new NullPointerException(message);
    }


    // Method to select a compass based on the given position
    public final void selectCompass(int position) {
        // Both lists are scrolled to the new position. The left arrow is hidden at index 0 and the
        // right arrow at the last index (17), and both show otherwise. When the position equals
        // selectedPosition, the Set button turns grey, stops responding to clicks and shows the
        // apply label.
        currentPosition = position; // Update the current position

        // Scroll the image fill RecyclerView to the new position
        ((RecyclerView) binding.f).scrollToPosition(currentPosition);

        // Update the selected position in the compass adapter and notify changes
        compassAdapter.selectedPosition = currentPosition;
        // The whole adapter is redrawn so the previously highlighted item also loses its
        // highlight.
        compassAdapter.notifyDataSetChanged();

        // Scroll to the selected position in the compass RecyclerView
        ((RecyclerView) binding.e).scrollToPosition(currentPosition);

        // Scroll to the selected position in the layout manager for the compass RecyclerView
        layoutManager.scrollToPosition(currentPosition);

        // Make the arrow ImageViews visible
        ((ImageView) binding.c).setVisibility(View.VISIBLE);
        ((ImageView) binding.d).setVisibility(View.VISIBLE);

        ((ImageView) binding.c).setClickable(true);
        ((ImageView) binding.d).setClickable(true);

        // If the current position is the first item, hide the left arrow.
        if (position == 0) {
            ((ImageView) binding.c).setVisibility(View.INVISIBLE);
            ((ImageView) binding.c).setClickable(false);
        }
        // If the current position is the last item, hide the right arrow.
        else if (position == compassItems.size() - 1) {
            ((ImageView) binding.d).setVisibility(View.INVISIBLE);
            ((ImageView) binding.d).setClickable(false);
        }

        // Disable the "Set" button if the selected compass is already chosen
        if (selectedPosition == position) {
            ((AppCompatButton) binding.b).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ededed")));
            ((AppCompatButton) binding.b).setClickable(false);
            ((AppCompatButton) binding.b).setText(R.string.apply_theme);
        } else { // Enable the "Set" button otherwise
            ((AppCompatButton) binding.b).setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.qibla_direction_primary)));
            ((AppCompatButton) binding.b).setClickable(true);

            // Away from the saved theme, the button shows the apply label only when themes are
            // unlocked and the buy label otherwise.
            if (themesUnlocked) {
                ((AppCompatButton) binding.b).setText(R.string.apply_theme);
            } else {
                ((AppCompatButton) binding.b).setText(R.string.buy_theme);
            }
        }
    }

    // Method to set the image adapter to the specified position
    public final void setAdapterSelection(int position) {
        // Moves only the fill adapter's highlight; selectCompass scrolls the fill list but does
        // not change this index, so the two are set separately.
        themeAdapter.selectedIndex = position;
        themeAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        // onResume runs after onCreate, so compassAdapter already exists here. The flag is only
        // ever set to true, never back to false.
        super.onResume();

        // Get an instance of MyApplication
        MyApplication instance = (MyApplication) this.getApplication();
        // If themes are unlocked, let the adapter know.
        if (instance.hasPremium()) {
            // The Set button label is not refreshed here; it changes on the next selectCompass
            // call.
            themesUnlocked = true;
            compassAdapter.premium = themesUnlocked;
            compassAdapter.notifyDataSetChanged();
        }
    }
}
