/*
 * Marker view holding a text view, the entry list and a flag that starts true.
 */
package app.calvivel.ui;

import android.widget.TextView;

import chartmarkers.MarkerLayout;

import chartutils.OffsetPoint;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;

import java.util.ArrayList;

public final class BarGraphMarkerView extends MarkerLayout {

    public final TextView dataView;
    public final ArrayList entries;
    public boolean barGraph;

    public BarGraphMarkerView(CalviVelStatsActivity context, ArrayList list) {
        super(context);
        this.entries = list;
        this.barGraph = true;
        this.dataView = findViewById(R.id.txtViewData);
    }

    public final void setBarGraph(boolean isBarGraph) {
        this.barGraph = isBarGraph;
    }

    @Override
    public final OffsetPoint getOffset() {
        // Shifts the marker left by half its width and up by its full height, so a 200 by 80 view
        // is offset by -100, -80 and sits centred above the point.
        return new OffsetPoint(-(float) getWidth() / 2, -(float) getHeight());
    }
}
