package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsavel.android.muslimandquranpro.R;

/**
 * The views of item_home_customize_card, the home feed's last card: its title (edit the cards, or
 * the upgrade offer), the lock shown to non-premium users and the description.
 */
public final class GradientItemBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final ImageView lockIcon;
    public final TextView descView;

    public GradientItemBinding(ConstraintLayout root, TextView titleView, ImageView lockIcon, TextView descView) {
        this.root = root;
        this.titleView = titleView;
        this.lockIcon = lockIcon;
        this.descView = descView;
    }

    public static GradientItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_home_customize_card, parent, false);
        return new GradientItemBinding((ConstraintLayout) view, view.findViewById(R.id.tv_title),
                view.findViewById(R.id.iv_lock), view.findViewById(R.id.tv_desc));
    }
}
