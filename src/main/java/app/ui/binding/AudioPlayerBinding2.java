/*
 * Holds final references to a fixed set of views, so callers reach each widget through a field
 * instead of looking it up by id. There is no behaviour beyond two constructors, each of which
 * fills every field from its arguments. Which constructor is used decides the concrete widget
 * class behind several fields. Fields such as firstButton, lottieView and lyricsView are declared
 * as View or ViewGroup so that both constructors can store into them, even though they pass
 * different widget kinds.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.text.styling.roundedbg.RoundedBgTextView;

public final class AudioPlayerBinding2 {
    /**
     * Typed as View because the first constructor stores an ImageButton here and the second a
     * LinearLayout. Code that needs button or layout methods must cast, and the right cast depends
     * on which constructor built the object, so check with instanceof first.
     */
    @NonNull
    public final View firstButton;

    @NonNull
    public final View secondButton;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    /**
     * ViewGroup covers both sources: a NestedScrollView from the first constructor and a
     * LinearLayout from the second. Only ViewGroup methods are usable without a cast.
     */
    @NonNull
    public final ViewGroup seekContainer;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds a LottieAnimationView when built by the first constructor, while the second accepts
     * any View, so animation calls need a cast guarded by instanceof.
     */
    @NonNull
    public final View lottieView;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout controlsLayout;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final TextView firstText;

    /**
     * A Toolbar from the first constructor but an ImageView from the second, so code that treats
     * this field as either one works only with objects from the matching constructor.
     */
    @NonNull
    public final View lyricsView;

    @NonNull
    public final ImageView eighthIcon;

    @NonNull
    public final ImageView ninthIcon;

    @NonNull
    public final TextView secondText;

    /**
     * A RoundedBgTextView from the first constructor and a plain ImageView from the second. The
     * same split holds for secondRoundedText, so widget-specific calls on either field need a cast
     * that matches the constructor used.
     */
    @NonNull
    public final View firstRoundedText;

    @NonNull
    public final View secondRoundedText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    /**
     * The dividers arrive as TextViews (the fourth as a RelativeLayout) from the first
     * constructor, and as View or ImageView from the second, which is why all four are declared as
     * plain View.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final View fourthDivider;

    /**
     * Takes the views in a different order from the field declarations and from the other
     * constructor, so arguments must follow this list exactly. Many neighbouring parameters share
     * a type, and swapping two of them compiles yet points the fields at the wrong views.
     */
    public AudioPlayerBinding2(RelativeLayout layout, ImageButton firstButton, ImageButton secondButton,
            ImageView firstIcon, ImageView secondIcon, NestedScrollView seekContainer, ImageView thirdIcon,
            ProgressBar progressBar, LottieAnimationView lottieView, ImageView fourthIcon, ImageView fifthIcon,
            RelativeLayout rootLayout, RelativeLayout controlsLayout, ImageView sixthIcon,
            AppCompatSeekBar seekBar, ImageView seventhIcon, TextView firstText, Toolbar lyricsView,
            ImageView eighthIcon, ImageView ninthIcon, TextView secondText, RoundedBgTextView firstRoundedText,
            RoundedBgTextView secondRoundedText, TextView thirdText, TextView fourthText, TextView fifthText,
            TextView sixthText, TextView firstDivider, TextView secondDivider, TextView thirdDivider,
            RelativeLayout fourthDivider) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.seekContainer = seekContainer;
        this.thirdIcon = thirdIcon;
        this.progressBar = progressBar;
        this.lottieView = lottieView;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.rootLayout = rootLayout;
        this.controlsLayout = controlsLayout;
        this.sixthIcon = sixthIcon;
        this.seekBar = seekBar;
        this.seventhIcon = seventhIcon;
        this.firstText = firstText;
        this.lyricsView = lyricsView;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.secondText = secondText;
        this.firstRoundedText = firstRoundedText;
        this.secondRoundedText = secondRoundedText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
    }

    public AudioPlayerBinding2(@NonNull RelativeLayout rootLayout,
            @NonNull ProgressBar progressBar, @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon,
            @NonNull ImageView sixthIcon, @NonNull ImageView seventhIcon,
            @NonNull ImageView eighthIcon, @NonNull LinearLayout firstButton,
            @NonNull LinearLayout secondButton, @NonNull LinearLayout seekContainer,
            @NonNull RelativeLayout controlsLayout, @NonNull AppCompatSeekBar seekBar,
            @NonNull View lottieView, @NonNull View fourthDivider, @NonNull View firstDivider,
            @NonNull ImageView ninthIcon, @NonNull ImageView secondDivider,
            @NonNull ImageView thirdDivider, @NonNull ImageView lyricsView,
            @NonNull ImageView firstRoundedText, @NonNull ImageView secondRoundedText,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull TextView fifthText, @NonNull TextView sixthText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.seekContainer = seekContainer;
        this.controlsLayout = controlsLayout;
        this.seekBar = seekBar;
        this.lottieView = lottieView;
        this.fourthDivider = fourthDivider;
        this.firstDivider = firstDivider;
        this.ninthIcon = ninthIcon;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.lyricsView = lyricsView;
        this.firstRoundedText = firstRoundedText;
        this.secondRoundedText = secondRoundedText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
}
