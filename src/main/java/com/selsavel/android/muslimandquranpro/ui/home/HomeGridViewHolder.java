/*
 * Builds a five-column module grid inside a home list row. Each cell is sized from the screen
 * width, and CardsController's menuEntries are fed to a ModuleAdapter.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TaskHolder;
import util.DisplayUtils;

public final class HomeGridViewHolder extends RecyclerView.ViewHolder {
    public final CardsController parent;
    public final ModuleAdapter adapter;

    public HomeGridViewHolder(CardsController homeAdapter2, TaskHolder gridBinding) {
        super((LinearLayout) gridBinding.primary);
        this.parent = homeAdapter2;
        AppCompatActivity context = homeAdapter2.context;
        // item width for five columns across the screen
        float itemSize = Math.round((context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPx(context, 96)) / 5.0f);
        // This is the cell size relative to 56 dp, times 10. At the same density, 158 / 168 × 10
        // is about 9.4.
        float sizeRatio = itemSize / DisplayUtils.dpToPx(context, 56.0f) * 10.0f;
        this.adapter = new ModuleAdapter(context, new AdAndZoomListener(this, 0), homeAdapter2.menuEntries, Math.round(itemSize), sizeRatio, false);
        RecyclerView recyclerView = (RecyclerView) gridBinding.secondary;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(this.adapter);
    }
}
