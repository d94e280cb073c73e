/*
 * Binds one list row from a QuranFragmentBinding, using its container as the row view, and hands
 * clicks on searchLayout to a kind-0 HajjAndUmrahClickListener, which passes the row's item to
 * HajjAndUmrahGridCardMenuActivity.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import adapters.HadithAdapter;
import app.quran.ui.QuranFragmentBinding;

public final class HajjAndUmrahViewHolder extends RecyclerView.ViewHolder {
    public final QuranFragmentBinding binding;
    public final HadithAdapter adapter;

    public HajjAndUmrahViewHolder(HadithAdapter hadithAdapter, QuranFragmentBinding quranFragmentBinding) {
        super((LinearLayout) quranFragmentBinding.container);
        this.adapter = hadithAdapter;
        this.binding = quranFragmentBinding;
        ((LinearLayout) quranFragmentBinding.searchLayout).setOnClickListener(new HajjAndUmrahClickListener(this, 0));
    }
}
