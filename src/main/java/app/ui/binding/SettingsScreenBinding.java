/*
 * Holds views for three different layouts, rooted in a LinearLayout, a ConstraintLayout and a
 * RelativeLayout, under one set of general field names. Each constructor takes a different mix of
 * widgets, so most fields are typed View, ViewGroup or TextView. A field's widget type in one
 * constructor does not carry over to the others: radioOne is a RadioButton from the first
 * constructor but an ImageButton from the other two. Callers must cast according to the
 * constructor that built the instance.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;

public final class SettingsScreenBinding {
  /**
   * An ImageView from every constructor, so it can be used without a cast.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final RelativeLayout rootRelative;

  /**
   * A RelativeLayout in the first and third constructors, but a RecyclerView in the second.
   */
  @NonNull
  public final ViewGroup containerPanel;

  @NonNull
  public final View radioOne;

  @NonNull
  public final View radioTwo;

  /**
   * A RadioGroup only from the first constructor, a ConstraintLayout from the second and an
   * ImageButton from the third. A cast to RadioGroup therefore holds only for instances built by
   * the first constructor.
   */
  @NonNull
  public final View radioGroup;

  /**
   * Passed as a plain View in the first and third constructors but as a ConstraintLayout in the
   * second. viewTwo is a plain View or a LinearLayout.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * A SwitchCompat in the first constructor, an AppCompatButton in the second and an ImageButton
   * in the third. switchTwo is a SwitchCompat or an ImageView.
   */
  @NonNull
  public final View switchOne;

  @NonNull
  public final View switchTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * textSeven to textSixteen are all TextViews only in the first constructor. In the other two,
   * most of them hold image views, layouts, a ProgressBar or a seek bar, and in the third
   * textFifteen holds a PinchRecyclerView.
   */
  @NonNull
  public final View textSeven;

  @NonNull
  public final View textEight;

  @NonNull
  public final View textNine;

  @NonNull
  public final View textTen;

  @NonNull
  public final View textEleven;

  @NonNull
  public final View textTwelve;

  @NonNull
  public final View textThirteen;

  @NonNull
  public final View textFourteen;

  @NonNull
  public final View textFifteen;

  @NonNull
  public final View textSixteen;

  /**
   * A TextView from the first two constructors; only the third stores an actual Toolbar here.
   */
  @NonNull
  public final View toolbar;

  /**
   * Takes two radio buttons, a radio group, two switches and two plain View arguments, viewOne and
   * viewTwo. The sixteen text arguments are all TextViews, so their order at the call site must
   * match exactly, since a swap still compiles.
   */
  public SettingsScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOne,
      @NonNull RelativeLayout rootRelative, @NonNull RelativeLayout containerPanel,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
      @NonNull RadioGroup radioGroup, @NonNull View viewOne,
      @NonNull View viewTwo, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull TextView textTen,
      @NonNull TextView textEleven, @NonNull TextView textTwelve,
      @NonNull TextView textThirteen, @NonNull TextView textFourteen,
      @NonNull TextView textFifteen, @NonNull TextView textSixteen,
      @NonNull TextView toolbar) {
    this.imageOne = imageOne;
    this.rootRelative = rootRelative;
    this.containerPanel = containerPanel;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioGroup = radioGroup;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.toolbar = toolbar;
  }

  /**
   * ConstraintLayout-rooted: arguments come in layout order, not field order, so textTwelve
   * arrives second and toolbar, a TextView here, arrives last.
   */
  public SettingsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton radioOne, @NonNull LinearLayout textTwelve,
      @NonNull LinearLayout radioTwo, @NonNull ConstraintLayout radioGroup,
      @NonNull AppCompatButton switchOne, @NonNull ImageView imageOne,
      @NonNull ImageView switchTwo, @NonNull ImageView textSeven,
      @NonNull ImageView textEight, @NonNull ConstraintLayout viewOne,
      @NonNull LinearLayout viewTwo, @NonNull ImageView textNine,
      @NonNull ConstraintLayout textEleven, @NonNull ProgressBar textThirteen,
      @NonNull ImageView textTen, @NonNull RelativeLayout rootRelative,
      @NonNull RecyclerView containerPanel, @NonNull AppCompatSeekBar textSixteen,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull AppCompatTextView textFourteen,
      @NonNull TextView textFive, @NonNull AppCompatTextView textFifteen,
      @NonNull TextView textSix, @NonNull TextView toolbar) {
    this.radioOne = radioOne;
    this.textTwelve = textTwelve;
    this.radioTwo = radioTwo;
    this.radioGroup = radioGroup;
    this.switchOne = switchOne;
    this.imageOne = imageOne;
    this.switchTwo = switchTwo;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.textNine = textNine;
    this.textEleven = textEleven;
    this.textThirteen = textThirteen;
    this.textTen = textTen;
    this.rootRelative = rootRelative;
    this.containerPanel = containerPanel;
    this.textSixteen = textSixteen;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFourteen = textFourteen;
    this.textFive = textFive;
    this.textFifteen = textFifteen;
    this.textSix = textSix;
    this.toolbar = toolbar;
  }

  /**
   * RelativeLayout-rooted: radioOne, radioTwo, radioGroup and switchOne all receive ImageButtons,
   * and viewOne and viewTwo receive plain Views. This is the only constructor that gives toolbar a
   * Toolbar and textFifteen a PinchRecyclerView.
   */
  public SettingsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton radioOne, @NonNull ImageButton radioTwo,
      @NonNull ImageButton radioGroup, @NonNull ImageButton switchOne, @NonNull View viewOne,
      @NonNull View viewTwo, @NonNull ImageView imageOne,
      @NonNull ImageView switchTwo, @NonNull LinearLayout textTwelve,
      @NonNull ImageView textSeven, @NonNull ProgressBar textThirteen,
      @NonNull ImageView textEight, @NonNull RelativeLayout rootRelative,
      @NonNull ImageView textNine, @NonNull ImageView textTen,
      @NonNull PinchRecyclerView textFifteen, @NonNull RelativeLayout containerPanel,
      @NonNull RelativeLayout textFourteen, @NonNull AppCompatSeekBar textSixteen,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull Toolbar toolbar,
      @NonNull ImageView textEleven, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull TextView textSix) {
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioGroup = radioGroup;
    this.switchOne = switchOne;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.imageOne = imageOne;
    this.switchTwo = switchTwo;
    this.textTwelve = textTwelve;
    this.textSeven = textSeven;
    this.textThirteen = textThirteen;
    this.textEight = textEight;
    this.rootRelative = rootRelative;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textFifteen = textFifteen;
    this.containerPanel = containerPanel;
    this.textFourteen = textFourteen;
    this.textSixteen = textSixteen;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.toolbar = toolbar;
    this.textEleven = textEleven;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }
}
