/*
 * Walks a list by index. position starts at 0 with both constructors, and hasMore stays true while
 * position is below the list size.
 */
package rollout;

import java.util.ArrayList;

public final class ItemCursor {
  public final ArrayList items;
  public int position;

  public ItemCursor() {
    items = new ArrayList<>();
    position = 0;
  }

  public boolean hasMore() {
    return this.position < this.items.size();
  }

  public ItemCursor(ArrayList items) {
    this.items = items;
  }
}
