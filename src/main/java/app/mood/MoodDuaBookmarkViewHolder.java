/*
 * Holds one bookmarked dua row. It keeps the MultiViewAdapter, which click listeners read for
 * items and the activity, and the z1_2 binding, whose field a is cast to RelativeLayout and
 * becomes the itemView.
 */
package app.mood;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;

import com.google.android.play.core.assetpacks.z1_2;

public final class MoodDuaBookmarkViewHolder extends RecyclerView.ViewHolder {

    public final MultiViewAdapter adapter;
    public final z1_2 binding;

    public MoodDuaBookmarkViewHolder(MultiViewAdapter multiViewAdapter, z1_2 binding) {
        super((RelativeLayout) binding.a);
        this.adapter = multiViewAdapter;
        this.binding = binding;
    }
}
