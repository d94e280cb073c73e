/*
 * Holds, as public final fields, the views of a screen with a toolbar, a back button, a list, an
 * extended floating action button and several text views, all handed in already found.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabListBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ExtendedFloatingActionButton fabButton;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  /**
   * Each argument after rootView is stored in the field of the same name. Six of the arguments are
   * TextViews: titleText, subtitleText and the four labels. Swapping any two of them at the call
   * site still compiles but binds the wrong views, so the call must follow this order exactly.
   */
  public FabListBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull ExtendedFloatingActionButton fabButton, @NonNull RecyclerView recyclerList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Toolbar toolbar,
      @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour) {
    this.backButton = backButton;
    this.fabButton = fabButton;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
