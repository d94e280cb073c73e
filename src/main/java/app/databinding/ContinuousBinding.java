package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The views of a continuous Quran reading row (layout quran_continuous_layout): the root, the
 * layer that the verse signs are added to, and the Arabic text, translation and transliteration.
 */
public final class ContinuousBinding {
    public final RelativeLayout root;
    public final View container;
    public final View mainTextView;
    public final View firstTextView;
    public final View secondTextView;

    public ContinuousBinding(RelativeLayout root, View container, View mainTextView, View firstTextView,
            View secondTextView) {
        this.root = root;
        this.container = container;
        this.mainTextView = mainTextView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
