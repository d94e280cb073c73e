/*
 * Gathers the views of two different layouts into one shared set of fields, so the screens built
 * on either layout can use one class. Each constructor takes the views of one layout and stores
 * them in the positional final fields. Where the two layouts put different widgets in the same
 * slot, the field is typed as View, ViewGroup or their common superclass. Both constructors end by
 * calling nameViews, which copies those final fields into the public mutable fields that screens
 * read under their own names, so those names mean something only once a constructor has returned.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Holds the views of two detail layouts; each constructor fills the shared fields for one layout.
 */
public final class DetailLayoutBinding {
    /**
     * The final fields are the positional slots. Both constructors must assign every one of them
     * exactly once, which Java checks when compiling, so a new slot needs an argument in each
     * constructor.
     */
    public final LinearLayout mainPanel;
    public final ImageView thumbnailView;
    public final RelativeLayout headerPanel;
    public final ImageView badgeView;
    public final ImageView iconView;
    public final ConstraintLayout cardLayout;
    public final LinearLayout infoPanel;
    public final RelativeLayout sidePanel;
    public final ImageView photoView;
    public final CircularProgressBar circleProgress;
    public final RelativeLayout bannerPanel;
    public final ImageView avatarView;
    public final ImageView logoView;
    public final ImageView sideView;
    public final ImageView extraView;
    public final TextView titleText;
    public final RelativeLayout footerPanel;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    /**
     * Where the constructors pass different widget classes, the field keeps their common type.
     * firstGroup is a RelativeLayout in the first layout and a ConstraintLayout in the second,
     * firstControl is a RelativeLayout or an ImageButton, and firstContent is an ImageView or a
     * NestedScrollView. Code that needs the concrete class must cast to the one that matches the
     * layout it inflated.
     */
    public final ViewGroup firstGroup;
    public final LinearLayout bottomPanel;
    public final ViewGroup secondGroup;
    public final TextView labelText;
    public final ViewGroup thirdGroup;
    public final ImageView pictureView;
    public final View firstControl;
    public final ImageView mediaView;
    public final TextView detailText;
    public final View secondControl;
    public final View firstIndicator;
    public final View secondIndicator;
    public final View thirdIndicator;
    public final View fourthIndicator;
    public final View firstContent;
    public final ViewGroup fourthGroup;
    public final View secondContent;
    public final TextView noteText;
    /**
     * In the first layout, captionText and noteText end up as the same view, because that
     * constructor passes its captionText argument to both.
     */
    public final TextView captionText;
    public final TextView firstInfoText;
    public final TextView secondInfoText;
    public final TextView thirdInfoText;
    /**
     * firstExtraView is a TextView in the first layout and a RecyclerView in the second, and
     * secondExtraView is a TextView or an AppCompatSeekBar, which is why both are held only as
     * View.
     */
    public final View firstExtraView;
    public final View secondExtraView;
    /**
     * firstValueText can be typed TextView for both layouts because the second layout passes an
     * AppCompatButton, which is a TextView subclass.
     */
    public final TextView firstValueText;
    public final TextView secondValueText;
    public final TextView thirdValueText;
    public final TextView fourthValueText;
    public final TextView fifthValueText;
    public final View thirdExtraView;
    public final View fourthExtraView;

    /**
     * Builds the binding for the first layout, without taking a root. Most arguments go to the
     * field of the same name, but the labelText, detailText and noteText arguments are stored one
     * slot over, and the labelText argument itself is kept only as subtitleText.
     */
    public DetailLayoutBinding(LinearLayout mainPanel, ImageView thumbnailView, RelativeLayout headerPanel,
            ImageView badgeView, ImageView iconView, ConstraintLayout cardLayout, LinearLayout infoPanel,
            RelativeLayout sidePanel, ImageView photoView, CircularProgressBar circleProgress,
            RelativeLayout bannerPanel, ImageView avatarView, ImageView logoView, ImageView sideView,
            ImageView extraView, TextView titleText, RelativeLayout footerPanel, LinearLayout leftColumn,
            LinearLayout rightColumn, RelativeLayout firstGroup, LinearLayout bottomPanel, LinearLayout secondGroup,
            TextView labelText, RelativeLayout thirdGroup, ImageView pictureView, RelativeLayout firstControl,
            ImageView mediaView, TextView detailText, RelativeLayout secondControl, View firstIndicator,
            View secondIndicator, View thirdIndicator, RelativeLayout fourthIndicator, ImageView firstContent,
            RelativeLayout fourthGroup, ImageView secondContent, TextView noteText, TextView captionText,
            TextView firstInfoText, TextView secondInfoText, TextView thirdInfoText, TextView firstExtraView,
            TextView secondExtraView, TextView firstValueText, TextView secondValueText, TextView thirdValueText,
            TextView fourthValueText, TextView fifthValueText, RelativeLayout thirdExtraView,
            ImageView fourthExtraView) {
        this.mainPanel = mainPanel;
        this.thumbnailView = thumbnailView;
        this.headerPanel = headerPanel;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.cardLayout = cardLayout;
        this.infoPanel = infoPanel;
        this.sidePanel = sidePanel;
        this.photoView = photoView;
        this.circleProgress = circleProgress;
        this.bannerPanel = bannerPanel;
        this.avatarView = avatarView;
        this.logoView = logoView;
        this.sideView = sideView;
        this.extraView = extraView;
        this.titleText = titleText;
        this.footerPanel = footerPanel;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.firstGroup = firstGroup;
        this.bottomPanel = bottomPanel;
        this.secondGroup = secondGroup;
        // Field labelText receives the detailText argument, field detailText the noteText
        // argument, and field noteText the captionText argument; the view passed as noteText, for
        // example, is read back through detailText.
        this.labelText = detailText;
        this.thirdGroup = thirdGroup;
        this.pictureView = pictureView;
        this.firstControl = firstControl;
        this.mediaView = mediaView;
        this.detailText = noteText;
        this.secondControl = secondControl;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator = thirdIndicator;
        this.fourthIndicator = fourthIndicator;
        this.firstContent = firstContent;
        this.fourthGroup = fourthGroup;
        this.secondContent = secondContent;
        this.noteText = captionText;
        this.captionText = captionText;
        this.firstInfoText = firstInfoText;
        this.secondInfoText = secondInfoText;
        this.thirdInfoText = thirdInfoText;
        this.firstExtraView = firstExtraView;
        this.secondExtraView = secondExtraView;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.fifthValueText = fifthValueText;
        this.thirdExtraView = thirdExtraView;
        this.fourthExtraView = fourthExtraView;
        // The script settings page reads the read button as labelText, the two sample verses as
        // detailText and noteText, and the mushaf option as subtitleText.
        this.subtitleText = labelText;
        // nameViews must run after every final field above is set, because it copies those fields;
        // if it were called earlier, it would copy nulls into the names that screens read.
        nameViews();
    }

    /**
     * Builds the binding for the second layout, where every argument goes to the field of the same
     * name. subtitleText is not assigned here, so it keeps its default null for this layout.
     */
    public DetailLayoutBinding(ConstraintLayout cardLayout, ImageButton firstControl, ImageButton secondControl,
            LinearLayout mainPanel, LinearLayout infoPanel, ProgressBar firstIndicator, ProgressBar secondIndicator,
            ProgressBar thirdIndicator, ConstraintLayout firstGroup, ImageView thumbnailView, ImageView badgeView,
            ImageView iconView, CircularProgressBar circleProgress, LinearLayout leftColumn, ImageView photoView,
            ImageView avatarView, ImageView logoView, TextView titleText, ImageView sideView, ImageView extraView,
            ConstraintLayout secondGroup, LinearLayout rightColumn, LinearLayout bottomPanel,
            NestedScrollView firstContent, ImageView pictureView, ConstraintLayout thirdGroup,
            ProgressBar fourthIndicator, ImageView mediaView, RelativeLayout headerPanel, RelativeLayout sidePanel,
            RelativeLayout bannerPanel, RelativeLayout footerPanel, RecyclerView fourthGroup,
            RecyclerView secondContent, RecyclerView firstExtraView, AppCompatSeekBar secondExtraView,
            TextView labelText, AppCompatButton firstValueText, TextView detailText, TextView noteText,
            TextView captionText, TextView firstInfoText, AppCompatTextView secondValueText,
            AppCompatTextView thirdValueText, AppCompatTextView fourthValueText, TextView secondInfoText,
            AppCompatTextView fifthValueText, AppCompatTextView thirdExtraView, AppCompatTextView fourthExtraView,
            TextView thirdInfoText) {
        this.cardLayout = cardLayout;
        this.firstControl = firstControl;
        this.secondControl = secondControl;
        this.mainPanel = mainPanel;
        this.infoPanel = infoPanel;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator = thirdIndicator;
        this.firstGroup = firstGroup;
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.circleProgress = circleProgress;
        this.leftColumn = leftColumn;
        this.photoView = photoView;
        this.avatarView = avatarView;
        this.logoView = logoView;
        this.titleText = titleText;
        this.sideView = sideView;
        this.extraView = extraView;
        this.secondGroup = secondGroup;
        this.rightColumn = rightColumn;
        this.bottomPanel = bottomPanel;
        this.firstContent = firstContent;
        this.pictureView = pictureView;
        this.thirdGroup = thirdGroup;
        this.fourthIndicator = fourthIndicator;
        this.mediaView = mediaView;
        this.headerPanel = headerPanel;
        this.sidePanel = sidePanel;
        this.bannerPanel = bannerPanel;
        this.footerPanel = footerPanel;
        // fourthGroup, secondContent and firstExtraView are RecyclerViews in this layout;
        // fourthGroup fits its ViewGroup field because RecyclerView extends ViewGroup.
        this.fourthGroup = fourthGroup;
        this.secondContent = secondContent;
        this.firstExtraView = firstExtraView;
        this.secondExtraView = secondExtraView;
        this.labelText = labelText;
        this.firstValueText = firstValueText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.captionText = captionText;
        this.firstInfoText = firstInfoText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.secondInfoText = secondInfoText;
        this.fifthValueText = fifthValueText;
        this.thirdExtraView = thirdExtraView;
        this.fourthExtraView = fourthExtraView;
        this.thirdInfoText = thirdInfoText;
        // As in the first constructor, this call comes last so that nameViews sees the final
        // fields already assigned.
        nameViews();
    }

    // The Quran script settings page (QuranScriptSettingFragment, the first layout) and the tajweed
    // screens (the second) read these views under their own names, set by both constructors.
    public TextView subtitleText;
    /**
     * These names are plain public fields, not final, and only nameViews fills them. Each holds
     * the same reference as one positional field, but reassigning one of these names leaves the
     * positional field unchanged.
     */
    public View backButton, containerD, containerE, containerF, dividerG, dividerH, dividerJ, dividerI, dividerK, dividerL, dividerM, containerN, dividerO, dividerP, dividerQ, dividerW, dividerX;
    /**
     * scriptText comes from firstValueText, which is a plain TextView in the first layout and an
     * AppCompatButton in the second.
     */
    public TextView textA, textB, textC, scriptText, textS, textT, textU, textV;

    // The rules of madd screen (the second layout) and its listeners read the header spinners and
    // play buttons, the pack's ring, loader and failure footer, and the player under these names.
    public View firstProgress, secondProgress, thirdProgress, audioPanel, bannerView, audioPlayerLayout, audioSeekBar;
    /**
     * The play buttons are photoView, avatarView and logoView, which are ImageViews in both
     * layouts, so the ImageView type fits either one.
     */
    public ImageView firstPlayButton, secondPlayButton, thirdPlayButton;
    /**
     * prevIcon holds circleProgress, the only CircularProgressBar slot; the ring that is reachable
     * as progressView is the same object.
     */
    public CircularProgressBar prevIcon;
    /**
     * currentTimeText reads the noteText field, which in the first layout holds the captionText
     * argument; totalTimeText reads thirdInfoText in both layouts.
     */
    public TextView currentTimeText, totalTimeText;

    // The script settings page's font download row: its ring, state icon, progress and script rows
    // (ActivityDataObserver 8 and ScriptDeleteDialogListener read them, as the page's own code does).
    public CircularProgressBar progressView;
    /**
     * statusIcon and fontDownloadIcon both refer to sideView, and the View names below pair up the
     * same way: downloadButton and fontDownloadButton point to footerPanel, and scriptLayout and
     * fontDownloadRow point to firstGroup.
     */
    public ImageView statusIcon, fontDownloadIcon;
    public View progressLayout, downloadButton, fontDownloadButton, scriptLayout, fontDownloadRow;

    /**
     * Reads fields rather than constructor arguments, so it gives the same mapping for both
     * layouts, even where the first constructor moved texts between slots. Several views get more
     * than one name; for example, firstIndicator is both firstProgress and dividerJ, and
     * circleProgress is both prevIcon and progressView.
     */
    private void nameViews() {
        firstProgress = firstIndicator;
        secondProgress = secondIndicator;
        thirdProgress = thirdIndicator;
        firstPlayButton = photoView;
        secondPlayButton = avatarView;
        thirdPlayButton = logoView;
        prevIcon = circleProgress;
        audioPanel = bottomPanel;
        bannerView = leftColumn;
        audioPlayerLayout = footerPanel;
        // audioSeekBar is typed View because secondExtraView is a seek bar only in the second
        // layout; in the first it is a TextView.
        audioSeekBar = secondExtraView;
        currentTimeText = noteText;
        totalTimeText = thirdInfoText;
        backButton = thumbnailView;
        containerD = firstGroup;
        containerE = secondGroup;
        containerF = thirdGroup;
        dividerG = firstControl;
        dividerH = secondControl;
        dividerJ = firstIndicator;
        dividerI = secondIndicator;
        dividerK = thirdIndicator;
        dividerL = fourthIndicator;
        dividerM = firstContent;
        containerN = fourthGroup;
        dividerO = secondContent;
        textA = firstInfoText;
        textB = secondInfoText;
        textC = thirdInfoText;
        dividerP = firstExtraView;
        dividerQ = secondExtraView;
        scriptText = firstValueText;
        textS = secondValueText;
        textT = thirdValueText;
        textU = fourthValueText;
        textV = fifthValueText;
        dividerW = thirdExtraView;
        dividerX = fourthExtraView;
        progressView = circleProgress;
        // Chained assignment runs right to left, so fontDownloadIcon gets sideView first and
        // statusIcon then gets the same reference.
        statusIcon = fontDownloadIcon = sideView;
        progressLayout = secondControl;
        downloadButton = fontDownloadButton = footerPanel;
        scriptLayout = fontDownloadRow = firstGroup;
    }
}
