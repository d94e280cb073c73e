/*
 * Row holder for IslamicPlacesAdapter that also carries the animators CompassAnimationRunnable
 * drives. The constructor does not set the four ObjectAnimators or the AnimatorSet, so they must
 * be assigned before a CompassAnimationRunnable runs against this holder.
 */
package app.qibla.theme;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesAdapter;

import app.ui.binding.ShapeSpecBuilder;

public final class CompassAnimationViewHolder extends RecyclerView.ViewHolder {
    public final IslamicPlacesAdapter adapter;
    public ObjectAnimator northAnimator;
    public ObjectAnimator sunAnimator;
    public ObjectAnimator fixAnimator;
    public ObjectAnimator qiblaAnimator;
    public AnimatorSet animatorSet;

    public final ShapeSpecBuilder binding;

    public CompassAnimationViewHolder(IslamicPlacesAdapter adapter, ShapeSpecBuilder binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
