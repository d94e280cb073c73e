/*
 * Holds one list row for the content adapter, using the binding's container as the row's root view
 * and giving the search layout view a ClickHandler built from this holder and code 2.
 */
package app.hadith.content;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hisnuldua.ContentAdapter;

import app.quran.ui.QuranFragmentBinding;

import listeners.ClickHandler;

public final class HadithViewHolder extends RecyclerView.ViewHolder {

    public final ContentAdapter adapter;

    public final QuranFragmentBinding binding;

    public HadithViewHolder(ContentAdapter adapter, QuranFragmentBinding binding) {
        super((LinearLayout) binding.container);

        this.adapter = adapter;

        this.binding = binding;

        ((ImageView) binding.searchLayout).setOnClickListener(new ClickHandler(this, 2));
    }
}
