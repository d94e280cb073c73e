/*
 * Row holder that caches the title, count, down_iv image and root ConstraintLayout of an item view
 * at creation time.
 */
package app.calvivel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class DownloadItemWithRootHolder extends RecyclerView.ViewHolder {

    public DownloadItemWithRootHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title);
        countView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.count);

        downIconView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.down_iv);

        // findViewById returns null if the inflated layout lacks an id, and the final field then
        // stays null.
        rootView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.root);
    }

    public final TextView titleView;
    public final TextView countView;

    public final ImageView downIconView;

    public final ConstraintLayout rootView;
}
