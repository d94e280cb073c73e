/*
 * Holds one theme row's view binding and its adapter, which onBindViewHolder reads for position
 * and premium state. A BackClickListener with code 15 is attached to backButton once per holder,
 * not on each bind.
 */
package app.qibla.theme;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ScreenLayoutBinding;

import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;

public final class QiblaThemeViewHolder extends RecyclerView.ViewHolder {
    public final ScreenLayoutBinding binding;
    public final QiblaThemeAdapter adapter;

    public QiblaThemeViewHolder(QiblaThemeAdapter adapter, ScreenLayoutBinding binding) {
        super((RelativeLayout) binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.backButton).setOnClickListener(new BackClickListener(this, 15));
    }
}
