package androidx.recyclerview.widget;

/**
 * A prefetch task for view d: a marks an immediate task, b is the view's velocity and c the
 * distance to the item. EntrySorter mode 2 orders the tasks.
 */
public final class GapWorkerTask {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
