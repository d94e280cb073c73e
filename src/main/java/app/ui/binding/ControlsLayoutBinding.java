/*
 * Collects the views of one inflated layout into final fields, so screens can reach them without
 * looking them up. The constructor takes each view as an argument and stores it under a positional
 * name. It then stores the same reference again under the name a particular screen reads, so most
 * views can be reached through two fields. The class holds nothing but these references and does
 * no lookup, inflation or checking itself.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Holds the views of an inflated controls layout; the root is not kept.
 */
public final class ControlsLayoutBinding {
    /**
     * The positional fields follow the order of the constructor's arguments, and their types fix
     * which widget classes the layout must supply; for example, seekBar must be an
     * AppCompatSeekBar.
     */
    public final ImageButton confirmButton;
    public final ImageButton backButton;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final ConstraintLayout contentLayout;
    /**
     * circularProgress, like backButton and fourthPanel, has no alias among the fields that
     * follow; every other positional field shares its view with exactly one alias.
     */
    public final CircularProgressBar circularProgress;
    public final LinearLayout thirdPanel;
    public final TextView statusText;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ConstraintLayout detailLayout;
    public final LinearLayout fourthPanel;
    public final LinearLayout fifthPanel;
    public final ImageView thirdImage;
    public final ConstraintLayout controlsLayout;
    public final ProgressBar progressBar;
    public final ImageView fourthImage;
    public final RelativeLayout frameContainer;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final AppCompatSeekBar seekBar;
    public final TextView firstText;
    public final AppCompatButton actionButton;
    public final TextView secondText;
    public final AppCompatTextView firstCompatText;
    public final AppCompatTextView secondCompatText;
    public final AppCompatTextView thirdCompatText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    /** The same views under the names that the rule-of-laam screen reads. */
    public final AppCompatSeekBar seekSlider;
    /**
     * introText is the same view as statusText, and the rest of the alias block pairs up the same
     * way, for example captionOne with firstText and nextButton with confirmButton.
     */
    public final TextView introText;
    public final ImageView iconImage;
    public final ConstraintLayout nextLessonLayout;
    public final ConstraintLayout cardLayout;
    public final TextView captionOne;
    public final TextView captionTwo;
    public final TextView captionThree;
    public final TextView captionFour;
    public final TextView captionFive;
    public final TextView captionSix;
    public final TextView captionSeven;
    public final ImageView imageA;
    public final ImageView imageB;
    public final ImageView logoImage;
    public final LinearLayout topRow;
    public final LinearLayout bottomRow;
    public final LinearLayout footerRow;
    public final LinearLayout loaderLayout;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    public final ProgressBar loadingBar;
    public final ConstraintLayout downloadLayout;
    public final RelativeLayout overlayPanel;
    public final ImageButton nextButton;
    public final AppCompatButton tryAgainButton;

    /**
     * The root parameter is accepted but not stored, so this class gives no way back to the
     * layout's root. Arguments are stored as passed: a null argument leaves both its positional
     * field and its alias null, and nothing checks that the views come from one layout.
     */
    public ControlsLayoutBinding(ConstraintLayout root, ImageButton confirmButton, ImageButton backButton,
            LinearLayout firstPanel, LinearLayout secondPanel, ConstraintLayout contentLayout,
            CircularProgressBar circularProgress, LinearLayout thirdPanel, TextView statusText,
            ImageView firstImage, ImageView secondImage, ConstraintLayout detailLayout, LinearLayout fourthPanel,
            LinearLayout fifthPanel, ImageView thirdImage, ConstraintLayout controlsLayout, ProgressBar progressBar,
            ImageView fourthImage, RelativeLayout frameContainer, RecyclerView firstList, RecyclerView secondList,
            RecyclerView thirdList, AppCompatSeekBar seekBar, TextView firstText, AppCompatButton actionButton,
            TextView secondText, AppCompatTextView firstCompatText, AppCompatTextView secondCompatText,
            AppCompatTextView thirdCompatText, TextView thirdText, TextView fourthText, TextView fifthText,
            TextView sixthText, TextView seventhText) {
        // Each positional field is set from the parameter of the same name; the parameters shadow
        // the fields, so the this. prefix is what makes these assignments reach the fields.
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.contentLayout = contentLayout;
        this.circularProgress = circularProgress;
        this.thirdPanel = thirdPanel;
        this.statusText = statusText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.detailLayout = detailLayout;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.thirdImage = thirdImage;
        this.controlsLayout = controlsLayout;
        this.progressBar = progressBar;
        this.fourthImage = fourthImage;
        this.frameContainer = frameContainer;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.seekBar = seekBar;
        this.firstText = firstText;
        this.actionButton = actionButton;
        this.secondText = secondText;
        this.firstCompatText = firstCompatText;
        this.secondCompatText = secondCompatText;
        this.thirdCompatText = thirdCompatText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        // Aliases are set from the parameters rather than from the fields just written, but both
        // hold the same reference, so seekSlider == seekBar afterwards. Changing visibility or
        // text through either name changes the one view. Java requires each final alias to be
        // assigned here exactly once, so a new alias must be added to this block.
        this.seekSlider = seekBar;
        this.introText = statusText;
        this.iconImage = fourthImage;
        this.nextLessonLayout = controlsLayout;
        this.cardLayout = contentLayout;
        this.captionOne = firstText;
        this.captionTwo = secondText;
        this.captionThree = thirdText;
        this.captionFour = fourthText;
        this.captionFive = fifthText;
        this.captionSix = sixthText;
        this.captionSeven = seventhText;
        this.imageA = firstImage;
        this.imageB = secondImage;
        this.logoImage = thirdImage;
        this.topRow = firstPanel;
        this.bottomRow = secondPanel;
        this.footerRow = thirdPanel;
        // loaderLayout takes fifthPanel, so fourthPanel, which sits between the third and fifth
        // panels in the argument list, is passed over by the aliases.
        this.loaderLayout = fifthPanel;
        this.labelOne = firstCompatText;
        this.labelTwo = secondCompatText;
        this.labelThree = thirdCompatText;
        this.listOne = firstList;
        this.listTwo = secondList;
        this.listThree = thirdList;
        this.loadingBar = progressBar;
        this.downloadLayout = detailLayout;
        this.overlayPanel = frameContainer;
        this.nextButton = confirmButton;
        this.tryAgainButton = actionButton;
    }
}
