/*
 * Shows a Google map inside a fragment and keeps the MapView in step with the fragment's
 * lifecycle. onCreateView inflates the layout, checks that the back button, map, title and toolbar
 * exist, stores the root and map in binding, tints the status bar and starts the map with an async
 * ready callback built from this fragment. The lifecycle methods from onStart to onDestroyView
 * read the map back from binding.delegate, so they rely on onCreateView having succeeded first.
 */
package com.selsavel.android.muslimandquranpro.ui.polygon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesMapReadyCallback;

import libraryversion.GenericCallback;

import app.bridge.ViewFinder;

public class PolygonFragment extends Fragment {
    public GoogleMap map;
    public FragmentActivity activity;
    public GenericCallback binding;


    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Kept for onCreateView, which tints the status bar through it; onAttach always runs
        // before onCreateView, so it is set by then.
        activity = getActivity();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_polygon,
                container, false);

        // Every required child is looked up in turn; the first missing one is reported below
        int id = R.id.action_back;
        missingView: {
            if ((ImageButton) ViewFinder.findChildViewById(R.id.action_back, view) == null) break missingView;
            id = R.id.map;
            final MapView mapView = (MapView) ViewFinder.findChildViewById(R.id.map, view);
            if (mapView == null) break missingView;
            id = R.id.title;
            if ((TextView) ViewFinder.findChildViewById(R.id.title, view) == null) break missingView;
            id = R.id.toolbar;
            if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view) == null) break missingView;

            final RelativeLayout root = (RelativeLayout) view;
            // The map view is stored as binding.delegate, and every lifecycle method below casts
            // it back to MapView.
            binding = new GenericCallback(11, root, mapView);

            // After tinting, the MapView gets onCreate with the saved state before getMapAsync,
            // since a MapView needs its onCreate before other calls.
            activity.getWindow().setStatusBarColor(activity.getColor(R.color.home_primary));

            ((MapView) binding.delegate).onCreate(savedInstanceState);
            ((MapView) binding.delegate).getMapAsync(new IslamicPlacesMapReadyCallback(this, 1));
            return root;
        }
        // id was advanced just before each lookup, so it names the view that failed; if only the
        // toolbar is missing, id is R.id.toolbar and its resource name goes into the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((MapView) binding.delegate).onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MapView) binding.delegate).onResume();
    }

    /**
     * Pause and stop reach the map before super, mirroring start and resume, which reach it after
     * super.
     */
    @Override
    public final void onPause() {
        ((MapView) binding.delegate).onPause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        ((MapView) binding.delegate).onStop();
        super.onStop();
    }

    /**
     * The map is destroyed along with the view and binding is dropped after it, so the next
     * onCreateView builds a fresh one.
     */
    @Override
    public final void onDestroyView() {
        ((MapView) binding.delegate).onDestroy();
        super.onDestroyView();
        binding = null;
    }

}
