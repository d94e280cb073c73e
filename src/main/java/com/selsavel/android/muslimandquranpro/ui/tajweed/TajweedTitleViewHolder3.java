/*
 * Holds a HajjAndUmrahGuideAdapter and a ChapterDao binding whose root RelativeLayout becomes the
 * row view. Unlike the other holders here, it registers no click listener itself.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import app.dao.welverex.ChapterDao;

public final class TajweedTitleViewHolder3 extends RecyclerView.ViewHolder {
    public final HajjAndUmrahGuideAdapter adapter;
    public final ChapterDao binding;

    public TajweedTitleViewHolder3(HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter, ChapterDao chapterDao) {
        super((RelativeLayout) chapterDao.root);
        this.adapter = hajjAndUmrahGuideAdapter;
        this.binding = chapterDao;
    }
}
