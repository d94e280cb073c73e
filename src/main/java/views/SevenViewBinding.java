package views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The views of one item_sajda row, in the slots the sajda list's binder reads: third the Arabic
 * name (its background tells an obligatory sajda from a recommended one), fifth the English name,
 * sixth the verse reference, seventh the type text, and fourth the content layout that takes the
 * row's clicks.
 */
public final class SevenViewBinding {
    @NonNull
    public final RelativeLayout first;
    @NonNull
    public final View second;
    @NonNull
    public final TextView third;
    @NonNull
    public final RelativeLayout fourth;
    @NonNull
    public final TextView fifth;
    @NonNull
    public final TextView sixth;
    @NonNull
    public final TextView seventh;

    public SevenViewBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout content, @NonNull View separator,
            @NonNull TextView arabicNameText, @NonNull TextView engNameText, @NonNull TextView typeText,
            @NonNull TextView verseText) {
        this.first = root;
        this.second = separator;
        this.third = arabicNameText;
        this.fourth = content;
        this.fifth = engNameText;
        this.sixth = verseText;
        this.seventh = typeText;
    }
}
