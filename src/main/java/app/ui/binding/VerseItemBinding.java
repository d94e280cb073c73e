/*
 * Holds final references to the 41 views of one item layout (relative and linear layouts, images,
 * a circular progress bar, plain and rounded-background text views and two divider views) so code
 * can reach them as fields. The single constructor takes every view positionally and stores it.
 * Nothing here inflates a layout or looks views up, so the caller supplies each view already
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class VerseItemBinding {

    public final RelativeLayout rlFirst;
    public final RelativeLayout rlSecond;
    public final ImageView imgFirst;
    public final RelativeLayout rlThird;
    public final RelativeLayout rlFourth;
    public final RelativeLayout rlFifth;
    public final ImageView imgSixth;
    /**
     * CircularProgressBar comes from the com.mikhaellopez circularprogressbar library, so this
     * field needs that dependency.
     */
    public final CircularProgressBar progressVerse;
    public final RelativeLayout rlSeventh;
    public final ImageView imgEighth;
    public final LinearLayout llA;
    public final LinearLayout llB;
    public final LinearLayout llC;
    public final LinearLayout llD;
    public final LinearLayout llE;
    public final ImageView imgNinth;
    public final RelativeLayout rlTenth;
    public final ImageView imgEleventh;
    public final RelativeLayout rlTwelfth;
    public final ImageView imgThirteenth;
    public final ImageView imgFourteenth;
    public final RelativeLayout rlFifteenth;

    public final TextView tvVerse;
    /**
     * dividerTop and dividerBottom are declared as plain View, so any widget type is accepted for
     * them.
     */
    public final View dividerTop;
    public final View dividerBottom;

    public final RelativeLayout rlSixteenth;

    public final ImageView imgSeventeenth;
    public final RelativeLayout rlEighteenth;
    public final ImageView imgEighteenth;

    /**
     * rbtTextOne, rbtTextTwo and rbtTextThree must be RoundedBgTextView instances from
     * com.android.text.styling.roundedbg; a plain TextView does not fit these parameters.
     */
    public final RoundedBgTextView rbtTextOne;
    public final TextView tvOne;

    public final TextView tvTwo;

    public final TextView tvThree;

    /**
     * tvFour alone is typed AppCompatTextView, so its argument must be that class or a subclass,
     * unlike the other TextView fields.
     */
    public final AppCompatTextView tvFour;

    public final TextView tvFive;

    public final TextView tvSix;

    public final TextView tvSeven;

    public final RoundedBgTextView rbtTextTwo;

    public final RoundedBgTextView rbtTextThree;

    public final RelativeLayout rlNineteenth;
    public final ImageView imgTwentieth;

    /**
     * Arguments are positional and unchecked. With twelve RelativeLayout, ten ImageView and seven
     * TextView parameters, views of the same type passed in swapped places compile and bind to the
     * wrong fields, and a null argument leaves its final field null for good.
     */
    public VerseItemBinding(
            RelativeLayout rlFirst,
            RelativeLayout rlSecond,
            ImageView imgFirst,
            RelativeLayout rlThird,
            RelativeLayout rlFourth,
            RelativeLayout rlFifth,
            ImageView imgSixth,
            CircularProgressBar progressVerse,
            RelativeLayout rlSeventh,
            ImageView imgEighth,
            LinearLayout llA,
            LinearLayout llB,
            LinearLayout llC,
            LinearLayout llD,
            LinearLayout llE,
            ImageView imgNinth,
            RelativeLayout rlTenth,
            ImageView imgEleventh,
            RelativeLayout rlTwelfth,
            ImageView imgThirteenth,
            ImageView imgFourteenth,
            RelativeLayout rlFifteenth,
            TextView tvVerse,
            View dividerTop,
            View dividerBottom,
            RelativeLayout rlSixteenth,
            ImageView imgSeventeenth,
            RelativeLayout rlEighteenth,
            ImageView imgEighteenth,
            RoundedBgTextView rbtTextOne,
            TextView tvOne,
            TextView tvTwo,
            TextView tvThree,
            AppCompatTextView tvFour,
            TextView tvFive,
            TextView tvSix,
            TextView tvSeven,
            RoundedBgTextView rbtTextTwo,
            RoundedBgTextView rbtTextThree,
            RelativeLayout rlNineteenth,
            ImageView imgTwentieth
    ) {
        // Each statement copies one reference into its own field in parameter order, so reordering
        // these lines would not change the result.
        this.rlFirst = rlFirst;
        this.rlSecond = rlSecond;
        this.imgFirst = imgFirst;
        this.rlThird = rlThird;
        this.rlFourth = rlFourth;
        this.rlFifth = rlFifth;
        this.imgSixth = imgSixth;
        this.progressVerse = progressVerse;
        this.rlSeventh = rlSeventh;
        this.imgEighth = imgEighth;
        this.llA = llA;
        this.llB = llB;
        this.llC = llC;
        this.llD = llD;
        this.llE = llE;
        this.imgNinth = imgNinth;
        this.rlTenth = rlTenth;
        this.imgEleventh = imgEleventh;
        this.rlTwelfth = rlTwelfth;
        this.imgThirteenth = imgThirteenth;
        this.imgFourteenth = imgFourteenth;
        this.rlFifteenth = rlFifteenth;
        this.tvVerse = tvVerse;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.rlSixteenth = rlSixteenth;
        this.imgSeventeenth = imgSeventeenth;
        this.rlEighteenth = rlEighteenth;
        this.imgEighteenth = imgEighteenth;
        this.rbtTextOne = rbtTextOne;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.tvSix = tvSix;
        this.tvSeven = tvSeven;
        this.rbtTextTwo = rbtTextTwo;
        this.rbtTextThree = rbtTextThree;
        this.rlNineteenth = rlNineteenth;
        this.imgTwentieth = imgTwentieth;
    }

}
