/*
 * A RecyclerView row holder for GreetingCardBgAdapter that keeps the adapter, a Context and the
 * row's ArticleVideoBinding, plus a fixed list of background folder names.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleVideoBinding;

import java.util.List;

public final class BackgroundFolderViewHolder extends RecyclerView.ViewHolder {
    public final GreetingCardBgAdapter owner;
    public final Context context;
    public final ArticleVideoBinding binding;
    /**
     * Nine names in a set order given by their two-digit prefixes; Arrays.asList makes it
     * fixed-size, so add or remove throws UnsupportedOperationException.
     */
    public final List folderNames;

    public BackgroundFolderViewHolder(GreetingCardBgAdapter owner, Context context, ArticleVideoBinding binding) {
        // Throws ClassCastException if the binding's root is not a RelativeLayout.
        super((RelativeLayout) binding.root);
        this.owner = owner;
        this.context = context;
        this.binding = binding;
        this.folderNames = java.util.Arrays.asList(new String[]{"01_Mosques", "02_Quran", "03_Patterns", "04_Abstract", "05_Plain", "06_Nature", "07_Animals", "08_Birds", "09_Marine life"});
    }
}
