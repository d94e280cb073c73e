/*
 * Row holder for the greeting card list. It keeps the owning adapter and looks up the icon, name
 * and prayer views once, when the holder is created, so later binding can reuse them without
 * searching the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;
import com.selsavel.android.muslimandquranpro.R;

public final class GreetingCardViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewTypeAdapter callback;
    public final ImageView icon;
    public final TextView name;
    public final TextView prayer;

    public GreetingCardViewHolder(MultiViewTypeAdapter multiViewTypeAdapter, View view) {
        super(view);
        this.callback = multiViewTypeAdapter;
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.name = (TextView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_name);
        this.prayer = (TextView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_prayer);
    }
}
