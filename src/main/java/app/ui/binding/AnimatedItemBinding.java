/*
 * Holds the views of several layouts under one shared set of field names. There are three
 * constructors, and each takes its views in a different order and with different widget types.
 * Each constructor stores those views in the general fields. The second and third constructors
 * also store some of the same objects a second time under names for their own layout. The object
 * has no behaviour of its own: callers read the public fields and cast the View-typed ones when
 * they need a widget's own methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Every final field must be assigned exactly once in each constructor, so a new final field has to
 * be set in all three. The non-final fields further down start as null and change only where a
 * constructor names them.
 */
public final class AnimatedItemBinding {
  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * Non-null from the first and third constructors. The second accepts null here, and also for
   * imageTwo, textOne, textTwo, titleText and subtitleText, so code using an instance built that
   * way must allow for null.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  /**
   * Typed View because the first constructor passes an ImageView here, the second a RelativeLayout
   * and the third an ImageButton. The divider fields below take mixed types in the same way, for
   * example dividerFive is an ImageView, a LottieAnimationView or a RecyclerView.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerSix;

  /**
   * Only the first constructor can leave this null. The second stores a CircularProgressBar here
   * and the third a ConstraintLayout, which is why the field is typed View.
   */
  @Nullable
  public final View containerLayout;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerSeven;

  @NonNull
  public final View dividerEight;

  @NonNull
  public final View dividerNine;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /** The practice screen's seek bar, back button and next-lesson title (third constructor only). */
  public final AppCompatSeekBar seekBarHolder;

  public final ImageButton actionBack;

  public final TextView nextLessonTitle;

  /**
   * The hadith row's views (item_hadith_content, the third constructor), under the names the hadith
   * list reads them by; null for the other constructors.
   */
  public View bookmark, note, pause, playStop, space, translate, downloadProgress, pgTranslation, tvArabicTxt, tvEngTxt;
  public ImageView bookmarkIcon, cancel, noteIcon, translateIcon;
  public LinearLayout lvReferences;
  public TextView tvNarrated, tvNumber;

  /**
   * Stores the twenty-one views in field order. The three practice-screen fields are set to null,
   * and the hadith fields stay null because this constructor never touches them.
   */
  public AnimatedItemBinding(@NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView dividerOne, @NonNull ImageView dividerTwo,
      @NonNull ImageView dividerThree, @NonNull ImageView dividerFour,
      @NonNull ImageView dividerFive, @NonNull ImageView dividerSix,
      @Nullable ConstraintLayout containerLayout, @NonNull LinearLayout bottomPanel,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView dividerSeven, @NonNull TextView dividerEight,
      @NonNull TextView dividerNine, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.containerLayout = containerLayout;
    this.bottomPanel = bottomPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerSeven = dividerSeven;
    this.dividerEight = dividerEight;
    this.dividerNine = dividerNine;
    this.textOne = textOne;
    this.textTwo = textTwo;
    // These three are final, so Java requires an explicit value here even though this constructor
    // has no matching views.
    this.seekBarHolder = null;
    this.actionBack = null;
    this.nextLessonTitle = null;
  }

  /**
   * The arguments follow the row layout's order, not the field order, and each one lands in a
   * general field by name. Swapping two same-typed arguments at the call site, such as textOne and
   * textTwo, compiles but binds the wrong views.
   */
  public AnimatedItemBinding(@NonNull LinearLayout leftPanel,
      @NonNull RelativeLayout dividerFour, @Nullable ImageView imageOne,
      @Nullable ImageView imageTwo, @NonNull LinearLayout rightPanel,
      @NonNull RelativeLayout dividerOne, @NonNull CircularProgressBar containerLayout,
      @NonNull LinearLayout bottomPanel, @NonNull RelativeLayout dividerTwo,
      @NonNull ImageView imageThree, @NonNull RelativeLayout dividerThree,
      @NonNull LottieAnimationView dividerFive, @NonNull RelativeLayout dividerSix,
      @NonNull RelativeLayout dividerSeven, @NonNull Space dividerEight,
      @NonNull RelativeLayout dividerNine, @NonNull ImageView imageFour,
      @Nullable RoundedBgTextView textOne, @Nullable RoundedBgTextView textTwo,
      @Nullable TextView titleText, @Nullable TextView subtitleText) {
    this.leftPanel = leftPanel;
    this.dividerFour = dividerFour;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.rightPanel = rightPanel;
    this.dividerOne = dividerOne;
    this.containerLayout = containerLayout;
    this.bottomPanel = bottomPanel;
    this.dividerTwo = dividerTwo;
    this.imageThree = imageThree;
    this.dividerThree = dividerThree;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.dividerEight = dividerEight;
    this.dividerNine = dividerNine;
    this.imageFour = imageFour;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // From here most views are stored a second time under their row names, so bookmark and
    // dividerFour are one and the same RelativeLayout, and a listener set through either name
    // reaches that view. leftPanel, rightPanel, dividerOne and dividerSeven get no second name.
    this.bookmark = dividerFour;
    this.bookmarkIcon = imageOne;
    this.cancel = imageTwo;
    this.downloadProgress = containerLayout;
    this.lvReferences = bottomPanel;
    this.note = dividerTwo;
    this.noteIcon = imageThree;
    this.pause = dividerThree;
    this.pgTranslation = dividerFive;
    this.playStop = dividerSix;
    this.space = dividerEight;
    this.translate = dividerNine;
    this.translateIcon = imageFour;
    this.tvArabicTxt = textOne;
    this.tvEngTxt = textTwo;
    this.tvNarrated = titleText;
    this.tvNumber = subtitleText;
    this.seekBarHolder = null;
    this.actionBack = null;
    this.nextLessonTitle = null;
  }

  /**
   * The arguments include a RecyclerView, a ProgressBar and an AppCompatSeekBar, each stored in a
   * View-typed divider field. No hadith field is assigned, so all of them stay null.
   */
  public AnimatedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton dividerOne, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull LinearLayout bottomPanel, @NonNull ImageView imageThree,
      @NonNull ConstraintLayout dividerTwo, @NonNull ProgressBar dividerThree,
      @NonNull ImageView imageFour, @NonNull RelativeLayout dividerFour,
      @NonNull RecyclerView dividerFive, @NonNull AppCompatSeekBar dividerSix,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView dividerSeven, @NonNull TextView dividerEight,
      @NonNull TextView dividerNine, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.dividerOne = dividerOne;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.containerLayout = containerLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.bottomPanel = bottomPanel;
    this.imageThree = imageThree;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.imageFour = imageFour;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerSeven = dividerSeven;
    this.dividerEight = dividerEight;
    this.dividerNine = dividerNine;
    this.textOne = textOne;
    this.textTwo = textTwo;
    // The seek bar, the image button and the first text view are stored again under fields typed
    // AppCompatSeekBar, ImageButton and TextView, so callers can use them without casting
    // dividerSix or dividerOne.
    this.seekBarHolder = dividerSix;
    this.actionBack = dividerOne;
    this.nextLessonTitle = textOne;
  }
}
