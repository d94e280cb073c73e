/*
 * Holds the radio screen's views in final fields that the constructor sets once: the player with
 * its title, loading bar and play/stop, previous, next and tune controls, and the list in rvData.
 */
package binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_islamic_media_radio.
 */
public final class CacheRequest {
    public final ConstraintLayout root;
    public final ImageView next;
    public final ProgressBar pgLoading;
    public final RelativeLayout playStop;
    public final RelativeLayout player;
    public final ImageView previous;
    public final RecyclerView rvData;
    public final ImageView tune;
    public final TextView tvPlayerTitle;

    /**
     * Stores each view that the caller has already looked up, without changing it. Nothing is
     * checked, so a null argument stays null in its field.
     */
    public CacheRequest(ConstraintLayout root, ImageView next, ProgressBar pgLoading, RelativeLayout playStop, RelativeLayout player, ImageView previous, RecyclerView rvData, ImageView tune, TextView tvPlayerTitle) {
        this.root = root;
        this.next = next;
        this.pgLoading = pgLoading;
        this.playStop = playStop;
        this.player = player;
        this.previous = previous;
        this.rvData = rvData;
        this.tune = tune;
        this.tvPlayerTitle = tvPlayerTitle;
    }
}
