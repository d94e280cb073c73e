/*
 * Holds the views of a settings row for two different layouts. One is built around a seek bar and
 * two switches, the other around image buttons, a circular progress bar, a rounded image and a
 * list. Both constructors assign all fourteen final fields, so reading code need not know which
 * layout produced the holder as long as it uses only each field's declared type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.rishabhharit.roundedimageview.RoundedImageView;

/**
 * View holder shared by two layouts; each constructor fills every field.
 */
public final class SettingsRowBinding {

    /**
     * The second constructor passes ImageButtons here and in thumbImage, which fit because
     * ImageButton extends ImageView.
     */
    public final ImageView iconImage;

    public final ImageView thumbImage;

    public final TextView titleText;

    public final LinearLayout rowLayout;

    public final LinearLayout containerLayout;

    public final RelativeLayout actionLayout;

    /**
     * Typed View because the first constructor passes an AppCompatSeekBar and the second a
     * CircularProgressBar; cast only after knowing which constructor built the holder.
     */
    public final View seekBar;

    /**
     * toggleOne is a SwitchMaterial or a RoundedImageView, and toggleTwo a SwitchMaterial or a
     * RecyclerView, depending on the constructor.
     */
    public final View toggleOne;

    public final View toggleTwo;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView counterText;

    public final TextView hintText;

    public final TextView footerText;

    public SettingsRowBinding(LinearLayout root, ImageView iconImage, ImageView thumbImage, TextView titleText,
            LinearLayout rowLayout, LinearLayout containerLayout, RelativeLayout actionLayout,
            AppCompatSeekBar seekBar, SwitchMaterial toggleOne, SwitchMaterial toggleTwo, TextView subtitleText,
            TextView valueText, TextView counterText, TextView hintText, TextView footerText) {
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
        this.rowLayout = rowLayout;
        this.containerLayout = containerLayout;
        this.actionLayout = actionLayout;
        this.seekBar = seekBar;
        this.toggleOne = toggleOne;
        this.toggleTwo = toggleTwo;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.counterText = counterText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    /**
     * The parameter order differs from the first constructor: rowLayout comes fourth and titleText
     * tenth, so callers must not reuse the first list's order. The TextViews from titleText to
     * footerText keep the same relative order in both.
     */
    public SettingsRowBinding(RelativeLayout root, ImageButton iconImage, ImageButton thumbImage,
            LinearLayout rowLayout, CircularProgressBar seekBar, RoundedImageView toggleOne,
            RelativeLayout actionLayout, LinearLayout containerLayout, RecyclerView toggleTwo, TextView titleText,
            TextView subtitleText, TextView valueText, TextView counterText, TextView hintText,
            TextView footerText) {
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.rowLayout = rowLayout;
        this.seekBar = seekBar;
        this.toggleOne = toggleOne;
        this.actionLayout = actionLayout;
        this.containerLayout = containerLayout;
        this.toggleTwo = toggleTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.counterText = counterText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    /** The sample text that the settings' font size bar resizes. */
    public TextView getSampleText() { return subtitleText; }
}
