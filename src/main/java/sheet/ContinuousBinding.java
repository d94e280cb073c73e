package sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of sheet_feed_card_more_actions that MoreActionBottomSheet keeps: close button, the
 * card's tinted icon circle and icon, the app launcher card and the title.
 */
public final class ContinuousBinding {
    public final View root;
    public final View close;
    public final View color;
    public final View icon;
    public final View iconAppLauncher;
    public final View title;

    public ContinuousBinding(LinearLayout root, ImageView close, RelativeLayout color, ImageView icon,
                             MaterialCardView iconAppLauncher, TextView title) {
        this.root = root;
        this.close = close;
        this.color = color;
        this.icon = icon;
        this.iconAppLauncher = iconAppLauncher;
        this.title = title;
    }
}
