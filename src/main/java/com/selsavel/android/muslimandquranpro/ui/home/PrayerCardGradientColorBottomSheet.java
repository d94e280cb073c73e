/*
 * Shows prayer-card gradients in an eight-column grid inside a bottom sheet. It reads
 * PrayerCardGradientData.json from assets, parses it with Gson into a PrayerCardGradient, and
 * gives its data list to a PrayerCardGradientAdapter. The adapter also gets a computed cell width
 * and the "id" argument. The listener is the parent fragment when there is one, otherwise the host
 * activity. Two bound views get click listeners indexed 0 and 1.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;

import app.binding.ArticleVideoBinding;
import app.media.DimensionUtils;
import app.recordings.SheetShowListener;
import util.InputUtils;
import app.bridge.ViewFinder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class PrayerCardGradientColorBottomSheet extends BottomSheetDialogFragment {

  public Context context;
  public PrayerCardGradientAdapter colorAdapter;
  public FragmentActivity activity;
  /**
   * The cast throws if neither the parent fragment nor the activity is a HomeListItem.
   */
  public HomeListItem listener;

  public ArticleVideoBinding binding;

  public PrayerCardGradient gradient;


  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    activity = getActivity();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.sheet_prayer_card_gradient_color, container, false);

    // Look up the layout's views; a missing one fails with its id
    int missingId = R.id.close;
    ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
    if (close != null) {
      missingId = R.id.done;
      ImageView done = (ImageView) ViewFinder.findChildViewById(R.id.done, view);
      if (done != null) {
        missingId = R.id.rvColors;
        RecyclerView rvColors = (RecyclerView) ViewFinder.findChildViewById(R.id.rvColors, view);
        if (rvColors != null) {
          missingId = R.id.separator;
          View separator = ViewFinder.findChildViewById(R.id.separator, view);
          if (separator != null) {
            missingId = R.id.toolbar;
            // The toolbar is only checked for presence; the binding keeps close, done, the grid
            // and the separator.
            if ((RelativeLayout) ViewFinder.findChildViewById(R.id.toolbar, view) != null) {
              RelativeLayout root = (RelativeLayout) view;
              binding = new ArticleVideoBinding(root, close, done, rvColors, separator);

              // Set up listener
              if (getParentFragment() != null) {
                listener = (HomeListItem) getParentFragment();
              } else {
                listener = (HomeListItem) activity;
              }

              try {
                // The asset is read into one byte buffer and then decoded as UTF-8 before Gson
                // parses it.
                InputStream is = activity.getAssets().open("PrayerCardGradientData.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, StandardCharsets.UTF_8);
                // The holder supplies the Type that Gson parses the JSON into.
                Type type = new PrayerCardGradientItemHolder().getType();
                gradient = (PrayerCardGradient) new Gson().fromJson(json, type);
              } catch (IOException e) {
                // A read failure is rethrown unchecked, so the sheet fails to open rather than
                // showing an empty grid.
                throw new RuntimeException(e);
              }

              getDialog().setOnShowListener(new SheetShowListener(17));

              // The "id" key is read below; if it is missing, getInt returns 0.
              Bundle bundle = getArguments();

              // Set up recycler view
              DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
              // Eight columns share the width minus 56 dp. Example: 1080 px at density 2 leaves
              // 1080 - 112 = 968, so each cell is 121 px.
              float itemW = (displayMetrics.widthPixels - DimensionUtils.dpToPx(context, 56)) / 8 ;
              // gradient must have been parsed to a non-null object here, since its data list is
              // dereferenced.
              colorAdapter = new PrayerCardGradientAdapter(context, new androidx.media3.exoplayer.TargetCallback(this, 20), gradient.data, Math.round(itemW), bundle.getInt("id"));
              InputUtils.setupGrid((RecyclerView) binding.moreIcon, 8);
              ((RecyclerView) binding.moreIcon).setAdapter(colorAdapter);

              // Listener
              ((ImageView) binding.headerView).setOnClickListener(new PrayerCardGradientColorClickListener(this, 0));
              ((ImageView) binding.root).setOnClickListener(new PrayerCardGradientColorClickListener(this, 1));

              return root;
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Clears the view references once the sheet's view is gone.
    binding = null;
  }
}
