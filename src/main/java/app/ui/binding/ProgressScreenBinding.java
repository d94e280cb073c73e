/*
 * Holds the views of a ConstraintLayout-rooted screen: header panels, five linear progress bars, a
 * circular one, image and icon views, four lists, a seek bar, a button and many text views. The
 * single constructor stores every argument, the root included, in a final field of the same name.
 * It then stores four of the progress bars and the four icons again under ordinal names. Each pair
 * of names refers to one object, so a change made through either name shows through the other.
 */
package app.ui.binding;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ProgressScreenBinding {
  /**
   * The root passed to the constructor is kept here, so code holding the binding can reach the
   * whole layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout headerPanelOne;

  @NonNull
  public final LinearLayout headerPanelTwo;

  /**
   * progressOne to progressFour are also reachable as firstProgress to fourthProgress.
   * progressFive has no second name.
   */
  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ProgressBar progressFour;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final LinearLayout footerPanel;

  /**
   * iconOne to iconFour double as firstPlayButton to fourthPlayButton. None of imageOne to
   * imageEight is aliased.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout scrollPanel;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ProgressBar progressFive;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final RelativeLayout relativePanel;

  /**
   * listOne to listFour are four separate RecyclerViews. Each needs its own adapter and layout
   * manager before it shows any rows.
   */
  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final RecyclerView listThree;

  @NonNull
  public final RecyclerView listFour;

  /**
   * Typed AppCompatSeekBar, so no cast is needed to read or set its progress.
   */
  @NonNull
  public final AppCompatSeekBar seekBarView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * textOne to textNine are AppCompatTextViews, while titleText and labelOne to labelSeven are
   * plain TextView fields. The two kinds alternate in the constructor's argument order.
   */
  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final AppCompatTextView textEight;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final AppCompatTextView textNine;

  /**
   * Takes fifty-three views in layout order rather than grouped by type. ImageViews, TextViews and
   * AppCompatTextViews are interleaved, so a call that swaps two of the same type compiles but
   * binds the wrong views.
   */
  public ProgressScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton menuButton,
      @NonNull LinearLayout headerPanelOne, @NonNull LinearLayout headerPanelTwo,
      @NonNull ProgressBar progressOne, @NonNull ProgressBar progressTwo,
      @NonNull ProgressBar progressThree, @NonNull ProgressBar progressFour,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull CircularProgressBar circularProgress, @NonNull LinearLayout footerPanel,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull TextView titleText, @NonNull ImageView imageFive,
      @NonNull ImageView imageSix, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout scrollPanel, @NonNull NestedScrollView nestedScroll,
      @NonNull ImageView imageSeven, @NonNull ConstraintLayout bottomLayout,
      @NonNull ProgressBar progressFive, @NonNull ImageView imageEight,
      @NonNull RelativeLayout relativePanel, @NonNull RecyclerView listOne,
      @NonNull RecyclerView listTwo, @NonNull RecyclerView listThree,
      @NonNull RecyclerView listFour, @NonNull AppCompatSeekBar seekBarView,
      @NonNull TextView labelOne, @NonNull AppCompatButton actionButton,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull TextView labelSix,
      @NonNull AppCompatTextView textFive, @NonNull AppCompatTextView textSix,
      @NonNull AppCompatTextView textSeven, @NonNull AppCompatTextView textEight,
      @NonNull TextView labelSeven, @NonNull AppCompatTextView textNine) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.headerPanelOne = headerPanelOne;
    this.headerPanelTwo = headerPanelTwo;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.progressThree = progressThree;
    this.progressFour = progressFour;
    this.cardLayout = cardLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.circularProgress = circularProgress;
    this.footerPanel = footerPanel;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.titleText = titleText;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.contentLayout = contentLayout;
    this.scrollPanel = scrollPanel;
    this.nestedScroll = nestedScroll;
    this.imageSeven = imageSeven;
    this.bottomLayout = bottomLayout;
    this.progressFive = progressFive;
    this.imageEight = imageEight;
    this.relativePanel = relativePanel;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.listFour = listFour;
    this.seekBarView = seekBarView;
    this.labelOne = labelOne;
    this.actionButton = actionButton;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.labelSix = labelSix;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.labelSeven = labelSeven;
    this.textNine = textNine;
    // The ordinal aliases are filled after the originals, from the same arguments, so each pair
    // holds one object. Since they are final, they must be assigned in this single constructor
    // even though they are declared after it.
    this.firstProgress = progressOne;
    this.secondProgress = progressTwo;
    this.thirdProgress = progressThree;
    this.fourthProgress = progressFour;
    this.firstPlayButton = iconOne;
    this.secondPlayButton = iconTwo;
    this.thirdPlayButton = iconThree;
    this.fourthPlayButton = iconFour;
  }

  /** The rule rows' loading marks and play icons under the names the audio download callback (ResponseHandler kind 10) reads. */
  public final ProgressBar firstProgress, secondProgress, thirdProgress, fourthProgress;
  /**
   * Typed ImageView, the same type as iconOne to iconFour, so callers can change the shown image
   * directly.
   */
  public final ImageView firstPlayButton, secondPlayButton, thirdPlayButton, fourthPlayButton;
}
