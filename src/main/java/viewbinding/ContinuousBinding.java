package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the prayer log sheet (LogPrayerBottomSheet): its close button, the prayer's image,
 * the list of entries and the Arabic and plain titles.
 */
public final class ContinuousBinding {
    public final LinearLayout root;
    public final ImageView close;
    public final ImageView image;
    public final RecyclerView rvEntry;
    public final TextView tvArabicTitle;
    public final TextView tvTitle;

    public ContinuousBinding(LinearLayout root, ImageView close, ImageView image, RecyclerView rvEntry,
                             TextView tvArabicTitle, TextView tvTitle) {
        this.root = root;
        this.close = close;
        this.image = image;
        this.rvEntry = rvEntry;
        this.tvArabicTitle = tvArabicTitle;
        this.tvTitle = tvTitle;
    }
}
