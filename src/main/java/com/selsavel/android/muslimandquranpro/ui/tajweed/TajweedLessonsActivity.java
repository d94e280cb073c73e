/*
 * Lists the tajweed lessons and switches between two panels held in the binding as recyclerView
 * and components. onCreate inflates the layout, confirms each required view through a labelled
 * block, styles the status bar and loads titles from TajweedTitle.json into a
 * GreetingCardFontAdapter. It then places the panels according to the saved
 * tajweed_learning_started flag. startLearning animates the same constraint change and saves that
 * flag, so later launches open straight in that state. onResume refreshes the adapter from stored
 * progress and the most recently opened index.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;
import recycler.RecyclerViewUtils;
import app.quran.ui.QuranFragmentBinding;
import app.bridge.ViewFinder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TajweedLessonsActivity extends AppCompatActivity {

  public static final int DEFAULT_INDEX = 0;

  public AppSharedPreferences preferences;
  public GreetingCardFontAdapter titleAdapter;

  public QuranFragmentBinding binding;

  private static final int NO_INDEX = -1;

  @Override public final void onResume() {
    super.onResume();

    ArrayList progressList = preferences.getTajweedProgressList();
    // -1 when no recent lesson is stored, a value that matches no adapter position.
    int recentIndex = preferences.preferences.getInt("tajweed_recent", NO_INDEX);

    // items is assigned directly rather than through the adapter's own setter, so
    // notifyDataSetChanged is needed to redraw every row.
    titleAdapter.items = progressList;
    titleAdapter.selectedPosition = recentIndex;
    titleAdapter.notifyDataSetChanged();
  }

  /**
   * Moves recyclerView from its starting place to bottom-aligned with components and cross-fades
   * the two, all over 350 ms; onCreate repeats the same constraint change without animation on
   * later launches.
   */
  public final void startLearning() {
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(((ConstraintLayout) binding.container));
    // Sides 3 and 4 are ConstraintSet.TOP and ConstraintSet.BOTTOM; clearing both detaches
    // recyclerView vertically before its bottom is re-anchored to the bottom of components.
    constraintSet.clear(((View) binding.recyclerView).getId(), 3);
    constraintSet.clear(((View) binding.recyclerView).getId(), 4);
    constraintSet.connect(((View) binding.recyclerView).getId(), 4, ((View) binding.components).getId(), 4);

    Transition transition = new ChangeBounds();
    transition.setInterpolator(new LinearInterpolator());
    transition.setDuration(350);
    // beginDelayedTransition has to come before applyTo so ChangeBounds captures the old bounds
    // and animates the move to the new ones.
    TransitionManager.beginDelayedTransition(((ConstraintLayout) binding.container), transition);

    // The final alpha is set after applyTo, which puts back the alpha that clone recorded. The 1-to-0 AlphaAnimation only draws the fade, and the view
    // stays at 0 afterwards. The components view mirrors this, going from 0 to 1.
    constraintSet.applyTo(((ConstraintLayout) binding.container));
    ((View) binding.recyclerView).setAlpha(0);

    AlphaAnimation animation = new AlphaAnimation(1f, 0f);
    animation.setDuration(350);
    ((View) binding.recyclerView).startAnimation(animation);

    ((View) binding.components).setAlpha(1);
    animation = new AlphaAnimation(0f, 1f);
    animation.setDuration(350);
    ((View) binding.components).startAnimation(animation);

    // apply writes asynchronously; the flag makes onCreate start in the learning layout next time.
    preferences.editor.putBoolean("tajweed_learning_started", true).apply();
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View inflate = getLayoutInflater().inflate(R.layout.activity_tajweed_lessons, null, false);
    int id;
    // Labelled block: each step stores the id before looking it up, so a missing view breaks out
    // with id naming it and the code after the block throws; finding them all ends in the return.
    missingId: {
      id = R.id.action_back;
      RelativeLayout actionBack = (RelativeLayout) ViewFinder.findChildView(R.id.action_back, inflate);
      if (actionBack == null) {
        break missingId;
      }
      id = R.id.btnLearn;
      AppCompatButton btnLearn = (AppCompatButton) ViewFinder.findChildView(R.id.btnLearn, inflate);
      if (btnLearn == null) {
        break missingId;
      }
      id = R.id.image;
      if ((ImageView) ViewFinder.findChildView(R.id.image, inflate) == null) {
        break missingId;
      }
      id = R.id.layoutDesc1;
      if ((LinearLayout) ViewFinder.findChildView(R.id.layoutDesc1, inflate) == null) {
        break missingId;
      }
      id = R.id.layoutDesc2;
      if ((LinearLayout) ViewFinder.findChildView(R.id.layoutDesc2, inflate) == null) {
        break missingId;
      }
      id = R.id.layoutLearning;
      ConstraintLayout layoutLearning =
              (ConstraintLayout) ViewFinder.findChildView(R.id.layoutLearning, inflate);
      if (layoutLearning == null) {
        break missingId;
      }
      id = R.id.rv_data;
      RecyclerView rvData = (RecyclerView) ViewFinder.findChildView(R.id.rv_data, inflate);
      if (rvData == null) {
        break missingId;
      }
      id = R.id.title;
      if ((TextView) ViewFinder.findChildView(R.id.title, inflate) == null) {
        break missingId;
      }
      id = R.id.title1;
      if ((TextView) ViewFinder.findChildView(R.id.title1, inflate) == null) {
        break missingId;
      }
      id = R.id.topBar;
      RelativeLayout topBar = (RelativeLayout) ViewFinder.findChildView(R.id.topBar, inflate);
      if (topBar == null) {
        break missingId;
      }

      binding = new QuranFragmentBinding((ConstraintLayout) inflate, actionBack, btnLearn,
              layoutLearning, rvData, topBar);
      setContentView(((ConstraintLayout) binding.container));

      Window window = getWindow();
        int API = Build.VERSION.SDK_INT;
        // From API 30 the window draws behind the system bars, and passing
        // APPEARANCE_LIGHT_STATUS_BARS as both value and mask sets only that bit.
        if (API >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, // Dark icons for light status bar
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS // Dark icons for light status bar
                );
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.tajweed_primary));
        } else {
            // Older versions reach the same status bar colour through flags: system bar
            // backgrounds must be drawn and translucency cleared for setStatusBarColor to take
            // effect, and the layout flags let content extend under the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.tajweed_primary));
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

      preferences = new AppSharedPreferences(this, 0);

      // Initialised so the variable is assigned on every path; a read error rethrows instead of
      // leaving the list empty.
      List<TajweedTitleData> titleList = new ArrayList<>();
      try {
        InputStream inputStream = getAssets().open("tajweed/TajweedTitle.json");
        // Same read pattern as elsewhere: one read into a buffer sized by available().
        byte[] buffer = new byte[inputStream.available()];
          //noinspection ResultOfMethodCallIgnored
          inputStream.read(buffer);
        inputStream.close();
        String json = new String(buffer, StandardCharsets.UTF_8);
        Type type = new TajweedTitleListTypeTokenThree().getType();
        titleList = new Gson().fromJson(json, type);

      } catch (IOException e) {
        throw new RuntimeException(e);
      }

      titleAdapter = new GreetingCardFontAdapter();
      // The adapter gets this activity twice, as extra before its data is set and as host after it
      // is attached to the RecyclerView.
      titleAdapter.extra = this;
      titleAdapter.setSource(titleList);

      RecyclerViewUtils.setUp(((RecyclerView) binding.topButton));
      ((RecyclerView) binding.topButton).setAdapter(titleAdapter);
      titleAdapter.host = this;

      DisplayMetrics displayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      // Example: a 2000 px tall display with _86sdp resolving to 250 px gives recyclerView a fixed
      // height of 1750 px.
      int height = displayMetrics.heightPixels - (int) getResources().getDimension(R.dimen._86sdp);
      ViewGroup.LayoutParams layoutParams = ((View) binding.recyclerView).getLayoutParams();
      layoutParams.height = height;
      ((View) binding.recyclerView).setLayoutParams(layoutParams);

      // Restores the learning state without animation: the same constraint change as
      // startLearning, with the final alphas set directly.
      if (preferences.preferences.getBoolean("tajweed_learning_started", false)) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(((ConstraintLayout) binding.container));
        constraintSet.clear(((View) binding.recyclerView).getId(), 3);
        constraintSet.clear(((View) binding.recyclerView).getId(), 4);
        constraintSet.connect(((View) binding.recyclerView).getId(), 4, ((View) binding.components).getId(), 4);

        constraintSet.applyTo(((ConstraintLayout) binding.container));
        ((View) binding.recyclerView).setAlpha(0);
        ((View) binding.components).setAlpha(1);

      } else {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(((ConstraintLayout) binding.container));
        constraintSet.clear(((View) binding.recyclerView).getId(), 3);
        constraintSet.clear(((View) binding.recyclerView).getId(), 4);
        // Otherwise recyclerView's top is tied to the parent's top, since 0 is
        // ConstraintSet.PARENT_ID; recyclerView is shown and components hidden.
        constraintSet.connect(((View) binding.recyclerView).getId(), 3, 0, 3);

        constraintSet.applyTo(((ConstraintLayout) binding.container));
        ((View) binding.recyclerView).setAlpha(1);
        ((View) binding.components).setAlpha(0);
      }

      ((View) binding.noResultView).setOnClickListener(new TajweedLessonsClickListener(this, 0));
      ((View) binding.searchLayout).setOnClickListener(new TajweedLessonsClickListener(this, 1));
      // Returning here skips the throw below, which only runs when a required view was not found.
      return;
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // missing layout view.
    String resourceName = inflate.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
