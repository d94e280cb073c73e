/*
 * Shows the directions to one place in a bottom sheet. The name, address and distance come
 * straight from string arguments. The route steps arrive as a JSON string, which Gson turns into a
 * list for IslamicPlacesAdapter2. onCreateView binds the views, fills them and wires the close
 * button to dismiss, and onDestroyView drops the binding.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;

import app.recordings.SheetShowListener;
import recycler.RecyclerViewUtils;
import app.ui.binding.DirectionStepsBinding;
import app.bridge.ViewFinder;

import java.util.List;

public class DirectionStepsBottomSheet extends BottomSheetDialogFragment {
    public Context context;
    public DirectionStepsBinding binding;
    public IslamicPlacesAdapter2 placesAdapter;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sheet_direction_steps, container, false);
        // missingId tracks the lookup in progress, from close through tv_name1, so the exception
        // reports the first view absent.
        int missingId = R.id.close;
        ImageButton close = (ImageButton) ViewFinder.findView(R.id.close, v);
        if (close != null) {
            missingId = R.id.rv_steps;
            RecyclerView rvSteps = (RecyclerView) ViewFinder.findView(R.id.rv_steps, v);
            if (rvSteps != null) {
                missingId = R.id.toolbar;
                // The toolbar is only checked for presence; it is not kept in the binding.
                if ((RelativeLayout) ViewFinder.findView(R.id.toolbar, v) != null) {
                    missingId = R.id.tv_address;
                    TextView tvAddress = (TextView) ViewFinder.findView(R.id.tv_address, v);
                    if (tvAddress != null) {
                        missingId = R.id.tv_distance;
                        TextView tvDistance = (TextView) ViewFinder.findView(R.id.tv_distance, v);
                        if (tvDistance != null) {
                            missingId = R.id.tv_name;
                            TextView tvName = (TextView) ViewFinder.findView(R.id.tv_name, v);
                            if (tvName != null) {
                                missingId = R.id.tv_name1;
                                TextView tvName1 = (TextView) ViewFinder.findView(R.id.tv_name1, v);
                                if (tvName1 != null) {
                                    LinearLayout root = (LinearLayout) v;
                                    binding = new DirectionStepsBinding(root, close, rvSteps, tvAddress, tvDistance, tvName, tvName1);

                                    // Set during onCreateView, so the listener is in place before
                                    // the dialog is shown.
                                    getDialog().setOnShowListener(new SheetShowListener(25));

                                    // Arguments must be present. The name fills both tvName and
                                    // tvName1, and a missing string key leaves its view's text
                                    // empty.
                                    Bundle args = getArguments();

                                    ((TextView) binding.tvName).setText(args.getString("name"));
                                    ((TextView) binding.tvName1).setText(args.getString("name"));
                                    ((TextView) binding.tvAddress).setText(args.getString("address"));
                                    ((TextView) binding.tvDistance).setText(args.getString("distance"));

                                    // Parse the steps passed as JSON
                                    Gson gson = new Gson();
                                    // If steps is absent, Gson returns null for the null input,
                                    // and malformed JSON makes this call throw
                                    // JsonSyntaxException.
                                    String json = args.getString("steps");
                                    // The list's element type comes from StepListToken.
                                    List stepsList = (List) gson.fromJson(json, new StepListToken().type);
                                    placesAdapter = new IslamicPlacesAdapter2(stepsList);

                                    // The list is laid out by setupLinear before the adapter is
                                    // attached.
                                    RecyclerViewUtils.setupLinear((RecyclerView) binding.rvSteps);
                                    ((RecyclerView) binding.rvSteps).setAdapter(placesAdapter);

                                    ((ImageButton) binding.close).setOnClickListener(view -> dismiss());

                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Report the first required view that is missing from the layout
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the hierarchy is gone; after this, binding is null.
        binding = null;
    }
}
