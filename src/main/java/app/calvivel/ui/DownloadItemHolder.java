/*
 * Row holder that looks up the title, count, down icon and root layout once, so binding code
 * reuses them instead of searching the view tree each time.
 */
package app.calvivel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class DownloadItemHolder extends RecyclerView.ViewHolder {

    public DownloadItemHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title);
        countView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.count);

        downIconView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.down_iv);

        rootView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.root);
    }

    /**
     * Fields are declared after the constructor but, being final, are each assigned exactly once
     * in it.
     */
    public final TextView titleView;
    public final TextView countView;

    public final ImageView downIconView;

    public final ConstraintLayout rootView;
}
