/*
 * Holds the views of one kitab row in typed fields, which the constructor sets once and which
 * cannot be reassigned.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.text.styling.roundedbg.RoundedBgTextView;

/**
 * Views of one kitab row (item_kitab).
 */
public final class ContinuousBinding {
    public final RelativeLayout root;
    public final RelativeLayout content;
    public final RoundedBgTextView arabicName;
    public final RoundedBgTextView engName;
    public final TextView number;

    /**
     * Stores each view as given, with no lookup or null check, so the caller must pass views of
     * the right layout.
     */
    public ContinuousBinding(RelativeLayout root, RelativeLayout content, RoundedBgTextView arabicName,
            RoundedBgTextView engName, TextView number) {
        this.root = root;
        this.content = content;
        this.arabicName = arabicName;
        this.engName = engName;
        this.number = number;
    }
}
