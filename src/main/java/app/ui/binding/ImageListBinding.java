/*
 * Holds the two image views and the list of a LinearLayout-rooted layout as final fields for
 * screen code to read.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding {
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final RecyclerView recyclerList;

  public ImageListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull RecyclerView recyclerList) {
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.recyclerList = recyclerList;
  }
}
