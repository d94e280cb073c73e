/*
 * Shows practice letters as image tiles in a RecyclerView. Each bind picks one PNG per
 * LessonElements item, decodes it into the row's ImageView and, in non-interactive mode, tints
 * rows in a repeating pattern of four. The constructor precomputes itemWidth as a quarter of the
 * screen width after padding. Both setters store an audio name and then redraw every row.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.HadithBookmarkState;
import app.media.DimensionUtils;
import com.selsavel.android.muslimandquranpro.R;
import lesson.LessonElements;
import recycler.RecyclerViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class PracticeAdapter extends RecyclerView.Adapter {
   public AppCompatActivity currentActivity;
   /**
    * Prefix for initial, middle and final images. A two-digit id folder and a slash are appended
    * directly, so this needs its own trailing separator.
    */
   public final String folderPath;
   public final String isolatedFolder;
   public final ArrayList<LessonElements> items;
   public final AppCompatActivity activity;
   public final int itemWidth;
   public String selectedAudio = "";
   public final boolean interactive;
   public String playingAudio = "";

   public PracticeAdapter(AppCompatActivity activity, String folder, String isolatedFolder, ArrayList<LessonElements> items, boolean interactive) {
      this.activity = activity;
      this.items = items;
      DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
      int widthPx = metrics.widthPixels;
      // Four items per row after 68dp of horizontal padding.
      int horizontalPaddingDp = 68;
      float horizontalPaddingPx = DimensionUtils.dpToPx(activity, horizontalPaddingDp);
      float availableWidth = widthPx - horizontalPaddingPx;
      // With a 1080 px wide screen and dpToPx returning 178.5 for 68dp, 901.5 / 4 = 225.375,
      // truncated to 225.
      this.itemWidth = (int) (availableWidth / 4f);
      this.interactive = interactive;
      this.folderPath = folder;
      this.isolatedFolder = isolatedFolder;
   }

   public final void setPlayingAudio(String audioName) {
      this.playingAudio = audioName;
      // Redraws all rows, not only the one whose audio changed.
      notifyDataSetChanged();
   }

   public final void setSelectedAudio(String audioName) {
      this.selectedAudio = audioName;
      notifyDataSetChanged();
   }
   @Override
   public final int getItemCount() {
      return items == null ? 0 : items.size();
   }
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new TajweedRuleItemViewHolder(this, HadithBookmarkState.inflate(LayoutInflater.from(parent.getContext()), parent));
   }
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      TajweedRuleItemViewHolder holder = (TajweedRuleItemViewHolder) viewHolder;
      LessonElements item = items.get(position);
      HadithBookmarkState binding = holder.binding;
      PracticeAdapter adapter = holder.adapter;
      String audio = adapter.folderPath;
      // A missing or unreadable file only skips the image; the styling below still runs.
      try {
         // Exactly one file is chosen: the isolated image if it has a name, else the first
         // non-null of initial, middle and final.
         File f;
         InputStream is;
         // Without an isolated image the file lies in a folder named by the two-digit id.
         if (item.getIsolatedImage() != null) {
            f = new File(adapter.isolatedFolder + item.getIsolatedImage() + ".png");
         } else if (item.getInitialImage() != null) {
            // %02d pads the id, so id 7 with initial image a gives folderPath + 07/a.png, while id
            // 12 uses folder 12.
            f = new File((audio + String.format("%02d", item.getId()) + "/") + item.getInitialImage() + ".png");
         } else if (item.getMiddleImage() != null) {
            f = new File((audio + String.format("%02d", item.getId()) + "/") + item.getMiddleImage() + ".png");
         } else {
            // When every image name is null, string joining yields null.png; if no such file
            // exists, opening it throws into the catch.
            f = new File((audio + String.format("%02d", item.getId()) + "/") + item.getFinalImage() + ".png");
         }
         is = new FileInputStream(f);
         Bitmap bitmap = BitmapFactory.decodeStream(is);
         ((ImageView) binding.imgLetter).setImageBitmap(bitmap);
         is.close();
      } catch (IOException ignore) {

      }
      if (!adapter.interactive) {
         // Every fourth position starting at 0 (0, 4, 8, ...) gets the tinted background and a
         // primary-color letter; all others get light grey with a dark letter.
         if (position % 4 == 0) {
            RecyclerViewUtils.applyRelativeBackground("#1a9753f2", (RelativeLayout) binding.rootView);
            ((ImageView) binding.imgLetter).setColorFilter(adapter.activity.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
         } else {
            RecyclerViewUtils.applyRelativeBackground("#f7f7f7", (RelativeLayout) binding.rootView);
            ((ImageView) binding.imgLetter).setColorFilter(Color.parseColor("#231f20"), PorterDuff.Mode.SRC_IN);
         }
      }
   }
}
