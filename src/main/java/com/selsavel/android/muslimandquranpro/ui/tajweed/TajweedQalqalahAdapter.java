/*
 * Feeds a RecyclerView of qalqalah items. Each row inflates an image layout and loads a PNG named
 * after the item's letter from a directory path given at construction. Its background is then
 * tinted by whether the item's id appears in selectedIds. The three setters replace a piece of
 * selection state and call notifyDataSetChanged, so every visible row rebinds after each change.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;

import app.data.query.ObjectHolder;
import app.model.lesson.AudioItem;
import app.bridge.ViewFinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class TajweedQalqalahAdapter extends RecyclerView.Adapter {

    /**
     * Joined directly to the letter and ".png", so it must end with a path separator; for example,
     * "/files/tajweed/" and letter "ba" give "/files/tajweed/ba.png".
     */
    public final String audioDir;
    public TajweedQalqalahActivity activity;
    public final List items;
    public String selectedAudio = "";
    public String pendingAudio = "";
    public final int spanCount;
    /**
     * Ids looked up with contains during binding to pick the highlighted tint.
     */
    public ArrayList selectedIds = new ArrayList();

    public TajweedQalqalahAdapter(TajweedQalqalahActivity activity, int spanCount, String basePath, ArrayList list) {
        this.audioDir = basePath;
        this.spanCount = spanCount;
        this.items = list;
    }

    public final void setPendingAudio(String string) {
        this.pendingAudio = string;
        notifyDataSetChanged();
    }

    public final void setSelectedAudio(String string) {
        this.selectedAudio = string;
        notifyDataSetChanged();
    }

    public final void setSelectedIds(ArrayList idList) {
        // The caller's list is copied into a new one, so later changes to idList do not alter what
        // rows show until the setter is called again.
        ArrayList newList = new ArrayList();
        newList.addAll(idList);
        this.selectedIds = newList;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null item list counts as zero rows instead of throwing.
        return this.items == null ? 0 : this.items.size();
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TajweedItemViewHolder2 vh = (TajweedItemViewHolder2) holder;
        AudioItem item = (AudioItem) this.items.get(position);
        TajweedQalqalahAdapter adapter = vh.adapter;
        ObjectHolder binding = vh.binding;
        // A missing or unreadable image file raises an IOException that is caught and ignored, so
        // binding goes on to set the row's tint either way.
        try {

            File mFile=new File((new StringBuilder(String.valueOf(adapter.audioDir))).append(item.getLetter()).append(".png").toString());
            InputStream fileInputStream = new FileInputStream(mFile);
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
            ((ImageView) binding.value).setImageBitmap(bitmap);
            fileInputStream.close();

        } catch (IOException e) {
        }
        // One tint marks items whose id is selected and the other tint marks the rest, and one of
        // them is set on every bind, so recycled rows never keep a stale highlight.
        if(adapter.selectedIds.contains(item.getId())) {
            ((ImageView) binding.value).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
        } else {
            ((ImageView) binding.value).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = c_2.g(parent, R.layout.item_tajweed_qalqalah, parent, false);
        int id = R.id.img;
        ImageView imageView = (ImageView) ViewFinder.findView(id, view);
        // If the inflated layout lacks the img view, no holder can be built and a
        // NullPointerException naming the missing resource name is thrown.
        if (imageView != null) {
            LinearLayout layout = (LinearLayout) view;
            ObjectHolder binding = new ObjectHolder(5, layout, imageView);
            TajweedItemViewHolder2 holder = new TajweedItemViewHolder2(this, binding);
            return holder;
        }
        String res = view.getResources().getResourceName(id);
        String msg = "Missing required view with ID: ".concat(res);
        throw new NullPointerException(msg);
    }
}
