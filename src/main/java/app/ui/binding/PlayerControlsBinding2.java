/*
 * Holds the views of a ConstraintLayout-rooted screen: toolbar buttons, a circular and a linear
 * progress indicator, a cover image, a list, a seek bar, a play button and time texts. The
 * constructor stores each argument except the root in the field of the same name, and the object
 * has no behaviour beyond exposing these final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class PlayerControlsBinding2 {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout rootRelative;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Typed AppCompatSeekBar rather than View, so callers can read and set its progress without a
   * cast.
   */
  @NonNull
  public final AppCompatSeekBar seekBarView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final TextView totalText;

  /**
   * The eighteen arguments after rootView include four TextViews, two AppCompatButtons, two
   * ImageButtons and three LinearLayouts in scattered positions. Because of this, a call that
   * swaps two same-typed views, such as elapsedText and totalText, compiles but binds them
   * wrongly.
   */
  public PlayerControlsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton menuButton,
      @NonNull AppCompatButton actionButton, @NonNull CircularProgressBar circularProgress,
      @NonNull LinearLayout infoPanel, @NonNull TextView titleText,
      @NonNull ConstraintLayout controlsLayout, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull ProgressBar progressBar,
      @NonNull ImageView coverImage, @NonNull RelativeLayout rootRelative,
      @NonNull RecyclerView recyclerList, @NonNull AppCompatSeekBar seekBarView,
      @NonNull TextView durationText, @NonNull AppCompatButton playButton,
      @NonNull TextView elapsedText, @NonNull TextView totalText) {
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.actionButton = actionButton;
    this.circularProgress = circularProgress;
    this.infoPanel = infoPanel;
    this.titleText = titleText;
    this.controlsLayout = controlsLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.progressBar = progressBar;
    this.coverImage = coverImage;
    this.rootRelative = rootRelative;
    this.recyclerList = recyclerList;
    this.seekBarView = seekBarView;
    this.durationText = durationText;
    this.playButton = playButton;
    this.elapsedText = elapsedText;
    this.totalText = totalText;
  }
}
