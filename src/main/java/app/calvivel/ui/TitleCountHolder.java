/*
 * Row holder that looks up and keeps the title and count text views of an item view so binding
 * code can set them directly.
 */
package app.calvivel.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class TitleCountHolder extends RecyclerView.ViewHolder {

    public TitleCountHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title);
        countView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.count);
    }

    public final TextView titleView;
    public final TextView countView;
}
