/*
 * Stores the views of one inflated item layout in final fields, each set once by the constructor
 * in the order of its arguments. This class keeps the root as rootLayout, unlike the controls and
 * image-pair holders, so code holding the binding can reach the item's root view through it.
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

/**
 * Holds the views of an inflated item layout.
 */
public final class ItemLayoutBinding {
    /**
     * The fields mirror the constructor's 39 arguments one to one, with no aliases, so each view
     * has exactly one name here.
     */
    public final RelativeLayout rootLayout;
    public final RelativeLayout headerLayout;
    public final ImageView headerImage;
    public final LinearLayout contentPanel;
    public final RelativeLayout firstContainer;
    public final RelativeLayout secondContainer;
    public final ImageView firstIcon;
    /**
     * progressView needs the circular progress bar class from the imported library; a plain
     * ProgressBar argument would not compile here.
     */
    public final CircularProgressBar progressView;
    public final RelativeLayout thirdContainer;
    public final ImageView secondIcon;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    public final ImageView thirdIcon;
    public final RelativeLayout fourthContainer;
    public final ImageView fourthIcon;
    public final RelativeLayout fifthContainer;
    public final ImageView fifthIcon;
    public final ImageView sixthIcon;
    public final RelativeLayout sixthContainer;
    public final TextView titleText;
    /**
     * divider is the only slot typed as plain View, so any view class can be passed for it; code
     * that needs more than View methods must cast it.
     */
    public final View divider;
    public final RelativeLayout seventhContainer;
    public final ImageView seventhIcon;
    public final RelativeLayout eighthContainer;
    public final ImageView eighthIcon;
    /**
     * chipLabel and chipExtra are RoundedBgTextView, from the imported rounded-background package,
     * rather than plain TextViews.
     */
    public final RoundedBgTextView chipLabel;
    public final TextView firstDetailText;
    public final TextView secondDetailText;
    public final TextView thirdDetailText;
    /**
     * fourthDetailText is the only detail text typed AppCompatTextView; passing a plain TextView
     * for it will not compile.
     */
    public final AppCompatTextView fourthDetailText;
    public final TextView fifthDetailText;
    public final TextView sixthDetailText;
    public final TextView seventhDetailText;
    public final RoundedBgTextView chipExtra;
    public final RelativeLayout ninthContainer;
    public final ImageView ninthIcon;

    /**
     * Arguments are stored as passed, with no checks, so a null argument leaves its field null for
     * as long as the binding exists. Java requires each of the 39 final fields to be assigned
     * exactly once here.
     */
    public ItemLayoutBinding(RelativeLayout rootLayout, RelativeLayout headerLayout, ImageView headerImage,
            LinearLayout contentPanel, RelativeLayout firstContainer, RelativeLayout secondContainer,
            ImageView firstIcon, CircularProgressBar progressView, RelativeLayout thirdContainer,
            ImageView secondIcon, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
            LinearLayout fourthRow, LinearLayout fifthRow, ImageView thirdIcon, RelativeLayout fourthContainer,
            ImageView fourthIcon, RelativeLayout fifthContainer, ImageView fifthIcon, ImageView sixthIcon,
            RelativeLayout sixthContainer, TextView titleText, View divider, RelativeLayout seventhContainer,
            ImageView seventhIcon, RelativeLayout eighthContainer, ImageView eighthIcon, RoundedBgTextView chipLabel,
            TextView firstDetailText, TextView secondDetailText, TextView thirdDetailText,
            AppCompatTextView fourthDetailText, TextView fifthDetailText, TextView sixthDetailText,
            TextView seventhDetailText, RoundedBgTextView chipExtra, RelativeLayout ninthContainer,
            ImageView ninthIcon) {
        // Each assignment uses this. because the parameters share the fields' names; without the
        // prefix, each parameter would be assigned to itself.
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.contentPanel = contentPanel;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstIcon = firstIcon;
        this.progressView = progressView;
        this.thirdContainer = thirdContainer;
        this.secondIcon = secondIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.thirdIcon = thirdIcon;
        this.fourthContainer = fourthContainer;
        this.fourthIcon = fourthIcon;
        this.fifthContainer = fifthContainer;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.sixthContainer = sixthContainer;
        this.titleText = titleText;
        this.divider = divider;
        this.seventhContainer = seventhContainer;
        this.seventhIcon = seventhIcon;
        this.eighthContainer = eighthContainer;
        this.eighthIcon = eighthIcon;
        this.chipLabel = chipLabel;
        this.firstDetailText = firstDetailText;
        this.secondDetailText = secondDetailText;
        this.thirdDetailText = thirdDetailText;
        this.fourthDetailText = fourthDetailText;
        this.fifthDetailText = fifthDetailText;
        this.sixthDetailText = sixthDetailText;
        this.seventhDetailText = seventhDetailText;
        this.chipExtra = chipExtra;
        this.ninthContainer = ninthContainer;
        this.ninthIcon = ninthIcon;
    }
}
