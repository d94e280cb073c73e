/*
 * Wraps one translation row's binding, passing binding.a as the row view and colouring the row's
 * two text views from the adapter's theme.
 */
package app.translation;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CacheRequest;

public final class TranslationViewHolder extends RecyclerView.ViewHolder {

    public final TranslationAdapter adapter;
    public final CacheRequest binding;

    public TranslationViewHolder(TranslationAdapter adapter, CacheRequest binding) {
        super((RelativeLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;
        TextView textView = (TextView) binding.f;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // theme values must be valid colour strings.
        textView.setTextColor(Color.parseColor(adapter.theme.settingsTextColorOptionsTitle));
        TextView textView5 = (TextView) binding.g;
        textView5.setTextColor(Color.parseColor(adapter.theme.settingsTextColorSectionHeader));
    }
}
