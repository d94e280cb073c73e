/*
 * Routes taps on the statistics chart card to the owning ChartViewHolder and its parentFragment.
 * Action 0 opens section 7, action 1 opens page 10, action 2 switches the chart type, and any
 * other action calls openFeature.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

public final class StatisticsClickListener implements View.OnClickListener {
    public final int action;
    public final ChartViewHolder owner;

    public StatisticsClickListener(ChartViewHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                owner.parentFragment.listener.openSection(7);
                return;
            case 1:
                owner.parentFragment.listener.openPage(10);
                return;
            case 2:
                // is_bar_graph defaults to true when unset, so the first switch shows the line
                // chart. This listener only reads the flag and never writes it.
                if(owner.parentFragment.preferences.sharedPreferences.getBoolean("is_bar_graph", true)) {
                    owner.showLineChart();
                }
                else {
                    owner.showBarChart();
                }
                return;
            default:
                owner.parentFragment.listener.openFeature();
        }
    }
}
