/*
 * Holds the views of two different layouts under one set of general field names. Many fields are
 * typed View, ViewGroup or TextView so that both constructors can store different widgets in the
 * same slot. For example, progressOverlay holds a CircularProgressBar or a RelativeLayout, and
 * separatorOne a RecyclerView or a plain View. The first constructor also stores five of its views
 * again under player-related names, and only the second puts its root layout into a field, as
 * contentLayout. Callers must know which constructor built an instance before casting a field to a
 * concrete widget type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selsavel.android.muslimandquranpro.sticker.StickerView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import eightbitlab.com.blurview.BlurView;

public final class ReaderScreenBinding {
  @NonNull
  public final ImageButton backButton;

  /**
   * An ImageButton from the first constructor and a RelativeLayout from the second.
   */
  @NonNull
  public final View bannerView;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * A CircularProgressBar from the first constructor, where it is also stored as uploadButton, and
   * a RelativeLayout from the second.
   */
  @NonNull
  public final View progressOverlay;

  @NonNull
  public final ViewGroup audioPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ViewGroup listPanel;

  @NonNull
  public final ViewGroup footerPanel;

  /**
   * A NestedScrollView in the first constructor and a RelativeLayout in the second, so ViewGroup
   * is their common type.
   */
  @NonNull
  public final ViewGroup scrollPanel;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final ViewGroup sidePanel;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RelativeLayout rootRelative;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * separatorOne to separatorFive are RecyclerViews when built by the first constructor. The
   * second takes them typed only as View.
   */
  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final View separatorFour;

  @NonNull
  public final View separatorFive;

  /**
   * An AppCompatSeekBar in the first constructor, which also keeps it as audioSeekBar. The second
   * takes a plain View here.
   */
  @NonNull
  public final View seekBarView;

  /**
   * dividerSix is a TextView from the first constructor and an ImageView from the second.
   * dividerSeven is a TextView or a BlurView.
   */
  @NonNull
  public final View dividerSix;

  @NonNull
  public final View dividerSeven;

  /**
   * labelOne to labelFive are text views in the first constructor and AppCompatButtons in the
   * second. Both fit the field type because AppCompatButton extends TextView. labelSix is an
   * EditText in the second constructor.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  /**
   * dividerEight to dividerFourteen are text views in the first constructor. The second fills them
   * with two FrameLayouts, two Guidelines, a ShimmerFrameLayout and two StickerViews.
   */
  @NonNull
  public final View dividerEight;

  @NonNull
  public final View dividerNine;

  @NonNull
  public final View dividerTen;

  @NonNull
  public final View dividerEleven;

  @NonNull
  public final View dividerTwelve;

  @NonNull
  public final View dividerThirteen;

  @NonNull
  public final View dividerFourteen;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * There are long runs of same-typed arguments, such as the five RecyclerView separators and the
   * AppCompatTextView dividers. A reordered call therefore compiles but binds the wrong views.
   */
  public ReaderScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton bannerView, @NonNull LinearLayout topPanel,
      @NonNull LinearLayout bottomPanel, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView coverImage, @NonNull ImageView shareIcon, @NonNull ImageView favoriteIcon,
      @NonNull CircularProgressBar progressOverlay, @NonNull LinearLayout audioPanel,
      @NonNull TextView titleText, @NonNull ImageView nextIcon, @NonNull ImageView prevIcon,
      @NonNull ConstraintLayout controlsLayout, @NonNull LinearLayout listPanel,
      @NonNull LinearLayout footerPanel, @NonNull NestedScrollView scrollPanel,
      @NonNull ImageView bookmarkIcon, @NonNull ConstraintLayout sidePanel,
      @NonNull ProgressBar loadingView, @NonNull ImageView menuIcon,
      @NonNull RelativeLayout rootRelative, @NonNull RecyclerView recyclerList,
      @NonNull RecyclerView separatorOne, @NonNull RecyclerView separatorTwo,
      @NonNull RecyclerView separatorThree, @NonNull RecyclerView separatorFour,
      @NonNull RecyclerView separatorFive, @NonNull AppCompatSeekBar seekBarView,
      @NonNull TextView subtitleText, @NonNull AppCompatButton actionButton,
      @NonNull TextView dividerSix, @NonNull TextView dividerSeven, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatTextView labelFour, @NonNull AppCompatTextView labelFive,
      @NonNull TextView labelSix, @NonNull AppCompatTextView dividerEight,
      @NonNull AppCompatTextView dividerNine, @NonNull AppCompatTextView dividerTen,
      @NonNull TextView dividerEleven, @NonNull AppCompatTextView dividerTwelve,
      @NonNull AppCompatTextView dividerThirteen, @NonNull AppCompatTextView dividerFourteen) {
    this.backButton = backButton;
    this.bannerView = bannerView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.shareIcon = shareIcon;
    this.favoriteIcon = favoriteIcon;
    this.progressOverlay = progressOverlay;
    this.audioPanel = audioPanel;
    this.titleText = titleText;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.controlsLayout = controlsLayout;
    this.listPanel = listPanel;
    this.footerPanel = footerPanel;
    this.scrollPanel = scrollPanel;
    this.bookmarkIcon = bookmarkIcon;
    this.sidePanel = sidePanel;
    this.loadingView = loadingView;
    this.menuIcon = menuIcon;
    this.rootRelative = rootRelative;
    this.recyclerList = recyclerList;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
    this.separatorFive = separatorFive;
    this.seekBarView = seekBarView;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.dividerEight = dividerEight;
    this.dividerNine = dividerNine;
    this.dividerTen = dividerTen;
    this.dividerEleven = dividerEleven;
    this.dividerTwelve = dividerTwelve;
    this.dividerThirteen = dividerThirteen;
    this.dividerFourteen = dividerFourteen;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    // The player names are extra references to views already stored above: audioPlayerLayout is
    // rootRelative, audioSeekBar is seekBarView, uploadButton is progressOverlay, and the two time
    // texts are dividerSeven and dividerEleven. A listener or visibility change made through
    // either name reaches the same view.
    this.audioPlayerLayout = rootRelative;
    this.audioSeekBar = seekBarView;
    this.uploadButton = progressOverlay;
    this.currentTimeText = dividerSeven;
    this.totalTimeText = dividerEleven;
  }

  /**
   * The long vowels lesson screen (first constructor) and its listeners read the player panel,
   * seek bar, pack download ring and player texts under these names. Null from the second.
   */
  public View audioPlayerLayout, audioSeekBar, uploadButton;
  public TextView currentTimeText, totalTimeText;

  /**
   * Every final field must be assigned here too, so each one gets some view even where the widget
   * type differs from the first constructor's. The player fields are not final and are left
   * untouched.
   */
  public ReaderScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout rootRelative, @NonNull TextView titleText,
      @NonNull View separatorOne, @NonNull RelativeLayout bannerView, @NonNull ImageView coverImage,
      @NonNull BlurView dividerSeven, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatButton labelOne, @NonNull AppCompatButton labelTwo,
      @NonNull AppCompatButton labelThree, @NonNull AppCompatButton labelFour,
      @NonNull AppCompatButton labelFive, @NonNull ImageView shareIcon,
      @NonNull ImageView favoriteIcon, @NonNull EditText labelSix,
      @NonNull RelativeLayout progressOverlay, @NonNull RelativeLayout audioPanel,
      @NonNull FrameLayout dividerEight, @NonNull FrameLayout dividerNine,
      @NonNull RelativeLayout listPanel, @NonNull Guideline dividerTen,
      @NonNull Guideline dividerEleven, @NonNull ImageView nextIcon, @NonNull ImageView prevIcon,
      @NonNull ImageView bookmarkIcon, @NonNull ImageView menuIcon, @NonNull ImageView dividerSix,
      @NonNull RelativeLayout footerPanel, @NonNull LinearLayout topPanel,
      @NonNull ConstraintLayout controlsLayout, @NonNull LinearLayout bottomPanel,
      @NonNull RecyclerView recyclerList, @NonNull View separatorTwo,
      @NonNull View separatorThree, @NonNull View separatorFour, @NonNull View separatorFive,
      @NonNull RelativeLayout scrollPanel, @NonNull ShimmerFrameLayout dividerTwelve,
      @NonNull View seekBarView, @NonNull StickerView dividerThirteen,
      @NonNull StickerView dividerFourteen, @NonNull RelativeLayout sidePanel,
      @NonNull RelativeLayout loadingView, @NonNull TextView subtitleText) {
    // The root layout itself fills contentLayout, whereas the first constructor receives that
    // layout as a separate argument.
    this.contentLayout = rootView;
    this.backButton = backButton;
    this.rootRelative = rootRelative;
    this.titleText = titleText;
    this.separatorOne = separatorOne;
    this.bannerView = bannerView;
    this.coverImage = coverImage;
    this.dividerSeven = dividerSeven;
    this.actionButton = actionButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.shareIcon = shareIcon;
    this.favoriteIcon = favoriteIcon;
    this.labelSix = labelSix;
    this.progressOverlay = progressOverlay;
    this.audioPanel = audioPanel;
    this.dividerEight = dividerEight;
    this.dividerNine = dividerNine;
    this.listPanel = listPanel;
    this.dividerTen = dividerTen;
    this.dividerEleven = dividerEleven;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.bookmarkIcon = bookmarkIcon;
    this.menuIcon = menuIcon;
    this.dividerSix = dividerSix;
    this.footerPanel = footerPanel;
    this.topPanel = topPanel;
    this.controlsLayout = controlsLayout;
    this.bottomPanel = bottomPanel;
    this.recyclerList = recyclerList;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
    this.separatorFive = separatorFive;
    this.scrollPanel = scrollPanel;
    this.dividerTwelve = dividerTwelve;
    this.seekBarView = seekBarView;
    this.dividerThirteen = dividerThirteen;
    this.dividerFourteen = dividerFourteen;
    this.sidePanel = sidePanel;
    // A ProgressBar in the first constructor and a RelativeLayout here. Visibility calls work on
    // both, but progress calls need an instance from the first constructor.
    this.loadingView = loadingView;
    this.subtitleText = subtitleText;
  }
}
