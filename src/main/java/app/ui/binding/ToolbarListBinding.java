/*
 * Holds the views of a toolbar screen with a back button, a list, two texts and a separator. It
 * has the same fields and the same two aliases as ListScreenBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View separator;

  /** contentLayout and titleText under the names ActivityDataObserver reads: every caller passes
   * the empty-state layout and the sub_title count text there. */
  public final RelativeLayout emptyView;
  public final TextView bookmarkCount;

  /**
   * Each field is final and set once. emptyView and bookmarkCount are the same objects as
   * contentLayout and titleText, so showing the empty layout or updating the count through one
   * name is seen through the other.
   */
  public ToolbarListBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Toolbar toolbar,
      @NonNull View separator) {
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.separator = separator;
    this.emptyView = contentLayout;
    this.bookmarkCount = titleText;
  }
}
