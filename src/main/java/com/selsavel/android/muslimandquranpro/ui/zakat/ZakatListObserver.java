/*
 * Applies each new zakat list. The same list object becomes activity.items, the adapter's items
 * and itemHelper.items, and the adapter redraws everything. When the list has no entries, the
 * empty layout replaces the scroll content.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ZakatListObserver implements Observer {
    public final ZakatActivity activity;

    public ZakatListObserver(ZakatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object items) {
        // Unchecked cast, so the observed value must be a List.
        activity.items = (List) items;

        activity.adapter.items = activity.items;
        activity.adapter.notifyDataSetChanged();

        activity.itemHelper.items = activity.items;
        if (activity.items.size() < 1) {
            activity.binding.emptyLayout.setVisibility(View.VISIBLE);
            activity.binding.scrollContent.setVisibility(View.GONE);
        } else {
            activity.binding.emptyLayout.setVisibility(View.GONE);
            activity.binding.scrollContent.setVisibility(View.VISIBLE);
        }
    }
}
