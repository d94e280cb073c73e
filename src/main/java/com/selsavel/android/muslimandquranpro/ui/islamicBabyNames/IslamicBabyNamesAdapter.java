/*
 * Adapts one untyped list that mixes letter headers with name rows. getItemViewType returns 0 for
 * an AlphabetHeaderItem and 1 for anything else; onCreateViewHolder inflates a layout by that type
 * and onBindViewHolder casts by it, so every item that is not a header must be a BabyNameItem.
 * filterText and filterMode are read only at bind time, so rows already on screen show a change to
 * them only after they are bound again.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleVideoBinding;
import app.bridge.ViewFinder;
import app.dao.welverex.AlphabetItemBinding;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;

import java.util.ArrayList;

public final class IslamicBabyNamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * A null list counts as empty, because getItemCount then returns 0 and no position is bound.
    */
   public ArrayList items;
   public final int alphabetViewType;
   public final AppCompatActivity context;
   public final AppCompatActivity activity;
   public String filterText;
   public int filterMode;

   public IslamicBabyNamesAdapter(AppCompatActivity context, ActivityHost activity) {
      this.context = context;
      // The host passed in must be an AppCompatActivity, or this cast throws ClassCastException.
      this.activity = (AppCompatActivity)activity;
      this.alphabetViewType = 1;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == 0) {
         View view = c_2.g(parent, R.layout.item_alphabet, parent, false);
         TextView titleView = (TextView) ViewFinder.findRequiredView(R.id.tvTitle, view);
         // A layout without tvTitle fails at once with the resource name in the message, not later
         // during bind.
         if (titleView == null) {
            String missingId = view.getResources().getResourceName(R.id.tvTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }
         ConstraintLayout layout = (ConstraintLayout) view;
         AlphabetItemBinding binding = new AlphabetItemBinding(4, layout, titleView);
         return new AlphabetHeaderViewHolder(binding);
      } else {
         View view = c_2.g(parent, R.layout.item_islamic_baby_name, parent, false);
         // missingId is moved forward before each lookup, so a failure names the first view not
         // found; if arrow and content exist but tvGender does not, the message names tvGender.
         int missingId = R.id.arrow;
         ImageView arrowView = (ImageView) ViewFinder.findRequiredView(R.id.arrow, view);
         if (arrowView != null) {
            missingId = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewFinder.findRequiredView(R.id.content, view);
            if (content != null) {
               missingId = R.id.tvGender;
               TextView genderView = (TextView) ViewFinder.findRequiredView(R.id.tvGender, view);
               if (genderView != null) {
                  missingId = R.id.tvMeaning;
                  TextView meaningView = (TextView) ViewFinder.findRequiredView(R.id.tvMeaning, view);
                  if (meaningView != null) {
                     missingId = R.id.tvName;
                     TextView nameView = (TextView) ViewFinder.findRequiredView(R.id.tvName, view);
                     if (nameView != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        ArticleVideoBinding binding = new ArticleVideoBinding(layout, genderView, meaningView, nameView);
                        return new NameViewHolder(this, binding);
                     }
                  }
               }
            }
         }

         String missingName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(missingName));
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      if (this.getItemViewType(position) == 0) {
         AlphabetHeaderItem headerItem = (AlphabetHeaderItem)this.items.get(position);
         AlphabetHeaderViewHolder headerHolder = (AlphabetHeaderViewHolder)viewHolder;
         String letter = headerItem.letter;
         ((TextView)headerHolder.binding.titleView).setText(letter);
      } else {
         BabyNameItem babyNameItem = (BabyNameItem)this.items.get(position);
         NameViewHolder nameHolder = (NameViewHolder)viewHolder;
         Name name = babyNameItem.name;
         // The filter is read through the holder's adapter reference, which is this same adapter.
         String filterText = nameHolder.adapter.filterText;
         boolean hasFilterText = filterText != null;
         boolean isContainCaseFilter = nameHolder.adapter.filterMode == 3;
         // Only mode 3 with a non-null filter changes the text; for example, the name "Aisha" with
         // filter "ah" shows "Aisha ah", while every other mode shows the plain name.
         if (hasFilterText && isContainCaseFilter) {
            ((TextView)nameHolder.binding.articleList).setText(name.getName() + " " + filterText);
         } else {
            ((TextView)nameHolder.binding.articleList).setText(name.getName());
         }
         ((TextView)nameHolder.binding.moreIcon).setText(name.getMeaning());
         // Gender 0 gets the boy label and blue colors; any other value, not just 1, is shown as a
         // girl.
         if (name.getGender() == 0) {
            ((TextView)nameHolder.binding.headerView).setText(nameHolder.adapter.context.getString(R.string.boy));
            ((TextView)nameHolder.binding.headerView).setTextColor(Color.parseColor("#5987c7"));
            ((TextView)nameHolder.binding.headerView).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#eef2f9")));
         } else {
            ((TextView)nameHolder.binding.headerView).setText(nameHolder.adapter.context.getString(R.string.girl));
            ((TextView)nameHolder.binding.headerView).setTextColor(Color.parseColor("#be6577"));
            ((TextView)nameHolder.binding.headerView).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fff5f7")));
         }

      }
   }

   @Override
   public final int getItemCount() {
      ArrayList items = this.items;
      if (items != null) {
         return items.size();
      } else {
         return 0;
      }
   }

   @Override
   public final int getItemViewType(int position) {
      // This assumes items is non-null, which holds whenever RecyclerView asks, because it only
      // passes positions below getItemCount.
      return this.items.get(position) instanceof AlphabetHeaderItem ? 0 : this.alphabetViewType;
   }
}
