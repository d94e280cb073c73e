/*
 * Holder whose constructor only passes the item view on, so its four view fields stay null until
 * assigned elsewhere.
 */
package app.calvivel.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleItemHolder extends RecyclerView.ViewHolder {

    public SimpleItemHolder(View itemView) {
        super(itemView);
    }

    public View colorView;
    public View dotView;
    public View strokeView;
    public TextView titleView;
}
