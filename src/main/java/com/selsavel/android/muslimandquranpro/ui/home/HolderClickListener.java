/*
 * Runs the click action for a grid card view, chosen by the position given at construction.
 * Position 0 and every position other than 1 and 2 call the controller's callback.navigateTo(1),
 * position 1 calls openSection(6), and position 2 starts QuranActivity at the controller's current
 * verse.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

public final class HolderClickListener implements View.OnClickListener {
    public final int position;

    public final GridViewHolder holder;

    private final void onContainerClick(GridViewHolder holder) {
        holder.fragment.callback.navigateTo(1);
    }

    private final void onIconClick(GridViewHolder holder, View iv) {
        holder.fragment.callback.openSection(6);
    }

    /**
     * Surah and verse numbers come from the controller's quranVerse at click time and go out as
     * the surahNo and verseNo extras; a null quranVerse throws NullPointerException.
     */
    private final void openVerseInQuran(GridViewHolder holder) {
        final CardsController fragment = holder.fragment;
        final Intent i = new Intent(fragment.context, QuranActivity.class).putExtra("surahNo", fragment.quranVerse.getSurahNo()).putExtra("verseNo", fragment.quranVerse.getVerseNo());
        fragment.context.startActivity(i);
    }

    /**
     * Same action as onContainerClick; GridViewHolder wires it to the fourth view it sets up.
     */
    private final void onFooterClick(GridViewHolder holder) {
        holder.fragment.callback.navigateTo(1);
    }

    public HolderClickListener(final GridViewHolder holder, final int n) {
        this.position = n;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        switch (position) {
            case 0: {
                onContainerClick(this.holder);
                break;
            }
            case 1: {
                onIconClick(this.holder, view);
                break;
            }
            case 2: {
                openVerseInQuran(this.holder);
                break;
            }
            default: {
                onFooterClick(this.holder);
                break;
            }
        }
    }
}
