/*
 * Shows a grid of place categories over the map screen and, when one is tapped, asks the host
 * activity to show a fragment for it, passing on the coordinates this fragment received.
 * onCreateView binds the views, reads latitude, longitude and load_mosques from the arguments,
 * opens the saved-places store and fills the grid through loadCategories, which needs that store
 * to exist first. openCategory records the map height in toolbarHeight before leaving. When the
 * fragment is shown again, onHiddenChanged uses that value to reset the activity's guidelines and
 * map padding. The activity must be a NavigationCallback, and the context an IslamicPlacesView
 * that is also an IslamicPlacesActivity, because the code casts to those types.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bindings.CategoriesBinding;
import androidx.constraintlayout.widget.ConstraintSet;
import app.media.DimensionUtils;
import app.core.TouchGestureListener;
import recycler.RecyclerViewUtils;
import app.recordings.SwitchClickListener;
import app.bridge.ViewFinder;
import com.selsavel.android.muslimandquranpro.NavigationCallback;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {

    /**
     * Coordinates copied from the arguments and forwarded unchanged to whichever fragment
     * openCategory opens.
     */
    public double latitude;
    public double longitude;
    /**
     * Created in onCreateView before the first loadCategories call, which queries it to decide
     * whether the saved-places entry appears.
     */
    public AppSharedPreferences savedPlacesStore;
    public CategoriesBinding binding;
    public ArrayList categories;
    public FragmentActivity activity;
    /**
     * topMargin is the end offset given to the activity's topEdge guideline in onHiddenChanged.
     */
    public int topMargin, bottomMargin;
    /**
     * Read from the load_mosques argument; when true, onCreateView posts a second layout runnable
     * to run 350 ms later.
     */
    public boolean loadMosques = false;
    public IslamicPlacesView placesView;
    /**
     * The activity cast to NavigationCallback; every category tap reaches the screen through its
     * showFragment.
     */
    public NavigationCallback host;
    /**
     * Holds the activity's map height captured in openCategory, not a measured toolbar;
     * onHiddenChanged reuses it as a guideline end and as bottom map padding, and it is 0 until
     * openCategory first runs.
     */
    public int toolbarHeight;
    /**
     * Mirrors the last state passed to updateArrow.
     */
    public boolean arrowExpanded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // placesView stays null if the context is not an IslamicPlacesView, and onHiddenChanged
        // and openCategory then fail when they use it.
        if (context instanceof IslamicPlacesView) {
            placesView = (IslamicPlacesView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_islamic_places_categories, container, false);
        // missingId names the view being looked up at each step, so the exception below reports
        // the first one absent; the lookups go arrow, rv, toolbar.
        int missingId = R.id.arrow;
        ImageView arrow = (ImageView) ViewFinder.findView(R.id.arrow, v);
        if (arrow != null) {
            LinearLayout root = (LinearLayout) v;
            missingId = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewFinder.findView(R.id.rv, v);
            if (rv != null) {
                missingId = R.id.toolbar;
                ConstraintLayout toolbar = (ConstraintLayout) ViewFinder.findView(R.id.toolbar, v);
                if (toolbar != null) {
                    binding = new CategoriesBinding(root, arrow, root, rv, toolbar);

                    // Throws ClassCastException if the activity does not implement
                    // NavigationCallback.
                    host = (NavigationCallback) activity;

                    // Arguments must be present; a missing key falls back to the Bundle default of
                    // 0.0 or false.
                    Bundle args = getArguments();
                    latitude = args.getDouble("latitude");
                    longitude = args.getDouble("longitude");
                    loadMosques = args.getBoolean("load_mosques");

                    // Must come before loadCategories below, which reads saved places from this
                    // store.
                    savedPlacesStore = new AppSharedPreferences(activity, 0);

                    ((LinearLayout) binding.content).setOnTouchListener(new PlacesDragTouchListener(this, 1));

                    // The detector is handed to the RecyclerView's touch listener below, so
                    // touches on the grid are passed through it.
                    GestureDetector sgd = new GestureDetector(activity, new TouchGestureListener(this, 7));
                    loadCategories();

                    ((RecyclerView) binding.rv).setOnTouchListener(new ScrollTouchListener(this, sgd, 1));

                    ((ConstraintLayout) binding.toolbar).post(new CategoryLayoutRunnable(this, 0));

                    // The delayed post runs on the main thread 350 ms after the view is built,
                    // separately from the toolbar post above.
                    if (loadMosques) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new CategoryLayoutRunnable(this, 1), 350L);
                    }

                    ((ImageView) binding.arrow).setOnClickListener(new SwitchClickListener(this, 29));

                    return root;
                }
            }
        }
        // Report the first required view that is missing from the layout
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Refresh the categories and restore the map layout when shown again
    @Override public void onHiddenChanged(boolean hidden) {
        // Only the change to visible does any work. Reloading the categories makes the
        // saved-places entry appear or vanish to match the store as it is now.
        if (!hidden) {
            loadCategories();
            ((IslamicPlacesActivity) placesView).setFabBottomMargin(16f);
            IslamicPlacesActivity placesActivity = (IslamicPlacesActivity) placesView;
            // Cloning copies the current constraints, so when applied only the two guideline ends
            // change.
            ConstraintSet constraints = new ConstraintSet();
            constraints.clone((ConstraintLayout) placesActivity.binding.bottomRightCorner);
            constraints.setGuidelineEnd(((Guideline) placesActivity.binding.bottomRightSize).getId(), toolbarHeight);
            constraints.setGuidelineEnd(((Guideline) placesActivity.binding.topEdge).getId(), topMargin);
            constraints.applyTo((ConstraintLayout) placesActivity.binding.bottomRightCorner);
            // Padding the map's bottom by the same amount keeps it in step with the
            // bottomRightSize guideline end.
            placesActivity.map.setPadding(0, 0, 0, toolbarHeight);
            ((IslamicPlacesActivity) placesView).resetMap();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Expanded shows ic_back turned 90 degrees with no padding. Collapsed shows ic_arrow_up_3
     * upright, with 18, 20, 17 and 20 dp of left, top, right and bottom padding. It needs a live
     * binding, so call it only between onCreateView and onDestroyView.
     */
    public final void updateArrow(boolean expanded) {
        if (expanded) {
            ((ImageView) binding.arrow).setImageResource(R.drawable.ic_back);
            ((ImageView) binding.arrow).setRotation(90.0F);
            ((ImageView) binding.arrow).setPadding(0, 0, 0, 0);
            arrowExpanded = true;
        } else {
            ((ImageView) binding.arrow).setImageResource(R.drawable.ic_arrow_up_3);
            ((ImageView) binding.arrow).setRotation(0.0F);
            ((ImageView) binding.arrow).setPadding(Math.round(DimensionUtils.dpToPx(activity, 18.0F)), Math.round(DimensionUtils.dpToPx(activity, 20.0F)), Math.round(DimensionUtils.dpToPx(activity, 17.0F)), Math.round(DimensionUtils.dpToPx(activity, 20.0F)));
            arrowExpanded = false;
        }
    }

    /**
     * Rebuilds the list from scratch on each call and installs a new adapter, replacing the
     * previous one. With no saved places the list holds 15 entries starting at id 1; otherwise it
     * holds 16, starting at id 0.
     */
    public final void loadCategories() {
        // Categories
        categories = new ArrayList();

        // Saved places are only offered when there are any
        if (savedPlacesStore.getIslamicPlaces().size() > 0) {
            categories.add(new PlaceCategoryTapTarget(
                    0, R.drawable.ic_saved_places, activity.getString(R.string.saved_places)
            ));
        }

        categories.add(
                new PlaceCategoryTapTarget(1, R.drawable.ic_mosque, activity.getString(R.string.mosques)));
        categories.add(
                new PlaceCategoryTapTarget(2, R.drawable.ic_halal_food, activity.getString(R.string.halal_food)));
        categories.add(
                new PlaceCategoryTapTarget(3, R.drawable.ic_butcher_shops, activity.getString(R.string.butcher_shops)));
        categories.add(
                new PlaceCategoryTapTarget(4, R.drawable.ic_book_stores, activity.getString(R.string.book_stores)));
        categories.add(new PlaceCategoryTapTarget(5, R.drawable.ic_schools, activity.getString(R.string.schools)));
        categories.add(new PlaceCategoryTapTarget(6, R.drawable.ic_colleges_universities, activity.getString(R.string.colleges_universities)));
        categories.add(
                new PlaceCategoryTapTarget(7, R.drawable.ic_cloth_stores, activity.getString(R.string.clothing_stores)));
        categories.add(new PlaceCategoryTapTarget(8, R.drawable.ic_shop_services, activity.getString(R.string.shop_services)));
        categories.add(
                new PlaceCategoryTapTarget(9, R.drawable.ic_cultural_centers, activity.getString(R.string.cultural_center)));
        categories.add(
                new PlaceCategoryTapTarget(10, R.drawable.ic_spiritual_centers, activity.getString(R.string.spiritual_centers)));

        categories.add(
                new PlaceCategoryTapTarget(11, R.drawable.ic_museums, activity.getString(R.string.museums)));
        categories.add(
                new PlaceCategoryTapTarget(12, R.drawable.ic_conferences, activity.getString(R.string.conferences)));
        categories.add(
                new PlaceCategoryTapTarget(13, R.drawable.ic_conventions, activity.getString(R.string.conventions)));
        categories.add(new PlaceCategoryTapTarget(14, R.drawable.ic_libraries, activity.getString(R.string.libraries)));
        categories.add(new PlaceCategoryTapTarget(15, R.drawable.ic_all_islamic_places, activity.getString(R.string.all_islamic_places)));

        IslamicPlaceCategoryAdapter adapter = new IslamicPlaceCategoryAdapter(activity, categories);

        // Calls setupGrid with 3 on every reload, before the new adapter is set.
        RecyclerViewUtils.setupGrid((RecyclerView) binding.rv, 3);
        ((RecyclerView) binding.rv).setAdapter(adapter);
    }

    // Opens the list for the tapped category
    public final void openCategory(int id, String category) {
        IslamicPlacesActivity placesActivity = (IslamicPlacesActivity) placesView;
        // Captured before navigating, so that onHiddenChanged can restore the layout to this
        // height when this fragment returns.
        toolbarHeight = placesActivity.getMapHeight();

        Fragment fragment;
        // 15 is the "all Islamic places" category
        if (id == 15) {
            // The all-places fragment receives only the coordinates; every other id also passes
            // its id and category label.
            fragment = new AllIslamicPlacesFragment();
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);

            fragment.setArguments(bundle);
            host.showFragment(fragment);
        } else {
            fragment = new IslamicPlacesListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putString("category", category);
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);

            fragment.setArguments(bundle);
            host.showFragment(fragment);
        }
    }
}
