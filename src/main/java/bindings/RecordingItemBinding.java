package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of a recording row (item_islamic_media_recordings): the root, which is also the
 * clickable content, the surah, the title and the date line.
 */
public final class RecordingItemBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final TextView tvSurah;
    public final TextView tvTitle;
    public final TextView tvWithDate;

    public RecordingItemBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, TextView tvSurah,
            TextView tvTitle, TextView tvWithDate) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.tvSurah = tvSurah;
        this.tvTitle = tvTitle;
        this.tvWithDate = tvWithDate;
    }
}
