/*
 * Holds the views of a ConstraintLayout-rooted header item. Only the detail panel is required: the
 * icon, the inner container and the header text are accepted as null, so code reading them must
 * check before use.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemHeaderBinding {
  @Nullable
  public final ImageView iconView;

  @NonNull
  public final LinearLayout detailPanel;

  @Nullable
  public final ConstraintLayout containerLayout;

  @Nullable
  public final TextView headerText;

  public ItemHeaderBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView iconView,
      @NonNull LinearLayout detailPanel, @Nullable ConstraintLayout containerLayout,
      @Nullable TextView headerText) {
    this.iconView = iconView;
    this.detailPanel = detailPanel;
    this.containerLayout = containerLayout;
    this.headerText = headerText;
  }
}
