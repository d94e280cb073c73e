/*
 * Feeds a RecyclerView with AudioItem rows in one of two modes fixed by the constructor: viewMode
 * 0 uses square cells sized from the screen width, and viewMode 1 uses a width given by the
 * caller. Each mode has a letter-image cell type and, for items with id 999, a practice-line type
 * with a play button. Activities drive redraws through the setters, which replace playingAudio,
 * loadingAudio or selectedIds and then refresh every row. onBindViewHolder reads those fields to
 * tint selected cells, mark the playing line and show the loading spinner.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import common.BackgroundUtils;
import app.ui.binding.TajweedPracticeBinding;
import app.media.DimensionUtils;
import androidx.core.content.ContextCompat;
import app.model.lesson.AudioItem;
import recycler.RecyclerViewUtils;
import app.dao.welverex.AlphabetItemBinding;
import app.bridge.HadithBookmarkState;
import app.bridge.ViewFinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class TajweedPracticeAdapter
  extends RecyclerView.Adapter
{
  /**
   * Receiver for practice-line taps; FathaViewHolder casts it to TajweedFathaActivity and ignores
   * taps while it is null.
   */
  public Object tag;
  public final int viewMode;
  // Items with id 999 use this view type
  public final int headerViewType = 1;
  /**
   * Compared with each item's getAudio(): a match on playingAudio turns a line red with a stop
   * icon, and a match on loadingAudio shows its spinner.
   */
  public String playingAudio = "";
  public String loadingAudio = "";
  /**
   * Ids of the items whose cells get the selected tint; setSelectedIds replaces the whole list.
   */
  public ArrayList<Integer> selectedIds = new ArrayList<>();
  public final AppCompatActivity activity;
  /**
   * Side in pixels of each square cell, read by FathaViewHolder.
   */
  public final int itemWidth;
  public final List items;
  /**
   * Path prefix for letter images; each cell loads imageFolder + letter + ".png", so the prefix
   * must carry its own trailing separator.
   */
  public final String imageFolder;
  
  /**
   * Mode 1 constructor, in which the caller supplies the cell width.
   */
  public TajweedPracticeAdapter(int paramItemWidth, AppCompatActivity paramAppCompatActivity, String paramString, ArrayList paramArrayList)
  {
    viewMode = 1;
    activity = paramAppCompatActivity;
    itemWidth = paramItemWidth;
    items = paramArrayList;
    imageFolder = paramString;
  }
  
  public TajweedPracticeAdapter(TajweedFathaActivity paramTajweedFathaActivity, String paramString, ArrayList paramArrayList)
  {
    viewMode = 0;
    DisplayMetrics displayMetrics = paramTajweedFathaActivity.getResources().getDisplayMetrics();
    float padding = DimensionUtils.dpToPx(paramTajweedFathaActivity, 68);
    // Example: if 68 dp comes to 204 px on a 1080 px wide screen, each cell is (1080 - 204) / 4 =
    // 219 px, and the int cast drops any fraction.
    int i = (int)((displayMetrics.widthPixels - padding) / 4.0F);
    imageFolder = paramString;
    activity = paramTajweedFathaActivity;
    itemWidth = i;
    items = paramArrayList;
  }
  
  public void setLoadingAudio(String paramString)
  {
    // notifyDataSetChanged rebinds every visible row, so both the old and the new loading line
    // update.
    loadingAudio = paramString;
    notifyDataSetChanged();
  }
  
  public void setPlayingAudio(String paramString)
  {
    playingAudio = paramString;
    notifyDataSetChanged();
  }
  
  public void setSelectedIds(ArrayList<Integer> paramArrayList)
  {
    // Copying into a new list means later changes to the caller's list have no effect until this
    // setter is called again.
    selectedIds = new ArrayList();
    selectedIds.addAll(paramArrayList);
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount()
  {
    // Both modes count the same way, and a null list gives an empty view instead of an exception.
    switch (viewMode)
    {
    case 0:
      {
        List localList1 = items;
        if (localList1 == null) {
          return 0;
        }
        return localList1.size();
      }
    default:
      {
        List localList2 = items;
        if (localList2 == null) {
          return 0;
        }
        return localList2.size();
      }
    }
  }
  
  @Override
  public int getItemViewType(int paramInt)
  {
    switch (viewMode)
    {
    case 0:
      // Id 999 selects headerViewType (1), which onCreateViewHolder builds as a practice line;
      // every other id is a letter cell of type 0.
      return ((AudioItem) items.get(paramInt)).getId() == 999 ? headerViewType : 0;
    default:
      return ((AudioItem) items.get(paramInt)).getId() == 999 ? headerViewType : 0;
    }
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    switch (viewMode)
    {
    case 0:
      {
        int itemViewType = getItemViewType(paramInt);
        List localList = items;
        if (itemViewType == 0)
        {
          TajweedFathaViewHolder tileHolder = (TajweedFathaViewHolder) paramViewHolder;
          AudioItem localAudioItem = (AudioItem) localList.get(paramInt);
          // The image folder and the selection are read through the holder's adapter reference,
          // which is this adapter.
          TajweedPracticeAdapter owner = tileHolder.adapter;
          HadithBookmarkState tileBinding = tileHolder.binding;
          try
          {
            // The letter image is read from a file each time the cell binds; if opening or closing
            // fails, the empty catch leaves whatever bitmap the recycled view already shows.
            File file = new File(owner.imageFolder + localAudioItem.getLetter() + ".png");
            InputStream stream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            ((ImageView) tileBinding.imgLetter).setImageBitmap(bitmap);
            stream.close();
          }
          catch (IOException localIOException) {}
          // Selection is matched by item id rather than position, so the tint follows the item if
          // the list order changes.
          if (owner.selectedIds.contains(localAudioItem.getId())) {
            RecyclerViewUtils.applyRelativeBackground("#149753F2", (RelativeLayout) tileBinding.root);
          } else {
            RecyclerViewUtils.applyRelativeBackground("#f7f7f7", (RelativeLayout) tileBinding.root);
          }
        }
        else
        {
          FathaViewHolder lineHolder = (FathaViewHolder) paramViewHolder;
          AudioItem localAudioItem = (AudioItem) localList.get(paramInt);
          TajweedPracticeBinding lineBinding = lineHolder.binding;
          String audio = localAudioItem.getAudio();
          TajweedPracticeAdapter owner = lineHolder.adapter;
          String playing = owner.playingAudio;
          Context context = (TajweedFathaActivity) owner.activity;
          // Only the line whose audio equals playingAudio gets the red text, stop icon and red
          // tint. Every other line is set back to the primary color and play icon, because views
          // are recycled between items.
          if (audio.equals(playing))
          {
            ConstraintLayout root = lineBinding.root;
            ImageView imgAudio = lineBinding.imgAudio;
            BackgroundUtils.setBackgroundColor(root, "#0Df25353");
            lineBinding.tvPractice.setTextColor(Color.parseColor("#f25353"));
            lineBinding.tvPreviousLine.setTextColor(Color.parseColor("#f25353"));
            lineBinding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
            imgAudio.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stop_round));
            imgAudio.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
          }
          else
          {
            ConstraintLayout root = lineBinding.root;
            ImageView imgAudio = lineBinding.imgAudio;
            BackgroundUtils.setBackgroundColor(root, "#0Df25353");
            lineBinding.tvPractice.setTextColor(context.getColor(R.color.tajweed_primary));
            lineBinding.tvPreviousLine.setTextColor(context.getColor(R.color.tajweed_primary));
            lineBinding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
            imgAudio.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_verse_play));
            imgAudio.setColorFilter(context.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
          }
          // The spinner is set apart from the playing state, so one line shows both when
          // loadingAudio and playingAudio name the same audio.
          if (localAudioItem.getAudio().equals(owner.loadingAudio)) {
            lineBinding.audioLoading.setVisibility(View.VISIBLE);
          } else {
            lineBinding.audioLoading.setVisibility(View.GONE);
          }
        }
        return;
      }
    default:
      {
        int itemViewType = getItemViewType(paramInt);
        List localList = items;
        if (itemViewType == 0)
        {
          // Mode 1 uses the same image and selection logic, but tints the letterContainer
          // LinearLayout instead of the whole root.
          TajweedLessonViewHolder2 rowHolder = (TajweedLessonViewHolder2) paramViewHolder;
          AudioItem localAudioItem = (AudioItem) localList.get(paramInt);
          TajweedPracticeAdapter owner = rowHolder.adapter;
          AlphabetItemBinding rowBinding = rowHolder.binding;
          try
          {
            File file = new File(owner.imageFolder + localAudioItem.getLetter() + ".png");
            InputStream stream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            ((ImageView) rowBinding.imgLetter).setImageBitmap(bitmap);
            stream.close();
          }
          catch (IOException localIOException) {}
          if (owner.selectedIds.contains(localAudioItem.getId())) {
            RecyclerViewUtils.applyLinearBackground("#149753F2", (LinearLayout) rowBinding.letterContainer);
          } else {
            RecyclerViewUtils.applyLinearBackground("#f7f7f7", (LinearLayout) rowBinding.letterContainer);
          }
        }
        else
        {
          LessonItemHolder lineHolder = (LessonItemHolder) paramViewHolder;
          AudioItem localAudioItem = (AudioItem) localList.get(paramInt);
          TajweedPracticeBinding lineBinding = lineHolder.binding;
          String audio = localAudioItem.getAudio();
          TajweedPracticeAdapter owner = lineHolder.adapter;
          String playing = owner.playingAudio;
          // The activity is used as the Context without a cast, since the mode 1 constructor
          // accepts any AppCompatActivity.
          Context context = owner.activity;
          if (audio.equals(playing))
          {
            ConstraintLayout root = lineBinding.root;
            ImageView imgAudio = lineBinding.imgAudio;
            BackgroundUtils.setBackgroundColor(root, "#0Df25353");
            lineBinding.tvPractice.setTextColor(Color.parseColor("#f25353"));
            lineBinding.tvPreviousLine.setTextColor(Color.parseColor("#f25353"));
            lineBinding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
            imgAudio.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stop_round));
            imgAudio.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
          }
          else
          {
            ConstraintLayout root = lineBinding.root;
            ImageView imgAudio = lineBinding.imgAudio;
            BackgroundUtils.setBackgroundColor(root, "#0Df25353");
            lineBinding.tvPractice.setTextColor(context.getColor(R.color.tajweed_primary));
            lineBinding.tvPreviousLine.setTextColor(context.getColor(R.color.tajweed_primary));
            lineBinding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
            imgAudio.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_verse_play));
            imgAudio.setColorFilter(context.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
          }
          if (localAudioItem.getAudio().equals(owner.loadingAudio)) {
            lineBinding.audioLoading.setVisibility(View.VISIBLE);
          } else {
            lineBinding.audioLoading.setVisibility(View.GONE);
          }
        }
        return;
      }
    }
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType)
  {
    switch (viewMode)
    {
    case 0:
      {
        if (viewType != 0)
        {
          View view = com.google.android.gms.internal.ads.c_2.g(parentView, R.layout.item_tajweed_practice, parentView, false);
          // missingId is moved forward before each lookup, so when a lookup returns null it names
          // the first child that was not found.
          int missingId = R.id.audio_loading;
          ProgressBar audioLoading = (ProgressBar) ViewFinder.findView(R.id.audio_loading, view);
          if (audioLoading != null)
          {
            missingId = R.id.img_audio;
            ImageView imgAudio = (ImageView) ViewFinder.findView(R.id.img_audio, view);
            if (imgAudio != null)
            {
              missingId = R.id.playLayout;
              RelativeLayout playLayout = (RelativeLayout) ViewFinder.findView(R.id.playLayout, view);
              if (playLayout != null)
              {
                missingId = R.id.tvPractice;
                TextView tvPractice = (TextView) ViewFinder.findView(R.id.tvPractice, view);
                if (tvPractice != null)
                {
                  missingId = R.id.tvPreviousLine;
                  TextView tvPreviousLine = (TextView) ViewFinder.findView(R.id.tvPreviousLine, view);
                  if (tvPreviousLine != null)
                  {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // The binding is built only when all five required children exist.
                    TajweedPracticeBinding practiceBinding = new TajweedPracticeBinding(root, audioLoading, imgAudio, playLayout, tvPractice, tvPreviousLine);
                    return new FathaViewHolder(this, practiceBinding);
                  }
                }
              }
            }
          }
          // getResourceName turns the numeric id into its full resource name for the exception
          // message.
          String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
          throw new NullPointerException(message);
        }
        // Type 0 in mode 0 is a letter tile held by TajweedFathaViewHolder.
        HadithBookmarkState tileBinding = HadithBookmarkState.inflate(LayoutInflater.from(parentView.getContext()), parentView);
        return new TajweedFathaViewHolder(this, tileBinding);
      }
    default:
      {
        RecyclerView.ViewHolder holder;
        // In mode 1, type 0 rows use the alphabet item binding and all other types a single
        // practice line, with no child checks here.
        if (viewType == 0)
        {
          AlphabetItemBinding rowBinding = AlphabetItemBinding.inflate(LayoutInflater.from(parentView.getContext()), parentView);
          holder = new TajweedLessonViewHolder2(this, rowBinding);
        }
        else
        {
          TajweedPracticeBinding practiceBinding = TajweedPracticeBinding.inflateSingleLine(LayoutInflater.from(parentView.getContext()), parentView);
          holder = new LessonItemHolder(this, practiceBinding);
        }
        return holder;
      }
    }
  }
}
