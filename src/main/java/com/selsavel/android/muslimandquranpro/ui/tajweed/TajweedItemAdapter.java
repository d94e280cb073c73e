/*
 * Lists tajweed items in one of two modes fixed by the constructor, letter-group or sukoon
 * practice. In either mode an item whose id is 999 becomes an audio row and every other item a
 * letter tile. Creation and binding switch first on adapterType and then on that view type, so the
 * holder, item and activity casts all depend on which constructor ran. Tiles load a PNG named by
 * the item's letter and highlight when their id is in selectedIds. Audio rows compare the item's
 * audio with selectedAudio for the stop-or-play style and with playingAudio for the loading view.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import app.bridge.ActivityBinding;
import app.bridge.ViewFinder;
import app.dao.welverex.AlphabetItemBinding;
import app.model.lesson.AudioItem;
import app.ui.binding.TajweedPracticeBinding;
import androidx.core.content.ContextCompat;
import androidx.core.content.ContextCompat;
import app.input.InputUtils;
import letters.TajweedLetterItem;
import recycler.RecyclerViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class TajweedItemAdapter extends RecyclerView.Adapter {
   public AppCompatActivity currentActivity;
   public final AppCompatActivity activity;
   public final List<?> items;
   public final String audioFolder;
   /**
    * Set to 0 when built for TajweedLettersInGroupActivity with TajweedLetterItem rows and to 1
    * for TajweedSukoonPracticeActivity with AudioItem rows; every switch treats any value other
    * than 0 as the sukoon mode.
    */
   public final int adapterType;
   public String selectedAudio;
   public String playingAudio;
   /**
    * Ids of tiles drawn as selected. Each bind checks this list, but changing it redraws nothing
    * until the adapter is notified.
    */
   public ArrayList<Integer> selectedIds;
   /**
    * Set to 1 by both constructors; onCreateViewHolder treats any non-zero view type as an audio
    * row.
    */
   public final int specialViewType;

   /**
    * This activity type is what lets the letter-group binds cast adapter.activity back to
    * TajweedLettersInGroupActivity.
    */
   public TajweedItemAdapter(TajweedLettersInGroupActivity activity, String audioFolder, ArrayList<TajweedLetterItem> items) {
      this.adapterType = 0;
      this.specialViewType = 1;
      this.selectedAudio = "";
      this.playingAudio = "";
      this.selectedIds = new ArrayList<>();
      this.activity = activity;
      this.audioFolder = audioFolder;
      this.items = items;
   }

   /**
    * Pairs with the sukoon binds, which cast adapter.activity to TajweedSukoonPracticeActivity and
    * each item to AudioItem.
    */
   public TajweedItemAdapter(TajweedSukoonPracticeActivity activity, String audioFolder, ArrayList<AudioItem> items) {
      this.adapterType = 1;
      this.specialViewType = 1;
      this.selectedAudio = "";
      this.playingAudio = "";
      this.selectedIds = new ArrayList<>();
      this.activity = activity;
      this.items = items;
      this.audioFolder = audioFolder;
   }

   @Override
   public final int getItemCount() {
      int size;
      // Both branches count the same way; a null list counts as zero rows.
      switch (adapterType) {
         case 0:
            size = this.items != null ? this.items.size() : 0;
            break;
         default:
            size = this.items != null ? this.items.size() : 0;
            break;
      }
      return size;
   }

   // Items with id 999 use the audio row layout.
   @Override
   public final int getItemViewType(int position) {
      int resultType;
      switch (adapterType) {
         case 0:
            // An item with id 999 yields specialViewType (1) and any other id yields 0; for
            // example, id 4 gives the letter tile.
            resultType = ((TajweedLetterItem) this.items.get(position)).getId() == 999 ? specialViewType : 0;
            break;
         default:
            resultType = ((AudioItem) this.items.get(position)).getId() == 999 ? specialViewType : 0;
            break;
      }
      return resultType;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder vh;
      switch (adapterType) {
         case 0:
            if (viewType == 0) {
               View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_tajweed_letter_group, parent, false);
               // Tracks the view id to report when a required child is missing.
               int id = R.id.img;
               // Each required child is looked up in turn; a null result at either step skips the
               // break and falls through to the throw.
               ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.img, view);
               if (imageView != null) {
                  id = R.id.tvDesc;
                  TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvDesc, view);
                  if (textView != null) {
                     // The binding keeps the root, the image and the text; binds read the image
                     // back as itemLayout and the text as nameText.
                     vh = new TajweedLettersGroupViewHolder(this, new ActivityBinding((RelativeLayout)view, imageView, textView));
                     break;
                  }
               }
               // At this point id names the child that was missing, R.id.img or R.id.tvDesc, given
               // in the message as its full resource name.
               throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            } else {
               // Audio rows in this mode use the letter-group variant of the practice binding,
               // while sukoon audio rows use the single-line variant.
               TajweedPracticeBinding binding = TajweedPracticeBinding.inflateLetterGroup(LayoutInflater.from(parent.getContext()), parent);
               vh = new TajweedLettersItemViewHolder(this, binding);
            }
            break;
         default:
            if (viewType == 0) {
               LayoutInflater inflater = LayoutInflater.from(parent.getContext());
               // Sukoon tiles use the alphabet item binding, whose image and letter container are
               // styled at bind time.
               AlphabetItemBinding binding = AlphabetItemBinding.inflate(inflater, parent);
               vh = new TajweedSukoonViewHolder(this, binding);
            } else {
               TajweedPracticeBinding binding = TajweedPracticeBinding.inflateSingleLine(LayoutInflater.from(parent.getContext()), parent);
               vh = new TajweedSukoonItemViewHolder(this, binding);
            }
            break;
      }
      return vh;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
      switch (adapterType) {
         case 0:
            // The view type is recomputed from the position, so it matches the holder that
            // onCreateViewHolder built for this same item.
            if (getItemViewType(p) == 0) {
               TajweedLettersGroupViewHolder viewHolder = (TajweedLettersGroupViewHolder)holder;
               TajweedLetterItem item = (TajweedLetterItem) items.get(p);
               TajweedItemAdapter adapter = viewHolder.adapter;
               ActivityBinding binding = viewHolder.binding;
               TextView textView = binding.nameText;
               RelativeLayout relativeLayout = (RelativeLayout) binding.root;
               textView.setText(item.getDescription());
               TajweedLettersInGroupActivity activityla = (TajweedLettersInGroupActivity) adapter.activity;
               // On any IO failure the image is cleared, so a recycled row does not keep the
               // bitmap of an earlier letter.
               try {
                  // The path is audioFolder joined directly with the letter name and .png, so the
                  // folder needs a trailing separator.
                  File f = new File(adapter.audioFolder + item.getLetter() + ".png");
                  InputStream is = new FileInputStream(f);
                  Bitmap bitmap = BitmapFactory.decodeStream(is);
                  ((ImageView) binding.itemLayout).setImageBitmap(bitmap);
                  is.close();
               } catch (IOException ex) {
                  ((ImageView) binding.itemLayout).setImageBitmap(null);
               }
               // Selected tiles get the selected background drawable; the boxed id is compared by
               // equals against selectedIds.
               if (adapter.selectedIds.contains(Integer.valueOf(item.getId()))) {
                  relativeLayout.setBackground(ContextCompat.getDrawable(activityla, R.drawable.bg_tajweed_item_selected));
               } else {
                  relativeLayout.setBackground(ContextCompat.getDrawable(activityla, R.drawable.bg_tajweed_item));
               }
            } else {
               TajweedLettersItemViewHolder viewHolder = (TajweedLettersItemViewHolder)holder;
               TajweedLetterItem item = (TajweedLetterItem) items.get(p);
               TajweedPracticeBinding binding = viewHolder.binding;
               String audio = item.getAudio();
               TajweedItemAdapter adapter = viewHolder.adapter;
               String tAdapter = adapter.selectedAudio;
               TajweedLettersInGroupActivity activityla = (TajweedLettersInGroupActivity) adapter.activity;
               // A match with selectedAudio picks the red stop style, and anything else gets the
               // play icon in the primary color. The item's audio must be non-null, since equals
               // is called on it.
               if (audio.equals(tAdapter)) {
                  ConstraintLayout constraintLayout = binding.root;
                  ImageView imageView = binding.imgAudio;
                  // The root background gets the same color in both branches; only text colors,
                  // the play tint and the icon depend on selection.
                  InputUtils.setBackgroundColor(constraintLayout, "#0Df25353");
                  binding.tvPractice.setTextColor(Color.parseColor("#f25353"));
                  binding.tvPreviousLine.setTextColor(Color.parseColor("#f25353"));
                  binding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
                  imageView.setImageDrawable(ContextCompat.getDrawable(activityla, R.drawable.ic_stop_round));
                  imageView.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
               } else {
                  ConstraintLayout constraintLayout = binding.root;
                  ImageView imageView = binding.imgAudio;
                  InputUtils.setBackgroundColor(constraintLayout, "#0Df25353");
                  binding.tvPractice.setTextColor(activityla.getColor(R.color.tajweed_primary));
                  binding.tvPreviousLine.setTextColor(activityla.getColor(R.color.tajweed_primary));
                  binding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
                  imageView.setImageDrawable(ContextCompat.getDrawable(activityla, R.drawable.ic_verse_play));
                  imageView.setColorFilter(activityla.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
               }
               // Playing is tracked apart from selection.
               if (item.getAudio().equals(adapter.playingAudio)) {
                  // The loading view shows for the row whose audio equals playingAudio, even when
                  // a different row is selected.
                  binding.audioLoading.setVisibility(View.VISIBLE);
               } else {
                  binding.audioLoading.setVisibility(View.GONE);
               }
            }
            break;
         default:
            // Sukoon tiles share the image lookup of letter-group tiles but put the selection
            // background on the letter container.
            if (getItemViewType(p) == 0) {
               TajweedSukoonViewHolder viewHolder = (TajweedSukoonViewHolder)holder;
               AudioItem item = (AudioItem) items.get(p);
               TajweedItemAdapter adapter = viewHolder.adapter;
               AlphabetItemBinding binding = viewHolder.binding;
               // Unlike the letter-group tile, a failed load here leaves whatever image the view
               // already had.
               try {
                  File f = new File(adapter.audioFolder + item.getLetter() + ".png");
                  InputStream is = new FileInputStream(f);
                  Bitmap bitmap = BitmapFactory.decodeStream(is);
                  ((ImageView) binding.imgLetter).setImageBitmap(bitmap);
                  is.close();
               } catch (IOException ignored) {}
               // Selected ids get a light tinted background; all others get the grey #f7f7f7.
               if (adapter.selectedIds.contains(Integer.valueOf(item.getId()))) {
                  RecyclerViewUtils.applyLinearBackground("#149753F2", (LinearLayout) binding.letterContainer);
               } else {
                  RecyclerViewUtils.applyLinearBackground("#f7f7f7", (LinearLayout) binding.letterContainer);
               }
            } else {
               TajweedSukoonItemViewHolder viewHolder = (TajweedSukoonItemViewHolder)holder;
               AudioItem item = (AudioItem) items.get(p);
               TajweedPracticeBinding binding = viewHolder.binding;
               String audio = item.getAudio();
               TajweedItemAdapter adapter = viewHolder.adapter;
               String tAdapter = adapter.selectedAudio;
               // This cast holds only because the sukoon constructor fixed adapterType to 1.
               TajweedSukoonPracticeActivity activityla = (TajweedSukoonPracticeActivity) adapter.activity;
               // Same selected and playing styling as the letter-group audio row, driven by
               // selectedAudio and playingAudio.
               if (audio.equals(tAdapter)) {
                  ConstraintLayout constraintLayout = binding.root;
                  ImageView imageView = binding.imgAudio;
                  InputUtils.setBackgroundColor(constraintLayout, "#0Df25353");
                  binding.tvPractice.setTextColor(Color.parseColor("#f25353"));
                  binding.tvPreviousLine.setTextColor(Color.parseColor("#f25353"));
                  binding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
                  imageView.setImageDrawable(ContextCompat.getDrawable(activityla, R.drawable.ic_stop_round));
                  imageView.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
               } else {
                  ConstraintLayout constraintLayout = binding.root;
                  ImageView imageView = binding.imgAudio;
                  InputUtils.setBackgroundColor(constraintLayout, "#0Df25353");
                  binding.tvPractice.setTextColor(activityla.getColor(R.color.tajweed_primary));
                  binding.tvPreviousLine.setTextColor(activityla.getColor(R.color.tajweed_primary));
                  binding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
                  imageView.setImageDrawable(ContextCompat.getDrawable(activityla, R.drawable.ic_verse_play));
                  imageView.setColorFilter(activityla.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
               }
               if (item.getAudio().equals(adapter.playingAudio)) {
                  binding.audioLoading.setVisibility(View.VISIBLE);
               } else {
                  binding.audioLoading.setVisibility(View.GONE);
               }
            }
            break;
      }
   }
}
