package androidx.core.view;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.qibla.theme.CompassAnimationViewHolder;
import app.qibla.theme.QiblaThemeItem;
import app.ui.binding.ShapeSpecBuilder;

/**
 * The Qibla theme preview's angle (kind 1, the only one the app creates): while the preview's
 * Qibla arrow turns, the angle text of the item's compass style follows it, read as the Qibla
 * screen reads its own arrow (turned by -d, it shows d°). Styles without an angle text show none.
 */
public final class QiblaAngleTextListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final CompassAnimationViewHolder holder;
    public final QiblaThemeItem item;

    public QiblaAngleTextListener(int kind, CompassAnimationViewHolder holder, QiblaThemeItem item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ShapeSpecBuilder binding = holder.binding;
        // The same style-to-text pairs as the adapter's overlay switch.
        Object angleText;
        switch (item.compass) {
            case 1: angleText = binding.bottomEdge; break;
            case 2: angleText = binding.bottomLeftCorner; break;
            case 12: angleText = binding.leftEdge; break;
            case 15: angleText = binding.rightEdge; break;
            case 17: angleText = binding.topLeftCorner; break;
            case 20: angleText = binding.bottomRightCorner; break;
            default: return;
        }
        ((TextView) angleText).setText(Math.round(-(float) animation.getAnimatedValue()) + "°");
    }
}
