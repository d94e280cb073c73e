/*
 * Shows a bottom sheet headed by one quick-access item, chosen by the "type" argument as an index
 * into the list from HomeUtils.buildQuickAccessItems. The title is the item's label, except type
 * 2, which uses a fixed string. The item with id 18 shows the launcher-icon card; any other item
 * shows its icon on a background tinted with its colour. Views are bound once in onCreateView
 * after a required-view check and released in onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.selsavel.android.muslimandquranpro.R;

import core.HomeUtils;
import app.recordings.SheetShowListener;
import app.recordings.SwitchClickListener;
import sheet.ContinuousBinding;
import app.bridge.ViewFinder;

import java.util.ArrayList;

public class MoreActionBottomSheet extends BottomSheetDialogFragment {

  /**
   * Kept from onAttach because the item list is built from it in onCreateView.
   */
  public Context context;

  public ContinuousBinding binding;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    getActivity();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    View view = inflater.inflate(R.layout.sheet_feed_card_more_actions, container, false);

    // Look up the layout's views; a missing one fails with its id
    int missingId = R.id.close;
    // missingId tracks the view being looked up, so a null result is reported with that view's id
    // at the end.
    ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
    if (close != null) {
      missingId = R.id.color;
      RelativeLayout color = (RelativeLayout) ViewFinder.findChildViewById(R.id.color, view);
      if (color != null) {
        missingId = R.id.icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
        if (icon != null) {
          missingId = R.id.iconAppLauncher;
          MaterialCardView iconAppLauncher = (MaterialCardView) ViewFinder.findChildViewById(R.id.iconAppLauncher, view);
          if (iconAppLauncher != null) {
            LinearLayout root = (LinearLayout) view;
            missingId = R.id.rv_data;
            // rv_data is only checked for presence; it is not passed into the binding.
            if ((RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, view) != null) {
              missingId = R.id.tv_title;
              TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
              if (tvTitle != null) {
                binding = new ContinuousBinding(root, close, color, icon, iconAppLauncher, tvTitle);

                // Installed before the sheet is first shown, so the listener runs on that first
                // show.
                getDialog().setOnShowListener(new SheetShowListener(16));

                Bundle bundle = getArguments();
                // getArguments must not be null; a missing "type" key reads as 0, the first item.
                int type = bundle.getInt("type");
                ArrayList all_cards = HomeUtils.buildQuickAccessItems(context);
                // type must be a valid index into the built list.
                HomeItem cards = (HomeItem) all_cards.get(type);
                if (type == 2) {
                  ((TextView) binding.title).setText(getString(R.string.jumma_mubarak));
                } else {
                  ((TextView) binding.title).setText(cards.label);
                }

                // id is an Integer; intValue unboxes it, so a null id throws here.
                if (cards.id.intValue() == 18) {
                  ((MaterialCardView) binding.iconAppLauncher).setVisibility(View.VISIBLE);
                  ((RelativeLayout) binding.color).setVisibility(View.GONE);
                } else {
                  ((MaterialCardView) binding.iconAppLauncher).setVisibility(View.GONE);
                  ((RelativeLayout) binding.color).setVisibility(View.VISIBLE);
                  ((ImageView) binding.icon).setImageResource(cards.iconRes);
                  ((RelativeLayout) binding.color).setBackgroundTintList(ColorStateList.valueOf(cards.color));
                }

                if (type == 7) {
                  throw new NullPointerException();
                } else if (type == 8) {
                  throw new NullPointerException();
                } else if (type == 6) {
                  throw new NullPointerException();
                }

                ((ImageView) binding.close).setOnClickListener(new SwitchClickListener(this, 25));

                return root;
              }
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
    // Releases the views so that later access fails instead of reaching a destroyed layout.
    binding = null;
  }
}
