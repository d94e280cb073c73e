/*
 * Holds references to a settings row's icons, container, size seek bar, switch and five texts.
 * Each of two constructors takes the same widgets in a different parameter order. Both also expose
 * the seek bar and a text view again under the names the font size code reads, and only the first
 * also fills the obbetro page's names.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

public final class ItemRowBinding2 {
    public final ImageView iconOne;
    public final ImageView iconTwo;

    public final RelativeLayout container;

    public final TextView labelView;

    public final AppCompatSeekBar seekBar;

    public final SwitchCompat compatSwitch;

    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    // The size slider and the text it resizes, under the names the settings listeners read.
    public final AppCompatSeekBar fontSizeSeekBar;
    /**
     * previewText and arabicPreviewText are always the same TextView object: labelView under the
     * first constructor and textTwo under the second. Resizing one therefore resizes the other.
     */
    public final TextView previewText, arabicPreviewText;
    /** The obbetro settings page's names for its row, size bar and switch (first constructor). */
    public RelativeLayout layoutObbetro;
    /**
     * seekbarSize and switchObbetroTxt are not final and are assigned only by the first
     * constructor. After the second they are null, as is layoutObbetro.
     */
    public AppCompatSeekBar seekbarSize;
    public SwitchCompat switchObbetroTxt;

    /**
     * rootView is not stored. The two constructors differ only in where labelView sits among the
     * arguments (after the switch here, before the seek bar in the other), and that order decides
     * which one a call reaches.
     */
    public ItemRowBinding2(LinearLayout rootView, ImageView iconOne, ImageView iconTwo,
                           RelativeLayout container, AppCompatSeekBar seekBar, SwitchCompat compatSwitch,
                           TextView labelView, TextView textOne, TextView textTwo, TextView textThree,
                           TextView textFour, TextView textFive) {
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.container = container;
        this.seekBar = seekBar;
        this.compatSwitch = compatSwitch;
        this.labelView = labelView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.fontSizeSeekBar = seekBar;
        // A chained assignment, so both preview names get labelView.
        this.previewText = this.arabicPreviewText = labelView;
        this.layoutObbetro = container;
        this.seekbarSize = seekBar;
        this.switchObbetroTxt = compatSwitch;
    }

    public ItemRowBinding2(LinearLayout rootView, ImageView iconOne, ImageView iconTwo,
                           RelativeLayout container, TextView labelView, AppCompatSeekBar seekBar,
                           SwitchCompat compatSwitch, TextView textOne, TextView textTwo, TextView textThree,
                           TextView textFour, TextView textFive) {
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.container = container;
        this.labelView = labelView;
        this.seekBar = seekBar;
        this.compatSwitch = compatSwitch;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.fontSizeSeekBar = seekBar;
        // Unlike the first constructor, the preview names point at textTwo rather than labelView.
        // The same call site would resize a different view depending on which overload built the
        // object.
        this.previewText = this.arabicPreviewText = textTwo;
    }
}
