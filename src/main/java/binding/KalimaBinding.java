/*
 * Keeps every view of the Kalima content screen in final fields that the constructor fills once.
 * Some views are stored under extra names so that each reader can use the name it expects:
 * translateIcon is also loadingView and loader, and pgTranslation is also loadingAnimation and
 * lottieView. Each alias holds the same reference as its source field. A change made through one
 * name, such as hiding the view, is therefore seen through all of them.
 */
package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.text.styling.roundedbg.RoundedBgTextView;

/**
 * Binding for the activity_kalima_content layout: one Kalima's Arabic, transliteration and
 * translation, with its player and actions. The translate button is also reached as
 * translationIcon.
 */
public final class KalimaBinding {
    public final RelativeLayout root;
    public final ImageButton backButton;
    public final ImageButton settingsButton;
    public final ImageView cancelButton;
    public final ImageView copyButton;
    public final NestedScrollView scrollView;
    public final ImageView nextButton;
    public final ProgressBar loadingProgress;
    public final LottieAnimationView pgTranslation;
    public final ImageView playButton;
    public final ImageView playMain;
    public final RelativeLayout playStop;
    public final RelativeLayout playerLayout;
    public final ImageView previousButton;
    public final AppCompatSeekBar seekBar;
    public final ImageView shareButton;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final ImageView translateIcon;
    /**
     * Not a parameter of its own: the constructor sets it to the same ImageView as translateIcon.
     */
    public final ImageView translationIcon;
    public final ImageView tuneButton;
    public final TextView tvArabicName;
    public final RoundedBgTextView arabicContent;
    public final RoundedBgTextView transliterationContent;
    public final TextView translationContent;
    public final TextView tvDuration;
    public final TextView tvEngMeaning;
    public final TextView tvEngName;
    public final TextView tvNext;
    public final TextView tvPlayerTitle;
    public final TextView tvPrev;
    public final RelativeLayout viewPlayStop;
    /** The translation progress (pgTranslation) and its overlay (translateIcon) as the listeners name them. */
    public final LottieAnimationView loadingAnimation, lottieView;
    /**
     * Both names hold the translateIcon view and are assigned together in one chained statement.
     */
    public final ImageView loadingView, loader;

    /**
     * Takes the thirty-one views that have fields of their own. The aliases are derived from
     * pgTranslation and translateIcon rather than passed in. Nothing is checked, so a null
     * argument leaves its field, and any alias of it, null.
     */
    public KalimaBinding(RelativeLayout root, ImageButton backButton, ImageButton settingsButton, ImageView cancelButton,
            ImageView copyButton, NestedScrollView scrollView, ImageView nextButton, ProgressBar loadingProgress,
            LottieAnimationView pgTranslation, ImageView playButton, ImageView playMain, RelativeLayout playStop,
            RelativeLayout playerLayout, ImageView previousButton, AppCompatSeekBar seekBar, ImageView shareButton,
            TextView titleText, Toolbar toolbar, ImageView translateIcon, ImageView tuneButton, TextView tvArabicName,
            RoundedBgTextView arabicContent, RoundedBgTextView transliterationContent, TextView translationContent,
            TextView tvDuration, TextView tvEngMeaning, TextView tvEngName, TextView tvNext, TextView tvPlayerTitle,
            TextView tvPrev, RelativeLayout viewPlayStop) {
        this.root = root;
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.cancelButton = cancelButton;
        this.copyButton = copyButton;
        this.scrollView = scrollView;
        this.nextButton = nextButton;
        this.loadingProgress = loadingProgress;
        this.pgTranslation = pgTranslation;
        this.playButton = playButton;
        this.playMain = playMain;
        this.playStop = playStop;
        this.playerLayout = playerLayout;
        this.previousButton = previousButton;
        this.seekBar = seekBar;
        this.shareButton = shareButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.translateIcon = translateIcon;
        // Filled from translateIcon rather than from a separate argument, so both names always
        // share one view.
        this.translationIcon = translateIcon;
        this.tuneButton = tuneButton;
        this.tvArabicName = tvArabicName;
        this.arabicContent = arabicContent;
        this.transliterationContent = transliterationContent;
        this.translationContent = translationContent;
        this.tvDuration = tvDuration;
        this.tvEngMeaning = tvEngMeaning;
        this.tvEngName = tvEngName;
        this.tvNext = tvNext;
        this.tvPlayerTitle = tvPlayerTitle;
        this.tvPrev = tvPrev;
        this.viewPlayStop = viewPlayStop;
        // This chained assignment gives lottieView the value of pgTranslation and then gives
        // loadingAnimation the same value, so all three names hold one object.
        this.loadingAnimation = this.lottieView = pgTranslation;
        // The same pattern for translateIcon: loader and loadingView both end up holding that
        // ImageView.
        this.loadingView = this.loader = translateIcon;
    }
}
