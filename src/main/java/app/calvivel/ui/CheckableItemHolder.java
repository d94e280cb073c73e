/*
 * Row holder that keeps a reference to its TajweedAdapter plus the title, content layout and check
 * icon views.
 */
package app.calvivel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;

import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAdapter;
import com.selsavel.android.muslimandquranpro.R;

public final class CheckableItemHolder extends RecyclerView.ViewHolder {

    public CheckableItemHolder(TajweedAdapter tajweedAdapter, View itemView) {
        super(itemView);

        this.tajweedAdapter = tajweedAdapter;

        titleView = itemView.findViewById(R.id.title);
        contentLayout = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.content);
        checkedIcon = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.iv_checked);

        // Only the content layout takes clicks, not the whole row; the dispatcher is built with
        // this holder and the code 8.
        contentLayout.setOnClickListener(new ClickDispatcher(this, 8));
    }

    /**
     * Declared after the constructor but, being final, assigned exactly once inside it.
     */
    public final TajweedAdapter tajweedAdapter;

    public final TextView titleView;
    public final RelativeLayout contentLayout;
    public final ImageView checkedIcon;
}
