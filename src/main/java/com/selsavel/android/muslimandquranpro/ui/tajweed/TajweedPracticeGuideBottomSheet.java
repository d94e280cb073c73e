/*
 * Bottom sheet that flattens the "data" argument, a list of PracticeGuideSection, into rows for
 * TajweedListAdapter: a header row for each named section followed by its numbered elements.
 * onCreateView confirms the required views before building the binding and wiring the close and
 * got-it buttons. onDestroyView drops the binding.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;

import guidemodel.PracticeGuideSection;
import recycler.RecyclerViewUtils;
import sheetbinding.CategorySummaryBinding;
import app.bridge.ViewFinder;

import java.util.ArrayList;

public class TajweedPracticeGuideBottomSheet extends BottomSheetDialogFragment {
  public Context context;
  public CategorySummaryBinding binding;

  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    getActivity();
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View inflate =
            inflater.inflate(R.layout.sheet_tajweed_practice_guide, container, false);
    int id;
    // Same labelled-block pattern as the lesson screens: id names the first missing view, and the
    // throw after the block reports it.
    missingId: {
      id = R.id.btnGotIt;
      AppCompatButton btnGotIt = (AppCompatButton) ViewFinder.findChildView(R.id.btnGotIt, inflate);
      if (btnGotIt == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = (ImageView) ViewFinder.findChildView(R.id.close, inflate);
      if (close == null) {
        break missingId;
      }
      id = R.id.rv_data;
      RecyclerView rvData = (RecyclerView) ViewFinder.findChildView(R.id.rv_data, inflate);
      if (rvData == null) {
        break missingId;
      }
      id = R.id.separator;
      View separator = ViewFinder.findChildView(R.id.separator, inflate);
      if (separator == null) {
        break missingId;
      }
      id = R.id.toolbar;
      if ((RelativeLayout) ViewFinder.findChildView(R.id.toolbar, inflate) == null) {
        break missingId;
      }
      binding = new CategorySummaryBinding((RelativeLayout) inflate, btnGotIt, close, rvData,
              separator);

      // getDialog is non-null here when the fragment is shown as a dialog, because DialogFragment
      // creates its dialog before onCreateView.
      getDialog().setOnShowListener(new TajweedSheetShowListener(1));
      binding.close.setOnClickListener(new TajweedPracticeGuideClickListener(this, 0));
      binding.btnGotIt.setOnClickListener(new TajweedPracticeGuideClickListener(this, 1));

      // The caller must supply "data"; a missing bundle throws here, and a missing key makes the
      // loop below throw NullPointerException.
      ArrayList<PracticeGuideSection> guideList =
              (ArrayList<PracticeGuideSection>) getArguments().getSerializable("data");

      ArrayList<PracticeGuideItem> itemList = new ArrayList<>();

      for (PracticeGuideSection practiceGuideItem : guideList) {
        // A section with an empty name gets no header, so its elements follow the previous
        // section's rows directly.
        if (!practiceGuideItem.getSection().equals("")) {
          itemList.add(new PracticeGuideItem(practiceGuideItem.getSection(), 0, 0));
        }

        // Numbering restarts at 1 for each section; the last argument is 0 for a section row and 1
        // for an element row. Example: section "A" with elements e1 and e2 gives (A,0,0),
        // (e1,1,1), (e2,2,1).
        int index = 1;
        ArrayList<String> elements = practiceGuideItem.getElements();
        for (String element : elements) {
          itemList.add(new PracticeGuideItem(element, index++, 1));
        }
      }

      RecyclerViewUtils.setUp(binding.rvData);
      binding.rvData.setAdapter(new TajweedListAdapter(context, itemList, 0));

      return inflate;
    }
    String resourceName = inflate.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Cleared so the fragment keeps no views once they are destroyed; binding stays null until the
    // next onCreateView.
    binding = null;
  }
}
