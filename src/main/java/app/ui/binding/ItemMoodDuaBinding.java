/*
 * Holds the views of one mood dua row, item_mood_dua, in final fields set by a single constructor.
 * Each argument goes to the field of the same name with no aliases, so every field names a
 * separate view unless the caller passes one view twice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Views of one mood dua row (item_mood_dua).
 */
public final class ItemMoodDuaBinding {
    public final LinearLayout root;
    public final RelativeLayout bookmark;
    public final ImageView bookmarkIcon;
    public final ImageView cancel;
    public final LinearLayout content;
    public final RelativeLayout copy;
    public final CircularProgressBar downloadProgress;
    public final RelativeLayout note;
    public final ImageView noteIcon;
    public final RelativeLayout pause;
    public final LottieAnimationView pgTranslation;
    public final RelativeLayout playStop;
    public final View separator;
    /**
     * A second separator view kept apart from separator, each set from its own argument.
     */
    public final View separator1;
    public final RelativeLayout share;
    public final Space space;
    public final RelativeLayout translate;
    public final ImageView translateIcon;
    public final RoundedBgTextView tvArabicTxt;
    /**
     * tvComment is a plain TextView, while the Arabic, translation and transliteration texts are
     * RoundedBgTextView.
     */
    public final TextView tvComment;
    public final RoundedBgTextView tvEngTxt;
    public final TextView tvNumber;
    public final RoundedBgTextView tvTransliteration;

    /**
     * Arguments follow the field order, root first and the rest alphabetical by name, and none is
     * checked for null. Because the fields are final, a binding built with a null view keeps that
     * null.
     */
    public ItemMoodDuaBinding(LinearLayout root, RelativeLayout bookmark, ImageView bookmarkIcon,
            ImageView cancel, LinearLayout content, RelativeLayout copy,
            CircularProgressBar downloadProgress, RelativeLayout note, ImageView noteIcon,
            RelativeLayout pause, LottieAnimationView pgTranslation, RelativeLayout playStop,
            View separator, View separator1, RelativeLayout share, Space space,
            RelativeLayout translate, ImageView translateIcon, RoundedBgTextView tvArabicTxt,
            TextView tvComment, RoundedBgTextView tvEngTxt, TextView tvNumber,
            RoundedBgTextView tvTransliteration) {
        this.root = root;
        this.bookmark = bookmark;
        this.bookmarkIcon = bookmarkIcon;
        this.cancel = cancel;
        this.content = content;
        this.copy = copy;
        this.downloadProgress = downloadProgress;
        this.note = note;
        this.noteIcon = noteIcon;
        this.pause = pause;
        this.pgTranslation = pgTranslation;
        this.playStop = playStop;
        this.separator = separator;
        this.separator1 = separator1;
        this.share = share;
        this.space = space;
        this.translate = translate;
        this.translateIcon = translateIcon;
        this.tvArabicTxt = tvArabicTxt;
        this.tvComment = tvComment;
        this.tvEngTxt = tvEngTxt;
        this.tvNumber = tvNumber;
        this.tvTransliteration = tvTransliteration;
    }
}
