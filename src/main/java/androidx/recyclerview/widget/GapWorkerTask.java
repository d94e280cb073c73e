package androidx.recyclerview.widget;

/**
 * A prefetch task for a view: whether it is immediate, the view's velocity and the distance to
 * the item. EntrySorter mode 2 orders the tasks.
 */
public final class GapWorkerTask {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView view;
}
