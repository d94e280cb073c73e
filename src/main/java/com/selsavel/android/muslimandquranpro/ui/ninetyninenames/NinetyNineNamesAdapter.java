/*
 * Serves two different lists from one RecyclerView adapter, chosen by kind: the names list built
 * by the first constructor and a Quran theme picker built by the second. The fields change meaning
 * with kind. For names, data is a LinkedList of NameItem, and items and host are the activity. For
 * themes, items is a copied ArrayList of ThemeColors, data is the Context and host is the
 * SurahSelectListener. In the names list, showDetails picks list rows or grid cells through
 * getItemViewType and onCreateViewHolder, and selectedPosition marks the highlighted name. In the
 * theme list, selectedPosition marks the chosen theme.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.rishabhharit.roundedimageview.RoundedImageView;

import recycler.RecyclerViewUtils;
import androidx.core.content.ContextCompat;
import app.bridge.ViewFinder;
import app.quran.ui.QuranFragmentBinding;
import app.ui.surah.SurahSelectListener;
import app.ui.surah.SurahViewHolder;
import app.ui.surah.ThemeColors;
import app.media.DimensionUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import m.ActivityCategoryBinding;

public final class NinetyNineNamesAdapter extends RecyclerView.Adapter {
   // 0: names of Allah, 1: Quran themes
   public final int kind;
   /**
    * The activity for names (NameClickListener casts it to NinetyNineNamesActivity), or the
    * SurahSelectListener for themes.
    */
   public final Object host;
   /**
    * The activity, used as Context for names, or the ArrayList of ThemeColors for themes;
    * getItemCount counts it only for kind 1.
    */
   public final Object items;
   /**
    * LinkedList of NameItem for names; the first constructor leaves it null, so the list shows 0
    * rows until it is set. For themes it holds the Context.
    */
   public Object data;
   /**
    * For names, true selects list rows (view type 0) and false selects grid cells (view type 1);
    * for themes, true hides the premium marker.
    */
   public boolean showDetails;
   /** The theme list's premium items are shown unlocked (showDetails), as the Quran reader sets it. */
   public boolean getUnlocked() { return showDetails; }
   public void setUnlocked(boolean unlocked) { showDetails = unlocked; }
   /**
    * Zero-based. For names it is compared with sr - 1, and the -1 from the first constructor means
    * no name is highlighted.
    */
   public int selectedPosition;

   /**
    * The first argument is stored as items and the second as host; showDetails starts true, so the
    * list layout is used first.
    */
   public NinetyNineNamesAdapter(NinetyNineNamesActivity ninetyNineNamesActivity, NinetyNineNamesActivity ninetyNineNamesActivity0) {
      this.kind = 0;
      this.showDetails = true;
      this.selectedPosition = -1;
      this.items = ninetyNineNamesActivity;
      this.host = ninetyNineNamesActivity0;
   }

   /**
    * Multiplies the stored image size by a quarter of the screen density and rounds. With density
    * 3.0, a size of 120 gives 120 * 0.75 = 90 pixels; with density 2.0 it gives 60. Only the
    * activity's resources are read.
    */
   public static int scaleSize(NinetyNineNamesAdapter ninetyNineNamesAdapter, int i, NinetyNineNamesActivity ninetyNineNamesActivity) {
      float scale = ninetyNineNamesActivity.getResources().getDisplayMetrics().density;
      return Math.round(((float)i) * (scale / 4.0F));
   }

   @Override
   public final int getItemCount() {
      switch (this.kind) {
         case 0:
            LinkedList data = (LinkedList) this.data;
            // Null data gives 0 rows rather than a NullPointerException.
            return data != null ? data.size() : 0;

         default:
            ArrayList items = (ArrayList) this.items;
            return items == null ? 0 : items.size();
      }
   }

   @Override
   public int getItemViewType(int i) {
      switch(this.kind) {
         case 0:
            // The view type is fixed when a holder is created, so after a showDetails change the
            // whole list must be notified to get holders of the other type.
            return !this.showDetails ? 1 : 0;
         default:
            // The theme list has a single view type.
            return super.getItemViewType(i);
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      switch(this.kind) {
         case 0:
            NameItem item = (NameItem) ((LinkedList) this.data).get(i);
            if (this.showDetails) {
               ListNameViewHolder listNameViewHolder = (ListNameViewHolder) viewHolder;
               NameItem nameItem = (NameItem) ((LinkedList) this.data).get(i);
               ActivityCategoryBinding binding = listNameViewHolder.binding;
               NinetyNineNamesAdapter adapter = listNameViewHolder.adapter;
               // sr is one-based while selectedPosition is zero-based, so sr 5 is highlighted when
               // selectedPosition is 4.
               if (adapter.selectedPosition == nameItem.getSr() - 1) {
                  // In list mode the highlight is a flat background color; otherwise it is a
                  // background tint, which keeps the cell's own background drawable.
                  if (adapter.showDetails) {
                     ((RelativeLayout)binding.content).setBackgroundColor(Color.parseColor("#e7e5e7"));
                  } else {
                     RecyclerViewUtils.setBackgroundTint("#e7e5e7", (RelativeLayout)binding.content);
                  }
                  ((RoundedBgTextView)binding.transliterationView).setTextColor(ColorStateList.valueOf(Color.parseColor("#3e2c3c")));
                  HomeUtils.setImageTint("#3e2c3c", (ImageView)binding.arabicNameView);
               } else {
                  // Unselected rows undo both kinds of highlight, because a recycled holder may
                  // still carry the colors of the name it showed before.
                  if (!adapter.showDetails) {
                     ((RelativeLayout)binding.content).setBackgroundTintList((ColorStateList)null);
                  } else {
                     ((RelativeLayout)binding.content).setBackground(null);
                  }

                  ((RoundedBgTextView)binding.transliterationView).setTextColor(ContextCompat.getColor((Context)((NinetyNineNamesActivity) adapter.items), R.color.names99_text_primary));
                  HomeUtils.setImageTint("#1d1d1b", (ImageView)binding.arabicNameView);
               }

               // Number and translation are filled only when showDetails is true.
               if (adapter.showDetails) {
                  ((TextView)binding.srView).setText(String.valueOf(nameItem.getSr()));
                  ((RoundedBgTextView)binding.translationView).setText(nameItem.getTranslation());
               }

               TextView translationTextView = (RoundedBgTextView)binding.transliterationView;
               ImageView arabicNameTextView = (ImageView)binding.arabicNameView;
               translationTextView.setText(nameItem.getTransliteration());
               // Image resource names are zero-padded to two digits: sr 7 looks up allah_name_07
               // and sr 42 looks up allah_name_42.
               if (nameItem.getSr() < 10) {
                  arabicNameTextView.setImageResource(com.bumptech.glide.DrawableUtils.drawableId((Context)((NinetyNineNamesActivity) adapter.items), "allah_name_0" + nameItem.getSr()));
               } else {
                  arabicNameTextView.setImageResource(com.bumptech.glide.DrawableUtils.drawableId((Context)((NinetyNineNamesActivity) adapter.items), "allah_name_" + nameItem.getSr()));
               }

               RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)arabicNameTextView.getLayoutParams();
               // Each name's image gets its own width and height from its NameItem, scaled by
               // scaleSize, so images of different proportions keep their shape.
               layoutParams.width = scaleSize(adapter, nameItem.getImageWidth(), (NinetyNineNamesActivity) adapter.items);
               layoutParams.height = scaleSize(adapter, nameItem.getImageHeight(), (NinetyNineNamesActivity) adapter.items);
               arabicNameTextView.setLayoutParams(layoutParams);
            } else {
               // Grid cells bind the same name data into the grid binding's fields. searchLayout
               // is the background, components the transliteration, noResultView the Arabic image,
               // and recyclerView and topButton the number and translation.
               GridNameViewHolder gridNameViewHolder = (GridNameViewHolder)viewHolder;
               NameItem nameItem = (NameItem) ((LinkedList) this.data).get(i);
               QuranFragmentBinding binding = gridNameViewHolder.binding;
               NinetyNineNamesAdapter adapter = gridNameViewHolder.adapter;
               // The same selection test and highlight rules as the list branch.
               if (adapter.selectedPosition == nameItem.getSr() - 1) {
                  if (adapter.showDetails) {
                     ((RelativeLayout)binding.searchLayout).setBackgroundColor(Color.parseColor("#e7e5e7"));
                  } else {
                     RecyclerViewUtils.setBackgroundTint("#e7e5e7", (RelativeLayout)binding.searchLayout);
                  }

                  ((RoundedBgTextView)binding.components).setTextColor(ColorStateList.valueOf(Color.parseColor("#3e2c3c")));
                  HomeUtils.setImageTint("#3e2c3c", (ImageView)binding.noResultView);
               } else {
                  if (!adapter.showDetails) {
                     ((RelativeLayout)binding.searchLayout).setBackgroundTintList((ColorStateList)null);
                  } else {
                     ((RelativeLayout)binding.searchLayout).setBackground(null);
                  }

                  ((RoundedBgTextView)binding.components).setTextColor(ContextCompat.getColor((Context)((NinetyNineNamesActivity) adapter.items), R.color.names99_text_primary));
                  HomeUtils.setImageTint("#1d1d1b", (ImageView)binding.noResultView);
               }

               if (adapter.showDetails) {
                  ((RoundedBgTextView)binding.recyclerView).setText(String.valueOf(nameItem.getSr()));
                  ((RoundedBgTextView)binding.topButton).setText(nameItem.getTranslation());
               }

               TextView translationTextView = (RoundedBgTextView)binding.components;
               ImageView arabicNameTextView = (ImageView)binding.noResultView;
               translationTextView.setText(nameItem.getTransliteration());
               if (nameItem.getSr() < 10) {
                  arabicNameTextView.setImageResource(com.bumptech.glide.DrawableUtils.drawableId((Context)((NinetyNineNamesActivity) adapter.items), "allah_name_0" + nameItem.getSr()));
               } else {
                  arabicNameTextView.setImageResource(com.bumptech.glide.DrawableUtils.drawableId((Context)((NinetyNineNamesActivity) adapter.items), "allah_name_" + nameItem.getSr()));
               }

               RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)arabicNameTextView.getLayoutParams();
               layoutParams.width = scaleSize(adapter, nameItem.getImageWidth(), (NinetyNineNamesActivity) adapter.items);
               layoutParams.height = scaleSize(adapter, nameItem.getImageHeight(), (NinetyNineNamesActivity) adapter.items);
               arabicNameTextView.setLayoutParams(layoutParams);
            }

            return;
         default:
            // Theme rows: every color in the holder's preview comes from the ThemeColors at this
            // position.
            SurahViewHolder surahViewHolder = (SurahViewHolder)viewHolder;
            ThemeColors themeColors = (ThemeColors)((ArrayList) this.items).get(i);
            View view = surahViewHolder.premiumView;
            ImageView circle = surahViewHolder.checkView;
            ImageView tick = surahViewHolder.tickView;
            RoundedImageView surahImageView = surahViewHolder.imageView;
            surahViewHolder.headerLayout.setBackgroundTintList(ColorStateList.valueOf(themeColors.primaryColor));
            surahViewHolder.surahEnglishView.setTextColor(themeColors.titleColor);
            surahViewHolder.surahArabicView.setTextColor(themeColors.titleColor);
            surahViewHolder.numberView.setTextColor(themeColors.infoColor);
            surahViewHolder.manzilView.setTextColor(themeColors.infoColor);
            surahViewHolder.signsLayout.setBackgroundTintList(ColorStateList.valueOf(themeColors.signsBackgroundColor));
            surahViewHolder.arabicTextView.setTextColor(themeColors.arabicColor);
            surahViewHolder.transliterationView.setTextColor(themeColors.transliterationColor);
            surahViewHolder.translationView.setTextColor(themeColors.translationColor);
            NinetyNineNamesAdapter adapter = surahViewHolder.adapter;
            int selSurahNo = adapter.selectedPosition;
            // For kind 1, data holds the Context given to the second constructor, used for the dp
            // conversion and for Glide.
            Context context = (Context) adapter.data;
            // The chosen theme shows a tick tinted with its primary color. Every other theme shows
            // an empty circle whose 3 dp stroke uses that theme's primary color.
            if (selSurahNo == i) {
               tick.setBackgroundTintList(ColorStateList.valueOf(themeColors.primaryColor));
               tick.setVisibility(View.VISIBLE);
               circle.setVisibility(View.GONE);
            } else {
               ((GradientDrawable)circle.getBackground()).setStroke((int)DimensionUtils.dpToPx(context, 3.0F), ColorStateList.valueOf(themeColors.primaryColor));
               tick.setVisibility(View.GONE);
               circle.setVisibility(View.VISIBLE);
            }

            // The premium marker is hidden for the first theme and for every theme while
            // showDetails is true, so positions 1 and up show it only when showDetails is false. 8
            // is View.GONE and 0 is View.VISIBLE.
            if (i == 0) {
               view.setVisibility(8);
            } else if (adapter.showDetails) {
               view.setVisibility(8);
            } else {
               view.setVisibility(0);
            }

            // imageRes 0 means no picture, so the view is hidden and its image cleared; that stops
            // a recycled holder keeping an earlier theme's picture. Otherwise Glide loads the
            // resource center-cropped.
            if (themeColors.imageRes == 0) {
               surahImageView.setVisibility(View.GONE);
               surahImageView.setImageResource(0);
            } else {
               surahImageView.setVisibility(View.VISIBLE);
               com.bumptech.glide.Glide.with(context).load(themeColors.imageRes).centerCrop().into(surahImageView);
            }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      switch(this.kind) {
         case 0:
            View itemView;
            int missingId;
            // View type 0 (list mode) needs each listed child of item_name. Each lookup is checked
            // in turn, and the first missing one stops the chain and records its id.
            if (i == 0) {
               itemView = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_name, viewGroup, false);
               RelativeLayout rlNameObject = (RelativeLayout) ViewFinder.findChild(R.id.content, itemView);
               if (rlNameObject != null) {
                  ImageView ivArabicName = (ImageView)ViewFinder.findChild(R.id.iv_arabic_name, itemView);
                  if (ivArabicName != null) {
                     RelativeLayout layoutInfo = (RelativeLayout)ViewFinder.findChild(R.id.layout_info, itemView);
                     if (layoutInfo != null) {
                        LinearLayout layoutNameMeaning = (LinearLayout)ViewFinder.findChild(R.id.layout_name_meaning, itemView);
                        if (layoutNameMeaning != null) {
                           RelativeLayout rlNameSection = (RelativeLayout) itemView;
                           Space space = (Space)ViewFinder.findChild(R.id.space, itemView);
                           if (space != null) {
                              TextView tvSr = (TextView)ViewFinder.findChild(R.id.tv_sr, itemView);
                              if (tvSr != null) {
                                 RoundedBgTextView tvTranslation = (RoundedBgTextView)ViewFinder.findChild(R.id.tv_translation, itemView);
                                 if (tvTranslation != null) {
                                    RoundedBgTextView tvTransliteration = (RoundedBgTextView)ViewFinder.findChild(R.id.tv_transliteration, itemView);
                                    if (tvTransliteration != null) {
                                       // layout_info, layout_name_meaning and space are only
                                       // checked for presence; they are not passed into the
                                       // binding.
                                       ActivityCategoryBinding binding = new ActivityCategoryBinding(rlNameSection, rlNameObject, ivArabicName, rlNameSection, tvSr, tvTranslation, tvTransliteration);
                                       return new ListNameViewHolder(this, binding);
                                    }

                                    missingId = R.id.tv_transliteration;
                                 } else {
                                    missingId = R.id.tv_translation;
                                 }
                              } else {
                                 missingId = R.id.tv_sr;
                              }
                           } else {
                              missingId = R.id.space;
                           }
                        } else {
                           missingId = R.id.layout_name_meaning;
                        }
                     } else {
                        missingId = R.id.layout_info;
                     }
                  } else {
                     missingId = R.id.iv_arabic_name;
                  }
               } else {
                  missingId = R.id.content;
               }
            } else {
               // View type 1 (grid mode) uses item_name_grid and needs four children, checked in
               // the same order.
               itemView = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_name_grid, viewGroup, false);
               RelativeLayout rlNameSection = (RelativeLayout) itemView;
               ImageView ivArabicName = (ImageView)ViewFinder.findChild(R.id.iv_arabic_name, itemView);
               if (ivArabicName != null) {
                  RoundedBgTextView tvSr = (RoundedBgTextView)ViewFinder.findChild(R.id.tv_sr, itemView);
                  if (tvSr != null) {
                     RoundedBgTextView tvTranslation = (RoundedBgTextView)ViewFinder.findChild(R.id.tv_translation, itemView);
                     if (tvTranslation != null) {
                        RoundedBgTextView tvTransliteration = (RoundedBgTextView)ViewFinder.findChild(R.id.tv_transliteration, itemView);
                        if (tvTransliteration != null) {
                           QuranFragmentBinding binding2 = new QuranFragmentBinding(rlNameSection, rlNameSection, ivArabicName, tvSr, tvTranslation, tvTransliteration);
                           return new GridNameViewHolder(this, binding2);
                        }

                        missingId = R.id.tv_transliteration;
                     } else {
                        missingId = R.id.tv_translation;
                     }
                  } else {
                     missingId = R.id.tv_sr;
                  }
               } else {
                  missingId = R.id.iv_arabic_name;
               }
            }
            // Reached only when a lookup failed. The message names the resource: for example, if
            // tv_sr is absent it ends with tv_sr's full resource name, and the
            // NullPointerException stops creation of the holder.
            String nam = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(nam);

         default:
            // Theme rows use one layout, and no child checks are made here.
            View view = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_quran_theme, viewGroup, false);
            return new SurahViewHolder(this, view);
      }
   }

    /**
     * Constructor for kind 1. The list is copied into a new ArrayList, so later adds or removes on
     * the caller's list do not change this adapter's rows.
     */
    public NinetyNineNamesAdapter(Context context, ArrayList list, int i, SurahSelectListener surahSelectListener, boolean showDetails) {
        super();
        this.kind = 1;
        this.items = new ArrayList();
        ((ArrayList) this.items).addAll(list);
        this.host = surahSelectListener;
        // i is the zero-based position of the theme shown as chosen.
        this.selectedPosition = i;
        this.data = context;
        this.showDetails = showDetails;
    }
}
