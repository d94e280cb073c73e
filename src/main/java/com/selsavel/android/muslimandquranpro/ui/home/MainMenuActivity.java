/*
 * Builds the screen that edits which main-menu items appear and in what order, shown as a
 * five-column grid. After checking and binding the layout views, it draws edge to edge, sizes each
 * cell from the screen width, and attaches an ItemTouchHelper driven by a ReorderTouchCallback to
 * the grid's GreetingCardFontAdapter. The shown list starts with a placeholder item followed by
 * the cards for the active ids in preferences; the hidden list holds the cards for the disabled
 * ids, each marked not enabled. Three bound views get click listeners that are told apart by an
 * index.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;

import core.HomeUtils;
import app.media.DimensionUtils;
import app.quran.ui.QuranFragmentBinding;
import app.bridge.TaggedAdapter;
import app.bridge.ViewFinder;

import java.util.ArrayList;

// MainMenu edit page
public class MainMenuActivity extends AppCompatActivity {

  public androidx.recyclerview.widget.ItemTouchHelper touchHelper;
  public static final int DEFAULT_INDEX = 0;
  public com.google.android.material.bottomsheet.BottomSheetDialog menuItemHelper;

  public QuranFragmentBinding binding;

  public AppSharedPreferences prefs;
  /**
   * Ids of the visible items. They are parallel to shownCards after its placeholder, so card index
   * = id index + 1.
   */
  public ArrayList shownIds;
  public ArrayList shownCards;
  /**
   * Holds the active ids exactly as read from preferences, including 21, because it is copied
   * before 21 is removed from shownIds.
   */
  public ArrayList allCards;
  public ArrayList hiddenIds;
  public ArrayList hiddenCards;
  public GreetingCardFontAdapter greetingAdapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inflated without a parent because setContentView attaches it next.
    View view = getLayoutInflater().inflate(R.layout.activity_main_menu, null, false);

    // Look up the layout's views; a missing one fails with its id
    int missingId = R.id.action_close;
    ImageView actionClose = (ImageView) ViewFinder.findChildViewById(R.id.action_close, view);
    if (actionClose != null) {
      missingId = R.id.action_done;
      ImageView actionDone = (ImageView) ViewFinder.findChildViewById(R.id.action_done, view);
      if (actionDone != null) {
        missingId = R.id.add_new;
        ExtendedFloatingActionButton addNew = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(R.id.add_new, view);
        if (addNew != null) {
          RelativeLayout layout = (RelativeLayout) view;
          missingId = R.id.rv_data;
          RecyclerView rvData = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, view);
          if (rvData != null) {
            missingId = R.id.sub_title;
            if ((TextView) ViewFinder.findChildViewById(R.id.sub_title, view) != null) {
              missingId = R.id.title;
              if ((TextView) ViewFinder.findChildViewById(R.id.title, view) != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                if (toolbar != null) {
                  // The root layout is passed twice: once as the binding root and once as the
                  // field used below as the inset target.
                  binding = new QuranFragmentBinding(layout, actionClose, actionDone, addNew, layout, rvData, toolbar);
                  setContentView(layout);

                  // Lets the layout draw behind the system bars, so insets reach the listener set
                  // on the root just below.
                  androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

                  RelativeLayout root = (RelativeLayout) binding.recyclerView;
                  androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, new androidx.media3.exoplayer.TargetCallback(this, 19));

                  prefs = new AppSharedPreferences(this, 0);
                  DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                  // Five columns share the width minus 90 dp. Example: 1080 px wide at density 2
                  // leaves 1080 - 180 = 900, giving 180 px per cell.
                  int itemW = (int) ((displayMetrics.widthPixels - DimensionUtils.dpToPx(this, 90)) / 5);
                  greetingAdapter = new GreetingCardFontAdapter(this, itemW);
                  GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
                  layoutManager.setSpanSizeLookup(new androidx.recyclerview.widget.HeaderSpanSizeLookup(1));

                  ((RecyclerView) binding.topButton).setLayoutManager(layoutManager);
                  ReorderTouchCallback touchCallback = new ReorderTouchCallback(greetingAdapter, 0);
                  touchHelper = new androidx.recyclerview.widget.ItemTouchHelper(touchCallback);
                  touchHelper.attachToRecyclerView((RecyclerView) binding.topButton);
                  ((RecyclerView) binding.topButton).setAdapter(greetingAdapter);
                  greetingAdapter.listener = new TaggedAdapter(this, 10);

                  // Set up the two lists
                  shownCards = new ArrayList<>();
                  // A placeholder first row with all fields null; it has no matching entry in
                  // shownIds.
                  shownCards.add(new HomeItem(null, null, null, null));
                  shownIds = prefs.getActiveMainMenuItems();

                  allCards = new ArrayList<>();
                  allCards.addAll(shownIds);
                  // Integer.valueOf makes this remove the value 21, not index 21; if 21 is absent,
                  // nothing changes.
                  shownIds.remove(Integer.valueOf(21));
                  // Each stored id is used as a position in this catalog, so every id must be a
                  // valid index into it.
                  ArrayList all_cards = HomeUtils.buildMainMenuItems(this);
                  for (Object i : shownIds) {
                    shownCards.add(((HomeItem) all_cards.get((Integer) i)));
                  }
                  greetingAdapter.items = shownCards;
                  // The adapter's menu mode counts and binds its rows from extra.
                  greetingAdapter.extra = shownCards;
                  greetingAdapter.itemIds = shownIds;
                  greetingAdapter.notifyDataSetChanged();

                  hiddenCards = new ArrayList<>();
                  hiddenIds = prefs.getDisableMainMenuItems();
                  // When nothing is disabled, a null result becomes an empty list and the bound
                  // view is hidden.
                  if (hiddenIds != null && hiddenIds.size() > 0) {
                    for (Object i : hiddenIds) {
                      HomeItem card = (HomeItem) all_cards.get((Integer) i);
                      // The catalog item itself is flagged, and that same object is what goes into
                      // hiddenCards.
                      card.enabled = Boolean.FALSE;
                      hiddenCards.add(card);
                    }
                  } else {
                    hiddenIds = new ArrayList<>();
                    ((ExtendedFloatingActionButton) binding.noResultView).setVisibility(View.GONE);
                  }

                  ((ExtendedFloatingActionButton) binding.noResultView).setOnClickListener(new MainMenuClickListener(this, 0));
                  ((ImageView) binding.container).setOnClickListener(new MainMenuClickListener(this, 1));
                  ((ImageView) binding.searchLayout).setOnClickListener(new MainMenuClickListener(this, 2));
                  return;
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
