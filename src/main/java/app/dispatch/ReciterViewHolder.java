/*
 * Row holder for the reciter list. Its item view is the binding's container, which must be a
 * RelativeLayout, and it keeps the adapter so click handlers can reach the owning fragment.
 */
package app.dispatch;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.QuranFragmentBinding;

public final class ReciterViewHolder extends RecyclerView.ViewHolder {
    public final ReciterAdapter adapter;
    public final QuranFragmentBinding binding;

    public ReciterViewHolder(ReciterAdapter adapter, QuranFragmentBinding quranFragmentBinding) {
        super((RelativeLayout) quranFragmentBinding.container);
        this.adapter = adapter;
        this.binding = quranFragmentBinding;
    }
}
